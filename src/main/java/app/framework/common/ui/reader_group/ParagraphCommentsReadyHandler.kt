/*
 * Forwards an Int paired with a String-to-Int map, unchanged, to the owner's onParagraphComments.
 */
package app.framework.common.ui.reader_group

internal class ParagraphCommentsReadyHandler(
    private val owner: WelvaNoFragment
) : Function1<Pair<Int, Map<String, Int>>, Unit> {

    override fun invoke(param: Pair<Int, Map<String, Int>>) {
        owner.onParagraphComments(param)
    }

}
