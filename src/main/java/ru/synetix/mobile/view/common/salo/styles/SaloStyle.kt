/*
 * Holds a layout resource and the setup lambda applied to a SaloBarView.
 */
package ru.synetix.mobile.view.common.salo.styles

import androidx.annotation.LayoutRes
import ru.synetix.mobile.view.common.salo.SaloBarView

data class SaloStyle(@LayoutRes val content: Int, val contentSetup: (SaloBarView) -> Unit)
