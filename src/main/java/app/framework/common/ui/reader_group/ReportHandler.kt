/*
 * Reschedules the reading report after the server answers and broadcasts that answer through
 * BroadcastHelper. Only a Success state with non-null data acts; every other state is ignored.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import broadcast.BroadcastHelper
import app.model.ReadingReportEntry
import resource.Resource
import resource.ResourceState

internal class ReportHandler(
    private val owner: WelvaNoFragment
) : Function1<Resource<ReadingReportEntry>, Unit> {
    override fun invoke(result: Resource<ReadingReportEntry>) {
        with (owner) {
            when (result.state) {
                is ResourceState.Success -> {
                    result.data?.let {
                        // The cancel runs before the check, so with a nextTime of 0 or less
                        // nothing is rescheduled.
                        cancelReadReport()
                        if (it.nextTime > 0) {
                            // nextTime is multiplied by 1000, so 30 is passed as 30000.
                            scheduleReadReport(1000 * it.nextTime)
                        }

                        // The broadcast is sent even when nextTime is 0, and carries ids as an
                        // IntArray.
                        BroadcastHelper.getInstance(requireContext())
                            .send(
                                Intent("elritix.intent.action.READ_REPORT")
                                    .putExtra("next_time", it.nextTime)
                                    .putExtra("new_remind", it.newRemind)
                                    .putExtra("message", it.message)
                                    .putExtra("ids", it.ids.toIntArray())
                            )
                    }
                }
            }
        }
    }

}
