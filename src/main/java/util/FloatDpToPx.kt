package util

import ff.DensityUtil

/** This many dp in pixels, with the system display density. */
fun Float.dpToPx(): Float = DensityUtil.dpToPxFloat(this)
