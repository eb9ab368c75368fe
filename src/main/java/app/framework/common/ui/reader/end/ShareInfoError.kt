/*
 * Converts a failed share-info request into an error Resource with the resolved code and
 * description, and emits it on the share subject in place of the earlier Loading state.
 */
package app.framework.common.ui.reader.end

import com.elritix.common.transform.ExceptionTransform
import resource.Resource
import resource.ResourceState

internal class ShareInfoError(
    private val viewModel: EndViewModel
) : Function1<Throwable, Unit> {

    override  fun invoke(it: Throwable) {
        viewModel.shareSubject.onNext(
            Resource(
                ResourceState.Error(
                    ExceptionTransform.toResolvedError(it).code,
                    ExceptionTransform.toResolvedError(it).desc
                ), null
            )
        )
    }
}
