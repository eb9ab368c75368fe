/*
 * Opens the tag book list through TagBookListActivity's NavigationHelper for the given name,
 * passing null as the third argument.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.home.tag.TagBookListActivity

private class ExtraViewGenerateExtraView1(private val f: WelvaNoFragment) : (String, String) -> Unit {
    override fun invoke(name: String, sectionId: String) {
        TagBookListActivity.NavigationHelper.startTagBookList(
            f.requireContext(),
            name,
            null
        )
    }
}
