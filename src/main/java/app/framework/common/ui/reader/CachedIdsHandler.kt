package app.framework.common.ui.reader

    /**
     * Handler for cached chapter IDs
     * Updates adapter when cached chapters change
     */
    class CachedIdsHandler(
        private val fragment: ReaderFragment
    ) : Function1<Set<String>, Unit> {

        /**
         * Replaces the whole cached set, so ids no longer cached lose their marker, then redraws
         * every row.
         */
        override fun invoke(ids: Set<String>) {
            fragment.mAdapter.cachedIds.clear()
            fragment.mAdapter.cachedIds.addAll(ids)
            fragment.mAdapter.notifyDataSetChanged()
        }
    }
