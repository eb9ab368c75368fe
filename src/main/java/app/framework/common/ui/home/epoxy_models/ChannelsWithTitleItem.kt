/*
 * Shows the banners of a StoreRecommend as titled tiles in a horizontal RecyclerView and reports
 * each tap as that banner's appLink and title through listener. Set recommend, then call bindData,
 * which re-registers the touch listener and hands recommend.banners to the adapter. unbind removes
 * the listener. binding inflates the same channel-row layout as ChannelsItem on first access,
 * attaches it, and sets up the list once.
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
import app.model.Banner
import app.model.StoreRecommend
import app.ui.binding.ListBinding
import com.opomah.app.R
import app.glide.ImageLoader
import decoration.ItemSpacingDecoration
import decoration.ItemSpacingDecoration.ItemSpacingBuilder
import options.ImageOptions
import elritix.io.component.widget.IconTextView

class ChannelsWithTitleItem @kotlin.jvm.JvmOverloads constructor(
  context: Context
) : FrameLayout(context, null, 0) {
  lateinit var recommend: StoreRecommend
  var listener: ((String, String) -> Unit)? = null

  private val categoryItemAdapter by lazy {
    CategoryAdapter()
  }

  /**
   * This single lazy object is what bindData and unbind add and remove, so removal matches the
   * listener that was added.
   */
  private val itemTouchListener by lazy {
    object : OnItemClickListener() {
      override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The tap position is used as an index into recommend.banners, so the adapter must show
        // that list unchanged.
        listener?.invoke(recommend.banners[position].appLink, recommend.banners[position].title)
      }
    }
  }

  private val binding by lazy {
    ListBinding.bind(
      LayoutInflater.from(context)
        .inflate(R.layout.recommend_home_channels, this, false)
        .also(::addView)
    ).apply {
      // Setup runs only on the first access to binding, so the decoration and adapter are not
      // added again on rebinds.
      initRecyclerView(this@ChannelsWithTitleItem)
    }
  }

  fun unbind() {
    binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
  }

  fun bindData() {
    // Removing the listener before adding it avoids a duplicate registration when bindData is
    // called again for a recycled view.
    binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
    binding.recyclerView.addOnItemTouchListener(itemTouchListener)
    categoryItemAdapter.setNewData(recommend.banners)
  }

  companion object {

    private fun ListBinding.initRecyclerView(view: ChannelsWithTitleItem) {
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
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_home_recommend_channel_with_title) {

    override fun convert(helper: BaseViewHolder, item: Any) {
      // Items must be Banner objects, otherwise this cast throws.
      item as Banner
      helper.getView<IconTextView>(R.id.channel_name).text = item.title

      ImageLoader.with(mContext)
        .load(item.img)
        .placeholder(R.drawable.placeholder_rect)
        .error(R.drawable.placeholder_rect)
        .apply(ImageOptions.defaultOptions())
        .into(helper.getView<ImageView>(R.id.channel_cover))
    }
  }
}
