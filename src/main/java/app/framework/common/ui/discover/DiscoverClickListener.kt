/*
 * Routes a click to one of many screens through a single View.OnClickListener, using the integer
 * kind to pick both the type that target is cast to and the action that runs. Each branch casts
 * target first, so a kind that does not match its target's type throws ClassCastException on the
 * first click. Kinds 0 to 18 each have their own branch, and every other value treats target as a
 * WebDialog. The listener keeps no state beyond the two constructor values, and each click runs
 * only its own branch.
 */
package app.framework.common.ui.discover

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.genre.epoxy_models.GenreTopItem
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.rewards.epoxy.MissionCheckInItem
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.share.ShareImageTarget
import app.framework.common.view.actiondialog.DialogType6
import com.facebook.internal.WebDialog
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.opomah.app.R
import app.ui.binding.BulkUnlockBinding
import dialogs.ExitDialogFragment
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.util.KeyboardUtils
import app.glide.ImageLoader
import app.util.AppUtils
import java.io.Serializable

/**
 * The caller must pair each target with the kind whose branch expects its type; the kind is never
 * checked against the target.
 */
class DiscoverClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as DiscoverFragment
                // Kind 0 starts the lottery screen from the fragment's own context, then logs a
                // marketing event.
                val intent = RewardsActivity.LotteryNavigator.createLotteryIntent(fragment.requireContext())
                fragment.startActivity(intent)

                MarketingEventLogger.mFbLogger.logEvent("earn_reward_click", bundleOf("position" to " menu"))

                MarketingEventLogger.mAnalytics.onPause()
            }
            1 -> {
                val item = target as GenreTopItem
                // The listener is optional, so a null listener makes the click do nothing; it gets
                // the item's group and realPos.
                item.listener?.invoke(item.group, item.realPos)
            }
            2 -> {
                val fragment = target as HistoryFragment
                // The current state view is hidden before history is requested again, so the old
                // state does not stay over the reload.
                fragment.mStateHelper.hideState()
                fragment.viewModel.requestHistory()
            }
            3 -> {
                val fragment = target as HomeMoreFragment
                // ActivityCompat lets a shared-element exit transition run where the platform
                // supports it, and otherwise simply finishes the activity.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            4 -> {
                val dialog = target as LibraryBookInfoDialog
                // With a null libraryBook the catalog callback is skipped, but the dialog is still
                // dismissed.
                dialog.libraryBook?.let(dialog.onOpenCatelog)
                dialog.dismiss()
            }
            5 -> {
                val dialog = target as LibraryMoreDialog
                dialog.onFilter.invoke()
                dialog.dismiss()
            }
            6 -> {
                val dialog = target as RatingDialog
                // Opens the store listing for this app's own package name, aimed at the Play Store
                // package, and then closes the rating dialog.
                KeyboardUtils.openStoreListing(dialog.requireContext(), dialog.requireContext().packageName, "com.android.vending")
                dialog.dismiss()
            }
            7 -> {
                val item = target as PaymentChannelItem
                // Only the selected channel's code is passed to the callback, not the whole
                // channel object.
                item.onChannelSelected?.invoke(item.paymentChannel.channelCode)
            }
            8 -> {
                val fragment = target as BatchSubscribeFragment
                fragment.preformTab(view)
                (fragment.binding as BulkUnlockBinding).loading.visibility = View.VISIBLE
                fragment.viewModel.selectUnlockCount(100)
            }
            9 -> {
                val settingView = target as ReaderSettingView
                // Forwards the switch's checked state as it is at click time.
                settingView.settingChangeListener?.onJustifyChanged(settingView.justifySwitch.isChecked)
            }
            10 -> {
                val item = target as EndBookRecommendTopItem
                item.listener?.invoke()
            }
            11 -> {
                val fragment = target as WelvaNoFragment
                fragment.mStateHelper.hideState()
                fragment.bookReaderViewModel.reload()
            }
            12 -> {
                val fragment = target as ReadingPreferenceFragment
                fragment.viewModel.fetchReadingPreferences()
            }
            13 -> {
                val item = target as MissionCheckInItem
                // A sign in status 2 does not react to clicks
                if (item.sign.checkInState != 2) {
                    item.checkInListener?.invoke(item.sign)
                }
            }
            14 -> {
                val fragment = target as SettingsFragment
                // Builds an intent to the app's notification settings: API 26 and later use the
                // platform package extra and a new-task flag, while older versions pass the
                // package and uid under separate extra keys.
                val intent = Intent()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.context?.packageName)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("app_package", fragment.context?.packageName)
                    intent.putExtra("app_uid", fragment.context?.getApplicationInfo()?.uid as Serializable?)
                }
                fragment.startActivity(intent)
            }
            15 -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                // A null text becomes an empty string and is trimmed, so input of only spaces
                // fails validation.
                val email = fragment.mInputEmailRoot.editEmail.text?.toString().orEmpty().trim()
                if (AppUtils.isValidEmail(email)) {
                    fragment.email = email
                    fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    fragment.mInputEmailRoot.sendStatus.text = fragment.getString(R.string.email_sending_code)
                    // The send button stops taking clicks before the request starts, and this
                    // branch never turns it back on.
                    fragment.mInputEmailRoot.btnSendCode.isClickable = false
                    // The request uses the email just stored on the fragment together with the
                    // fragment's type.
                    fragment.onSendClicked(fragment.email, fragment.type)
                } else {
                    // Invalid input only marks the field with an error background and shows a
                    // toast; no request is sent.
                    fragment.mInputEmailRoot.editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    ToastsAndDimens.showShortToast(fragment.requireContext(), fragment.getString(R.string.email_bind_email_invalid))
                }
            }
            16 -> {

                val fragment = target as ShareDialogFragment
                // A non-empty link URL is shared as a link right away, while a share with only an
                // image URL first has to load the image.
                if (fragment.linkUrl.isNullOrEmpty()) {
                    val imageUrl = fragment.imageUrl
                    if (imageUrl.isNullOrEmpty()) {
                        fragment.dismiss()
                        val builder = ShareLinkContent.Builder()
                        builder.setQuote(fragment.title)
                        builder.setContentUrl(Uri.parse(fragment.linkUrl ?: ""))
                        val content = builder.build()
                        ShareDialog(fragment).show(content, ShareDialog.Mode.AUTOMATIC)
                    } else {
                        // The loading dialog is shown before the asynchronous bitmap load, and
                        // ShareImageTarget receives the fragment to finish the share.
                        fragment.loadingDialog.show()
                        val requestBuilder = ImageLoader.with(fragment.requireContext()).asBitmap().load(imageUrl)
                        requestBuilder.into(ShareImageTarget(fragment))
                    }
                } else {
                    // The fragment is dismissed before the share dialog is shown, and AUTOMATIC
                    // mode lets the share SDK choose how to present it.
                    fragment.dismiss()
                    val builder = ShareLinkContent.Builder()
                    builder.setQuote(fragment.title)
                    builder.setContentUrl(Uri.parse(fragment.linkUrl!!))
                    val content = builder.build()
                    ShareDialog(fragment).show(content, ShareDialog.Mode.AUTOMATIC)
                    val uri = Uri.parse(fragment.linkUrl)
                    if (uri.path.toString() == "//v1/h5/enjoy/novelcat_share_write.html") {
                        uri.getQueryParameter("author_user_id")
                    }
                }
            }
            17 -> {
                val dialog = target as ExitDialogFragment
                // Passes false to the confirm callback before closing the dialog.
                dialog.listener?.onConfirm(false)
                dialog.dismiss()
            }
            18 -> {
                val dialog = target as DialogType6
                // The dialog is dismissed before the secondary listener runs, and that listener
                // gets the same clicked view.
                dialog.dismiss()
                dialog.secondaryClickListener?.onClick(view)
            }
            else -> {
                // Any kind outside 0 to 18 lands here.
                val dialog = target as WebDialog
                dialog.cancel()
            }
        }
    }
}
