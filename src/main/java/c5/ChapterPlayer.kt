package c5

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/**
 * The transport's work initializer as its merged step uses it: every context in [chapterStore] is
 * scheduled on [scheduler].
 */
class ChapterPlayer(val chapterStore: EventStore, val scheduler: WorkScheduler)
