/*
 * Shows the channels of a StoreRecommend in a horizontal RecyclerView and reports each tap as that
 * channel's appLink and channelName through listener. Set recommend, then call bindData, which
 * re-registers the touch listener and gives the channels to the adapter. unbind removes that
 * listener again. The first access to binding inflates and attaches the layout and sets up the
 * layout manager, the adapter and the item spacing.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.model.Channel
import app.model.StoreRecommend
import app.ui.binding.ListBinding
import com.opomah.app.R
import app.glide.ImageLoader
import decoration.ItemSpacingDecoration
import decoration.ItemSpacingDecoration.ItemSpacingBuilder
import options.ImageOptions

class ChannelsItem @kotlin.jvm.JvmOverloads constructor(
  context: Context
) : FrameLayout(context, null, 0) {

  lateinit var recommend: StoreRecommend
  var listener: ((String, String) -> Unit)? = null

  private val categoryItemAdapter by lazy {
    CategoryAdapter()
  }

  /**
   * There is one lazy instance, so unbind and bindData remove and add the same object.
   */
  private val itemTouchListener by lazy {
    object : OnItemClickListener() {
      override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // position indexes recommend.channels directly, which relies on the adapter holding that
        // same list from bindData.
        listener?.invoke(recommend.channels[position].appLink, recommend.channels[position].channelName)
      }
    }
  }

  private val binding by lazy {
    ListBinding.bind(
      LayoutInflater.from(context)
        .inflate(R.layout.recommend_home_channels, this, false)
        .also(::addView)
    ).apply {
      // This runs inside the lazy initializer, so the spacing decoration is added only once per
      // view.
      initRecyclerView(this@ChannelsItem)
    }
  }

  fun unbind() {
    binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
  }

  fun bindData() {
    // Removing the listener before adding it keeps repeated bindData calls from registering it
    // twice, which would fire listener twice per tap.
    binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
    binding.recyclerView.addOnItemTouchListener(itemTouchListener)
    categoryItemAdapter.setNewData(recommend.channels)
  }

  companion object {

    private fun ListBinding.initRecyclerView(view: ChannelsItem) {
      recyclerView.layoutManager =
        LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
      recyclerView.adapter = view.categoryItemAdapter
      recyclerView.addItemDecoration(ItemSpacingDecoration(ItemSpacingBuilder().apply {
        horizontal = 20
        vertical = 20
        left = 12
        right = 12
      }))
    }
  }

  class CategoryAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_home_recommend_channel) {

    override fun convert(helper: BaseViewHolder, item: Any) {
      // The adapter is typed Any, so any item that is not a Channel throws ClassCastException
      // here.
      item as Channel
      helper.setText(R.id.channel_name, item.channelName)
      ImageLoader.with(mContext)
        .load(item.img)
        .placeholder(R.drawable.placeholder_rect)
        .error(R.drawable.placeholder_rect)
        .apply(ImageOptions.defaultOptions())
        .into(helper.getView<ImageView>(R.id.channel_cover))
    }
  }
}
