/*
 * A sign-in screen where the user types the five-character code sent to an email address. It reads
 * the email and a skip flag from its arguments. It starts a 60-second countdown before a new code
 * can be requested. It gates the sign-in button on the code's length. The view model's success and
 * error streams, subscribed on the main thread, restore the button and progress bar that a verify
 * tap changed, then report the result and leave the screen or show the error.
 */
package app.framework.common.ui.login.email

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.BaseFragment
import com.google.android.play.core.assetpacks.LoginBroadcast
import com.opomah.app.R
import app.routing.DeepLinkHelper
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.util.KeyboardUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.min
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.binding.EmailVerifyBinding
import message.MessageTransformer

class LoginEmailVerifyCodeFragment : BaseFragment<EmailVerifyBinding>() {
    /**
     * Either the launching intent's data URI as text or "other"; it is sent with every login
     * analytics event, whether the login succeeds or fails.
     */
    private val source: String by lazy {
        requireActivity().intent.data?.toString() ?: "other"
    }
    internal val mViewModel by viewModels<EmailLoginViewModel> { EmailLoginViewModel.EmailLoginViewModelFactory() }
    /**
     * When true, the toolbar shows a skip menu instead of the back icon. After a successful login
     * the fragment pops itself and calls onSuccess rather than finishing the activity.
     */
    private val mShowSkip by lazy { arguments?.getBoolean("show_skip", false) ?: false }
    val email by lazy { arguments?.getString("EMAIL", "") ?: "" }
    /**
     * Called after a successful login in skip mode and after the skip item is chosen; when it is
     * null, nothing extra happens.
     */
    var onSuccess: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): EmailVerifyBinding =
        EmailVerifyBinding.bind(inflater.inflate(R.layout.fragment_login_email_verify_email, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.coordinator.setOnClickListener(VerifyCodeClickListener())
        if (mShowSkip) {
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener(this::onMenuItemClicked)
        }
        // Assigning flags replaces every paint flag with underline alone, so anti-aliasing has to
        // be turned back on afterwards.
        mBinding.resend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.resend.paint.isAntiAlias = true
        // The resend link stays disabled for the first 60 seconds after the view is created.
        resendTimer.start()
        mBinding.resend.setOnClickListener { resendCode() }
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        mBinding.signInButton.setOnClickListener { onVerifyClick(it) }
        disposables.add(mViewModel.loginSuccess.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                MarketingEventLogger.trackRegistration()
                mViewModel.getUserInfo()?.run {
                    //登录成功
                    SensorsAnalyticsEvents.loginWithUserId(id)
                }
                SensorsAnalyticsEvents.trackLogin("email", source, true, null)
                LoginBroadcast.sendUserLogin(requireContext())
                // Undoes the blocking done by onVerifyClick, so the button and spinner are back to
                // normal before the screen is left.
                mBinding.signInButton.isClickable = true
                mBinding.progressBar.isVisible = false
                ToastsAndDimens.showShortToast(requireContext(), getString(R.string.sign_in_successful))
                activity?.setResult(Activity.RESULT_OK)
                // If the activity was opened from a link, that URI is opened again once the user
                // is signed in.
                requireActivity().intent.data?.let { deepLink ->
                    DeepLinkHelper().openUri(requireContext(), deepLink)
                }
                if (mShowSkip) {
                    requireActivity().supportFragmentManager.popBackStack()
                    KeyboardUtils.setKeyboardVisible(mBinding.pinField, false)
                    onSuccess?.invoke()
                } else {
                    requireActivity().finish()
                }
            })
        disposables.add(mViewModel.errorResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error ->
                mBinding.progressBar.isVisible = false
                mBinding.signInButton.isClickable = true
                // Only error code 9064 shows the tips and tints the pin field red. The text
                // listener clears both as soon as the code is shorter than five characters.
                if (error.code == 9064) {
                    mBinding.errorTips.isVisible = true
                    mBinding.pinField.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                    mBinding.pinField.setTextPaintColor(Color.parseColor("#FFFF6666"))
                }
                ToastsAndDimens.showShortToast(requireContext(), MessageTransformer.transform(requireContext(), error.desc, error.code))
                // Codes -1 and -2 get the prefix "n~" and all others get "s~", so code 9064 is
                // tracked as "s~9064".
                val errMsg = when (error.code) {
                    -2 -> "n~${error.code}"
                    -1 -> "n~${error.code}"
                    else -> "s~${error.code}"
                }
                SensorsAnalyticsEvents.trackLogin("email", source, false, errMsg)
            })
        // textChanges emits the current text when subscribed, so an empty field starts with the
        // button disabled at alpha 0.26.
        disposables.add(mBinding.pinField.textChanges()
            .subscribe {
                mBinding.errorTips.isVisible = false
                mBinding.signInButton.isClickable = true
                mBinding.signInButton.alpha = if (it.length == 5) 1f else 0.26f
                mBinding.signInButton.isEnabled = it.length == 5
                // At exactly five characters the red tint from an error is kept until the user
                // edits the code.
                if (it.length < 5) {
                    mBinding.pinField.setHighlightPaintColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                    mBinding.pinField.setTextPaintColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its callbacks no longer reach this view once the view is gone.
        resendTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Each resume schedules its own 400 ms delayed focus on the pin field and shows the
        // keyboard.
        disposables.add(Observable.timer(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mBinding.pinField.requestFocus()
                KeyboardUtils.setKeyboardVisible(mBinding.pinField, true)
            })
    }

    val resendTimer = object : CountDownTimer(60 * 1000L, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) return
            mBinding.resend.isEnabled = false
            // The remaining seconds are rounded up and capped at 60. For example, 59,400 ms left
            // gives 59 + 1 = 60 and 800 ms gives 1.
            mBinding.resend.text = getString(R.string.email_verify_resending_code, min(60L, millisUntilFinished / 1000 + 1).toString())
        }

        override fun onFinish() {
            if (isDetached) return
            mBinding.resend.isEnabled = true
            mBinding.resend.text = getString(R.string.email_verify_resend_code)
        }
    }

    /**
     * Pops the back stack up to and including the entry named after LoginEmailFragment, then calls
     * onSuccess. It returns true for every item, so any click is consumed.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == R.id.login_skip) {
            requireActivity().supportFragmentManager.run {
                popBackStack(LoginEmailFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            onSuccess?.invoke()
        }
        return true
    }

    private fun resendCode() {
        mViewModel.sendLoginEmailCode(email)
        // Restarts the full 60-second countdown, which disables the link again right away.
        resendTimer.start()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onVerifyClick(view: View) {
        mBinding.progressBar.isVisible = true
        mBinding.signInButton.isClickable = false
        // The button stays unclickable until the success or error subscriber turns it back on. The
        // entered code is trimmed before it is sent.
        mViewModel.emailCodeLogin(email, mBinding.pinField.editableText.toString().trim())
    }

    companion object {
        /**
         * The bundle keys must match the ones read by the lazy email and mShowSkip properties.
         */
        fun newInstance(showSkip: Boolean, email: String) = LoginEmailVerifyCodeFragment().apply {
            arguments = bundleOf("show_skip" to showSkip, "EMAIL" to email)
        }
    }

}
