/*
 * Renders the three-step email flow of BindEmailOrForgotPwdFragment each time the EmailState
 * changes: enter email, verify code, set password. Each state slides its own panel in and the
 * previous one out. It sets texts that differ when the fragment's type is "bind", and it
 * reattaches click listeners that hand control back to fragment methods. Forward steps slide in
 * from the right, while returning to INPUT_EMAIL slides in from the left. Listeners are set again
 * on every state change, replacing the old ones, and buttons become unclickable when tapped to
 * block repeated submissions.
 */
package app.framework.common.ui.settings.email.bindemail

import android.graphics.Color
import android.text.method.PasswordTransformationMethod

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import app.framework.common.ui.settings.email.EmailState

import com.opomah.app.R

import app.util.maskEmail

class EmailStateObserver(private val fragment: BindEmailOrForgotPwdFragment) : Observer<EmailState> {
    override fun onChanged(state: EmailState) {
        when (state) {
            EmailState.INPUT_EMAIL -> {
                with(fragment) {
                    // Animates only when the email panel is hidden, which means coming back from a
                    // later step. The panel slid out is the code panel if it is visible, and
                    // otherwise the password panel.
                    if (mInputEmailRoot.root.isGone) {
                        slideInFromLeft(mInputEmailRoot.root)
                        slideOutToRight(if (mVerifyCodeRoot.root.isVisible) mVerifyCodeRoot.rootView else mSetPwdRoot.rootView)
                    }
                    // Any type other than "bind" is treated as the password reset flow.
                    if (type == "bind") {
                        mInputEmailRoot.description.text =
                            getString(R.string.email_enter_your_email_des)
                    } else {
                        mInputEmailRoot.description.text =
                            getString(R.string.email_enter_your_email_des_reset_pwd)
                    }
                    mInputEmailRoot.clearText.setOnClickListener {
                        mInputEmailRoot.editEmail.text?.clear()
                    }
                    // Enabled state is computed once, on entry, from the current text; a null text
                    // counts as empty.
                    mInputEmailRoot.btnSendCode.isEnabled = (mInputEmailRoot.editEmail.text?.isNotEmpty()) == true
                    mInputEmailRoot.btnSendCode.setOnClickListener {
                        fragment.apply {
                            mInputEmailRoot.btnSendCode.isClickable = false
                            // Stores the email on the fragment so the VERIFY_CODE step can show it
                            // masked.
                            email = mInputEmailRoot.editEmail.text.toString()
                            onSendClicked(email, type)
                        }
                    }
                }
            }
            EmailState.VERIFY_CODE -> {
                with(fragment) {
                    slideInFromRight(mVerifyCodeRoot.rootView)
                    slideOutToLeft(mInputEmailRoot.root)
                    // Hides the password panel so that only the two panels of this transition are
                    // on screen.
                    mSetPwdRoot.root.isGone = true
                    mVerifyCodeRoot.btnContinue.isClickable = true
                    mVerifyCodeRoot.editEmailCode.requestFocus()
                    // Clears any code left over from an earlier visit before the user types again.
                    mVerifyCodeRoot.editEmailCode.text?.clear()
                    mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                    mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                    mVerifyCodeRoot.verifyCodeDes.text = getString(R.string.email_verify_code_des, email.maskEmail())

                    mVerifyCodeRoot.btnContinue.setOnClickListener {
                        fragment.apply {
                            mVerifyCodeRoot.btnContinue.isClickable = false
                            if (type == "bind") {
                                onVerifyCodeClick(it)
                            } else {
                                onVerifyCodeClick(it)
                            }
                        }
                    }
                }
            }
            EmailState.SET_PWD -> {
                with(fragment) {
                    slideInFromRight(mSetPwdRoot.rootView)
                    slideOutToLeft(mVerifyCodeRoot.rootView)
                    // Hides the email panel so that only the code and password panels take part in
                    // this transition.
                    mInputEmailRoot.root.isGone = true
                    mSetPwdRoot.completeButton.isClickable = true
                    if (type == "bind") {
                        mSetPwdRoot.setPwdDesc.isVisible = true
                        mSetPwdRoot.setPwdTitle.text = getString(R.string.email_set_pwd)
                    } else {
                        mSetPwdRoot.setPwdDesc.isGone = true
                        mSetPwdRoot.setPwdTitle.text = getString(R.string.email_set_new_pwd)
                    }
                    mSetPwdRoot.pwdEdit.requestFocus()
                    mSetPwdRoot.pwdEdit.text?.clear()
                    // Each entry resets the field to hidden text with the matching icon, so the
                    // toggle below always starts from the hidden state.
                    mSetPwdRoot.pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                    mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)

                    mSetPwdRoot.pwdSwitch.setOnClickListener {
                        // The current transformationMethod is the toggle state: a
                        // PasswordTransformationMethod means hidden, and null means shown.
                        if (mSetPwdRoot.pwdEdit.transformationMethod is PasswordTransformationMethod) {
                            mSetPwdRoot.pwdEdit.transformationMethod = null
                            mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                            // Puts the cursor at the end after the change; a null text gives
                            // position 0.
                            mSetPwdRoot.pwdEdit.setSelection(mSetPwdRoot.pwdEdit.text?.length ?: 0)
                        } else {
                            mSetPwdRoot.pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                            mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                            mSetPwdRoot.pwdEdit.setSelection(mSetPwdRoot.pwdEdit.text?.length ?: 0)
                        }
                    }

                    // Forwards the tap to onSetPwdClick; completeButton was made clickable again
                    // when this state was entered.
                    mSetPwdRoot.completeButton.setOnClickListener {
                        fragment.apply {
                            onSetPwdClick(it)
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
