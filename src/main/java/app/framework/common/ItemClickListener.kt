/*
 * Adapts one object to several listener, callback and Rx interfaces, casting target to the type
 * each method needs. A target of the wrong type fails with ClassCastException only when that
 * method is called. apply is the only method that looks at kind. The other methods forward adapter
 * and toolbar clicks, activity results and single subscriptions to the fragment, view model or
 * layout held in target. The analytics super properties are built from target used as a Context.
 */
package app.framework.common

import android.content.Context
import android.database.Cursor
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.web.ExternalWebFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.elritix.common.transform.RxStore
import com.elritix.data.CoreStore
import app.model.MotionMenu
import org.json.JSONObject
import app.routing.DeepLinkHelper
import elritix.io.component.widget.FlowLayout
import kotlin.jvm.functions.Function0

/**
 * Shared callback that forwards each listener call to [target]; [kind] selects what [apply] does.
 */
class ItemClickListener(val target: Any?, val kind: Int) : ActivityResultCallback<Any?>, BaseQuickAdapter.OnItemChildClickListener, FlowLayout.OnTagClickListener, SingleOnSubscribe<Any?>, BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener, Function<Any, Any?>, SensorsDataDynamicSuperProperties {

    /**
     * For kind 9 it fills target's map from a Cursor and returns null. Rows (5,"a","b") and
     * (5,"c","d") give 5 -> {("a","b"),("c","d")}, and a repeated pair is stored once because a
     * set is used. Every other kind calls target as a Function0 and wraps its result.
     */
    override fun apply(source: Any): Any? {
        val it = source
        when(kind){

        9 -> {
            (target as MutableMap<Long, MutableSet<Pair<String, String>>>).apply {

            val cursor = it as Cursor

            // Starts from the cursor's current position, so a fresh cursor is read from its first
            // row.
            while (cursor.moveToNext()) {
                val id =  cursor.getLong(0)
                val original = cursor.getString(1)
                val replacement = cursor.getString(2)
                (get(id) ?: HashSet<Pair<String, String>>().also {
                            put(id, it) }).add(Pair(original, replacement))
            }

            }
            return null
        }
            else -> return  (target as Function0<*>).let {
            RxStore.Value(it())
        }
            }

    }

    /**
     * Does the same as BaseFragment's launcher callback: forwards the saved request code with the
     * result, then resets it to -1.
     */
    override fun onActivityResult(source: Any?) {
        val it = source
          (target as BaseFragment<*>).apply {

        val result = it as ActivityResult

        onActivityResult(pendingRequestCode, result.resultCode, result.data)
        pendingRequestCode = -1

        }
    }

    override fun subscribe(it: SingleEmitter<Any?>) {
          (target as RecommendDialogViewModel).apply {
          // Emits the view model's books as they are at subscribe time.
          it.onSuccess(books)
        }

    }

    override fun onTagClick(parent: FlowLayout, view: View, position: Int) {
        (target as FilterLayout).onStatusItemClick(view)
    }

    /**
     * Any exception while building the properties is printed and null is returned, so those events
     * get no dynamic properties. market and channel_fc are fixed values.
     */
    override fun getDynamicSuperProperties(): JSONObject? {
    val context = target as Context
    var superProperties: JSONObject? = null

    try {
        val properties = JSONObject()
        properties.put("\$app_name", context.getString(R.string.sensor_app_name))
        val store: CoreStore = RepositoryProvider.store
        properties.put("is_vip", RepositoryProvider.isVipUser())
        properties.put("is_login", RepositoryProvider.getUserId() > 0)
        properties.put("app_language", RepositoryProvider.getUserLanguage())
        properties.put("market", "google")
        properties.put("channel_fc", "1")
        superProperties = properties
    } catch (e: Exception) {
        e.printStackTrace()
    }
        return superProperties
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        (target as SubmitFeedBackFragment).apply {

        // After a removal, the add placeholder is put back if fewer than 4 items remain and it is
        // missing. Four images with no placeholder, minus one, leaves 3, so the placeholder is
        // appended to make 4.
        if (view?.id == R.id.item_feed_back_img_remove) {
            imgAdapter.remove(position)
            if (imgAdapter.itemCount < 4 && !imgAdapter.data.contains(imgAdapter.addItem)) {
                imgAdapter.addData(imgAdapter.addItem)
            }
            updateImageCount()
           }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        (target as MineFragment).apply {

        // Only MotionMenu items react; their deepLink is opened with "mine" as the source.
        val model = adapter.data[position]
        if (model is MotionMenu) {
            DeepLinkHelper().openUrl(requireContext(), model.deepLink, "mine")
        }

        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        (target as ExternalWebFragment).apply {
        // The progress bar is reset to 0 and shown before reload so the page's progress is
        // displayed from the start.
        if (item.itemId == R.id.web_action_refresh) {
            binding!!.webProgress.progress = 0
            binding!!.webProgress.visibility = View.VISIBLE
            binding!!.webView.reload()
        } else if (item.itemId == R.id.web_action_more) {
            val dialog = createMenuDialog()
            dialog.show(childFragmentManager, null)
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        }
        // Returns true for every item, including ids not handled above, so the click counts as
        // consumed.
        return true
    }

}
