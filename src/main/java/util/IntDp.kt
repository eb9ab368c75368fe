package util

import androidx.activity.t_2

/** This many dp in whole pixels, with the system display density. */
fun Int.dp(): Int = t_2.B(this)
