package app.framework.common.ui.settings.email.changeemail

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import app.framework.common.ui.activitycenter.ActivityCenterClickListener2
import app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener
import app.framework.common.ui.settings.email.EmailState
import com.opomah.app.R
import app.util.AppUtils

// region State
class ChangeEmailStateObserver(
    private val fragment: ChangeEmailFragment
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A null or unknown state changes nothing.
        when (t as EmailState?) {
            EmailState.INPUT_EMAIL -> {
                // The views are only swapped when the email view is hidden, so repeated email
                // states do not replay the transition.
                if (fragment.mInputEmailRoot.root.visibility == View.GONE){
                    fragment.showBindEmailStateUI(fragment.mInputEmailRoot.root)
                    fragment.hideVerifyCodeView(fragment.mVerifyCodeRoot.root)
                }
                fragment.mInputEmailRoot.etEmail.requestFocus()
                fragment.mInputEmailRoot.btnSendCode.isClickable = true
                // The button is only enabled once both inputs hold text
                fragment.mInputEmailRoot.btnSendCode.isEnabled =
                    fragment.mInputEmailRoot.etInput.text.toString().isNotEmpty() &&
                        fragment.mInputEmailRoot.etEmail.text.toString().isNotEmpty()
                // The send button and the submit button both pass 21 to their listeners, so one
                // fragment handler can serve both.
                fragment.mInputEmailRoot.btnSendCode.setOnClickListener(ActivityCenterClickListener2(fragment, 21))
            }

            EmailState.VERIFY_CODE -> {
                // This step always swaps views and clears any earlier code, so re-entering it
                // starts with an empty field.
                fragment.showVerifyCodeView(fragment.mVerifyCodeRoot.root)
                fragment.hideInputEmailView(fragment.mInputEmailRoot.root)
                fragment.mVerifyCodeRoot.etVerifyCode.requestFocus()
                fragment.mVerifyCodeRoot.btnSubmit.isClickable = true
                fragment.mVerifyCodeRoot.etVerifyCode.text?.clear()
                val highColor = Color.parseColor("#FFFF6666")

                fragment.mVerifyCodeRoot.etVerifyCode.setHighlightPaintColor(highColor)
                fragment.mVerifyCodeRoot.etVerifyCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                // The description shows the masked form of the entered email, not the raw address.
                val des = fragment.getString(R.string.email_verify_code_des, AppUtils.maskEmail(fragment.inputEmail))
                fragment.mVerifyCodeRoot.tvDescription.text = des

                fragment.mVerifyCodeRoot.btnSubmit.setOnClickListener(DispatchingClickListener(fragment, 21))
            }
            else -> {

            }
        }

    }

}
// endregion
