/*
 * Runs the sign-in screen for third-party and email sign-in. The Google and Facebook buttons start
 * AuthManager, and its success callback passes the provider token to SocialLoginViewModel. The
 * view model's loginResults stream then feeds onLoginResponse, which shows or dismisses the
 * loading dialog, reports analytics and closes the screen. The email button instead adds
 * LoginEmailFragment over the activity content. Callbacks and subscriptions are all set up in
 * onViewCreated, and the subscriptions are cleared in onDestroyView.
 */
package app.framework.common.ui.login

import message.MessageTransformer
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.email.LoginEmailFragment
import com.google.android.play.core.assetpacks.LoginBroadcast
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.routing.DeepLinkHelper
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.util.SpannableTextParser
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import androidx.viewbinding.ViewBinding
import dialogs.LoadingDialog
import group.deny.goodbook.common.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import resource.Resource
import resource.ResourceState
import app.ui.binding.LoginBinding

class LoginFragment : BaseFragment<LoginBinding>(), ScreenAutoTracker {

    /**
     * Created in onViewCreated. The AuthManager callbacks and onLoginResponse all use it, so none
     * of them may run before the view exists.
     */
    lateinit var mLoadingDialog: LoadingDialog

    /**
     * NewInstanceFactory builds the view model through its no-argument constructor. Scoping it to
     * this fragment keeps the instance across configuration changes of the same fragment.
     */
    private val mViewModel: SocialLoginViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(SocialLoginViewModel::class.java)
    }

    /**
     * Lazily built on first use, which is in onViewCreated when the callbacks are assigned. It
     * depends on childFragmentManager, so it must not be read before the fragment is attached.
     */
    internal val mAuthManager by lazy {
        AuthManager(
            childFragmentManager,
            AuthManager.Builder(childFragmentManager).apply {
                googleClientId = getString(R.string.google_client_id)
                lineChannelId = getString(R.string.line_channel_id)
            }
        )
    }

    /**
     * A missing arguments bundle yields false. The flag decides both the toolbar menu and how the
     * screen closes after a successful sign-in.
     */
    private val mShowSkip by lazy {
        arguments?.getBoolean("show_skip", false) ?: false
    }

    /**
     * Read from the hosting activity's intent, not the fragment arguments. A missing extra becomes
     * an empty string, which skips the deep link after sign-in.
     */
    private val loginUri: String by lazy {
        requireActivity().intent.getStringExtra("login_uri") ?: ""
    }

    /**
     * Sent with every login analytics event, and defaults to "other" when the intent has no value.
     */
    private val source: String by lazy {
        requireActivity().intent.getStringExtra("source_page") ?: "other"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        return LoginBinding.bind(
            inflater.inflate(
                R.layout.login_frag,
                container,
                false
            )
        )
    }

    /**
     * Clearing the subscriptions before super stops loginResults and historyUsers emissions from
     * reaching this view's widgets after the view is torn down.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as LoginBinding
        binding.root.setOnClickListener(LoginClickListener())

        AppConfig.init(requireContext(), null)
        binding.group.isVisible = true

        mLoadingDialog = LoadingDialog(requireContext())

        // The parsed spans route link taps to TermsLinkListener. The taps only reach the spans
        // because LinkMovementMethod is set on the text view.
        val textParser = SpannableTextParser(binding.loginHint.text.toString())
        textParser.parse()
        textParser.listener = TermsLinkListener(this)
        binding.loginHint.movementMethod = LinkMovementMethod.getInstance()
        binding.loginHint.text = textParser.buildSpannedText(requireContext(), 0)

        // When skip is shown, the back arrow is removed and the inflated menu's item clicks go to
        // onOptionsItemSelected.
        if (mShowSkip) {
            binding.toolbar.apply {
                navigationIcon = null
                inflateMenu(R.menu.login_menu)
                setOnMenuItemClickListener(::onOptionsItemSelected)
            }
        }
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.loginFacebook.setOnClickListener { signInWithFacebook(it) }
        binding.loginGoogle.setOnClickListener { signInWithGoogle(it) }
        binding.loginEmail.setOnClickListener { showEmailLogin(it) }

        // login function start
        mViewModel.loginResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onLoginResponse)
            .subscribe()
            .apply { disposables.addAll(this) }
        // An empty account list shows the greeting. Otherwise the sign-in title shows, and list[0]
        // is treated as the most recent account.
        mViewModel.historyUsers.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list ->
                if (list.isEmpty()) {
                    binding.loginDes.setText(R.string.login_hi)
                } else {
                    binding.loginDes.setText(R.string.sign_in_title)
                    // login type of the most recent account
                    val drawable = when (list[0].loginType) {
                        // Type 3 picks the Google icon, 4 the Facebook icon and 6 the email icon.
                        // Any other value falls back to the Google icon.
                        3 -> ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_login_history_google
                        )
                        4 -> ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_login_history_facebook
                        )
                        6 -> ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_login_history_email
                        )
                        else -> ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_login_history_google
                        )
                    }
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                }
            }
            .subscribe()
            .apply { disposables.add(this) }
        // login function end

        mAuthManager.errorCallback = { code, type ->
            mLoadingDialog.dismiss()
            val method = getAuthTypeName(type)
            SensorsAnalyticsEvents.trackLogin(method, source, false, "t~$code")
        }

        // Unlike errorCallback, a cancel also shows a failure toast. Both record a failed login
        // whose reason is "t~" plus the code, so code 12 gives "t~12".
        mAuthManager.cancelCallback = { code, type ->
            mLoadingDialog.dismiss()
            ToastsAndDimens.showShortToast(requireContext(), getString(R.string.sign_in_failed))
            val method = getAuthTypeName(type)
            SensorsAnalyticsEvents.trackLogin(
                method,
                source,
                false,
                "t~" + code.toString()
            )
        }

        // Only the map's "token" entry is forwarded, and a missing entry is sent as an empty
        // string. A Twitter result starts no login.
        mAuthManager.successCallback = { token, type ->
            when (type) {
                AuthType.AUTH_TYPE_GOOGLE -> {
                    mViewModel.doGoogleLogin(token["token"].orEmpty())
                }

                AuthType.AUTH_TYPE_FACEBOOK -> {
                    mViewModel.doFacebookLogin(token["token"].orEmpty())
                }

                AuthType.AUTH_TYPE_LINE -> {
                    mViewModel.doLineLogin(token["token"].orEmpty())
                }

                AuthType.AUTH_TYPE_TWITTER -> Unit
            }
        }

    }

    /**
     * The provider's result arrives later through the AuthManager callbacks set in onViewCreated,
     * not through a return value.
     */
    private fun signInWithFacebook(view: View) {
        mAuthManager.startLogin(AuthType.AUTH_TYPE_FACEBOOK)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun signInWithGoogle(view: View) {
        mAuthManager.startLogin(AuthType.AUTH_TYPE_GOOGLE)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun showEmailLogin(view: View) {
        // The flag is copied before the commit block so the email screen receives the same skip
        // setting through its arguments.
        val showSkip = mShowSkip
        requireActivity().supportFragmentManager.commit {
            val loginEmailFragment = LoginEmailFragment().apply {
                arguments = bundleOf("show_skip" to showSkip)
                // Once the email flow verifies, it pops itself off the activity back stack and
                // logs a registration.
                onVerifyBack = {
                    requireActivity().supportFragmentManager.popBackStack()
                    MarketingEventLogger.trackRegistration()
                }
            }
            // The email screen is added rather than replaced, so this fragment stays underneath.
            // The back-stack entry lets back remove only the email screen.
            add(android.R.id.content, loginEmailFragment, "LoginEmailFragment")
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            addToBackStack("LoginEmailFragment")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     * Loading shows the dialog with the signing-in message. Success and Error dismiss it. Any
     * other state is ignored.
     */
    private fun onLoginResponse(resource: Resource<Pair<Boolean, String>>) {
        when (val state = resource.state) {
            ResourceState.Loading -> {
                mLoadingDialog.message = getString(R.string.sign_in_signing)
                mLoadingDialog.show()
            }
            ResourceState.Success -> {
                mLoadingDialog.dismiss()
                ToastsAndDimens.showShortToast(requireContext(), getString(R.string.sign_in_successful))
                MarketingEventLogger.trackRegistration()

                // The user id is sent to analytics only when a stored config is present.
                val userInfo = RepositoryProvider.getStoreConfig()
                userInfo?.let {
                    SensorsAnalyticsEvents.loginWithUserId(it.id)
                }

                // When first is true, the result counts as a registration; otherwise it is a
                // login. In both cases second is the method name passed to analytics.
                resource.data?.let {
                    if (it.first) {
                        SensorsAnalyticsEvents.trackThirdRegister(it.second, true)
                    } else {
                        SensorsAnalyticsEvents.trackLogin(it.second, source, true, null)
                    }
                }

                LoginBroadcast.sendUserLogin(requireContext())
                requireActivity().setResult(RESULT_OK)

                // The deep link opens after the result is set and before this screen closes.
                if (loginUri.isNotBlank()) {
                    DeepLinkHelper().openUrl(requireContext(), loginUri, source)
                }

                // With skip shown, the top fragment back-stack entry is popped. Without it, the
                // activity's own back handling runs.
                if (mShowSkip) {
                    requireActivity().supportFragmentManager.popBackStack()
                } else {
                    requireActivity().onBackPressed()
                }
            }
            is ResourceState.Error -> {
                mLoadingDialog.dismiss()
                val message =
                    MessageTransformer.transform(requireContext(), state.message, state.code)
                ToastsAndDimens.showShortToast(requireContext(), message)
                // Codes map to analytics reasons as follows: -2 gives "n~-2", -1 gives "n~-1", and
                // any other code such as 401 gives "s~401".
                val code = when {
                    state.code == -2 -> "n~${state.code}"
                    state.code != -1 -> "s~${state.code}"
                    else -> "n~${state.code}"
                }
                // The failure event is only recorded when the error carries data, because the
                // method name comes from data.second.
                resource.data?.let {
                    SensorsAnalyticsEvents.trackLogin(it.second, source, false, code)
                }
            }
            else -> Unit
        }
    }


    /**
     * The when has no else branch, so adding an AuthType value requires a new branch here.
     */
    private fun getAuthTypeName(type: AuthType): String {
        return when (type) {
            AuthType.AUTH_TYPE_GOOGLE -> "google"
            AuthType.AUTH_TYPE_FACEBOOK -> "facebook"
            AuthType.AUTH_TYPE_LINE -> "line"
            AuthType.AUTH_TYPE_TWITTER -> "twitter"
        }
    }

    /**
     * Screen name reported by the autotracker for this page.
     */
    override fun getScreenUrl(): String = "login"

    /**
     * The dollar sign is escaped, so the property key is the literal "$title".
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "login")
}
