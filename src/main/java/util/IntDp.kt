package util

import androidx.activity.Conversions

/** This many dp in whole pixels, with the system display density. */
fun Int.dp(): Int = Conversions.dpToPx(this)
