/*
 * Builds the settings screen: it binds the views, wires clicks for links, cache clearing, update
 * checks, account settings and an environment picker, and shows results pushed by
 * SettingViewModel. Requests such as requestImageCache and requestUpdate go to the view model. Its
 * subjects versionSubject, imageCacheSubject and adIdSubject send results back, which are observed
 * on the main thread and kept in disposables. An anonymous InAppUpdateLifecycle is added as a
 * lifecycle observer at the end of onViewCreated and removed in onDestroyView, and both update
 * dialogs start updates through it. The notification views are refreshed in onResume, so a
 * permission changed in system settings shows on return.
 */
package app.framework.common.ui.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.web.ExternalWebActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tencent.mmkv.MMKV
import constants.UrlConstants
import group.deny.common.InAppUpdateLifecycle
import com.jakewharton.rxbinding3.view.clicks
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import resource.ResourceState
import rc.AppPreferences
import notice.NoticeTipsChecker
import app.ui.binding.SettingsPageBinding

class SettingsFragment : BaseFragment<SettingsPageBinding>(), ScreenAutoTracker {

    /**
     * Built on first access, so the view model is fetched only after the fragment is attached;
     * SettingViewModel.Factory constructs it.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, SettingViewModel.Factory()).get(SettingViewModel::class.java)
    }

    /**
     * Lazy, so requireActivity runs only after attach; this one instance is added as an observer
     * in onViewCreated, removed in onDestroyView, and used by both update dialogs to start an
     * update.
     */
    val inAppUpdateLifecycle by lazy {
        object : InAppUpdateLifecycle(
            requireActivity()
        ) {
            /**
             * Runs once an update has downloaded: shows a long snackbar whose action calls
             * completeUpdate on appUpdateManager to install it.
             */
            override fun onUpdateDownloaded() {
                Snackbar
                    .make(mBinding.container, getString(R.string.in_app_update_desc), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.in_app_update_install)) {
                        appUpdateManager.completeUpdate()
                    }
                    .let {
                        // The snackbar's first child is cast to SnackbarContentLayout to reach its
                        // action button and tint it, so this depends on how the Material snackbar
                        // lays out its views.
                        val color = resources.getColor(R.color.bg_sign_user_color)
                        ((it.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
                        it.show()
                    }
            }
        }
    }

    /**
     * Inflates settings_frag without attaching it to the container, then binds it.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsPageBinding {
        return SettingsPageBinding.bind(inflater.inflate(R.layout.settings_frag, container, false))
    }

    override fun getScreenUrl(): String {
        return "settings"
    }

    /**
     * The backslash keeps a literal dollar sign in the $title key instead of starting a Kotlin
     * string template.
     */
    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "settings")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addObserver call at the end of onViewCreated.
        lifecycle.removeObserver(inAppUpdateLifecycle)
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume so coming back from system settings updates the views; the prompt
        // row shows only when notifications are off, and the divider shows when the prompt is
        // visible or a user id above 0 exists, e.g. notifications on and id 0 hides both.
        val enable: Boolean = NoticeTipsChecker(requireContext()).areNotificationsEnabled()
        mBinding.notifyViewLayout.visibility = if (enable) View.GONE else View.VISIBLE
        mBinding.notificationDivider.visibility =
            if (!enable || RepositoryProvider.getUserId() > 0) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Glide.getPhotoCacheDir(requireContext())?.absolutePath

        // Asks for the size of Glide's photo cache directory; the answer arrives later through
        // imageCacheSubject and fills cacheSizeText.
        mViewModel.requestImageCache(Glide.getPhotoCacheDir(requireContext()))

        // A user id above zero marks a signed-in account; only then are the account row and its
        // divider shown.
        mBinding.accountSettingsLayout.visibility =
            if (RepositoryProvider.getUserId() > 0) View.VISIBLE else View.GONE
        mBinding.topDivider.visibility =
            if (RepositoryProvider.getUserId() > 0) View.VISIBLE else View.GONE

        mBinding.bottomText.text =
            getString(R.string.about_copyright, "1.6.2", "151b655c50")

        //toolbar的点击事件
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Sends the user to system settings to turn notifications on; onResume then updates the
        // prompt.
        mBinding.notifyTurnText.setOnClickListener { Methods.gotoSystemSettings(activity) }

        mBinding.termsLayout.setOnClickListener {
            ExternalWebActivity.start(
                context = requireContext(),
                url = UrlConstants.SERVICE_TERMS
            )
        }

        mBinding.privacyLayout.setOnClickListener {
            ExternalWebActivity.start(
                context = requireContext(),
                url = UrlConstants.PRIVACY_POLICY
            )
        }

        //检查一下版本号
        mBinding.checkUpdateLayout
            .clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext {
                // throttleFirst passes the first click and drops further clicks for 400 ms, so
                // quick repeated taps send one update request; the result comes back through
                // versionSubject below.
                mViewModel.requestUpdate()
            }
            .subscribe()

        //清除缓存
        mBinding.clearCacheLayout
            .clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Throttled like the update row; nothing is cleared until the dialog's right
                // button is pressed.
                val dialog = CommonTwoDialog.newInstance(
                    content = getString(R.string.setting_clear_dia_content),
                    rightContent = getString(R.string.setting_clear_dia_positive)
                )
                // The memory cache is cleared on the main thread while ClearImageTask runs on the
                // io scheduler; the label is set to 0KB at once, without waiting for the task.
                dialog.onRightClick = {
                    // 清除Glide 缓存
                    Glide.get(requireContext()).clearMemory()
                    io.reactivex.Observable
                        .fromCallable(ClearImageTask(this))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe()
                    mBinding.cacheSizeText.text = "0KB"
                }
                dialog.show(childFragmentManager, "ClearCache")
            }
            .subscribe()


        mBinding.accountSettingsLayout.setOnClickListener {
            accountSetting()
        }


        //环境变量更改界面~~
        mBinding.environmentGroup.visibility = View.GONE
        // The picker is hidden; its checked button comes from environmentPreferences, using test
        // when the key is missing or null, and a stored value outside the three names leaves no
        // button checked.
        val preference = AppPreferences.environmentPreferences
        when (preference.getString("current_environment", "test") ?: "test") {
            "test" -> mBinding.environmentGroup.check(R.id.about_environment1)
            "stage" -> mBinding.environmentGroup.check(R.id.about_environment2)
            "product" -> mBinding.environmentGroup.check(R.id.about_environment3)
        }
        // Any change wipes the app data directory and clears MMKV storage and its memory cache on
        // the IO dispatcher, then stores the chosen environment with modify_environment true, then
        // kills the process so the next launch reads the new settings.
        mBinding.environmentGroup.setOnCheckedChangeListener { radioGroup, _ ->
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    File("data/data/" + requireContext().packageName).deleteRecursively()
                    MMKV.defaultMMKV().clearAll()
                    MMKV.defaultMMKV().clearMemoryCache()
                }
                when (radioGroup.checkedRadioButtonId) {

                    // Each put is followed by commit, which writes synchronously, so the values
                    // are saved before killProcess runs; the else branch stores test when no
                    // button is checked.
                    R.id.about_environment1 -> preference.edit {
                        putString("current_environment", "test").commit()
                        putBoolean("modify_environment", true).commit()
                    }
                    R.id.about_environment2 -> preference.edit {
                        putString("current_environment", "stage").commit()
                        putBoolean("modify_environment", true).commit()
                    }
                    R.id.about_environment3 -> preference.edit {
                        putString("current_environment", "product").commit()
                        putBoolean("modify_environment", true).commit()
                    }
                    else -> preference.edit {
                        putString("current_environment", "test").commit()
                        putBoolean("modify_environment", true).commit()
                    }
                }
                // Ends the process right away, so nothing after this point in the click runs.
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }

        //订阅一下检查更新
        mViewModel
            .versionSubject
            .hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { listening ->
                when (listening.state) {
                    // Success carries nullable data; when it is null nothing is shown.
                    ResourceState.Success -> listening.data?.let {
                        val context = requireContext()
                        // The installed versionCode, or 0 if the lookup fails, in which case any
                        // offered version above 0 counts as newer.
                        val versionCode = try {
                            context.packageManager
                                .getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
                                .versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            0
                        }
                        // Counts as up to date only if the offered version is not newer and
                        // forceShow is not 1; e.g. offered 10 and installed 10 shows the toast
                        // with forceShow 0, but a dialog with forceShow 1.
                        if (it.versionCode <= versionCode && it.forceShow != 1) {
                            ToastsAndDimens.showShortToast(requireContext(), getString(R.string.setting_up_to_date))
                        } else {
                            // updateType 0 gets a dialog that can be dismissed; any other value
                            // gets a non-cancelable one whose negative action opens the home page.
                            if (it.updateType == 0) {
                                AppUpdateDialog
                                    .Factory
                                    .newInstance(
                                        shouldDismiss = true,
                                        title = getString(R.string.discover_new_version),
                                        desc = getString(R.string.version_dia_desc),
                                        negativeText = getString(R.string.version_dia_negative),
                                        positiveText = getString(R.string.version_dia_positive)
                                    )
                                    .apply {
                                        onPositive = {
                                            inAppUpdateLifecycle.startUpdate(it.updateType)
                                        }
                                    }
                                    .show(childFragmentManager, null)
                                // Records when the optional prompt was shown, as
                                // version_check_time in mPreferences2.
                                AppPreferences
                                    .mPreferences2
                                    .edit {
                                        putLong(
                                            "version_check_time",
                                            System.currentTimeMillis()
                                        )
                                    }
                            } else {
                                // Set up through arguments with dia_dismiss false and isCancelable
                                // false, so back presses and outside taps do not close it.
                                AppUpdateDialog()
                                    .apply {
                                        onNegative = {
                                            MainActivity.HomeNavigator.openHomePage(
                                                this@SettingsFragment.requireContext(),
                                                skipLogin = true
                                            )
                                        }
                                        onPositive = {
                                            inAppUpdateLifecycle.startUpdate(it.updateType)
                                        }
                                        arguments = bundleOf(
                                            "dia_title" to this@SettingsFragment.getString(R.string.discover_new_version),
                                            "dia_desc" to this@SettingsFragment.getString(R.string.version_dia_desc_forced),
                                            "dia_negative" to this@SettingsFragment.getString(R.string.version_dia_negative_forced),
                                            "dia_positive" to this@SettingsFragment.getString(R.string.version_dia_positive),
                                            "dia_dismiss" to false
                                        )
                                        isCancelable = false
                                        show(this@SettingsFragment.childFragmentManager, null)
                                    }
                            }
                        }
                    }
                    is ResourceState.Error -> {

                        // On error the progress view is hidden and the update row is enabled
                        // again, then the same up-to-date toast as on success is shown.
                        mBinding.checkUpdateProgress.visibility = View.GONE
                        mBinding.checkUpdateLayout.isEnabled = true

                        ToastsAndDimens.showShortToast(requireContext(), getString(R.string.setting_up_to_date))
                    }
                    else -> Unit
                }
            }.let {
                // Both subscriptions go into disposables so they are released together with the
                // fragment's other subscriptions.
                disposables.addAll(
                    it,
                    mViewModel
                        .imageCacheSubject
                        .hide()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { mBinding.cacheSizeText.text = it }
                )
            }
        //订阅一下广告ID
        mViewModel
            .adIdSubject
            .hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // Each emission from adIdSubject runs toastAdId on the IO dispatcher, since the
                // advertising id lookup blocks.
                lifecycleScope.launch(Dispatchers.IO) {
                    toastAdId()
                }
            }
            .let(disposables::add)

        // Added after all subscriptions are set up; onDestroyView removes it.
        lifecycle.addObserver(inAppUpdateLifecycle)
    }

    private fun accountSetting() {
        startActivity(Intent(requireContext(), AccountSettingActivity::class.java))
    }

    /**
     * coroutineScope waits for its child launch, so this returns only after the text view is
     * updated on Main or the lookup has failed; any exception from getAdvertisingIdInfo is caught
     * and the view is left as it was.
     */
    private suspend fun toastAdId() {
        coroutineScope {
            try {
                val adinfo =
                    AdvertisingIdClient.getAdvertisingIdInfo(requireContext().applicationContext)
                val adid = adinfo.id
                launch(Dispatchers.Main) {
                    mBinding.adIdText.visibility = View.VISIBLE
                    // Made selectable so the shown id can be copied.
                    mBinding.adIdText.setTextIsSelectable(true)
                    mBinding.adIdText.text = adid
                }
            } catch (e: Exception) {
                // The advertising id is unavailable; nothing is shown.
            }
        }
    }
}
