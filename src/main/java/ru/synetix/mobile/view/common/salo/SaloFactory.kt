/*
 * Pairs a bar policy and dismiss callback with a builder that creates a new SaloBarView per
 * Context.
 */
package ru.synetix.mobile.view.common.salo

import android.content.Context

data class SaloFactory(
    val policy: SaloBarPolicy,
    val onDismiss: () -> Unit = {},
    private val produce: (Context) -> SaloBarView,
) {

    operator fun invoke(context: Context): SaloBarView {
        return produce.invoke(context)
    }

}
