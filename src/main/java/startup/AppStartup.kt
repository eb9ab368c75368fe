/*
 * firebaseStarted stays false until initialize runs, and is true only when Firebase returned an
 * app.
 */
package startup

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Starts Firebase from the app's resources; a build without Firebase settings starts without it.
 */
object AppStartup {
    var firebaseStarted = false

    fun initialize(context: Context) {
        firebaseStarted = FirebaseApp.initializeApp(context) != null
    }
}
