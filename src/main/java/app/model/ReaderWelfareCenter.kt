/*
 * Holds three WelfarePopup values, with a hand-written toString that prints all three.
 */
package app.model

data class ReaderWelfareCenter(
    val welfareCenter: WelfarePopup,
    val similarBookPopup: WelfarePopup,
    val adsTipsPopup: WelfarePopup
) {
    override fun toString(): String {
        return "ReaderWelfareCenter(welfareCenter=$welfareCenter, similarBookPupop=$similarBookPopup, adsTipsPopup=$adsTipsPopup)"
    }
}
