package util

import ff.DensityUtil

/** This many dp in pixels, with the system display density. */
val Float.dp: Float
    get() = DensityUtil.dpToPxFloat(this)
