/*
 * Drives the fragment's two panels from EmailState values. INPUT_EMAIL slides the email form in
 * from the left, refocuses it and rearms its send button. VERIFY_CODE slides the code form in from
 * the right, clears and colours the code box and shows the masked address. Each state attaches a
 * fresh click listener built from the fragment and 21.
 */
package app.framework.common.ui.settings.email.changeemail

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import app.framework.common.ui.activitycenter.ActivityCenterClickListener2
import app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener
import app.framework.common.ui.settings.email.EmailState
import com.opomah.app.R
import app.util.maskEmail

// region State
class ChangeEmailStateObserver(
    private val fragment: ChangeEmailFragment
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A null value falls to the empty else branch and changes nothing, while a value of any
        // other type throws ClassCastException here.
        when (t as EmailState?) {
            EmailState.INPUT_EMAIL -> {
                // Slide only when the email panel is hidden, so a state that arrives while it
                // already shows does not animate it in again.
                if (fragment.mInputEmailRoot.root.visibility == View.GONE){
                    fragment.slideInFromLeft(fragment.mInputEmailRoot.rootView)
                    fragment.slideOutToRight(fragment.mVerifyCodeRoot.rootView)
                }
                fragment.mInputEmailRoot.currentEmailInput.requestFocus()
                fragment.mInputEmailRoot.sendCodeButton.isClickable = true
                // The button is only enabled once both inputs hold text
                fragment.mInputEmailRoot.sendCodeButton.isEnabled =
                    fragment.mInputEmailRoot.newEmailInput.text.toString().isNotEmpty() &&
                        fragment.mInputEmailRoot.currentEmailInput.text.toString().isNotEmpty()
                fragment.mInputEmailRoot.sendCodeButton.setOnClickListener(ActivityCenterClickListener2(fragment, 21))
            }

            EmailState.VERIFY_CODE -> {
                fragment.slideInFromRight(fragment.mVerifyCodeRoot.rootView)
                fragment.slideOutToLeft(fragment.mInputEmailRoot.rootView)
                fragment.mVerifyCodeRoot.editEmailCode.requestFocus()
                fragment.mVerifyCodeRoot.btnContinue.isClickable = true
                // Clearing on each entry means a return to this step starts from an empty code.
                fragment.mVerifyCodeRoot.editEmailCode.text?.clear()
                val highColor = Color.parseColor("#FFFF6666")

                fragment.mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(highColor)
                fragment.mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                // The description shows the fragment's email through maskEmail, not the raw
                // address.
                val des = fragment.getString(R.string.email_verify_code_des, fragment.email.maskEmail())
                fragment.mVerifyCodeRoot.verifyCodeDes.text = des

                fragment.mVerifyCodeRoot.btnContinue.setOnClickListener(DispatchingClickListener(fragment, 21))
            }
            else -> {

            }
        }

    }

}
// endregion
