/*
 * Appends styled pieces, in call order, to one SpannableStringBuilder, and each piece's spans
 * cover only its own text. Most methods accept either a string resource, resolved through ctx, or
 * a nullable String, which is treated as empty when null. In string(), the style lambda runs on a
 * fresh NestedSpanExtractor, which collects span objects; string() then attaches each of them over
 * the appended text.
 */
package ru.synetix.mobile.util.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import java.util.LinkedList
import ru.synetix.mobile.R
import ru.synetix.mobile.view.chat.list.VerticalImageSpan
import ru.synetix.mobile.view.common.span.OffsetSpan

abstract class SpannableBuilder(private val ctx: Context) {

	protected val builder = SpannableStringBuilder()

	fun string(@StringRes textRes: Int, style: NestedSpannableBuilder.() -> Unit) {
		string(ctx.getString(textRes), style)
	}

	fun string(rawString: String?, style: NestedSpannableBuilder.() -> Unit) {
		val str = rawString.orEmpty()
		// The extractor is created anew on each call, so every call gets its own span instances; a
		// span object can be attached at only one range.
		val extractor = NestedSpanExtractor().apply(style)

		// start and end bracket only this call's text, and SPAN_INCLUSIVE_EXCLUSIVE keeps later
		// appends, which land at end, outside the span.
		val start = builder.length
		builder.append(str)
		val end = builder.length

		extractor.spans().forEach { span ->
			builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
		}
	}

	fun plain(@StringRes textRes: Int) {
		builder.append(ctx.getString(textRes))
	}

	fun plain(string: String?) {
		builder.append(string.orEmpty())
	}

	fun space() {
		builder.append(" ")
	}

	fun nextLine() {
		builder.append("\n")
	}

	fun and() {
		space()
		plain(R.string.common_and)
		space()
	}

	fun comma() {
		builder.append(", ")
	}

	fun colorRes(@StringRes textRes: Int, @ColorRes colorRes: Int) {
		colorRes(ctx.getString(textRes), colorRes)
	}

	/**
	 * The color resource is resolved through ctx at the moment the text is appended.
	 */
	fun colorRes(string: String?, @ColorRes colorRes: Int) {
		val span = ForegroundColorSpan(ContextCompat.getColor(ctx, colorRes))
		builder.append(string.orEmpty(), span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
	}

	fun color(@StringRes textRes: Int, @ColorInt color: Int) {
		color(ctx.getString(textRes), color)
	}

	fun color(string: String?, @ColorInt color: Int) {
		val span = ForegroundColorSpan(color)
		builder.append(string.orEmpty(), span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
	}

	fun bold(@StringRes textRes: Int) {
		bold(ctx.getString(textRes))
	}

	fun bold(string: String?) {
		val span = StyleSpan(Typeface.BOLD)
		builder.append(string.orEmpty(), span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
	}

	/**
	 * An image needs a character to sit on, so a single "_" is appended and carries the span. The
	 * same holds for image(drawableRes) and offset(), and each of these calls adds one character
	 * to the text.
	 */
	fun image(bitmap: Bitmap) {
		builder.append("_", VerticalImageSpan(ctx, bitmap), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
	}

	fun image(@DrawableRes drawableRes: Int) {
		builder.append("_", ImageSpan(ctx, drawableRes, DynamicDrawableSpan.ALIGN_CENTER), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
	}

	fun offset(@DimenRes offset: Int) {
		builder.append("_", OffsetSpan(ctx.resources.getDimensionPixelOffset(offset)), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
	}

	/**
	 * The ViewString is called with ctx to produce the appended text.
	 */
	fun style(text: ViewString, @StyleRes styleRes: Int) {
		val span = TextAppearanceSpan(ctx, styleRes)
		builder.append(text(ctx), span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
	}

	/**
	 * Unlike the nested link, asPdf has no default here.
	 */
	fun link(
		@StringRes text: Int,
		@StringRes linkRes: Int,
		asPdf: Boolean,
		callback: (() -> Unit)? = null
	) {
		builder.append(ctx.getString(text), LinkSpan(ctx, linkRes, asPdf, callback), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
	}

    fun strikeThrough(text: CharSequence) {
        builder.append(text, StrikethroughSpan(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

	/**
	 * Receiver of string()'s style lambda. Each call adds one span object, in call order, and
	 * nothing is attached until string() reads the list.
	 */
	open inner class NestedSpannableBuilder {

		protected val spans = LinkedList<Any>()

		fun color(@ColorRes colorRes: Int) {
			spans.add(ForegroundColorSpan(ContextCompat.getColor(ctx, colorRes)))
		}

		fun link(
			@StringRes linkRes: Int,
			asPdf: Boolean = false,
			callback: (() -> Unit)? = null
		) {
			spans.add(LinkSpan(ctx, linkRes, asPdf, callback))
		}

		fun bold() {
			val span = StyleSpan(Typeface.BOLD)
			spans.add(span)
		}
	}

	/**
	 * Gives string() access to the protected spans list, which the style lambda, typed as
	 * NestedSpannableBuilder, cannot read.
	 */
	inner class NestedSpanExtractor : NestedSpannableBuilder() {
		fun spans() = spans
	}
}
