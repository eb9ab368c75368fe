/*
 * Holds the system repository for the reader configuration screen and supplies a factory that
 * builds it from the repository provider.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.SessionState
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.SystemDataRepository

class ReaderConfigViewModel(repository: SystemDataRepository) : ViewModel() {
    private val repository: SessionState = repository

    class ReaderConfigViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check passes for ReaderConfigViewModel or any supertype such as ViewModel, and
            // any other class throws ClassCastException.
            if (modelClass.isAssignableFrom(ReaderConfigViewModel::class.java)) {
                return ReaderConfigViewModel(RepositoryProvider.createSystemRepository()) as T
            } else {
                throw ClassCastException("not a ReaderConfigViewModel class")
            }
        }
    }
}
