package app.framework.common.ui.reader_group

private class EnsureSubscribeSubscribeIds(private val f: WelvaNoFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        f.viewModel().apply {
            val ids = Pair(chapterIds, hasEnd)
            // Chapter ids are appended, not replaced, so repeated emissions can duplicate entries.
            f.mAdapter.ids.addAll(ids.first)
            f.mAdapter.hasEndPage = ids.second
        }
    }
}
