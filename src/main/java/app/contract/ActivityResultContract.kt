package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import java.io.Serializable

/**
 * Generic contract for Activity result handling.
 *
 * @param I Input type for launching the activity
 * @param O Output type from the activity result
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Internal holder for synchronous results.
     *
     * @param T The type of the result value
     * @property value The synchronous result value
     */
    class ResultHolder<T>(serializable: Serializable) {
        /**
         * Unchecked cast: a value of the wrong type is not caught here but fails later where value
         * is read as T.
         */
        val value: T = serializable as T
    }

    /**
     * Creates an [Intent] to launch the destination activity.
     *
     * @param context The context from which to launch the activity
     * @param input The input data for the launch
     * @return The [Intent] to start the activity
     */
    abstract fun createIntent(
        context: ComponentActivity,
        input: I
    ): Intent

    /**
     * Parses the result returned by the activity.
     *
     * @param intent The data returned by the activity
     * @param resultCode The result code from the activity
     * @return The processed result
     */
    abstract fun parseResult(
        intent: Intent?,
        resultCode: Int
    ): O

    /**
     * Optional method for synchronous results.
     * Override this if your contract can return results synchronously.
     *
     * @param context The context for execution
     * @param input The input data
     * @return A [ResultHolder] with the synchronous result, or null if not available
     */
    open fun synchronousResult(
        context: ComponentActivity,
        input: I
    ): ResultHolder<O>? = null
}
