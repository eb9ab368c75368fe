/*
 * Drives the share flow from a share-info resource: a loading dialog appears while the request
 * runs, then a share sheet opens on success or an error toast appears on failure. The fragment's
 * loadingDialog is shown on Loading2 and dismissed on both Success and Error, so either final
 * state closes it.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.share.ShareDialogFragment
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.data.worker.WorkEnqueuer
import message.MessageTransformer
import app.model.ShareInfo
import resource.Resource
import resource.ResourceState

internal class ShareInfoCallback( 
    private val fragment: BookDetailFragment
) : (Resource<ShareInfo>) -> Unit {
    override fun invoke(resource: Resource<ShareInfo>) {
        when (resource.state) {
            is ResourceState.Loading2 -> fragment.loadingDialog.value.show()
            is ResourceState.Success -> {
                fragment.loadingDialog.value.dismiss()
                // If the success result carries no data, the loading dialog still closes but no
                // share sheet opens.
                resource.data?.let {
                    val dialog = ShareDialogFragment()
                    // The share dialog gets its content through these argument keys; the share
                    // text is stored under "des".
                    dialog.arguments = bundleOf(
                        "title" to it.title,
                        "des" to it.content,
                        "img_url" to it.img,
                        "link" to it.link
                    )
                    dialog.show(fragment.childFragmentManager, "ShareDialogFragment")
                    // Queues the benefits background work once the share sheet has been shown.
                    WorkEnqueuer.enqueueFinishBenefitsWorker()
                    SensorsAnalyticsEvents.sensorsApi
                }
            }
            is ResourceState.Error -> {
                fragment.loadingDialog.value.dismiss()
                ToastsAndDimens.showShortToast(
                    fragment.context,
                    MessageTransformer.transform(
                        fragment.requireContext(), resource.state.message, resource.state.code
                    )
                )
            }
            else -> {}
        }
    }
}
