/*
 * Bridges a Firebase Task<String> to a coroutine Continuation: success resumes with the task's
 * result and failure resumes with an empty string, so the suspended caller never receives an
 * exception from this path.
 */
package messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation

class TaskCompleteListener<TResult>(val continuation: Continuation<String>) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            continuation.resumeWith(
                Result.success(
                    task.result
                )
            )
        } else {
            continuation.resumeWith(Result.success(""))
        }
    }
}
