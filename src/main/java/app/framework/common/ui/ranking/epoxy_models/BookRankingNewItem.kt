/*
 * Row view for one ranked book: bindData fills in the cover, title, sort, score, a rank badge and
 * at most three tag views from book and rank, then wires the click callbacks. book is lateinit, so
 * it must be set before bindData, and rank should be set first too. Tag TextViews are moved into
 * tagViewPool and reused across binds instead of being inflated each time.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.CoverLoads
import androidx.core.view.children
import app.function.FullVisibleChangeListener
import com.opomah.app.R
import app.ui.binding.RankingItemBinding3 as RankingItemBookBinding
import app.glide.ImageLoader
import app.model.RankBook
import transition.ImageOptions

class BookRankingNewItem(context: Context) : FrameLayout(context, null, 0) {

    // tag views taken off the tag layout, reused on the next bind
    @JvmField
    val tagViewPool = ArrayDeque<View>()

    /**
     * Runs on first access only, so the row layout is added as a child exactly once, however often
     * bindData is called.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.ranking_item_book, this, false)
        addView(view)
        RankingItemBookBinding.bind(view)
    }
    lateinit var book: RankBook
    @JvmField
    var rank = INITIAL_VALUE
    var listener: ((RankBook, Int) -> Unit)? = null
    var visibleChangeListener: FullVisibleChangeListener<String, Boolean, Int, Unit>? = null

    var mFlItemClick: ((String) -> Unit)? = null


    fun bindData() {
        CoverLoads.load(
            ImageLoader.getManager(binding.cover),
            book.cover?.vert,
            R.drawable.default_cover,
            R.drawable.place_holder_cover
        )
            .transition(ImageOptions.defaultOptions())
            .into(binding.cover)

        binding.title.setText(book.title)
        binding.sort.setText(book.sort)
        binding.score.apply {
            // Shown with one decimal in the default locale (7.46 becomes "7.5") and hidden
            // entirely when the score is zero or negative.
            setText("%.1f".format(book.score))
            setVisibility(if (book.score > 0) VISIBLE else GONE)
        }
        binding.rank.setText((rank + 1).toString())
        // rank is zero-based: rank 0 shows "1" with the first medal drawable, rank 2 shows "3"
        // with the third, and rank 3 shows "4" on the generic background.
        when (rank) {
            0 -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_1)
            1 -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_2)
            2 -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_3)
            else -> binding.rank.setBackgroundResource(R.drawable.bg_rank_solid_33020103_left4_right10)
        }
        if (book.tags.isNotBlank()) {
            binding.tags.setVisibility(VISIBLE)
            val tags: List<String> = book.tags.split(",")

            binding.tags.apply {
                // Current tag views go into the pool before being removed, so the loop below can
                // take them back instead of inflating new ones.
                tagViewPool.addAll(children)
                removeAllViews()
                for (s in tags) {
                    if (s.isBlank())continue
                    // The check runs before each add, so at most three tags are shown; blank
                    // entries are skipped and don't count, e.g. "a,,b,c,d" shows a, b and c.
                    if (childCount > 2)break
                    // Takes a pooled view first and inflates ranking_item_book_tab only when the
                    // pool is empty.
                    val view = tagViewPool.removeFirstOrNull() as TextView?
                        ?: LayoutInflater.from(this@BookRankingNewItem.context)
                            .inflate(R.layout.ranking_item_book_tab, this, false) as TextView
                    view.text = s
                    view.setOnClickListener {
                        mFlItemClick?.invoke(s)
                    }
                    addView(view)
                }
            }
        } else binding.tags.setVisibility(GONE)

        // The lambda reads book and rank when the click happens, so it reports whatever values the
        // row holds at that moment.
        setOnClickListener {
            listener?.invoke(book, rank)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
