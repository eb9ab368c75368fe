/*
 * Routes click events to many unrelated screens, dialogs, list items and views through one
 * listener class. The integer type given at construction picks both the class that target is cast
 * to and the action run on it. A type that does not match the target's class throws
 * ClassCastException only when the click happens. Most branches then report the click to
 * SensorsDataAutoTrackHelper, but branches 1, 20, 22 and 27 return early and skip that report.
 */
package app.framework.common.ui.activitycenter

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagItem
import app.framework.common.ui.dialog.NormalRulesDialog
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.DeleteDialog
import app.framework.common.ui.home.epoxy_models.BookListLiteItem
import app.framework.common.ui.home.more.BookMoreListItem
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.library.dialog.DialogSixItem
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader_group.ViewAllDialog
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.DialogType4
import app.util.AppUtils
import com.belvenix.app.ui.message.NotificationFragment
import com.google.android.material.textfield.TextInputLayout
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Types 0 to 27 each have their own branch, and any other value, such as 28 or -1, falls through
 * to the NotificationFragment branch.
 */
class ActivityCenterClickListener2(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val t = target as ActivityCenterFragment
                t.mStateHelper.hideState()
                t.viewModel.value.addAction("")
            }
            1 -> {
                val t = target as DetailTagItem
                // v!! throws if the click arrives with a null view. The early return leaves the
                // tracking call to the item's own handler or skips it.
                DetailTagItem.onItemClick(t, v!!)
                return
            }
            2 -> {
                val t = target as NormalRulesDialog
                t.dismiss()
            }
            3 -> {
                val t = target as GenreMoreFragment
                t.requireActivity().onBackPressed()
            }
            4 -> {
                val t = target as DeleteDialog
                t.dismiss()
            }
            5 -> {
                val t = target as BookListLiteItem
                // The listener gets the recommend id as a string in third place, next to the full
                // recommend object. If no listener is set, nothing happens but the click is still
                // tracked.
                t.listener?.invoke(t.book, t.recommend, t.recommend.id.toString(), t.sensorData)
            }
            6 -> {
                val t = target as BookMoreListItem
                t.listener?.invoke(t.book, t.sensorData)
            }
            7 -> {
                val t = target as SubRecommendFragment
                ActivityCompat.finishAfterTransition(t.requireActivity())
            }
            8 -> {
                val t = target as DialogSixItem
                // The non-null view is forwarded as the first listener argument, so a null v
                // throws here.
                t.listener?.invoke(v!!, t.book, t.recommend, t.sensorData)
            }
            9 -> {
                val t = target as LoginEmailFragment
                t.requireActivity().onBackPressed()
            }
            10 -> {
                val t = target as NotificationBookItem
                t.listener?.invoke(t.message)
            }
            11 -> {
                val t = target as ProfileFragment
                // Clears the nickname field in place. Nothing happens when its text is null.
                t.mBinding.nickName.text?.clear()
            }
            12 -> {
                val t = target as RankingFragment
                t.mViewModel.requestRankingTabList(t.mSection)
            }
            13 -> {
                val t = target as ReaderMoreDialog
                // Sends whatever isChecked holds at the moment of the click.
                t.onAutoUnlockChange?.invoke(t.mBinding.autoUnlockSwitch.isChecked)
            }
            14 -> {
                val t = target as ReaderSettingView
                // The more layout is set before the catalog callback runs, so the callback sees
                // that state.
                t.setMoreLayout(true)
                t.menuEventListener?.onCatalogClick()
            }
            15 -> {
                val t = target as EndBookGiftShareItem
                t.selectListener?.invoke(18)
            }
            16 -> {
                val t = target as ViewAllDialog
                t.dismiss()
            }
            17 -> {
                val t = target as ReaderPaymentChannelDialogItem
                t.onChannelSelected?.invoke(t.paymentChannel.channelCode)
            }
            18 -> {
                val t = target as SearchResultFragment
                val activity = t.requireActivity()
                // When the fragment is hosted by any other activity, the click only gets tracked.
                if (activity is SearchActivity) {
                    activity.clearSearchInput()
                }
            }
            19 -> {
                val t = target as CommonTwoDialog
                // The left-button callback runs while the dialog is still showing, and only then
                // is the dialog dismissed.
                t.onLeftClick?.invoke()
                t.dismiss()
            }
            20 -> {
                val t = target as BindEmailOrForgotPwdFragment
                // v is passed on even if it is null. The return skips the tracking call below.
                BindEmailOrForgotPwdFragment.handleClick(t, v)
                return
            }
            21 -> {
                val t = target as ChangeEmailFragment
                val inputEmailRoot = t.mInputEmailRoot
                // 1.检测当前输入的邮箱是否正确
                if (inputEmailRoot.currentEmailInput.text.toString().trim() != AppUtils.getLocalPart(t.userEmail)) {
                    ToastsAndDimens.showShortToast(t.requireContext(), t.getString(R.string.email_enter_email_incorrect))
                    t.mInputEmailRoot.currentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                } else {
                    // 2. 检测新邮箱地址是否正确
                    val newEmail = t.mInputEmailRoot.newEmailInput.text.toString().trim()
                    if (AppUtils.isValidEmail(newEmail.trim())) {
                        // This compares against the full userEmail, so typing the current address
                        // again stops here with a toast.
                        if (newEmail == t.userEmail) {
                            ToastsAndDimens.showShortToast(t.requireContext(), t.getString(R.string.email_enter_same_new))
                        } else {
                            // email has to be set before sendBindEmailCode, which is passed
                            // t.email together with codeType.
                            t.email = newEmail.trim()
                            // 3. 显示发送验证码
                            t.mInputEmailRoot.loadingProgress.visibility = View.VISIBLE
                            // While sendCodeButton stays unclickable, further taps cannot start a
                            // second send.
                            t.mInputEmailRoot.sendCodeButton.isClickable = false
                            t.mInputEmailRoot.sendStatus.text = t.getString(R.string.email_sending_code)
                            t.mViewModel.sendBindEmailCode(t.email, t.codeType)
                        }
                    } else {
                        t.mInputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                        ToastsAndDimens.showShortToast(t.requireContext(), t.getString(R.string.email_bind_email_invalid))
                    }
                }
            }
            22 -> {
                val t = target as ResetPwdFragment
                ResetPwdFragment.handleClick(t, v)
                return
            }
            23 -> {
                val t = target as BatchSubscribeLogFragment
                // Does nothing if the fragment is not attached to an activity.
                t.activity?.onBackPressed()
            }
            24 -> {
                val t = target as SubscribeRecordFragment
                t.mStateHelper.hideState()
                val viewModel = t.mViewModel
                // Clears the view model's disposables before requesting with 0, so that work still
                // held there does not run alongside the fresh load.
                viewModel.disposables.clear()
                viewModel.requestCostBook(0)
            }
            25 -> {
                val t = target as MenuDialog
                t.onAction?.invoke(Action.REPORT)
            }
            26 -> {
                val t = target as DialogType4
                // The dialog is dismissed first, and the cancel listener then gets the same
                // clicked view.
                t.dismiss()
                t.cancelListener?.onClick(v)
            }
            27 -> {
                val t = target as TextInputLayout
                val editText = t.editText
                if (editText != null) {
                    // Toggle password visibility while keeping the cursor position
                    val selectionEnd = editText.selectionEnd
                    // Switching between PasswordTransformationMethod and null flips the field
                    // between masked and plain text, either way round.
                    editText.transformationMethod = if (editText.transformationMethod
                        is PasswordTransformationMethod) {
                        null
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and then restoring it is
                    // skipped. A cursor at 5 is put back at 5.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // Keeps the end icon's drawable state in step with the new masking state.
                    t.refreshEndIconDrawableState()
                }
                return
            }
            else -> {
                // Any type outside 0 to 27 ends up here. If activityResultLauncher is null, the
                // intent is built but never launched.
                val t = target as NotificationFragment
                val activityIntent = t.newActivityIntent(5)
                t.activityResultLauncher?.launch(activityIntent)
            }
        }
        // Runs for every branch that did not return early, including those whose listener was
        // null.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
