/*
 * Supplies a factory that creates a new LibraryViewModel.Factory on each call.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModelProvider

val viewModelFactoryProvider: () -> ViewModelProvider.Factory =
    { LibraryViewModel.Factory() }
