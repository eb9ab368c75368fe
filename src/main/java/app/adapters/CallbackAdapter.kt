/*
 * Bundles eight unrelated callback interfaces into one class whose only state is target. Each
 * override casts target, and usually its argument, to a different concrete type, so an instance
 * works only for the callback matching what it was built with, and any other call throws
 * ClassCastException. The overrides never call one another, and each is driven by its own
 * framework.
 */
package app.adapters

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.drawerlayout.widget.DrawerLayout

import app.framework.common.SdkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.applinks.AppLinkData
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.a0_2
import com.google.firebase.messaging.d0_2
import com.opomah.app.R

import events.EventHelper

import group.deny.ad.interstitial.AdBaseFragment
import group.deny.goodbook.common.config.AppConfig

import model.PreferenceItem

import persistence.EventStore

import scheduling.SchedulerTask

import elritix.io.component.widget.FlowLayout

// Each callback casts target to the object it was created for
class CallbackAdapter(val target: Any) :
    SynchronizationGuard.CriticalSection<Any?>,
    AppLinkData.CompletionHandler,
    BaseQuickAdapter.OnItemChildClickListener,
    FlowLayout.OnTagClickListener,
    AccessibilityViewCommand,
    EventStore.Function<Any?, Any?>,
    SuccessContinuation<Any?, Void>,
    ActivityResultCallback<Any?> {
    /**
     * Runs the task's scheduler once and returns null, because the critical section has no value
     * to hand back.
     */
    override fun execute(): Any?  {
        (target as SchedulerTask).scheduler.schedule()
        return null
    }

    /**
     * Empties log_event_dropped, then stamps last_metrics_upload_ms with the store clock's current
     * time, running each statement immediately, and returns null.
     */
    override fun apply(input: Any?): Any?  {
        val store = target as EventStore
        (input as SQLiteDatabase).apply {
            compileStatement("DELETE FROM log_event_dropped").execute()
            compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute()
        }
        return null
    }

    /**
     * Returns true only when it closed the open drawer; otherwise nothing changes and false
     * reports the action as unhandled.
     */
    override fun perform(input: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val layout = target as DrawerLayout
        val result: Boolean
        if (layout.isDrawerOpen(input) && layout.getDrawerLockMode(input) != DrawerLayout.STATE_SETTLING) {
            layout.closeDrawer(input)
            result = true
        } else {
            result = false
        }
        return result
    }

    override fun onActivityResult(input: Any?) {
        val fragment = target as AdBaseFragment<*>
        val activityResult = input as ActivityResult
        fragment.onActivityResult(fragment.pendingIndex, activityResult.resultCode, activityResult.data)
        // Reset after forwarding so the stored request index is used for one result only.
        fragment.pendingIndex = -1
    }

    /**
     * Hands a new operation built from "U" and the topic, along with a fresh completion source, to
     * the subscriber; the returned task completes only when that source does, not when this method
     * returns.
     */
    override fun then(input: Any?): Task<Void>  {
        val topic = target as String
        val subscriber = input as d0_2
        val operation = a0_2("U", topic)
        val store = subscriber.h
        synchronized(store) {
            store.b.a(operation.c)
        }
        val source = TaskCompletionSource<Void>()
        subscriber.a(operation, source)
        val task = source.task
        subscriber.g()
        return task
    }

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val context = target as Application
        // Does nothing when appLinkData or its targetUri is null.
        appLinkData?.targetUri?.let { appLinkUri ->
            val sourcePage = appLinkUri.getQueryParameter("refer").takeUnless { it.isNullOrBlank() } ?: "ddl_fb"
            // Example: a link with refer=home keeps source_page=home, while a missing or blank
            // refer gives source_page=ddl_fb; shield, auto_add_library and ddl_type are always
            // appended.
            val uri =
                appLinkUri.buildUpon().appendQueryParameter("shield", "true").appendQueryParameter("auto_add_library", "true")
                    .appendQueryParameter("ddl_type", "ddl_type_fb").appendQueryParameter("source_page", sourcePage).build()
            // AppConfig is set first because RepositoryProvider is then fed from those fields; the
            // preference write uses mode 0 (private) and is applied asynchronously.
            AppConfig.isDefaultChannel = false
            AppConfig.channel = "11000"
            AppConfig.mediaSource = ""
            context.getSharedPreferences("channel", 0).edit().putString("fc", "11000").putString("media_source", "")
                .apply()
            RepositoryProvider.setChannel(AppConfig.channel)
            RepositoryProvider.setMediaSource(AppConfig.mediaSource)
            SdkManager.deepLinkUri.postValue(uri)
        }
    }

    /**
     * Posts a history event carrying the tapped history word through the shared event helper.
     */
    override fun onTagClick(layout: FlowLayout, view: View, position: Int) {
        val fragment = target as SearchHintFragment
        // position must be within historyWords or this throws.
        val keyword = fragment.historyWords[position]
        EventHelper.getOrCreateHelper().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        val fragment = target as ReadingPreferenceFragment
        // Only taps on the iv_preferred child act; the flag flips 0 to 1 and any other value to 0,
        // and only that row is redrawn.
        if (v.id == R.id.iv_preferred) {
            val item = fragment.adapter.data[position] as PreferenceItem
            item.selected = if (item.selected == 0) 1 else 0
            fragment.adapter.notifyItemChanged(position)
        }
    }
}
