/*
 * Replaces the adapter's cached book ids with the given set and redraws the whole list, so ids
 * missing from the new set are dropped rather than kept.
 */
package app.framework.common.ui.reader_group

class CachedIdsObserver(private val fragment: WelvaNoFragment) : (Set<String>) -> Unit {
    override fun invoke(it: Set<String>) {
        fragment.mAdapter.apply {
            mHaveCachedBookIds.clear()
            mHaveCachedBookIds.addAll(it)
            notifyDataSetChanged()
        }
    }
}
