package app.work

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import group.deny.goodbook.common.config.ViewModelUtils
import java.util.concurrent.Callable

class JobIdAllocator(private val owner: KeyValueCache, val maxId: Int) : Callable<Int> {
  private val minId: Int = 0

  override fun call(): Int {
    return run {
      // The owner must have been built from a WorkDatabase; any other store fails this cast.
      val workDatabase = owner.store as WorkDatabase
      var value = ViewModelUtils.getIntValue(workDatabase, "next_job_scheduler_id")
      // Out of range: restart at the lower bound and store the id that follows it
      if (value !in minId..maxId) {
        val lastId = minId
        val nextIdValue = minId + 1
        workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", nextIdValue.toLong()))
        value = lastId
      } else {
        workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", (value + 1).toLong()))
      }
      // An in-range id is returned after the id that follows it is stored.
      value
    }
  }
}
