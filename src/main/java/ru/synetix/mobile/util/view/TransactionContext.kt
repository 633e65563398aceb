/*
 * Scope for adding fragments to one transaction: withTag adds a fragment by tag with no container,
 * and into adds it to a container id.
 */
package ru.synetix.mobile.util.view

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

abstract class TransactionContext(private val tx: FragmentTransaction) {

	val exposeTransaction: FragmentTransaction
		get() = tx

	fun Fragment.withTag(tag: String) {
		tx.add(this, tag)
	}

	fun Fragment.into(@IdRes targetId: Int) {
		tx.add(targetId, this)
	}
}
