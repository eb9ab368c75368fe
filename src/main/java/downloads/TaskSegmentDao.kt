/*
 * TaskSegment rows grouped by taskId, which can be saved, listed, marked done or removed.
 */
package downloads

import ib.TaskSegment

interface TaskSegmentDao {
    fun removeSegment(taskId: Int)

    fun listSegments(taskId: Int): ArrayList<TaskSegment>

    fun markSegmentDone(taskId: Int)

    fun saveSegment(segment: TaskSegment)
}
