/*
 * Shows the e-mail entry step of login. Text changes check the address and restyle the field,
 * Continue asks the view model to send a login code, and the view model's subjects drive the UI on
 * the main thread. A successful send opens the verify-code fragment on top of the activity
 * content. An error either marks the field or shows a toast. Every subscription is added to
 * disposables, and the keyboard is raised shortly after each resume.
 */
package app.framework.common.ui.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.ToastsAndDimens
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import com.jakewharton.rxbinding3.widget.textChanges
import com.opomah.app.R
import group.deny.app.util.KeyboardUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import message.MessageTransformer
import app.util.isValidEmail
import app.ui.binding.LoginEmailBinding

class LoginEmailFragment : BaseFragment<LoginEmailBinding>() {

    /**
     * Read once from the arguments. Missing arguments or a missing key give false.
     */
    private val mShowSkip by lazy {
        arguments?.getBoolean(SHOW_SKIP, false)?:false
    }

    private val mViewModel by viewModels<EmailLoginViewModel> { EmailLoginViewModel.EmailLoginViewModelFactory() }
    private var email = ""

    /**
     * Set by the host and handed on as the onSuccess of each verify-code fragment this screen
     * opens.
     */
    var onVerifyBack: (() -> Unit)? = null
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginEmailBinding {
        return LoginEmailBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting any listener makes the root clickable, so taps do not reach views beneath this
        // screen.
        mBinding.contentRoot.setOnClickListener {  }
        // With the skip option, the back arrow is removed and a menu is shown. Choosing login_skip
        // pushes true into skipSubject and reports the click as handled.
        if (mShowSkip) {
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener {
                 when (it.itemId) {
                     R.id.login_skip -> {
                         mViewModel.skipSubject.onNext(true)
                         true
                     }

                     else -> {
                         false
                     }
                 }
            }
        }
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager
                .popBackStack()
        }
        mBinding.clearText.setOnClickListener {
            mBinding.editEmail.setText("")
        }
        mBinding.btnContinue.setOnClickListener {
            // The address is kept here because the loginResult handler later reads it to build the
            // verify-code fragment. The button stays unclickable until a result or an error
            // arrives.
            email = mBinding.editEmail.text.toString()
            mBinding.loginLoadingProgress.isVisible = true
            mBinding.btnContinue.isClickable = false
            mViewModel.sendLoginEmailCode(email)
            KeyboardUtils.setSoftInputVisible(mBinding.editEmail, false)
        }

        mViewModel.loginResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ToastsAndDimens.showShortToast(
                    requireContext(),
                    getString(R.string.email_verify_code_success)
                )
                mBinding.loginLoadingProgress.isVisible = false
                mBinding.btnContinue.isClickable = true
                // The fragment is added over android.R.id.content and put on the back stack under
                // its class name, so back pops it and returns to this screen.
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    val loginEmailVerifyCodeFragment = LoginEmailVerifyCodeFragment.newInstance(mShowSkip, email)
                    loginEmailVerifyCodeFragment.onSuccess = {onVerifyBack?.invoke()}
                    add(
                        android.R.id.content, loginEmailVerifyCodeFragment, LoginEmailVerifyCodeFragment::class.java.simpleName
                    )
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    addToBackStack(LoginEmailVerifyCodeFragment::class.java.simpleName)
                }.commit()
            }
            .subscribe()
            .addTo(disposables)

        mBinding.editEmail
            .textChanges()
            .doOnNext {
                val isValidEmail = it.isValidEmail()
                mBinding.clearText.isVisible = it.isNotEmpty()
                // The button stays dimmed and disabled until the text passes
                // isValidEmail, so an empty field can never be submitted.
                mBinding.btnContinue.alpha = if (isValidEmail) 1f else 0.26f
                mBinding.btnContinue.isEnabled = isValidEmail
                // Any edit clears the not-bound tip and the error background that the 9066 branch
                // sets.
                mBinding.emailNotBindTips.isInvisible = true
                mBinding.editEmailContainer.setBackgroundResource(R.drawable.bg_email_address)
                // The icon is picked by whether text is present and is given its intrinsic bounds,
                // since setCompoundDrawables draws nothing for a drawable without bounds.
                val startIcon = ContextCompat.
                getDrawable(requireContext(), if (it.isNotEmpty()) R.drawable.ic_login_email_address_focused else R.drawable.ic_login_email_address)
                startIcon?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    mBinding.editEmail.setCompoundDrawables(this, null, null, null)
                }
            }
            .subscribe()
            .addTo(disposables)

        mViewModel.errorResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Both outcomes first undo the loading state that Continue set.
                mBinding.loginLoadingProgress.isVisible = false
                mBinding.btnContinue.isClickable = true
                // 9066: the e-mail address is not bound to an account
                if(it.code == 9066) {
                    mBinding.emailNotBindTips.isInvisible = false
                    mBinding.editEmailContainer.setBackgroundResource(R.drawable.bg_email_address_error)
                }else{
                    // Other errors become a toast whose text MessageTransformer builds from the
                    // description and code.
                    ToastsAndDimens.showShortToast(
                        requireContext(),
                        MessageTransformer.transform(
                            requireContext(),
                            it.desc,
                            it.code
                        )
                    )
                }
            }
            .subscribe()
            .addTo(disposables)
    }
    override fun onResume() {
        super.onResume()
        // Waits 400 ms before focusing the field and showing the keyboard. The timer is added to
        // disposables like the other streams.
        Observable.timer(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.editEmail.requestFocus()
                KeyboardUtils.setSoftInputVisible(mBinding.editEmail, true)
            }
            .subscribe()
            .addTo(disposables)
    }

    companion object{
        const val SHOW_SKIP = "show_skip"
    }
}
