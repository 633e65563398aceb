/*
 * Collects a dialog's title, body, optional positive and negative captioned actions and a view
 * customization, turning string resource ids into text through the given Resources. Subclasses
 * read the protected fields once configuration is done.
 */
package ru.synetix.mobile.view

import android.content.res.Resources
import android.view.View
import androidx.annotation.StringRes

abstract class DialogPresetBuilder(private val resources: Resources) {

    protected var positive: CaptionAction? = null
    protected var negative: CaptionAction? = null
    /**
     * title and body have no default, so reading either before its setter has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var title: CharSequence
    protected lateinit var body: CharSequence
    /**
     * Defaults to a no-op lambda, and each customizeDialog call replaces the previous lambda
     * instead of chaining it.
     */
    protected var customization: View.() -> Unit = {}

    fun title(title: String) {
        this.title = title
    }

    fun title(@StringRes title: Int) {
        this.title = resources.getString(title)
    }

    fun body(body: CharSequence) {
        this.body = body
    }

    fun body(@StringRes body: Int) {
        this.body = resources.getString(body)
    }

    fun positive(title: String, onClick: DialogPreset.() -> Unit) {
        positive = CaptionAction(title, onClick)
    }

    fun positive(@StringRes title: Int, onClick: DialogPreset.() -> Unit) {
        positive = CaptionAction(resources.getString(title), onClick)
    }

    fun negative(title: String, onClick: DialogPreset.() -> Unit) {
        negative = CaptionAction(title, onClick)
    }

    fun negative(@StringRes title: Int, onClick: DialogPreset.() -> Unit) {
        negative = CaptionAction(resources.getString(title), onClick)
    }

    fun customizeDialog(customization: View.() -> Unit) {
        this.customization = customization
    }
}
