/*
 * Base fragment for ad screens: in onCreate it registers itself as the event listener of an ad
 * delegate, and it builds its view through the subclass's createBinding, keeping the result in
 * binding until onDestroyView. Subclasses supply their page keys through pages. Loading-finished,
 * loading-failed and activity-result callbacks are final no-ops.
 */
package group.deny.ad.interstitial

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.model.AdConfig
import group.deny.ad.admob.AdDelegateLazy
import group.deny.ad.admob.AdEventListener
import group.deny.ad.admob.LoadingState
import io.reactivex.disposables.CompositeDisposable

abstract class AdBaseFragment<VB : ViewBinding> : Fragment(), AdEventListener {
    /**
     * Passing pages as a lambda keeps the abstract property from being read during base-class
     * construction, before subclass fields are initialized.
     */
    val adsDelegate = AdDelegateLazy({ pages }, this)
    val disposables = CompositeDisposable()

    var pendingIndex: Int = -1
    /**
     * Non-null only between onCreateView and onDestroyView; subclasses that use binding!! outside
     * that window will throw.
     */
    var binding: VB? = null

    abstract val pages: ArrayList<String>
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onPageShown(page: String, index: Int) {
    }

    override fun onLoadingStarted(loadingState: LoadingState) {
    }

    /**
     * Final and empty, so subclasses cannot react to loading finishing or failing.
     */
    final override fun onLoadingFinished(loadingState: LoadingState) {
    }

    final override fun onLoadingFailed(loadingState: LoadingState) {
    }

    override fun onPageClicked(page: String) {
    }

    override fun onConfigsUpdated(configs: Map<String, AdConfig>) {
    }

    // Activity results are deliberately ignored by ad screens.
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here routes the delegate's events to this fragment's AdEventListener
        // overrides.
        adsDelegate.value.addCallback(this)
    }

    /**
     * The binding is stored before its root is returned, so subclasses can use binding in
     * onViewCreated.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = createBinding(inflater, container).apply { binding = this }.root

    override fun onDestroyView() {
        // clear() disposes the current subscriptions but leaves the container usable for a
        // recreated view.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }
}
