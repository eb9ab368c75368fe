/*
 * A plain ViewPager with the constructor that XML inflation needs, adding no behaviour.
 */
package app.framework.common.ui.feedback.preview

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class PhotoViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
