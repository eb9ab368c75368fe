package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest as WebSourceRequest
import android.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerRequest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementProvider {

    /**
     * Retrieve the current status of the Measurement API.
     *
     * @return an [Int] detailing the status of the Measurement API
     */
    abstract suspend fun getStatus(): Int

    /**
     * Register a web-attributed source.
     *
     * @param request A [WebSourceRequest] object used to register a
     * web-attributed source.
     */
    abstract suspend fun registerWebSource(request: WebSourceRequest)

    /**
     * Register a web trigger.
     *
     * @param request A [WebTriggerRequest] object used to register a
     * web trigger.
     */
    abstract suspend fun registerWebTrigger(request: WebTriggerRequest)

    /**
     * Register an attribution source.
     *
     * @param uri [Uri] pointing to the attribution source
     * @param inputEvent        the InputEvent from a user interaction
     */
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)

    /**
     * Register an attribution trigger.
     *
     * @param uri [Uri] pointing to the attribution trigger
     */
    abstract suspend fun registerTrigger(uri: Uri)

    /**
     * Delete previously registered sources and triggers.
     */
    abstract suspend fun deleteRegistrations(request: DeletionRequest)

    /**
     * Callers must create this only on API levels that provide MeasurementManager, since the lint
     * check is suppressed.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerProvider(context: Context) : MeasurementProvider() {

        // getSystemService returns null when the service is absent, and that null fails this
        // non-null property during construction.
        val manager: MeasurementManager =
            context.getSystemService(
                MeasurementManager::class.java
            )

        // The executor runs the callback on whatever thread the manager uses, with no hand-off,
        // and the coroutine resumes with the status or with the error.
        override suspend fun getStatus(): Int = suspendCancellableCoroutine<Int> {
            manager.getMeasurementApiStatus(
                Executor { task -> task.run() },
                it.asOutcomeReceiver()
            )
        }

        override suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        override suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        // event may be null. No cancellation handler is registered, so cancelling the coroutine
        // does not cancel the platform call.
        override suspend fun registerSource(uri: Uri, event: InputEvent?) {
            suspendCancellableCoroutine<Any> {
                manager.registerSource(uri, event, Executor { task -> task.run() }, it.asOutcomeReceiver())
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Any> {
                manager.registerTrigger(uri, Executor { task -> task.run() }, it.asOutcomeReceiver())
            }
        }

        override suspend fun deleteRegistrations(request: DeletionRequest) {
            suspendCancellableCoroutine<Any> {
                DeletionRequest.Builder()
                throw NullPointerException()
            }
        }
    }
}
