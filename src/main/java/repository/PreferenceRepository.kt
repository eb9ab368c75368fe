/*
 * Loads reading preferences for a sex value and caches a preference list.
 */
package repository

import entity.Prefer
import entity.ReadingPrefers
import io.reactivex.Single

interface PreferenceRepository {
    fun getUserReadingPrefers(sex: Int): Single<ReadingPrefers>

    fun cachePreferenceList(list: List<Prefer>)
}
