/*
 * A TextView subclass that adds no behaviour. Each constructor passes its context, attributes and
 * style straight to TextView.
 */
package ru.synetix.mobile.view.start.subs

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class NoPromoView : TextView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
