/*
 * Concrete TransactionContext that also exposes its transaction as a public tx property.
 */
package ru.synetix.mobile.util.view

import androidx.fragment.app.FragmentTransaction

class TxExtractor(val tx: FragmentTransaction) : TransactionContext(tx)
