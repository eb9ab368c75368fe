package app.framework.common.ui.comment

import functions.ValueConsumer

internal class FunctionConsumer<T>(private val kind: Int, private val action: (T) -> Unit) :
    ValueConsumer<T> {
    /**
     * Kind 0 goes through the fragment's subscribe helper; every other kind calls action directly.
     */
    override fun accept(it: T) =
        when (kind) {
            0 -> `CommentFragment$ensureSubscribe$1`.accept(action, it)
            1 -> {
                CommentFragment.DEFAULT_INDEX
                action(it)
            }

            else -> action(it)
        }
}
