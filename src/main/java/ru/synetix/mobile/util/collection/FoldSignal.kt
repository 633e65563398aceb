/*
 * A closed pair of singletons, Continue and Break, so a when over it needs no else branch.
 */
package ru.synetix.mobile.util.collection

sealed class FoldSignal {
  object Continue : FoldSignal()
  object Break : FoldSignal()
}
