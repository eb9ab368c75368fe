/*
 * Returns a new list of the four ad placement keys on each call.
 */
package app.framework.common.ui.reader_group

object AdPlacementsProvider : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return arrayListOf(
            "reader_bottom",
            "chapter_end",
            "plug_screen",
            "reader_fullscreen_native"
        )
    }
}
