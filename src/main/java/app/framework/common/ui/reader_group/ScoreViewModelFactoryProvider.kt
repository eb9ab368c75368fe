/*
 * Supplies a new ScoreViewModel.Factory on each call, wherever a factory-producing function is
 * expected.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.bookdetail.ScoreViewModel

object ScoreViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke() = ScoreViewModel.Factory()
}
