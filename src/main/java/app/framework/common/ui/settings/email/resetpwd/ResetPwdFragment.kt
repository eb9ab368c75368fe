/*
 * Runs a three-step password reset by email on one screen: the user confirms the account's email
 * by typing its local part, enters a five-character code sent to that email, then sets a new
 * password. Only one step's view group is visible at a time, chosen by the ViewModel's emailState
 * LiveData, which moves forward as results arrive. Clicks call the ViewModel, and its Rx subjects
 * report results and errors on the main thread, where the fragment clears the loading indicator
 * and re-allows taps for the current step. All subscriptions go into disposables, and the resend
 * countdown is cancelled with the view.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.activitycenter.ActivityCenterClickListener2
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import com.jakewharton.rxbinding3.widget.textChanges
import com.opomah.app.R
import app.ui.binding.AccountFormBinding
import app.ui.binding.BindEmailBinding2
import app.ui.binding.SetPasswordBinding
import app.ui.binding.VerifyCodeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import message.MessageTransformer
import app.util.getDomainPart
import app.util.getLocalPart
import app.util.isValidPassword

class ResetPwdFragment : EmailBaseFragment<AccountFormBinding>() {
    /**
     * These sub-bindings are taken from mBinding in onViewCreated, so anything that touches them,
     * resendTimer included, must run only after that.
     */
    lateinit var mInputEmailRoot: BindEmailBinding2
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var mSetPwdRoot: SetPasswordBinding
    /**
     * Scoped to the host activity rather than this fragment, so emailState and the subjects are
     * shared at activity scope and outlive this fragment's view.
     */
    internal val mViewModel: ResetPwdViewModel by lazy {
        ViewModelProvider(requireActivity(), ResetPwdViewModel.ResetPwdViewModelFactory())[ResetPwdViewModel::class.java]
    }
    /**
     * Set only when userInfoSubject emits. Every ViewModel call passes it as the account address.
     */
    var email: String = ""
    /**
     * The local part of email. handleClick compares the trimmed input with it, so the user types
     * only the part before the domain, which emailSuffix shows beside the field.
     */
    private var emailToken: String = ""
    internal val resetType = "reset_pass"
    /**
     * Captured when Continue is tapped and sent again with the new password to setEmailPass.
     */
    private var verifyCode: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountFormBinding {
        return AccountFormBinding.bind(inflater.inflate(R.layout.fragment_reset_pwd, container, false))
    }

    /**
     * A 30-second countdown that ticks once per second and keeps the resend button disabled,
     * showing the seconds left. onFinish re-enables it with the plain resend label.
     */
    val resendTimer = object : CountDownTimer(30_000L, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) return
            mVerifyCodeRoot.btnResend.isEnabled = false
            val text = getString(
                R.string.email_verify_code_resend_holder,
                (minOf(millisUntilFinished / 1000 + 1, 30L)).toString()
            )
            mVerifyCodeRoot.btnResend.text = text
        }

        override fun onFinish() {
            if (isDetached) return
            mVerifyCodeRoot.btnResend.isEnabled = true
            val text = getString(R.string.email_verify_code_resend)
            mVerifyCodeRoot.btnResend.text = text
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further ticks so the timer doesn't keep writing to the button of a destroyed view.
        resendTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = mBinding.inputMailRoot
        mVerifyCodeRoot = mBinding.verifyCodeRoot
        mSetPwdRoot = mBinding.setPwdRoot

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        mVerifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.btnResend.paint.isAntiAlias = true
        // A resend uses the same request as the first send. Its result reaches
        // sendCodeResultSubject, but the guard there leaves the state and timer unchanged.
        mVerifyCodeRoot.btnResend.setOnClickListener {
            mViewModel.sendBindEmailCode(email, resetType)
        }
        //状态切换
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE
        // The else branch also covers INPUT_EMAIL and a null value, so any state other than the
        // two later steps shows the email step.
        mViewModel.emailState.observe(viewLifecycleOwner) { state ->
            when (state) {
                EmailState.VERIFY_CODE -> {
                    mInputEmailRoot.root.visibility = View.GONE
                    mVerifyCodeRoot.root.visibility = View.VISIBLE
                    mSetPwdRoot.root.visibility = View.GONE
                }

                EmailState.SET_PWD -> {
                    mInputEmailRoot.root.visibility = View.GONE
                    mVerifyCodeRoot.root.visibility = View.GONE
                    mSetPwdRoot.root.visibility = View.VISIBLE
                }

                else -> {
                    mInputEmailRoot.root.visibility = View.VISIBLE
                    mVerifyCodeRoot.root.visibility = View.GONE
                    mSetPwdRoot.root.visibility = View.GONE
                }
            }
        }
        // Supplies email, the local-part token that handleClick checks against, and the domain
        // text shown as a fixed suffix.
        mViewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            email = it.email
            emailToken = email.getLocalPart()
            mInputEmailRoot.emailSuffix.text = email.getDomainPart()
        }.subscribe().addTo(disposables)

        // Send is enabled only while the field has text. The local-part check itself happens on
        // click.
        mInputEmailRoot.editEmail.textChanges().doOnNext {
            mInputEmailRoot.clearText.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            mInputEmailRoot.sendCodeButton.isEnabled = it.isNotEmpty()
        }.subscribe().addTo(disposables)
        mInputEmailRoot.sendCodeButton.setOnClickListener(ActivityCenterClickListener2(this, 22))
        mViewModel.sendCodeResultSubject//获取验证码结果
            .hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                mInputEmailRoot.sendCodeButton.isClickable = true
                mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                // Only the first successful send moves to the code step and starts the countdown.
                // Later results, such as a resend, leave both as they are.
                if (mViewModel.emailState.value != EmailState.VERIFY_CODE) {
                    mViewModel.emailState.value = EmailState.VERIFY_CODE
                    resendTimer.start()
                }
            }.subscribe().addTo(disposables)
        mVerifyCodeRoot.editEmailCode.textChanges().doOnNext {
            // Continue is enabled only at exactly 5 characters. Going below 5 restores the normal
            // colour, which undoes the accent colour set for a rejected code.
            mVerifyCodeRoot.btnContinue.isEnabled = it.length == 5
            if (it.length < 5) {
                //重置原始背景
                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                    resources.getColor(R.color.color_FF7F3E)
                )
                mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.color_FF7F3E))
            }
        }.subscribe().addTo(disposables)
        // Blocking uses isClickable while isEnabled stays with the text watcher, so the two don't
        // overwrite each other. The verify result or error handler makes the button clickable
        // again.
        mBinding.verifyCodeRoot.btnContinue.setOnClickListener {
            verifyCode = mVerifyCodeRoot.editEmailCode.text.toString()
            mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
            mVerifyCodeRoot.btnContinue.isClickable = false
            if (resetType == "reset_email") {
                mViewModel.verifyEmailCodeFromChangEmail(email, verifyCode)
            } else {
                mViewModel.verifyEmailCode(email, resetType, verifyCode)
            }

        }
        // Any verify success moves to the password step, and the observer then swaps the visible
        // view group.
        mViewModel.verifyResultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
            mVerifyCodeRoot.btnContinue.isClickable = true
            mViewModel.emailState.value = EmailState.SET_PWD
        }.subscribe().addTo(disposables)

        // Success resets the loading UI, then the second doOnNext finishes the activity, which
        // ends the flow.
        mViewModel.emailPassSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mSetPwdRoot.loadingProgress.visibility = View.GONE
                mSetPwdRoot.completeButton.isClickable = true
            }.doOnNext {
                requireActivity().finish()
            }.subscribe().addTo(disposables)
        mSetPwdRoot.pwdEdit.textChanges().doOnNext {
            mSetPwdRoot.completeButton.isEnabled = it.isNotEmpty()
        }.subscribe().addTo(disposables)
        mSetPwdRoot.completeButton.setOnClickListener {
            val str = mSetPwdRoot.pwdEdit.text.toString()
            // Only a password that passes isValidPassword is sent. Otherwise the container is
            // marked with the error background and a toast is shown, with no request made.
            if (isValidPassword(str)) {
                mSetPwdRoot.loadingProgress.visibility = View.VISIBLE
                mSetPwdRoot.completeButton.isClickable = false
                mViewModel.setEmailPass(email, verifyCode, str, resetType)
            } else {
                mSetPwdRoot.pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                ToastsAndDimens.showShortToast(requireContext(), getString(R.string.email_pwd_invalid))
            }
        }
        // Errors come through one shared subject, so the current emailState decides which step's
        // progress indicator and button to reset before the translated message is shown.
        mViewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            when (mViewModel.emailState.value) {
                EmailState.INPUT_EMAIL -> {
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.sendCodeButton.isClickable = true
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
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
                    mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                    mVerifyCodeRoot.btnContinue.isClickable = true
                    // Only this error code also recolours the code field. Typing below 5
                    // characters restores the normal colour.
                    if (it.code == 9055) {//验证码错误
                        mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                            resources.getColor(R.color.colorAccent)
                        )
                        mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.colorAccent))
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
                EmailState.SET_PWD -> {
                    mSetPwdRoot.loadingProgress.visibility = View.GONE
                    mSetPwdRoot.completeButton.isClickable = true
                    ToastsAndDimens.showShortToast(
                        requireContext(),
                        MessageTransformer.transform(
                            requireContext(),
                            it.message,
                            it.code
                        )
                    )
                }
                else -> {}
            }
        }.subscribe().addTo(disposables)
    }

    companion object {
        /** The send-code button: the typed name must be the local part of the account's email. */
        @JvmStatic
        fun handleClick(fragment: ResetPwdFragment, view: View?) = with(fragment) {
            // Compares the trimmed input with the local part only. Any mismatch, including input
            // typed before userInfoSubject has emitted, shows the incorrect-email toast and sends
            // nothing.
            if (mInputEmailRoot.editEmail.text.toString().trim() != emailToken) {
                ToastsAndDimens.showShortToast(requireContext(), getString(R.string.email_enter_email_incorrect))
            } else {
                mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                // Blocks repeat taps while the request runs. The sendCodeResultSubject and
                // INPUT_EMAIL error handlers make the button clickable again.
                mInputEmailRoot.sendCodeButton.isClickable = false
                mInputEmailRoot.sendStatus.text = getString(R.string.email_sending_code)
                mViewModel.sendBindEmailCode(email, resetType)
            }
        }
    }
}
