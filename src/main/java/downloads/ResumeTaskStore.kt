/*
 * Abstract store of ResumeTask rows, with RxJava streams for all, pending and completed tasks.
 */
package downloads

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import ib.ResumeTask

abstract class ResumeTaskStore {
    abstract fun latest(): ResumeTask?

    abstract fun observeAll(): FlowableFlatMapMaybe<*, *>

    abstract fun observePending(): FlowableFlatMapMaybe<*, *>

    abstract fun observeCompleted(): FlowableFlatMapMaybe<*, *>

    abstract fun insert(tasks: ResumeTask)

    abstract fun update(tasks: ResumeTask)

    abstract fun clear()

    /**
     * Runs clear and then insert, in that order, so the new task is written only after clear has
     * run.
     */
    open fun resume(task: ResumeTask) {
        clear()
        insert(task)
    }
}
