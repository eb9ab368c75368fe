/*
 * Copies the given ids into the shelf adapter's downloadingIds and the folder adapter's
 * updatedIds, replacing earlier contents, then redraws each list in full.
 */
package app.framework.common.ui.library

class DownloadSelectionHandler(
    private val host: LibraryFragment
) : (List<Int>) -> Unit {

    override fun invoke(ids: List<Int>) {
        val adapter = host.selectAdapter
        with(adapter) {
            val items = downloadingIds
            // Clearing first makes the list mirror ids exactly, so an empty ids list removes every
            // mark.
            items.clear()
            items.addAll(ids)
            notifyDataSetChanged()
        }
        val folderItemAdapter = host.folderBookAdapter
        with(folderItemAdapter) {
            val items = updatedIds
            items.clear()
            items.addAll(ids)
            notifyDataSetChanged()
        }
    }

}
