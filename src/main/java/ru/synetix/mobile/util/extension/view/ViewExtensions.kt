/*
 * Helpers for Android views: visibility, margins, size and position, keyboard tracking, touch
 * coordinate mapping and rendering to a bitmap. Most helpers are stateless wrappers that read or
 * write one view's properties. Keyboard detection is split in two: getKeyboardHeight measures the
 * gap between the view and the visible window frame, and addKeyboardHeightListener runs that
 * measurement on each global layout and reports changes. showHidingOnTouchOutside pairs a
 * full-screen overlay with a layout listener, so the view is hidden by an outside touch and the
 * overlay is removed once the view is gone.
 */
package ru.synetix.mobile.util.extension.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.custom.OneShotLayoutChangeListener

/**
 * An exact spec of size 0, so measuring with it in both directions yields a 0x0 measured size.
 */
val EMPTY_MEASURE_SPEC = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)

val View.widthF: Float get() = width.toFloat()
val View.heightF: Float get() = height.toFloat()

val View.locationInWindow: IntArray
    get() {
        // A new array is made on each read, holding [x, y] in window coordinates.
        val location = IntArray(2)
        getLocationInWindow(location)
        return location
    }

/**
 * Reads 0 and ignores writes when the layout params are not MarginLayoutParams; this also holds
 * for topMargin and rightMargin below.
 */
var View.bottomMargin: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = value
            requestLayout()
        }
    }

var View.topMargin: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = value
            requestLayout()
        }
    }

var View.rightMargin: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.rightMargin = value
            requestLayout()
        }
    }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show(show: Boolean) {
    if (show) show() else hide()
}

fun View.showOrInvisible(show: Boolean) {
    if (show) show() else invisible()
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}

fun View.enable(enabled: Boolean) {
    isEnabled = enabled
}

fun View.isVisible() = visibility == View.VISIBLE

fun View.isGone() = visibility == View.GONE

fun View.isInvisible() = visibility == View.INVISIBLE

fun View.setVisibility(isVisible: Boolean) {
    if (isVisible) show() else hide()
}

fun View.resize(width: Int, height: Int) {
    // Assigning the params back through setLayoutParams makes the view lay out again; if there are
    // no params yet, nothing changes.
    layoutParams?.apply {
        this.width = width
        this.height = height
        layoutParams = this
    }
}

fun View.scale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

fun View.pivot(x: Float, y: Float) {
    pivotX = x
    pivotY = y
}

fun View.move(
    x: Float,
    y: Float
) {
    setX(x)
    setY(y)
}

fun View.translation(x: Float, y: Float) {
    translationX = x
    translationY = y
}

inline fun ViewGroup.forEachChild(function: (Int, View) -> Unit) {
    for (i in 0 until childCount) {
        // Null children are skipped, but the index passed on is still the real child index.
        function(i, getChildAt(i) ?: continue)
    }
}

/**
 * Searches direct children only, in index order, and returns the first child of type T that the
 * predicate accepts.
 */
inline fun <reified T : View> ViewGroup.findChild(predicate: (T) -> Boolean): T? {
    for (i in 0 until childCount) {
        val view = getChildAt(i) ?: continue
        if (view is T && predicate(view)) return view
    }
    return null
}

val ViewGroup.children: List<View>
    get() {
        val list = mutableListOf<View>()
        for (i in 0 until childCount) {
            list.add(getChildAt(i))
        }
        return list
    }

val ViewGroup.childrenSeq: Sequence<View>
    get() = sequence {
        for (i in 0 until childCount) {
            yield(getChildAt(i))
        }
    }

fun View.hideKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Добавляет фоновый [View] с реакцией на касания в стиле **Material**
 * @param [borderless] Если true - используется selectableItemBackgroundBorderless,
 * если false - selectableItemBackground.
 * По умолчанию **false**
 */
fun View.setRippleBackground(borderless: Boolean = false) {
    val outValue = TypedValue()
    val attrRes = if (borderless)
        R.attr.selectableItemBackgroundBorderless
    else
        R.attr.selectableItemBackground
    // With resolveRefs set to true, resourceId holds the drawable the theme attribute points to.
    context.theme.resolveAttribute(attrRes, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

/**
 * Генерирует [Bitmap] из [View]
 * @param withMeasure Позволяет изменить размер
 * создаваемого [Bitmap], передав [Boolean] = true
 * По умолчанию **false**
 */
fun View.toBitmap(withMeasure: Boolean = false): Bitmap {
    if (withMeasure) {
        // Unspecified specs let the view take its natural size, and layout at (0, 0) gives it
        // bounds to draw into.
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
    // Without withMeasure this relies on an earlier measure pass; a zero measured size makes
    // createBitmap throw IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

fun View.addKeyboardHeightListener(listener: (Boolean, Int) -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
    val observer = object : ViewTreeObserver.OnGlobalLayoutListener {
        private var isKeyboardOpened = false
        private var keyboardHeight = 0
        private val rect = Rect()
        override fun onGlobalLayout() {
            val keyboardHeight = getKeyboardHeight(rect)
            // The keyboard counts as open above 15% of the view height; with a height of 2000, a
            // gap of 700 is open (700 > 300) and a gap of 200 is closed.
            val isKeyboardOpened = keyboardHeight > height * 0.15
            // Reports an open or close change, or a height change while open, so repeated layouts
            // with the same state stay silent.
            if (isKeyboardOpened != this.isKeyboardOpened || (keyboardHeight != this.keyboardHeight && isKeyboardOpened)) {
                listener(isKeyboardOpened, keyboardHeight)
            }
            this.isKeyboardOpened = isKeyboardOpened
            this.keyboardHeight = keyboardHeight
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(observer)
    // The observer is returned so the caller can unregister it later.
    return observer
}

/**
 * Высота клавиатуры как разница между высотой [View] и видимой областью окна;
 * 0, если видимая область уже ширины [View] (с учётом навбара в ландшафте).
 */
fun View.getKeyboardHeight(rect: Rect): Int {
    getWindowVisibleDisplayFrame(rect)
    val screenHeight = rect.height()
    val screenWidth = rect.width()
    val isOpaque =
        (context as? Activity)?.window?.decorView?.systemUiVisibility == View.SYSTEM_UI_FLAG_VISIBLE
    val navBarHeight = context.getNavBarHeight()
    val rightEdge =
        if (resources.isLandscapeOrientation() &&
            isOpaque)
            // For example, a width of 2400 and a getNavBarHeight() value of 100 give an edge of
            // 2300.
            width - navBarHeight
        else
            width
    // A visible frame narrower than the edge yields 0; otherwise a view height of 2000 and a frame
    // height of 1300 give 700.
    val keyboardHeight = if (screenWidth < rightEdge) 0
    else height - screenHeight
    return keyboardHeight
}

val View.center: Int
    get() = left + (right - left) / 2

fun View.addOneShotLayoutChangeListener(onLayoutAction: () -> Unit) {
    addOnLayoutChangeListener(OneShotLayoutChangeListener(this, onLayoutAction))
}

fun View.showHidingOnTouchOutside() {
    val activity = context as? Activity ?: return
    // A blank view is stretched over the whole activity content (-1 is MATCH_PARENT) to catch
    // touches outside this view.
    val overlay = View(context)
    val removeOverlay: () -> Unit = {
        val parent = overlay.parent
        if (parent is ViewGroup) {
            parent.removeView(overlay)
        }
    }
    overlay.setOnTouchListener { _, event ->
        val overlayRect = overlay.getRectOnScreen()
        // Shifting up by the overlay's top puts this view's rect in the overlay's local
        // coordinates, which the event uses.
        val rect = getRectOnScreen().apply { offset(0, -overlayRect.top) }
        // Returning false leaves touches inside the view unconsumed, so they can reach the views
        // beneath the overlay.
        if (event.inRect(rect)) false
        else {
            this@showHidingOnTouchOutside.hide()
            removeOverlay()
            true
        }
    }
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Once the view is gone for any reason, the overlay is removed and this listener
            // unregisters itself, so it runs cleanup once.
            if (this@showHidingOnTouchOutside.isGone()) {
                removeOverlay()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    // The overlay is added after the listeners are set, and the view is shown last.
    activity.addContentView(overlay, ViewGroup.LayoutParams(-1, -1))
    show()
}

fun View.getRectOnScreen(rect: Rect = Rect()): Rect {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    val x = location[0]
    val y = location[1]
    rect.set(x, y, x + width, y + height)
    return rect
}

fun View.getVisibleRect(rect: Rect = Rect()): Rect {
    getGlobalVisibleRect(rect)
    // Moves the global visible rect down by the context.getStatusBarHeight() value.
    rect.offset(0, context.getStatusBarHeight())
    return rect
}

fun View.viewTouched(view: View?, ev: MotionEvent): Boolean {
    if (view != null) {
        var parent = view.parent
        var x = ev.x
        var y = ev.y
        // Subtracts each ancestor's position between view and this, turning the event point into
        // the coordinates of view's parent; view is expected to lie inside this.
        while (parent != this && parent != null) {
            x -= (parent as? View)?.x ?: 0f
            y -= (parent as? View)?.y ?: 0f
            parent = parent.parent
        }
        // view.x and view.y include translation, so the hit test uses where the child is drawn.
        if (x >= view.x && x <= view.x + view.width
            && y >= view.y && y <= view.y + view.height
        ) { return true }
    }
    return false
}

fun View.motionEventForChild(child: View, ev: MotionEvent, action: (MotionEvent) -> Unit) {
    var x = ev.x
    var y = ev.y
    var view: View? = child
    // Subtracts the child's own position and each ancestor's below this, giving coordinates local
    // to the child.
    while (view != this && view != null) {
        x -= view.x
        y -= view.y
        view = view.parent as? View
    }
    // The copy is recycled as soon as action returns, so action must not keep the event.
    val tapEvent = MotionEvent.obtain(ev)
    tapEvent.setLocation(x, y)
    action(tapEvent)
    tapEvent.recycle()
}

fun View.setMargins(
    leftMarginPx: Int? = null,
    topMarginPx: Int? = null,
    rightMarginPx: Int? = null,
    bottomMarginPx: Int? = null,
) {
    val layoutParams = layoutParams
    // Null arguments leave their margins unchanged; other layout param types are left untouched.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        leftMarginPx?.let { layoutParams.leftMargin = it }
        topMarginPx?.let { layoutParams.topMargin = it }
        rightMarginPx?.let { layoutParams.rightMargin = it }
        bottomMarginPx?.let { layoutParams.bottomMargin = it }
    }
}

fun View.measureNothing() {
    measure(
        EMPTY_MEASURE_SPEC,
        EMPTY_MEASURE_SPEC
    )
}
