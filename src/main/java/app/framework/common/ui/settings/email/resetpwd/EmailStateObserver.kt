/*
 * Runs a three-step email password reset in ResetPwdFragment by reacting to each EmailState: enter
 * the email, enter the code, then set a new password. On each state it slides the matching panel
 * in, slides out or hides the others, focuses the input and binds the button listeners again. Data
 * passes from the typed email to the presenter's code request, then to the code check, and finally
 * to fragment.setNewPassword. Null and any other state do nothing.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import app.framework.common.ui.settings.email.EmailState
import com.opomah.app.R
import app.util.maskEmail

class EmailStateObserver(val fragment: ResetPwdFragment) : Observer<EmailState?> {
    override fun onChanged(value: EmailState?) {
        when (value) {
            EmailState.INPUT_EMAIL -> {
                fragment.mInputEmailRoot.apply {
                    // Animates only when the email panel is hidden, as when coming back from a
                    // later step; it then slides out whichever of the other two panels is visible.
                    if (root.visibility == View.GONE) {
                        fragment.slideInFromLeft(rootView)
                        fragment.slideOutToRight(
                            if (fragment.mVerifyCodeRoot.root.visibility == View.VISIBLE) fragment.mVerifyCodeRoot.rootView else fragment.mSetPwdRoot.rootView
                        )
                    }

                    editEmail.requestFocus()
                    sendCodeButton.isClickable = true
                    // The button is enabled only if the field already holds text when this state
                    // arrives.
                    sendCodeButton.isEnabled = !editEmail.text.isNullOrEmpty() && editEmail.text!!.isNotEmpty()
                    clearText.setOnClickListener {
                        editEmail.text?.clear()
                    }
                    sendCodeButton.setOnClickListener {
                        // Only an email the presenter accepts is stored on the fragment and gets a
                        // code request; otherwise the tap does nothing.
                        if (fragment.presenter.checkEmailType(editEmail.text.toString())) {
                            fragment.email = editEmail.text.toString()
                            fragment.presenter.requestVerifyCode()
                        }
                    }
                }
            }

            EmailState.VERIFY_CODE -> {
                fragment.mVerifyCodeRoot.apply {
                    fragment.slideInFromRight(rootView)
                    fragment.slideOutToLeft(fragment.mInputEmailRoot.rootView)
                    // The set-password panel is hidden at once, without an animation.
                    fragment.mSetPwdRoot.root.visibility = View.GONE

                    btnContinue.isClickable = true
                    editEmailCode.requestFocus()
                    // Clears any earlier code so that coming back to this step starts with an
                    // empty field.
                    editEmailCode.text?.clear()
                    editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                    editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))

                    // The text shows the masked form of the email that the send button stored on
                    // the fragment.
                    val fullEmail = fragment.getString(R.string.email_verify_code_des, fragment.email.maskEmail())
                    verifyCodeDes.text = fullEmail

                    btnContinue.setOnClickListener {
                        fragment.presenter.checkVerifyCode()
                    }
                }
            }

            EmailState.SET_PWD -> {
                fragment.mSetPwdRoot.apply {
                    fragment.slideInFromRight(rootView)
                    fragment.slideOutToLeft(fragment.mVerifyCodeRoot.rootView)
                    // The email panel is hidden at once because this step is reached from the code
                    // panel.
                    fragment.mInputEmailRoot.root.visibility = View.GONE

                    completeButton.isClickable = true
                    pwdEdit.requestFocus()
                    pwdEdit.text?.clear()
                    // Each entry starts with the password hidden, so the field and the hide icon
                    // match the toggle's starting branch.
                    pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                    pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                    pwdSwitch.setOnClickListener {
                        // Which way to toggle is decided by the field's current transformation.
                        if (pwdEdit.transformationMethod is PasswordTransformationMethod) {
                            // 显示密码
                            pwdEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                            pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                        } else {
                            // 隐藏密码
                            pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                            pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                        }
                    }
                    completeButton.setOnClickListener {
                        fragment.setNewPassword(pwdEdit.text.toString())
                    }
                }
            }

            else -> {}
        }
    }
}
