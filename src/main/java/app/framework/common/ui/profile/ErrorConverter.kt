package app.framework.common.ui.profile

import androidx.activity.Conversions

/**
 * A failure in the app's terms as a (code, description) pair.
 */
object ErrorConverter {
    fun convert(error: Throwable): Pair<Int, String> = Conversions.resolveError(error).let { it.code to it.desc }
}
