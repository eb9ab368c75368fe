/*
 * Stores the auto-unlock choice on the fragment and emits it through the view model's
 * autoSubscribeSubject.
 */
package app.framework.common.ui.reader_group

internal class EnsureToolbarAutoUnlock(private val f: WelvaNoFragment) : (Boolean) -> Unit {
    override fun invoke(autoUnlock: Boolean) {

        f.isAutoUnlockEnabled = autoUnlock
        f.viewModel().autoSubscribeSubject.onNext(autoUnlock)
    }
}
