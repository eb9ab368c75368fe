/*
 * Extension that sets the shared view model's pageState to 1.
 */
package app.framework.common.ui.library

fun LibraryFragment.setStateOne() {
    sharedViewModel.pageState.value = 1
}
