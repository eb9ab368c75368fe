/*
 * Work carrying a scheduler, a single-method callback that a lambda can implement.
 */
package scheduling

/**
 * Work that re-arms its [scheduler] when run.
 */
interface SchedulerTask {
    val scheduler: Scheduler

    fun interface Scheduler {
        fun schedule()
    }
}
