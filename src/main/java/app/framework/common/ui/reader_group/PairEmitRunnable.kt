/*
 * Runnable that pushes the pair (position, true) into the view model's subscribeStateSubject, so
 * that subject's current subscribers receive it.
 */
package app.framework.common.ui.reader_group

class PairEmitRunnable(target: BookReaderViewModel, position: Int): pd.a_2 {
    val target = target
    val position = position
    override fun run() {
        val robotPair = Pair(position, true)
        this.target.subscribeStateSubject.onNext(robotPair)
    }
}
