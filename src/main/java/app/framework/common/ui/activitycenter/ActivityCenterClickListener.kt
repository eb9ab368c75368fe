/*
 * Routes one View click to an action picked by the integer kind, with target holding the screen,
 * dialog, list item or view that owns that action. onClick casts target to the type its kind
 * expects, so a kind and target that do not match throw ClassCastException at click time, not at
 * construction. Most branches call into the owner, such as navigating back, reloading data, firing
 * a listener, dismissing a dialog or toggling a password field. They then report the click to
 * SensorsDataAutoTrackHelper. Kinds 0 to 27 each have their own branch, and any other value falls
 * to the ActionDialogType2 branch.
 */
package app.framework.common.ui.activitycenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.history.DeleteDialog
import app.framework.common.ui.home.epoxy_models.BookListItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBanner
import app.framework.common.ui.reading_preference.ReadingPreferenceActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.search.result.SearchResultItem
import app.framework.common.ui.settings.SettingsBaseFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType2
import app.ui.binding.DialogLibraryBinding
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents

/**
 * Click listener shared by many screens; [kind] selects which handler runs on [target].
 *
 * @see ActivityCenterFragment
 */
class ActivityCenterClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Runs exactly one branch per click, and the listener keeps no state besides target and kind,
     * so the same instance serves repeated clicks.
     */
    override fun onClick(view: View) {
        when (kind) {

            0 -> {
                val fragment = target as ActivityCenterFragment

                // Kinds 0, 6, 13, 22 and 26 only forward a back press to the hosting activity; the
                // ?. call does nothing when activity is null, for example after the fragment is
                // detached.
                fragment.activity?.onBackPressed()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            1 -> {
                val fragment = target as BookDetailFragment

                // Reloads the same book by its id and then hides the state view held by
                // stateHelper.
                fragment.bookViewModel.loadBook(fragment.bookId)

                fragment.stateHelper.hideState()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            2 -> {
                val fragment = target as BookReportDialog

                // requireActivity() throws IllegalStateException when the dialog is not attached,
                // so this branch expects a live dialog.
                val clipboard =


                    fragment.requireActivity()


                        .getSystemService(Context.CLIPBOARD_SERVICE)


                            as ClipboardManager



                // The label "user-id" is only metadata for the clip; the copied text is the
                // report_email_code string resource, and setPrimaryClip replaces whatever the
                // clipboard held before.
                val clip = ClipData.newPlainText(


                    "user-id", fragment.resources.getString(R.string.report_email_code)


                )
                clipboard.setPrimaryClip(clip)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            3 -> {
                val item = target as DetailRecommendBookItem

                // The listener is nullable, so with no listener set the click does nothing but is
                // still tracked.
                item.listener?.invoke(item.book, item.recommend, item.sensorData)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            4 -> {
                val fragment = target as CommentFragment

                fragment.viewModel.run {

                    // Resets paging to offset 0 before fetching, so the list is requested again
                    // from the start rather than after the last loaded entries; page takes the
                    // fragment's sortType as it currently stands.
                    offset = 0

                    page = fragment.sortType

                    getAllComments()
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            5 -> {
                val dialog = target as NormalDialog

                // onPositive runs before dismiss, so the callback still sees the dialog while it
                // is shown.
                dialog.onPositive()

                dialog.dismiss()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            6 -> {
                val fragment = target as ChapterDownloadFragment

                fragment.activity?.onBackPressed()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            7 -> {
                val normalDialog = target as DeleteDialog

                (normalDialog.binding as DialogLibraryBinding).run {

                    // Flips the checkbox, so a tap on this view acts like a tap on the checkbox;
                    // binding is cast to DialogLibraryBinding, which must match the layout the
                    // dialog inflated.
                    checkBox.isChecked = !checkBox.isChecked
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            8 -> {
                val item = target as BookListItem

                // The position goes in as text, so a recommend.position of 3 is passed as "3",
                // together with the book, the recommend entry and sensorData.
                item.listener?.invoke(
                    item.book,
                    item.recommend,
                    item.recommend.position.toString(),
                    item.sensorData
                )

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            9 -> {
                val fragment = target as TagBookListFragment

                // Finishes the whole activity, unlike the branches that forward a back press.
                fragment.requireActivity().finish()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            10 -> {
                val dialog = target as LibraryDeleteDialog

                // The checkbox is read before dismiss, so onDelete gets the state the user left it
                // in, true when checked.
                dialog.onDelete(
                    (dialog.binding as DialogLibraryBinding).checkBox.isChecked
                )

                dialog.dismiss()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            11 -> {
                val fragment = target as LoginFragment

                // Hands the clicked view to showEmailLogin and does nothing else here.
                fragment.showEmailLogin(view)
            }


            12 -> {
                val dialog = target as RetainDialog

                // onConfirm is called only when a listener is set; this branch does not dismiss
                // the dialog.
                dialog.listener?.onConfirm()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            13 -> {
                val fragment = target as PaymentLogFragment

                fragment.activity?.onBackPressed()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            14 -> {
                val fragment = target as PremiumListFragment

                // Hides the state view, clears disposables, then requests the premium list again
                // from 0, so the reload starts from the first entry with earlier work held in
                // disposables dropped.
                fragment.mStateHelper.hideState()

                fragment.mViewModel.run {

                    disposables.clear()

                    requestPremiumList(0)
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            15 -> {
                val fragment = target as ProfileFragment
                val context = fragment.requireContext()

                // The activity starts from the fragment's context, and requireContext() throws if
                // the fragment is detached; the two marketing events are logged only after the
                // start call returns.
                val intent = Intent(context, ReadingPreferenceActivity::class.java)
                context.startActivity(intent)

                MarketingEventLogger.mFbLogger.logEvent("reading_pref_click")
                MarketingEventLogger.mAnalytics.onLaunch()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            16 -> {
                val dialog = target as ReaderMoreDialog

                // onDetailClick is optional, and dismiss runs either way, so the menu closes even
                // when nothing handles the tap.
                dialog.onDetailClick?.invoke()

                dialog.dismiss()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            17 -> {
                val settingView = target as ReaderSettingView

                // Only forwards to onModeClick when a menuEventListener is set.
                settingView.menuEventListener?.onModeClick()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            18 -> {
                val paymentBanner = target as ReaderPaymentBanner

                // Hands the banner's act to the listener, if one is set.
                paymentBanner.listener?.invoke(paymentBanner.act)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            19 -> {
                val fragment = target as SearchResultFragment

                val layout = fragment.filterLayout.value

                // The parent decides the path: a layout without a parent is attached to the window
                // content, and one that already has a parent is only shown again.
                if (layout.parent == null) {

                    // This local view shadows the click parameter only inside this block; the
                    // tracking call below still receives the clicked view.
                    val view =


                        fragment.requireActivity().window.decorView

                            as ViewGroup

                    val content: FrameLayout =

                        view.findViewById(android.R.id.content)

                    // Both -1 values are MATCH_PARENT, so the filter layout covers the whole
                    // content area of the activity window.
                    content.addView(layout, FrameLayout.LayoutParams(-1, -1))
                } else {

                    layout.visibility = View.VISIBLE

                    // On later opens the clicked selections are reset to the current tagFilter,
                    // statusFilter and sortFilter, so the layout starts from the filters now in
                    // effect.
                    layout.run {

                        clickedTag = tagFilter

                        clickedStatus = statusFilter

                        clickedSort = sortFilter
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            20 -> {
                val item = target as SearchResultItem

                // Passes the book along with the item's position.
                item.listener?.invoke(item.book, item.position)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            21 -> {
                val fragment = target as SettingsBaseFragment

                // Builds a mailto: URI from the about_copyright_des string and offers it through a
                // chooser; ACTION_SENDTO with a mailto URI limits the choices to apps that handle
                // that scheme.
                val data = Uri.parse(


                    "mailto:" + fragment.resources.getString(R.string.about_copyright_des)


                )

                val intent = Intent.createChooser(


                    Intent(Intent.ACTION_SENDTO, data), "Please select mail application"

                )
                fragment.startActivity(intent)



                // The same string is also copied to the clipboard, so the text stays available
                // whichever way the chooser ends.
                val clipboard =


                    fragment.requireActivity().getSystemService(

                        Context.CLIPBOARD_SERVICE


                    ) as ClipboardManager


                val clip = ClipData.newPlainText(


                    "user-id",

                    fragment.resources.getString(R.string.about_copyright_des),


                    )

                clipboard.setPrimaryClip(clip)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            22 -> {
                val fragment = target as AccountSettingFragment

                fragment.activity?.onBackPressed()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            23 -> {
                val fragment = target as BindEmailOrForgotPwdFragment

                fragment.mSetPwdRoot.run {

                    // Compares against the shared PasswordTransformationMethod instance: masked
                    // text becomes visible and the icon switches to the show image.
                    if (pwdEdit.transformationMethod ==


                        PasswordTransformationMethod.getInstance()

                    ) {

                        pwdEdit.transformationMethod =


                            HideReturnsTransformationMethod.getInstance()


                        // Puts the cursor after the last character, so a 6-character password gets
                        // setSelection(6) and typing continues at the end after the toggle.
                        pwdEdit.setSelection(pwdEdit.text.toString().length)


                        pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                    } else {

                        // Any other method, including null, lands here, and the text ends up
                        // masked.
                        pwdEdit.transformationMethod =

                            PasswordTransformationMethod.getInstance()

                        pwdEdit.setSelection(pwdEdit.text.toString().length)

                        pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            24 -> {
                val fragment = target as ChangeEmailFragment

                // Sends the code for the fragment's email and codeType, then starts the countdown
                // at once without waiting for the request's result.
                fragment.mViewModel.sendBindEmailCode(fragment.email, fragment.codeType)

                fragment.countDownTimer.start()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            25 -> {
                val fragment = target as ResetPwdFragment

                fragment.mSetPwdRoot.run {

                    // Same toggle as kind 23, applied to this fragment's mSetPwdRoot; keeping both
                    // screens alike means changing both branches.
                    if (pwdEdit.transformationMethod ==


                        PasswordTransformationMethod.getInstance()

                    ) {

                        pwdEdit.transformationMethod =


                            HideReturnsTransformationMethod.getInstance()


                        pwdEdit.setSelection(pwdEdit.text.toString().length)


                        pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                    } else {

                        pwdEdit.transformationMethod =

                            PasswordTransformationMethod.getInstance()

                        pwdEdit.setSelection(pwdEdit.text.toString().length)

                        pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            26 -> {
                val fragment = target as SubscribeRecordFragment

                fragment.activity?.onBackPressed()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


            27 -> {
                val dialog = target as MenuDialog

                // Always passes Action.FORWARD, then dismisses the menu.
                dialog.onAction?.invoke(Action.FORWARD)

                dialog.dismiss()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // Any kind outside 0 to 27 lands here, so the target must be an ActionDialogType2
                // or the cast throws.
                val dialog = target as ActionDialogType2

                dialog.performClick(view)

                // Popup tracking happens only when item is non-null; its id is turned into text,
                // so 42 becomes "42", and "2" is passed as a fixed value next to the item's report
                // fields.
                dialog.item
                    ?.let {

                        SensorsAnalyticsEvents.trackPopupClick(


                            "${it.id}",

                            "2",

                            it.reportType,

                            it.reportSource,

                            it.reportExtra
                        )
                    }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }


        }
    }
}
