/*
 * Shows a full-screen banner from an ActOperation with a countdown, then opens the home page and
 * finishes the activity. The countdown survives pause and resume by keeping used time in
 * elapsedMillis. onPause cancels the timer and adds the time since the last resume, and onResume
 * restarts it for what remains. Tapping the countdown ends it early through the same onFinish
 * path. Tapping the banner, when it has a non-empty URL, opens that link, logs a click event and
 * also goes home. Click subscriptions live in disposables.
 */
package app.framework.common.ui.splash

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.MainActivity
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.ActOperation
import app.ui.binding.SplashActiveBinding
import ff.DensityUtil
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.util.setupKeyboardHiding
import app.glide.ImageLoader
import org.json.JSONObject
import app.routing.DeepLinkHelper
import com.jakewharton.rxbinding3.view.clicks

class SplashFragment : BaseFragment<ViewBinding>(), ScreenAutoTracker {

    /**
     * Total countdown length; stays 0 unless an ActOperation was passed, in which case it is 5000
     * ms.
     */
    private var durationMillis: Long = 0

    private var timer: CountDownTimer? = null

    /**
     * Running total of resumed time used by earlier timers, subtracted from durationMillis
     * whenever the countdown restarts.
     */
    private var elapsedMillis: Long = 0

    /**
     * Zero means the fragment has not been resumed yet; onResume uses this to tell the first
     * resume from later ones.
     */
    private var resumeTimeMillis: Long = 0

    companion object {
        const val SPLASH_ACT_DATA = "SPLASH_ACT_DATA"
    }

    private val handler: Handler = Handler(Looper.getMainLooper())
    private val actOperation: ActOperation? by lazy {
        arguments?.getSerializable(SPLASH_ACT_DATA)?.let { it as? ActOperation }
    }

    private var actionUri: String = ""
    private var bannerId: String = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return SplashActiveBinding.bind(inflater.inflate(R.layout.splash_frag, container, false))
    }

    private fun startCountdown() {
        val binding = mBinding as SplashActiveBinding
        // Example: with 5000 ms total and nothing elapsed, this shows 5000/1000 + 1 = 6; after
        // 2000 ms elapsed it shows 4.
        binding.countdownText.text = ((durationMillis - elapsedMillis) / 1000 + 1).toString()
        timer = object : CountDownTimer(durationMillis - elapsedMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val binding = mBinding as SplashActiveBinding
                // The +1 counts the partial second, so 4999 ms left shows 5 instead of 4.
                binding.countdownText.text = ((millisUntilFinished / 1000) + 1).toString()
            }

            override fun onFinish() {
                // Drops the click subscriptions before navigating, so taps no longer reach their
                // handlers.
                disposables.clear()
                // The lock is qualified to the fragment, not the timer object, matching the lock
                // the banner click takes around its own navigation.
                synchronized(this@SplashFragment) {
                    MainActivity.HomeNavigator.openHomePage(requireContext(), false)
                    requireActivity().finish()
                }
            }
        }
        timer?.start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, SplashBackCallback())
    }

    private fun initView() {
        val size = Point()
        (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(
            size
        )
        // Height a 16:9 image takes at full width. For example, 1080 px wide gives 1080*16/9 =
        // 1920 px, and a 2340 px tall display leaves offsetHeight at 420 px.
        val offId = size.x * 16 / 9
        val offsetHeight = size.y - offId

        val floatHeight = offsetHeight.toFloat()
        // The leftover height is compared with 40 dp and 84 dp in pixels. Above 40 dp shows
        // logoText, and above 84 dp also shows logoImage.
        val isNotch = floatHeight > DensityUtil.dpToPxFloat(40F)
        val isNotch1 = floatHeight > DensityUtil.dpToPxFloat(84F)

        val binding = mBinding as SplashActiveBinding
        // initView is only called inside actOperation?.let, so the non-null assertion on
        // actOperation holds here.
        ImageLoader.getManager(binding.splashImage)
            .load(actOperation!!.image)
            .into((binding).splashImage)

        val uri = actionUri
        val id = bannerId
        SensorsAnalyticsEvents.sensorsApi?.track("splash_show", JSONObject().apply {
            put("banner_id", id)
            put("action_uri", uri)
        })
        binding.activeView.visibility = View.VISIBLE
        binding.logoText.visibility = if (isNotch) View.VISIBLE else View.GONE
        binding.logoImage.visibility = if (isNotch1) View.VISIBLE else View.GONE
        binding.countdownLayout.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setupKeyboardHiding()
        // With no ActOperation the banner stays hidden and durationMillis remains 0. The countdown
        // started below then finishes almost immediately and navigates home.
        actOperation?.let {
            actionUri = it.url
            bannerId = "${it.id}"
            durationMillis = 5000L
            initView()
        }

        startCountdown()

        val binding = mBinding as SplashActiveBinding
        disposables.addAll(
            binding.countdownLayout.clicks().subscribe {
                // Cancelling first and then calling onFinish directly runs the normal finish path
                // without waiting for the timer.
                timer?.cancel()
                timer?.onFinish()
            },
            binding.splashImage.clicks().subscribe {
                val uri = actionUri
                // Banner taps do nothing when the operation had no URL.
                if (uri.isNotEmpty()) {
                    timer?.cancel()
                    // If openUrl returns false, LoginActivity is started instead; the home page is
                    // opened below in either case.
                    if (!DeepLinkHelper().openUrl(requireContext(), actionUri)) {
                        LoginActivity.LoginActivityLauncher.start(requireContext())
                    }

                    val id = bannerId
                    SensorsAnalyticsEvents.sensorsApi?.track("splash_click", JSONObject().apply {
                        put("banner_id", id)
                        put("action_uri", uri)
                    })
                    synchronized(this@SplashFragment) {
                        MainActivity.HomeNavigator.openHomePage(requireContext(), false)
                        requireActivity().finish()
                    }
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // The first resume only records the time, because onViewCreated already started the
        // countdown; later resumes restart it with the time left.
        if (resumeTimeMillis == 0L) {
            resumeTimeMillis = System.currentTimeMillis()
        } else {
            resumeTimeMillis = System.currentTimeMillis()
            startCountdown()
        }
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        // Example: pausing 2000 ms after a resume adds 2000 to elapsedMillis, so the next
        // startCountdown runs a 3000 ms timer.
        elapsedMillis += System.currentTimeMillis() - resumeTimeMillis
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun getScreenUrl(): String {
        return "splash"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "splash")
        }
    }
}
