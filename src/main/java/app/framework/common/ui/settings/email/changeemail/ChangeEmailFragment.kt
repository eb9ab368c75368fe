/*
 * Runs a two-step email change screen: one panel collects the current and new address, and the
 * other takes a five-character verification code. The fragment shares an activity-scoped view
 * model and swaps the panels from its state LiveData. Rx subscriptions on the view model's
 * subjects update buttons, spinners and toasts on the main thread. A send result moves the screen
 * to VERIFY_CODE and starts a 60-second resend countdown, a verify result finishes the activity,
 * and errors are handled according to whichever state is current when they arrive.
 */
package app.framework.common.ui.settings.email.changeemail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.AccountVerifyBinding2
import app.ui.binding.BindEmailBinding3
import app.ui.binding.VerifyCodeBinding
import kotlin.math.min
import message.MessageTransformer
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.getDomainPart

class ChangeEmailFragment : EmailBaseFragment<AccountVerifyBinding2>() {

    /**
     * Both panel bindings are assigned from mBinding in onViewCreated, and the timer callbacks
     * also read mVerifyCodeRoot, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInputEmailRoot: BindEmailBinding3
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    /**
     * Address passed to both sendBindEmailCode and verifyEmailCodeFromChangEmail.
     */
    var email = ""
    /**
     * Filled from userInfoSubject, and its domain part is shown as the suffix next to the input.
     */
    var userEmail = ""
    /**
     * Replaced in onAttach whenever arguments exist; a bundle without the key yields "" through
     * orEmpty.
     */
    var codeType: String = "reset_email"
    /**
     * Scoped to the activity, so the state and subjects outlive this view and are shared with
     * other owners in the same activity; the lazy delegate first runs in onViewCreated, after
     * attach.
     */
    val mViewModel by lazy {
        ViewModelProvider(requireActivity(), ChangeEmailViewModel.ChangeEmailViewModelFactory())
            .get(ChangeEmailViewModel::class.java)
    }
    private var verifyCode = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Counts 60 s in 1 s ticks, and the label shows millisUntilFinished / 1000 + 1 capped at 60.
     * For example, 59400 ms gives 60 and 400 ms gives 1, so 0 is never shown and onFinish restores
     * the plain resend text.
     */
    val countDownTimer = object : CountDownTimer(60000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) {
                return
            }
            // Set on every tick, so the button stays disabled for the whole countdown.
            mVerifyCodeRoot.btnResend.isEnabled = false
            mVerifyCodeRoot.btnResend.text =
                getString(
                    R.string.email_verify_code_resend_holder,
                    min(60L, millisUntilFinished / 1000 + 1).toString()
                )
        }

        override fun onFinish() {
            if (isDetached) {
                return
            }
            mVerifyCodeRoot.btnResend.isEnabled = true
            mVerifyCodeRoot.btnResend.text =
                getString(R.string.email_verify_code_resend)
        }
    }

    /**
     * Inflated without attaching, so container only supplies layout params.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AccountVerifyBinding2.bind(
            inflater.inflate(
                R.layout.fragment_change_email,
                container,
                false
            )
        )

    /**
     * Arguments are read at attach time so that codeType is set before any send can happen.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            codeType = it.getString("type_key_code_type").orEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from touching the views of a destroyed view; only a later send result starts
        // the timer again.
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.run {
            mInputEmailRoot = inputMailRoot
            mVerifyCodeRoot = verifyCodeRoot
        }

        // Initial panel; the state observer below then applies the view model's current state,
        // which may already be VERIFY_CODE because the view model is activity-scoped.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mBinding.toolbar.setNavigationOnClickListener { activity?.finish() }
        // Assigning flags replaces all paint flags, anti-aliasing included, so it is turned back
        // on in the next line.
        mVerifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.btnResend.paint.isAntiAlias = true
        // Resend goes through the same send path, using the current email and codeType.
        mVerifyCodeRoot.btnResend.setOnClickListener {
            onSendCodeClick(it)
        }

        mViewModel.run {
            // States other than the two panel states leave visibility unchanged.
            stateLiveData.observe(viewLifecycleOwner) { state ->
                when (state) {
                    EmailState.INPUT_EMAIL -> {
                        mInputEmailRoot.root.visibility = View.VISIBLE
                        mVerifyCodeRoot.root.visibility = View.GONE
                    }
                    EmailState.VERIFY_CODE -> {
                        mInputEmailRoot.root.visibility = View.GONE
                        mVerifyCodeRoot.root.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
            // ChangeEmailStateObserver receives the same state updates in addition to the panel
            // switch above.
            stateLiveData.observe(viewLifecycleOwner, ChangeEmailStateObserver(this@ChangeEmailFragment))

            // Switched to the main thread because the subscriber writes to a view.
            disposables.add(
                userInfoSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        userEmail = it.email
                        mInputEmailRoot.emailSuffix.text = userEmail.getDomainPart()
                    }
            )

            // Each field's listener checks the other field's current text, because textChanges
            // only emits its own field; the send button is enabled only while both fields are
            // non-empty.
            disposables.add(
                mInputEmailRoot.currentEmailInput.textChanges().subscribe {
                    mInputEmailRoot.sendCodeButton.isEnabled =
                        it.isNotEmpty() && mInputEmailRoot.newEmailInput.text.toString().isNotEmpty()
                }
            )

            disposables.add(
                mInputEmailRoot.newEmailInput.textChanges().subscribe {
                    mInputEmailRoot.sendCodeButton.isEnabled =
                        it.isNotEmpty() && mInputEmailRoot.currentEmailInput.text.toString()
                            .isNotEmpty()
                }
            )

            // Resets the input panel's sending UI. The state moves to VERIFY_CODE and the
            // countdown starts only if it is not already VERIFY_CODE; otherwise the state and
            // timer are left as they are.
            disposables.add(
                bindEmailResultSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        mInputEmailRoot.run {
                            loadingProgress.visibility = View.GONE
                            sendCodeButton.isClickable = true
                            sendStatus.text = getString(R.string.email_send_code)
                            currentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
                        }
                        val value = mViewModel.stateLiveData.value
                        if (value != EmailState.VERIFY_CODE) {
                            mViewModel.stateLiveData.value = EmailState.VERIFY_CODE
                            countDownTimer.start()
                        }
                    }
            )

            // Continue is enabled only at exactly five characters. Any shorter input repaints the
            // field in color_FF7F3E, which clears the accent color an error may have set.
            disposables.add(
                mVerifyCodeRoot.editEmailCode.textChanges().subscribe {
                    mVerifyCodeRoot.btnContinue.isEnabled = it.length == 5
                    if (it.length < 5) {
                        mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                            resources.getColor(R.color.color_FF7F3E)
                        )
                        mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                            resources.getColor(
                                R.color.color_FF7F3E
                            )
                        )
                    }
                }
            )

            // A verify result shows the success toast and then closes the whole activity.
            disposables.add(
                verifyResultSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        ToastsAndDimens.showShortToast(
                            requireContext(),
                            getString(
                                R.string.email_change_success
                            )
                        )
                        requireActivity().finish()
                    }
            )

            disposables.add(
                errorSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The same error stream is routed by the state at the moment of arrival,
                        // so the spinner that gets hidden matches the panel on screen.
                        when (mViewModel.stateLiveData.value) {
                            EmailState.INPUT_EMAIL -> {
                                mInputEmailRoot.run {
                                    loadingProgress.visibility = View.GONE
                                    sendCodeButton.isClickable = true
                                    sendStatus.text = getString(R.string.email_send_code)
                                }
                                ToastsAndDimens.showShortToast(
                                    requireContext(),
                                    MessageTransformer.transform(
                                        requireContext(),
                                        it.message,
                                        it.code
                                    )
                                )
                            }
                            EmailState.VERIFY_CODE -> {
                                mVerifyCodeRoot.run {
                                    continueLoadingProgress.visibility = View.GONE
                                    btnContinue.isClickable = true
                                }

                                // Only error code 9055 recolors the code field with colorAccent;
                                // editing the code below five characters restores color_FF7F3E.
                                if (it.code == 9055) {
                                    mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                                        resources.getColor(R.color.colorAccent)
                                    )
                                    mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                                        resources.getColor(
                                            R.color.colorAccent
                                        )
                                    )
                                }

                                ToastsAndDimens.showShortToast(
                                requireContext(),
                                MessageTransformer.transform(
                                        requireContext(),
                                        it.message,
                                        it.code
                                    )
                                )
                            }
                            else -> Unit
                        }
                    }
            )
        }
    }

    /**
     * The code is captured at tap time, and the button stays unclickable until errorSubject
     * restores it or verifyResultSubject finishes the activity.
     */
    fun onVerifyClick(view: View) {
        verifyCode = mVerifyCodeRoot.editEmailCode.text.toString()
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
        mVerifyCodeRoot.btnContinue.isClickable = false
        mViewModel.verifyEmailCodeFromChangEmail(email, verifyCode)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Unlike verify, this shows no spinner here; the input panel's loading widgets are reset by
     * bindEmailResultSubject or errorSubject.
     */
    fun onSendCodeClick(view: View) {
        mViewModel.sendBindEmailCode(email, codeType)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
