package ru.synetix.mobile.view.common.salo

/**
 * Salo policy.
 *
 * @see showSalo
 */
sealed class SaloBarPolicy {
    /** The default one. Shows the new Salo even if another one is on screen. */
    object Overwrite : SaloBarPolicy()

    /** Does not let new Salo to appear while another one is on screen. */
    object Drop : SaloBarPolicy()
}
