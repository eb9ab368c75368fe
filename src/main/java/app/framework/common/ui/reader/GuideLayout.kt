package app.framework.common.ui.reader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The overlay that shows a first-time reader how to turn pages. */
class GuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
