package messaging

import d7.c_2
import d7.g_2
import kotlin.coroutines.Continuation

/**
 * Bridges task completion to a coroutine; it never resumes with an error.
 */
class TaskCompleteListener<TResult>(val continuation: Continuation<String>) : c_2<String> {
    override fun onComplete(task: g_2<String>) {
        if (task.o()) {
            continuation.resumeWith(
                Result.success(
                    task.k()
                )
            )
        } else {
            // A failed task yields an empty string, so callers must treat "" as no token.
            continuation.resumeWith(Result.success(""))
        }
    }
}
