/*
 * Turns a boolean into a catalog request for the model's book. A loaded chapter list goes through
 * the _1 mapper into a Resource.
 */
package app.framework.common.ui.reader_group

import androidx.activity.toResolvedErrorException
import io.reactivex.SingleSource
import app.model.Chapter
import resource.Resource
import resource.ResourceState

internal class BookReaderViewModelCatalogActionDisposable1(
    private val model: BookReaderViewModel
) : Function1<Boolean, SingleSource<out Resource<List<Chapter>>>> {

    override fun invoke(it: Boolean): SingleSource<out Resource<List<Chapter>>> {
        return model.repository.getCatalog(
            model.bookId,
            it
        ).map(BookReaderViewModelCatalogActionDisposable1_1(model)).onErrorReturn {
            // A failure becomes an error-state Resource with no data, so subscribers get a value
            // rather than an error signal.
            val ex = it.toResolvedErrorException()
            Resource<List<Chapter>>(ResourceState.Error(ex.code, ex.desc), null)
        }
    }
}
