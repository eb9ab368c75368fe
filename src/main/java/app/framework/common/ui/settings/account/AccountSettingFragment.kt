/*
 * Builds the account-settings screen that shows which Google, Facebook and Apple sign-ins are
 * linked to the user and lets them link or unlink each one. Tapping a row whose switch is off
 * starts an AuthManager login, and its success callback passes the returned token to the view
 * model's bindAccount. Tapping a bound row opens a confirmation dialog whose confirm calls
 * unbindPlatform. The view model's account-list, bind-result and unbind-result streams all end in
 * setUpBindAccounts. That method sets the switches plus the bindAccountCount and appleBound
 * fields, which showUnbindDialog later reads together with the user from the user stream.
 */
package app.framework.common.ui.settings.account

import app.framework.common.ui.bookdetail.AuthorFollowClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.BaseFragment
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.AccountList
import app.model.User
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import dialogs.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import message.MessageTransformer
import org.json.JSONObject
import resource.ResourceState
import app.util.maskEmail
import app.ui.binding.AccountSettingsBinding

class AccountSettingFragment : BaseFragment<AccountSettingsBinding>(), ScreenAutoTracker {

    override fun getScreenUrl(): String = "account_settings"

    /**
     * The "$" is escaped so the key is the literal text $title rather than a string template.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "account_settings")

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        AccountSettingsBinding.bind(inflater.inflate(R.layout.fragment_account_settings, parent, false))

    private val viewModel: AccountSettingViewModel by lazy {
        ViewModelProvider(this, AccountSettingViewModel.Factory())[AccountSettingViewModel::class.java]
    }
    /**
     * Built lazily on first use with the child fragment manager and the Google and LINE ids from
     * resources; its callbacks are only assigned at the end of onViewCreated.
     */
    val authManager: AuthManager by lazy {
        AuthManager(childFragmentManager, AuthManager.Builder(childFragmentManager).apply {
            googleClientId = getString(R.string.google_client_id)
            lineChannelId = getString(R.string.line_channel_id)
        })
    }

    /**
     * Assigned only by the view model's user stream; showUnbindDialog reads it, so an unbind tap
     * must come after that stream has emitted.
     */
    internal lateinit var user: User
    internal lateinit var loadingDialog: LoadingDialog

    /**
     * Number of linked sites in the last list shown, 0 for a null list; showUnbindDialog uses it
     * to decide whether another login method remains.
     */
    private var bindAccountCount: Int = 0
    /**
     * Tracked as a field because the Apple row's click handler checks it, instead of a switch
     * state as the Google and Facebook rows do.
     */
    private var appleBound = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fun hasGoogleSdk() = try {
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        mBinding.linkToGoogle.visibility = if (hasGoogleSdk()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        loadingDialog = LoadingDialog(requireContext())
        mBinding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        mBinding.bindEmail.setOnClickListener(AuthorFollowClickListener(this, 26))
        mBinding.linkToFacebook.setOnClickListener {
            // The switch state, last set by setUpBindAccounts, decides whether the tap unlinks or
            // starts a new link.
            if (mBinding.facebookSwitch.isChecked) {
                showUnbindDialog("facebook")
            } else {
                authManager.startLogin(AuthType.AUTH_TYPE_FACEBOOK)
            }
        }
        mBinding.linkToGoogle.setOnClickListener {
            if (mBinding.googleSwitch.isChecked) {
                showUnbindDialog("google")
            } else {
                authManager.startLogin(AuthType.AUTH_TYPE_GOOGLE)
            }
        }
        mBinding.linkToApple.setOnClickListener {
            // Apple can only be unlinked here; a tap while Apple is not bound does nothing.
            if (appleBound) {
                showUnbindDialog("apple")
            }
        }
        disposables.addAll(
            viewModel.bindAccounts.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                setUpBindAccounts(it)
            },

            viewModel.bindAccountResult.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                when (val state = it.state) {
                    // The dialog shown here is dismissed by Success, by Error, or by the
                    // AuthManager error and cancel callbacks.
                    ResourceState.Loading2 -> {
                        loadingDialog.message = getString(R.string.account_linking)
                        loadingDialog.show()
                    }
                    ResourceState.Success -> {
                        loadingDialog.dismiss()
                        ToastsAndDimens.showShortToast(requireContext(), "Bind account successful")
                        setUpBindAccounts(it.data)
                    }
                    is ResourceState.Error -> {
                        loadingDialog.dismiss()
                        ToastsAndDimens.showShortToast(requireContext(), MessageTransformer.transform(requireContext(), state.message, state.code))
                    }
                    else -> {}
                }
            }.subscribe(),

            viewModel.unbindResult.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                when (val state = it.state) {
                    ResourceState.Loading2 -> {}
                    ResourceState.Success -> {
                        // Redraws from the view model's stored bindAccountList, because this
                        // result is not passed in as the new list.
                        setUpBindAccounts(viewModel.bindAccountList)
                        ToastsAndDimens.showShortToast(requireContext(), "Unbind successfully")
                    }
                    is ResourceState.Error -> {
                        ToastsAndDimens.showShortToast(requireContext(), MessageTransformer.transform(requireContext(), state.message, state.code))
                    }
                    else -> {}
                }
            }.subscribe(),

            viewModel.user.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                user = it
                // Shows the masked address only when an email is both flagged as bound and
                // non-empty; otherwise it shows the prompt to connect one.
                if (it.hasEmailBound && it.email.isNotEmpty()) {
                    mBinding.emailName.text = it.email.maskEmail()
                } else {
                    mBinding.emailName.text = getString(R.string.account_email_to_connect)
                }
            }
        )
        authManager.apply {
            // A failed login only closes the loading dialog, with no toast, unlike cancel below.
            errorCallback = { _, _ ->
                loadingDialog.dismiss()
            }
            cancelCallback = { _, _ ->
                loadingDialog.dismiss()
                ToastsAndDimens.showShortToast(requireContext(), getString(R.string.link_in_failed))
            }
            successCallback = { result, type ->
                when (type) {
                    // A result with no "token" entry is sent as an empty string; any AuthType not
                    // listed is ignored.
                    AuthType.AUTH_TYPE_GOOGLE -> viewModel.bindAccount(result["token"].orEmpty(), "google")
                    AuthType.AUTH_TYPE_FACEBOOK -> viewModel.bindAccount(result["token"].orEmpty(), "facebook")
                    AuthType.AUTH_TYPE_LINE -> viewModel.bindAccount(result["token"].orEmpty(), "line")
                    else -> Unit
                }
            }
        }
    }

    /**
     * A null list is treated like an empty one: count 0, all switches off, names cleared and the
     * Apple row hidden.
     */
    private fun setUpBindAccounts(list: List<AccountList>?) {
        bindAccountCount = list?.size ?: 0

        list?.forEach {
            when(it.site) {
                "apple" -> {
                    mBinding.linkToApple.visibility = View.VISIBLE
                    // An Apple entry with an empty nick shows a blank label instead of "()".
                    mBinding.appleName.text = if (it.nick.isEmpty()) {
                        ""
                    } else {
                        "(${it.nick})"
                    }
                }
                "facebook" -> {
                    mBinding.facebookName.text = "(${it.nick})"
                }
                "google" -> {
                    mBinding.googleName.text = "(${it.nick})"
                }
            }
        }

        val platforms = list?.map {
            it.site
        }

        val google = platforms?.contains("google") ?: false
        val facebook = platforms?.contains("facebook") ?: false
        val line = platforms?.contains("line") ?: false
        appleBound = platforms?.contains("apple") ?: false
        // Only unbound sites have their label cleared; bound ones keep the nick written by the
        // loop above.
        if (google) {

        } else {
            mBinding.googleName.text = ""
        }
        mBinding.googleSwitch.isChecked = google

        if (facebook) {

        } else {
            mBinding.facebookName.text = ""
        }
        mBinding.facebookSwitch.isChecked = facebook

        // The Apple row is visible only while Apple is bound, so it never offers a way to link
        // Apple.
        if (appleBound) {
            mBinding.linkToApple.visibility = View.VISIBLE
        } else {
            mBinding.appleName.text = ""
            mBinding.linkToApple.visibility = View.GONE
        }
        mBinding.appleSwitch.isChecked = appleBound
    }

    /**
     * Picks the dialog message and whether the primary button is hidden from the email state, the
     * linked count and the Apple state. For example, with no email and only Google and Apple
     * linked (count 2), unlinking Google gets the with-Apple message and a hidden primary button.
     * With an email bound, unlinking Facebook gets the general description and keeps the primary
     * button.
     */
    fun showUnbindDialog(platform: String) {
        val dialog = UnbindConfirmDialogFragment()
        // This is true when another login method remains, either a bound non-empty email or more
        // than one linked site.
        if ((user.hasEmailBound && user.email.isNotEmpty()) || bindAccountCount > 1) {
            if (platform == "apple") {
                dialog.message = getString(R.string.account_unbind_dialog_apple)
                dialog.isConfirmMode = true
                dialog.hidePrimaryButton = false
            } else if (!(user.hasEmailBound && user.email.isNotEmpty()) && bindAccountCount == 2 && appleBound) {
                dialog.message = String.format(getString(R.string.account_unbind_dialog_other_with_apple), platform)
                dialog.isConfirmMode = true
                dialog.hidePrimaryButton = true
            } else if (!(user.hasEmailBound && user.email.isNotEmpty()) && bindAccountCount == 1) {
                dialog.message = String.format(getString(R.string.account_unbind_dialog_other_without_apple), platform)
                dialog.isConfirmMode = true
                dialog.hidePrimaryButton = true
            } else {
                dialog.message = getString(R.string.account_unbind_dialog_des)
                dialog.isConfirmMode = true
                dialog.hidePrimaryButton = false
            }
        } else {
            // This is reached with no usable email and at most one linked site, so the warning
            // message is used and the primary button is hidden.
            dialog.message = String.format(getString(R.string.account_unbind_dialog_other_without_apple), platform)
            dialog.isConfirmMode = true
            dialog.hidePrimaryButton = true
        }

        dialog.listener = object : UnbindConfirmDialogFragment.OnConfirmListener {
            override fun onConfirm() {
                // The platform string passed here is the same site key that setUpBindAccounts
                // matches against, such as "google".
                viewModel.unbindPlatform(platform)
            }
        }
        dialog.show(childFragmentManager, "UnbindConfirmDialog")
    }
}
