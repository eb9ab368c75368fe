package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * An Activity Result contract that accepts an Intent as input.
 */
class StartActivityContract : ActivityResultContract<Intent, ActivityResult>() {

    /**
     * Returns the Intent as is, since it is already prepared for the activity.
     *
     * @param context The context for execution
     * @param input The Intent to start the activity
     * @return The Intent unchanged
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent = input

    /**
     * Parses the result from the activity and returns an [ActivityResult].
     *
     * @param intent The Intent returned from the activity
     * @param resultCode The result code from the activity
     * @return An ActivityResult containing the result code and Intent data
     */
    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult = ActivityResult(resultCode, intent)
}
