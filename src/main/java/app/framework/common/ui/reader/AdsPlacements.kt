/*
 * Function object that builds a new list of three ad placement keys on each call.
 */
package app.framework.common.ui.reader

internal object AdsPlacements : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return arrayListOf(
            "reader_bottom",
            "plug_screen",
            "reader_fullscreen_native"
        )
    }
}
