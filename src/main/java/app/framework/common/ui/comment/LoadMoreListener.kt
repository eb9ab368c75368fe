/*
 * Adapts one object to many callback interfaces: each override casts target to the class it needs
 * and acts on it, and type picks a branch only in onActivityResult and onLoadMoreRequested.
 * Callbacks whose cast does not match target fail with a ClassCastException.
 */
package app.framework.common.ui.comment

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.splashscreen.SplashScreen
import androidx.lifecycle.ToastsAndDimens
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import app.framework.common.SdkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.home.epoxy_models.TopTagsItem
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.profile.SettingsClickListener
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.splash.SplashActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belvenix.app.ui.message.NotificationFragment
import com.opomah.app.R
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import domain.Comment
import java.util.Objects
import mapper.ActOperationMapper
import elritix.io.component.widget.FlowLayout

class LoadMoreListener(val target: Any, val type: Int) :
    BaseQuickAdapter.OnItemChildClickListener,
    FlowLayout.OnTagClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    ActivityResultCallback<Any?>,
    SplashScreen.KeepOnScreenCondition,
    AnalyticsEventLogger,
    Continuation<Any?, Any?>,
    FlowableOnSubscribe<Any>
{
    /**
     * Type 5 targets WelvaNoFragment, type 3 ProfileFragment and any other type
     * NotificationFragment; each branch casts result to the form it expects.
     */
    override fun onActivityResult(result: Any?) {
        when (type) {
            5 -> with(target as WelvaNoFragment) {
                result as ActivityResult
                // Only result code 1 is handled; Bundle.getInt returns 0 when chapter_id is
                // absent, so a missing extra loads chapter 0.
                if (result.resultCode == 1) {
                    result.data?.extras?.let { extras ->
                        val chapterId = extras.getInt("chapter_id")
                        bookReaderViewModel.loadChapter(0L, chapterId, false)
                    }
                }
            }

            3    -> with(target as ProfileFragment) {
                result as Boolean
                // True opens the image picker; false shows a dialog whose positive button is
                // handled by a SettingsClickListener for this fragment.
                if (result) {
                    openImagePicker()
                } else {
                    val builder = AlertDialog.Builder(requireContext())
                    val prompt = getString(R.string.dialog_text_upload_permission)
                    builder.setMessage(prompt)
                    builder.setTitle(getString(R.string.dialog_title_permission))
                    builder.setPositiveButton(
                        R.string.dialog_button_grant_permission,
                        SettingsClickListener(this)
                    )
                    builder.create().show()
                }
            }

            else -> with(target as NotificationFragment) {
                result as ActivityResult
                // Any result reloads the message list.
                viewModel.requestMessageList(false)
            }
        }

    }

    /**
     * Sends the id of the tag at the clicked index, as a string, to the item's listener; nothing
     * happens when no listener is set.
     */
    override fun onTagClick(flowLayout: FlowLayout, view: View, i: Int) {
        with(target as TopTagsItem) {
            listener?.invoke(recommend.tags[i].id.toString())
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        with(target as CommentFragment) {
            // The comment is taken from the adapter at the clicked position before the view id
            // picks an action; clicks on other child views do nothing.
            val comment = adapter.data[position] as Comment
            when (view?.id) {
                R.id.comment_item_like_num -> {
                    val cm =
                        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val capabilities =
                        cm.activeNetworkInfo
                    // A null activeNetworkInfo means no network, so both null and not-connected
                    // show the toast instead of voting.
                    if (capabilities == null || !capabilities.isConnected) {
                        ToastsAndDimens.showShortToast(requireContext(), getString(R.string.no_network))
                    } else {
                        // Voting and the report dialog both go through launchAfterLoginFor with
                        // the same request code, each with the position and comment captured at
                        // this click.
                        launchAfterLoginFor(666) { viewModel.clickVote(position, comment) }
                    }
                }

                R.id.comment_report -> {
                    launchAfterLoginFor(666) { showCommentReportDialog(comment.id) }
                }

                R.id.comment_delete -> CommonTwoDialog.newInstance(
                    getString(R.string.comment_delete_title),
                    getString(R.string.comment_delete_desc),
                    rightContent = getString(R.string.delete_cap)
                ).apply {
                    // Deletion runs only from the dialog's right button, so dismissing it deletes
                    // nothing.
                    onRightClick = {
                        viewModel.deleteComment(position, comment.id)
                    }
                }.show(childFragmentManager, "DeleteCommentDialog")
            }
        }
    }

    /**
     * Type 4 asks the dialog's view model for more; the other branches pass the count of loaded
     * items as the offset, e.g. 20 rows shown request from 20.
     */
    override fun onLoadMoreRequested() {
        with(target) {
            when (type) {
                4 -> {
                    (this as CommentsListDialog).viewModel.loadMore()
                }

                2 -> (this as PremiumListFragment).run {
                    mViewModel.requestPremiumList(adapter.data.size)
                }

                else -> (this as SubscribeRecordFragment).run {
                    mViewModel.requestCostBook(mAdapter.data.size)
                }
            }
        }
    }

    /**
     * Forwards the event unchanged to the logger held by the AnalyticsDeferredProxy target.
     */
    override fun logEvent(name: String, state: Bundle?) {
        (target as AnalyticsDeferredProxy).analyticsEventLogger.logEvent(name, state)
    }

    // Keeps the splash screen while the SDK is not ready, then shows a running splash campaign or opens the home page
    override fun shouldKeepOnScreen(): Boolean {
        val activity = target as SplashActivity
        // True or a still-null value keeps the splash up; only false runs the campaign check
        // below.
        var keepOnScreen = SdkManager.initialized.value ?: true
        if (!keepOnScreen) {
            val store = RepositoryProvider.createRewardRepository().store
            val cache = store.cache
            val userId = store.getUserId()
            val prefix = cache.getLanguage()
            // E.g. prefix x and user 7 give x:act_splash:7, and the time entry is read under
            // x:x:act_splash:7:time because key already holds the prefix.
            val key = "$prefix:act_splash:$userId"
            val json = cache.getString(key, "")
            // A blank cached string yields a null model, which leads to the home page.
            val cached: Pair<Long, ActOperationModel?> = if (json.isBlank()) {
                Pair(0L, null)
            } else {
                val model = ActOperationModelJsonAdapter(cache.client.serializer).fromJson(json)
                Pair(cache.getLong("$prefix:$key:time"), model)
            }
            val (time, model) = cached
            val operation = Pair(time, model?.let { ActOperationMapper.map(it) }).second
            // Start and end are seconds scaled to milliseconds, e.g. startTime 100 becomes 100000;
            // the campaign shows only strictly inside that window, and the splash is then
            // released.
            if (operation != null && operation.startTime * 1000L < System.currentTimeMillis()
                && operation.endTime * 1000L > System.currentTimeMillis()
            ) {
                activity.showSplashFragment(operation)
                keepOnScreen = false
            } else {
                // The condition is polled repeatedly, so the isFinishing check under the activity
                // lock starts the home page only once.
                synchronized(activity) {
                    if (!activity.isFinishing) {
                        val intent = Intent("open.page.HOME")
                        intent.setPackage(activity.packageName)
                        intent.putExtra("skip_login", false)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    keepOnScreen = true
                }
            }
        }
        return keepOnScreen
    }

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        // Passes target, cast to String, and the emitter straight to
        // RxStore.subscribeInvalidations.
        RxStore.subscribeInvalidations(target as String, emitter)
    }

    /**
     * Copies the task outcome into the target TaskCompletionSource; a failed task without an
     * exception throws from requireNonNull, and the continuation always returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        with(target as TaskCompletionSource<Any?>) {
            if (task.isSuccessful) {
                setResult(task.result)
            } else {
                setException(Objects.requireNonNull(task.exception)!!)
            }
        }
        return null
    }
}
