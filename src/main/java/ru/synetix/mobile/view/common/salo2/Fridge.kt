/*
 * Declares an empty DialogFragment subclass that adds no behavior of its own.
 */
package ru.synetix.mobile.view.common.salo2

import androidx.fragment.app.DialogFragment

class Fridge : DialogFragment()
