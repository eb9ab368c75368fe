/*
 * Renders a native ad for one page key. The key is read from the arguments in onAttach. In
 * onViewCreated the fragment takes a result from the ad manager and, if it is a native ad, binds
 * its icon, media, headline, body and call-to-action into a NativeAdView. The ad is destroyed in
 * onDestroyView before the base class drops the binding. The close button hands off to the
 * activity's back handling.
 */
package group.deny.ad.interstitial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.ads.nativead.NativeAd
import app.model.AdConfig
import databinding.InterstitialAdBinding
import group.deny.ad.admob.AdLoadResult
import group.deny.ad.admob.LoadingState
import group.deny.ad.admob.R

class InterstitialFragment : AdBaseFragment<InterstitialAdBinding>() {
    private var pageKey = ""
    private var nativeAd: NativeAd? = null

    override val pages: ArrayList<String>
        get() = arrayListOf(pageKey)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InterstitialAdBinding {
        // Inflates with a null parent, so no layout params come from the container; the container
        // argument goes unused.
        return InterstitialAdBinding.bind(inflater.inflate(R.layout.fragment_interstitial, null, false))
    }

    override fun onPageShown(page: String, index: Int) {
    }

    override fun onLoadingStarted(loadingState: LoadingState) {
    }

    override fun onPageClicked(page: String) {
    }

    override fun onConfigsUpdated(configs: Map<String, AdConfig>) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the key in onAttach sets pageKey before onCreate and onViewCreated run.
        pageKey = arguments?.getString("ad_page_key", "") ?: ""
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, because the base class nulls binding there.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adManager = adsDelegate.value.adManager
        val result = adManager.consumeAdByPage2(pageKey, true)
        // For any result other than AdLoadResult.NativeAd, binding is skipped and only the close
        // button gets wired.
        if (result is AdLoadResult.NativeAd) {
            nativeAd = result.ad

            // The asset views are registered with NativeAdView before setNativeAd, so the SDK ties
            // them to this ad.
            binding!!.nativeAdView.callToActionView = binding!!.interstitialView.callToAction
            binding!!.nativeAdView.bodyView = binding!!.interstitialView.body
            binding!!.nativeAdView.iconView = binding!!.interstitialView.icon
            binding!!.nativeAdView.mediaView = binding!!.mediaView

            nativeAd?.let {
                // With no icon, the icon view is hidden instead of showing an empty image.
                if (it.icon != null) {
                    binding!!.nativeAdView.iconView?.let { iconView ->
                        iconView.visibility = View.VISIBLE
                        (iconView as AppCompatImageView).setImageDrawable(it.icon?.drawable)
                    }
                } else {
                    binding!!.nativeAdView.iconView?.visibility = View.GONE
                }
                it.mediaContent?.run {
                    binding!!.mediaView.mediaContent = this
                }

                binding!!.interstitialView.callToAction.text = it.callToAction
                binding!!.interstitialView.headline.text = it.headline

                // The body is hidden for both null and empty text.
                if (it.body.isNullOrEmpty()) {
                    binding!!.interstitialView.body.visibility = View.GONE
                } else {
                    binding!!.interstitialView.body.text = it.body
                    binding!!.interstitialView.body.visibility = View.VISIBLE
                }

                binding!!.nativeAdView.setNativeAd(it)

                // The ad stays clickable only through its call-to-action and body views.
                binding!!.nativeAdView.advertiserView?.isEnabled = false
                binding!!.nativeAdView.iconView?.isEnabled = false
            }
        }
        binding!!.interstitialView.close.setOnClickListener {
            // When the fragment was added without a back-stack entry, as InterstitialActivity
            // does, this closes the hosting activity.
            requireActivity().onBackPressed()
        }
    }

    companion object {
        /**
         * The page travels in the arguments, so it survives the system recreating the fragment.
         */
        fun newInstance(page: String): InterstitialFragment = InterstitialFragment().apply {
            arguments = Bundle().apply { putString("ad_page_key", page) }
        }
    }
}
