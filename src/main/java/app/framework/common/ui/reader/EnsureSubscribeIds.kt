/*
 * Copies the view model's subscribed ids and subscribed-all flag into the page adapter.
 */
package app.framework.common.ui.reader

internal class EnsureSubscribeIds(private val fragment: ReaderFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val (ids, all) = fragment.viewModel.run { subscribedIds to subscribedAll }
        fragment.adapter.run {
            // Adds to the adapter's existing ids rather than replacing them.
            subscribedIds.addAll(ids)
            subscribedAll = all
        }
    }
}
