/*
 * A FrameLayout that shows one banner's cover image and title and reports clicks and visibility
 * changes through callbacks set by the caller. recommendBanner and posId are lateinit, so they
 * must be assigned before showBanner or visibility states 5 and 6. showBanner loads the cover with
 * rounded corners, sets the title and installs a click handler that passes posId and the banner to
 * listener. The layout is inflated into this view the first time binding is used.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.CoverLoads
import app.ui.binding.StoreBookTopicItemBinding
import com.opomah.app.R
import app.glide.ImageLoader
import options.ImageOptions
import app.model.Banner
import java.util.Objects

class TopicStreamerItem(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * The first access inflates the layout, adds it as a child and binds it, so the child is added
     * only once.
     */
    private val binding: StoreBookTopicItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.home_store_type_topic_streamer_new,
            this, false)
        addView(view)
        StoreBookTopicItemBinding.bind(view)
    }

    lateinit var recommendBanner: Banner
    lateinit var posId: String

    var listener: ((String, Banner) -> Unit)? = null
    var visibleChangeListener: ((Boolean, Banner) -> Unit)? = null

    // Debug trace of the bound root view and this instance; the results are not used.
    fun refreshDebugState() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    /**
     * Only states 5 and 6 reach visibleChangeListener, with true for 5 and false for 6; both need
     * recommendBanner set.
     */
    fun onVisibilityEvent(state: Int) {
        when (state) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            3 -> {
                Objects.toString(binding.root)
            }

            4 -> {
                Objects.toString(binding.root)
            }
            5 -> {
                visibleChangeListener?.invoke(true, recommendBanner)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, recommendBanner)
                Objects.toString(binding.root)
            }
            else -> {
            }
        }
    }

    fun showBanner() {
        CoverLoads.load(
            ImageLoader.with(binding.storeItemBookTopicCover.context),
            recommendBanner.imageUrl,
            R.drawable.banner_placeholder,
            R.drawable.banner_placeholder
        )
            .apply(ImageOptions.rectRoundOptions8())
            .into(binding.storeItemBookTopicCover)
        binding.storeItemBookTopicName.text = recommendBanner.title
        // Each call replaces the previous handler, and posId and the banner are read when the
        // click happens.
        this.setOnClickListener {
            listener?.invoke(posId, recommendBanner)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
