/*
 * A CircleImageView with one- and two-argument constructors from @JvmOverloads, adding no
 * behaviour.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import de.hdodenhof.circleimageview.CircleImageView

class FansCircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CircleImageView(context, attrs)
