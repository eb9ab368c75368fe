/*
 * Routes clicks for many unrelated screens through one listener class. Each instance pairs an
 * owner object with an integer type, and onClick picks the branch for that type, casts owner to
 * the matching class and runs that screen's action. Most branches then report the click to
 * SensorsData auto-tracking, but types 11, 12, 20 and 21 make no tracking call here. Owner and
 * type must match when the listener is built, since a mismatched owner fails its cast with a
 * ClassCastException only when the view is clicked.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.exclusive.ExclusiveViewModel
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.DeleteDialog
import app.framework.common.ui.home.epoxy_models.BookListSmallItem
import app.framework.common.ui.library.dialog.DialogSixItem
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.payment.dialog.PaymentDialogController
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType5
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Owner is stored as Any and cast only inside onClick, so one class can serve every screen, with
 * type choosing which cast and action apply.
 */
class DispatchingClickListener(@JvmField val owner: Any, @JvmField val type: Int) :
    View.OnClickListener {
    /**
     * v may be null, yet branches 7, 10 and 21 assert it non-null with !!, while the tracker calls
     * receive it unchanged.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Each branch shadows the owner property with a local of the concrete type, so the
                // rest of that branch works with that type.
                val owner = owner as DetailTopFansItem
                owner.listenerLookTopFans?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val owner = owner as TopFansFragment
                // finishAfterTransition lets a shared-element return transition run before the
                // activity closes, and falls back to a plain finish where transitions are not
                // supported.
                ActivityCompat.finishAfterTransition(owner.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val owner = owner as BaseDialogFragment<*>
                // The star projection accepts a BaseDialogFragment with any type argument.
                owner.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                val owner = owner as ExclusiveFragment
                owner.mStateHelper.hideState()
                // The state helper is reset and more data is marked available before page one is
                // requested again, so the reload starts from a fresh paging state.
                owner.loadMoreListener.setHasMoreData(true)

                val viewModel: ExclusiveViewModel = owner.mViewModel

                // Request the first page again

                val isFirstPage = true
                viewModel.requestHomeData(isFirstPage)

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                val owner = owner as GenreMoreFragment
                val filterView = owner.mFilterLayout
                // The filter layout is attached lazily. On the first click it has no parent and is
                // added to the activity's android.R.id.content frame. On later clicks it is
                // already attached, so it is only made visible again.
                if (filterView.parent == null) {
                    val contentView = (owner.requireActivity().window.decorView as ViewGroup)
                        .findViewById<FrameLayout>(android.R.id.content)
                    contentView.addView(filterView)
                } else {
                    filterView.visibility = View.VISIBLE
                    // Copying the default, status and sort filters into the selected fields makes
                    // the panel reopen showing the stored filters, not the last selections.
                    filterView.selectedDefault = filterView.defaultFilter
                    filterView.selectedStatus = filterView.statusFilter
                    filterView.selectedSort = filterView.sortFilter
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                val owner = owner as DeleteDialog
                // The confirm callback receives the checkbox state before dismiss, and binding is
                // asserted non-null, so the dialog must still be bound at click time. With no
                // listener set, the dialog is only dismissed.
                owner.listener?.let {
                    it.onConfirm(owner.binding!!.checkBox.isChecked)
                }
                owner.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                val owner = owner as BookListSmallItem
                // The position is passed both inside recommend and as a string, for example
                // position 3 becomes "3".
                owner.listener?.invoke(
                    owner.book,
                    owner.recommend,
                    owner.recommend.position.toString(),
                    owner.sensorData
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                val owner = owner as DialogSixItem
                owner.listener?.invoke(
                    v!!,
                    owner.book,
                    owner.recommend,
                    owner.sensorData
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> {
                val owner = owner as LibraryMoreDialog
                (owner.onOpenDownLoad)()
                owner.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> {
                val owner = owner as LoginEmailFragment
                // text is nullable, so the clear is skipped when the field has no editable text.
                owner.mBinding.editEmail.text?.clear()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> {
                val owner = owner as NotificationBookItem
                owner.actionListener?.invoke(owner.message, v!!)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                val owner = owner as PaymentDialogController
                // This branch hands both owner and view to a static handler and makes no tracking
                // call itself.
                PaymentDialogController.handleClick(owner, v)
            }
            12 -> {
                val owner = owner as ProfileFragment
                // As with type 11, the static handler receives the view, and no tracking call is
                // made here.
                ProfileFragment.handleClick(owner, v)
            }
            13 -> {
                val owner = owner as RankingFragment
                owner.loadRankingList(1)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> {
                val owner = owner as EndBookGiftShareItem
                owner.selectListener?.invoke(19)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> {
                val owner = owner as WelvaNoFragment
                // There are three cases. Content present with no error leads to loadContent. An
                // error state, with or without content, leads to retryLoad. No content and no
                // error does nothing except track the click.
                if (owner.hasContent() && !owner.mStateHelper.isError()) {
                    owner.loadContent()
                } else if (owner.mStateHelper.isError()) {
                    owner.retryLoad()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> {
                val owner = owner as SearchActivity
                owner.clearSearchInput()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> {
                val owner = owner as SearchResultFragment
                val activity = owner.requireActivity()
                // The fragment may be hosted by another activity. In that case the is-check turns
                // the clear into a no-op, while the click is still tracked.
                if (activity is SearchActivity) {
                    activity.clearSearchInput()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> {
                val owner = owner as CommonTwoDialog
                // The right-click callback runs before dismiss, and the dialog closes even when no
                // callback is set.
                owner.onRightClick?.invoke()
                owner.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> {
                val owner = owner as SettingsFragment
                // A flexible Play in-app update lets the user keep using the app while the update
                // downloads.
                owner.inAppUpdateLifecycle.startUpdate(AppUpdateType.FLEXIBLE)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            20 -> {
                val owner = owner as BindEmailOrForgotPwdFragment
                // The email is read from the input at click time and passed along with the
                // fragment's own type field.
                owner.onSendClicked(owner.mInputEmailRoot.editEmail.text.toString(), owner.type)
            }
            21 -> {
                val owner = owner as ChangeEmailFragment
                // The clicked view is forwarded, so v must be non-null for this type.
                owner.onVerifyClick(v!!)
            }
            22 -> {
                val owner = owner as ResetPwdFragment
                owner.mInputEmailRoot.editEmail.text?.clear()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> {
                val owner = owner as MenuDialog
                owner.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // This is the catch-all branch: every type other than 0 to 23 is treated as an
                // ActionDialogType5 owner.
                val owner = owner as ActionDialogType5
                owner.dismiss()
                // The dialog is dismissed first, then the same view is forwarded to
                // cancelListener, which must be set or the !! throws.
                owner.cancelListener!!.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
