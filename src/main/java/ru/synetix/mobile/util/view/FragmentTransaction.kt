/*
 * Opens a transaction and runs the builder against a TxExtractor wrapping it. It returns that
 * wrapper's tx; no commit is made here.
 */
package ru.synetix.mobile.util.view

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun FragmentManager.transaction(builder: TransactionContext.() -> Unit): FragmentTransaction {
    val fragmentTransaction = beginTransaction()
    val transactionExtractor = TxExtractor(fragmentTransaction)
    transactionExtractor.builder()
    return transactionExtractor.tx
}
