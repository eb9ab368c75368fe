/*
 * Runs a three-step email flow in one layout: enter an email and request a code, enter a
 * five-digit code, then set a password. The steps are three sub-bindings, and the activity-scoped
 * view model's EmailState decides which step the user is on. Clicks call view-model requests, and
 * the results come back on Rx subjects observed on the main thread, where the fragment clears
 * loading indicators and moves the state forward. The "type" argument sets the toolbar title and
 * whether a verified code leads on to the password step. The email and code from earlier steps are
 * kept in fields and sent with the password; success finishes the host activity.
 */
package app.framework.common.ui.settings.email.bindemail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import com.opomah.app.R
import app.model.ApiError
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.util.KeyboardUtils
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.min
import message.MessageTransformer
import app.ui.binding.AccountVerifyBinding
import app.ui.binding.BindEmailBinding
import app.ui.binding.SetPasswordBinding
import app.ui.binding.VerifyCodeBinding
import app.util.isValidEmail
import app.util.isValidPassword

class BindEmailOrForgotPwdFragment : EmailBaseFragment<AccountVerifyBinding>() {
    /**
     * These lateinit step bindings are assigned in onViewCreated, so touching them earlier, as the
     * timer or a click could, throws.
     */
    lateinit var mInputEmailRoot: BindEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var mSetPwdRoot: SetPasswordBinding

    /**
     * The view model is scoped to the host activity, so its state and subjects outlive this
     * fragment's view.
     */
    private val mViewModel: BindEmailViewModel by lazy {
        ViewModelProvider(requireActivity(), BindEmailViewModel.ViewModelFactory()).get(
            BindEmailViewModel::class.java
        )
    }

    /**
     * Counts down 60 seconds, ticking every second, and disables resend meanwhile. For example,
     * 59,400 ms left shows 59 + 1 = 60. A first tick near 60,000 ms would give 61, so min caps it
     * at 60.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) {
                return
            }
            mVerifyCodeRoot.btnResend.isEnabled = false
            mVerifyCodeRoot.btnResend.text =
                getString(
                    R.string.email_verify_resending_code,
                    min(60L, millisUntilFinished / 1000 + 1).toString()
                )
        }

        override fun onFinish() {
            if (isDetached) {
                return
            }
            mVerifyCodeRoot.btnResend.isEnabled = true
            mVerifyCodeRoot.btnResend.text = getString(R.string.email_verify_resend_code)
        }
    }

    /**
     * email is set by onSendClicked and code by onVerifyCodeClick. Both are sent again in
     * setEmailPass, so the later steps depend on these earlier captures.
     */
    var email: String = ""
    private var code: String = ""
    var type: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountVerifyBinding {
        return AccountVerifyBinding.bind(
            inflater.inflate(R.layout.fragment_bind_email, container, false)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            // With no argument, type becomes empty. It then takes the else branches: the
            // connect-email title, and moving to SET_PWD after verification.
            type = getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further ticks from writing to the step bindings after the view is gone.
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        //延时弹出键盘
        val timer = Observable.timer(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
        // This runs on every resume. It refocuses the email field even when a later step is
        // showing.
        disposables.add(timer.doOnNext {
            mInputEmailRoot.editEmail.requestFocus()
            KeyboardUtils.showKeyboard(mInputEmailRoot.editEmail, true)
        }.subscribe())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = mBinding.inputMail
        mVerifyCodeRoot = mBinding.verifyCode
        mSetPwdRoot = mBinding.setPwd

        // The flow always opens on the email step. The observer registered below then follows
        // stateLiveData.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE
        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // Assigning flags replaces every existing paint flag, anti-alias included, so the next
        // line turns anti-aliasing back on.
        mVerifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.btnResend.paint.isAntiAlias = true
        mVerifyCodeRoot.btnResend.setOnClickListener {
            // Resend uses whatever the email field holds now, not the stored email field.
            onSendClicked(mInputEmailRoot.editEmail.text.toString(), type)
        }
        // "reset_pass" and "retrieve_pass" share a title. Any other or empty type gets the
        // connect-email title.
        mBinding.toolbar.title = when (type) {
            "bind" -> getString(R.string.account_email_to_connect)
            "reset_email" -> getString(R.string.email_change_email)
            "reset_pass" -> getString(R.string.account_reset_password)
            "retrieve_pass" -> getString(R.string.account_reset_password)
            else -> getString(R.string.account_email_to_connect)
        }
        mViewModel.stateLiveData.observe(viewLifecycleOwner, EmailStateObserver(this))
        // ===============InputEmail==================
        disposables.add(mInputEmailRoot.editEmail.textChanges().doOnNext {
            // Only a valid-looking email enables the send button. The clear icon shows for any
            // non-empty text.
            mInputEmailRoot.clearText.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            mInputEmailRoot.btnSendCode.isEnabled = it.isValidEmail()
        }.subscribe())
        // observeOn moves the results onto the main thread, because the handler touches views.
        val sendCodeResult = mViewModel.sendCodeResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(sendCodeResult.doOnNext {
            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
            mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
            mInputEmailRoot.btnSendCode.isClickable = true
            // The state switch and countdown start only on a result that arrives outside
            // VERIFY_CODE. A result already at that step, such as after a resend, only resets the
            // email step's loading views.
            if (mViewModel.stateLiveData.value != EmailState.VERIFY_CODE) {
                mViewModel.stateLiveData.value = EmailState.VERIFY_CODE
                countDownTimer.start()
            }
        }.subscribe())
        // ==============Verify Code=================
        disposables.add(mVerifyCodeRoot.editEmailCode.textChanges().doOnNext {
            // Continue is enabled, at full opacity, only at exactly five characters. Otherwise it
            // is dimmed to 0.26.
            mVerifyCodeRoot.btnContinue.alpha = if (it.length == 5) 1F else 0.26F
            mVerifyCodeRoot.btnContinue.isEnabled = it.length == 5
            // Below five characters the text goes back to the normal colour. This undoes the red
            // set by the error handler for code 9064.
            if (it.length < 5) {
                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                    ContextCompat.getColor(requireContext(), R.color.color_333333)
                )
                mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                    ContextCompat.getColor(requireContext(), R.color.color_333333)
                )
            }
        }.subscribe())
        val verifyResult = mViewModel.verifyResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(verifyResult.doOnNext {
            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
            // For "reset_email" and "reset_pass" the state is not changed here, so the password
            // step is never shown for them; any other type, "bind" and "retrieve_pass" included,
            // moves on to SET_PWD.
            when (type) {
                "reset_email", "reset_pass" -> {
                    mSetPwdRoot.root.visibility = View.GONE
                }
                "retrieve_pass" -> {
                    mViewModel.stateLiveData.value = EmailState.SET_PWD
                }
                else -> {
                    mViewModel.stateLiveData.value = EmailState.SET_PWD
                }
            }
        }.subscribe())

        // ==============Set Pwd=================
        val setPwdResult = mViewModel.boundEmailSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
        // The analytics call receives the value the bound-email subject emits before the activity
        // is finished below.
        val setPwdDone = setPwdResult.doOnNext {
            mSetPwdRoot.loadingProgress.visibility = View.GONE
            mSetPwdRoot.completeButton.isClickable = true
            SensorsAnalyticsEvents.trackRegisterFinishClick(it)
        }
        disposables.add(setPwdDone.doOnNext {
            requireActivity().finish()
        }.subscribe())
        // Any non-empty password enables complete. Full validation waits for onSetPwdClick.
        disposables.add(mSetPwdRoot.pwdEdit.textChanges().doOnNext {
            mSetPwdRoot.completeButton.isEnabled = it.isNotEmpty()
        }.subscribe())

        // ==============Error Handler=================
        val errorResult = mViewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
        // One error stream serves all steps, so the current state decides which step's loading
        // views to reset. Any other state, including null, is ignored.
        disposables.add(errorResult.doOnNext {
            when (mViewModel.stateLiveData.value) {
                EmailState.INPUT_EMAIL -> {
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                    mInputEmailRoot.btnSendCode.isClickable = true
                    ToastsAndDimens.showShortToast(
                        requireContext(),
                        MessageTransformer
                            .transform(requireContext(), it.message, it.code)
                    )
                }
                EmailState.VERIFY_CODE -> {
                    mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                    mVerifyCodeRoot.btnContinue.isClickable = true
                    // Only error code 9064 turns the code field red; all errors still show a
                    // toast.
                    if (it.code == 9064) {
                        mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                            ContextCompat.getColor(requireContext(), R.color.color_FF6666)
                        )
                        mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                            ContextCompat.getColor(requireContext(), R.color.color_FF6666)
                        )
                    }

                    ToastsAndDimens.showShortToast(
                        requireContext(),
                        MessageTransformer
                            .transform(requireContext(), it.message, it.code)
                    )
                }
                EmailState.SET_PWD -> {
                    mSetPwdRoot.loadingProgress.visibility = View.GONE
                    mSetPwdRoot.completeButton.isClickable = true
                    ToastsAndDimens.showShortToast(
                        requireContext(),
                        MessageTransformer
                            .transform(requireContext(), it.message, it.code)
                    )
                }
                else -> {

                }
            }
        }.subscribe())
    }

    /**
     * This stores the email for the verify and set-password requests, then shows progress. The
     * progress is hidden again by the send result or by an INPUT_EMAIL error.
     */
    fun onSendClicked(email: String, type: String) {
        this.email = email
        mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
        mViewModel.sendBindEmailCode(email, type)
    }

    fun onVerifyCodeClick(view: View) {
        // The code is kept so setEmailPass can send it with the password later.
        code = mVerifyCodeRoot.editEmailCode.text.toString()
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
        // Continue stays unclickable until a verify error makes it clickable again.
        mVerifyCodeRoot.btnContinue.isClickable = false
        mViewModel.verifyEmailCode(email, code)
    }

    fun onSetPwdClick(view: View) {
        val pwd = mSetPwdRoot.pwdEdit.text.toString()
        // An invalid password sends no request. It only marks the field with the error background
        // and shows a toast.
        if (isValidPassword(pwd)) {
            mSetPwdRoot.loadingProgress.visibility = View.VISIBLE
            // Complete is made unclickable against repeat taps. The result or a SET_PWD error
            // handler turns it back on.
            mSetPwdRoot.completeButton.isClickable = false
            mViewModel.setEmailPass(email = email, code = code, pwd = pwd, bindType = type)
        } else {
            mSetPwdRoot.pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            ToastsAndDimens.showShortToast(
                requireContext(),                getString(R.string.email_pwd_invalid),
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * The code type goes under the key that onAttach reads back into type.
         */
        fun newInstance(codeType: String): BindEmailOrForgotPwdFragment = BindEmailOrForgotPwdFragment().apply {
            arguments = Bundle().apply { putString("type_key_code_type", codeType) }
        }

        /** The step buttons' click, by the id of the view tapped. */
        @JvmStatic
        fun handleClick(fragment: BindEmailOrForgotPwdFragment, view: View?) {
            // A null view or an unlisted id matches no branch and does nothing.
            when (view?.id) {
                R.id.btn_send_code -> fragment.onSendClicked(fragment.mInputEmailRoot.editEmail.text.toString(), fragment.type)
                R.id.btn_continue -> fragment.onVerifyCodeClick(view)
                R.id.btn_complete -> fragment.onSetPwdClick(view)
            }
        }
    }
}
