/*
 * Drives a StatusLayout between content, loading, empty, empty-with-recommendations and error
 * states, and fills in the views of those states. Every method starts from the nullable
 * statusLayout and does nothing when it is absent, so calls stay harmless after the layout is
 * dropped. bindLifecycle registers the helper as an observer; on ON_DESTROY it unregisters and
 * clears statusLayout. The set...Content methods only fill views, so a show method still has to
 * switch the state.
 */
package app.framework.common.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opomah.app.R

/**
 * 默认状态处理器，包括空页面状态、出错页面状态的内容绑定
 */
class DefaultStateHelper : LifecycleEventObserver {

    /**
     * Kept so that onStateChanged can remove the observer from the lifecycle it was added to.
     */
    private var owner: LifecycleOwner? = null

    /**
     * 状态布局
     */
    var statusLayout: StatusLayout? = null

    constructor() : this(null)

    constructor(statusLayout: StatusLayout?) {
        this.statusLayout = statusLayout
    }

    fun showContent() {
        statusLayout?.setState(StatusLayout.State.CONTENT)
    }

    fun showLoading() {
        statusLayout?.setState(StatusLayout.State.LOADING)
    }

    fun showEmpty() {
        statusLayout?.setState(StatusLayout.State.EMPTY)
    }

    /**
     * Returns false when statusLayout is null, because the ?. call yields null and null never
     * equals ERROR.
     */
    fun isError(): Boolean {
        return statusLayout?.state == StatusLayout.State.ERROR
    }

    fun showError() {
        statusLayout?.setState(StatusLayout.State.ERROR)
    }

    fun hideState() {
        statusLayout?.clear()
    }

    fun showEmptyRecommend() {
        statusLayout?.setState(StatusLayout.State.EMPTY_RECOMMEND)
    }

    fun bindLifecycle(owner: LifecycleOwner) {
        this.owner = owner
        owner.lifecycle.addObserver(this)
    }

    fun setEmptyContent(
        stateEmptyResources: Int,
        desc: String?
    ) {
        // Each state view is cast to the type used here, so a layout whose id points at another
        // view type throws ClassCastException.
        val statusLayout = statusLayout ?: return
        val emptyDescView =
            (statusLayout.getStateView(
                StatusLayout.State.EMPTY,
                R.id.state_empty_desc
            ) as TextView)
        emptyDescView.text = desc
        val emptyImageView =
            (statusLayout.getStateView(
                StatusLayout.State.EMPTY,
                R.id.state_empty_image
            ) as ImageView)
        emptyImageView.setImageResource(stateEmptyResources)
    }

    fun setEmptyRecommendContent(
        desc: String?,
        recommendTitle: String,
        layoutManager: GridLayoutManager?,
        adapter: BaseQuickAdapter<out Any, out BaseViewHolder>,
        onItemClickListener: OnItemClickListener?,
        horizontalDecoration: RecyclerView.ItemDecoration?
    ) {
        val statusLayout = statusLayout ?: return
        val emptyDescView =
            (statusLayout.getStateView(
                StatusLayout.State.EMPTY_RECOMMEND,
                R.id.state_empty_desc
            ) as TextView)
        emptyDescView.text = desc
        (statusLayout.getStateView(
            StatusLayout.State.EMPTY_RECOMMEND,
            R.id.state_empty_recommend_title
        ) as TextView).text = recommendTitle
        val recommendView =
            statusLayout.getStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend) as RecyclerView
        // Turned off so that the recommendation list does not take part in nested scrolling with
        // its parent.
        recommendView.setNestedScrollingEnabled(false)
        recommendView.setLayoutManager(layoutManager)
        recommendView.setAdapter(adapter)
        // The decoration and the item touch listener below are added to those already on the view,
        // so each call attaches one more of each.
        horizontalDecoration?.let { recommendView.addItemDecoration(it) }
        val emptyImageView =
            (statusLayout.getStateView(
                StatusLayout.State.EMPTY_RECOMMEND,
                R.id.state_empty_image
            ) as ImageView)
        // The empty image here is fixed, unlike setEmptyContent, which takes the drawable as an
        // argument.
        emptyImageView.setImageResource(R.drawable.img_list_empty_state)
        onItemClickListener?.let { recommendView.addOnItemTouchListener(it) }
    }

    fun setErrorContent(desc: String?, retryListener: View.OnClickListener?) {
        val statusLayout = statusLayout ?: return
        val errorDescView =
            (statusLayout.getStateView(
                StatusLayout.State.ERROR,
                R.id.state_error_desc
            ) as TextView)
        errorDescView.text = desc
        val errorImageView =
            (statusLayout.getStateView(
                StatusLayout.State.ERROR,
                R.id.state_error_image
            ) as ImageView)
        errorImageView.setImageResource(R.drawable.img_error_state)
        val errorRetryView =
            (statusLayout.getStateView(
                StatusLayout.State.ERROR,
                R.id.state_error_retry
            ) as TextView)
        // A null listener leaves the retry view with no click handler.
        errorRetryView.setOnClickListener(retryListener)
    }

    fun setErrorDesc(txt: String?) {
        val statusLayout = statusLayout ?: return
        val errorDescView =
            (statusLayout.getStateView(
                StatusLayout.State.ERROR,
                R.id.state_error_desc
            ) as TextView)
        errorDescView.text = txt
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            // Uses the stored owner, not source. After statusLayout is set to null, every method
            // here returns early.
            owner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }
}
