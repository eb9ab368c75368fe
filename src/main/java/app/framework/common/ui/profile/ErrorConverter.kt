package app.framework.common.ui.profile

import androidx.activity.t_2

/**
 * A failure in the app's terms as a (code, description) pair.
 */
object ErrorConverter {
    fun convert(error: Throwable): Pair<Int, String> = t_2.J(error).let { it.code to it.desc }
}
