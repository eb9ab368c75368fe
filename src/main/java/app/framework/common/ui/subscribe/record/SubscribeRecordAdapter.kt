/*
 * Binds each CostBook to an item_subscribe_record row. It loads the vertical cover, shows or hides
 * the detail button, and fills in the title, unlock time, unlocked-content hint and unlocked/total
 * counts. Clicks on the detail view go out through the adapter's child-click listener, which
 * SubscribeRecordFragment handles.
 */
package app.framework.common.ui.subscribe.record

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.glide.ImageLoader
import options.ImageOptions
import app.model.CostBook
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubscribeRecordAdapter: BaseQuickAdapter<CostBook, BaseViewHolder>(
        R.layout.item_subscribe_record, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: CostBook) {
        val cover = helper.getView<ImageView>(R.id.item_subscribe_record_cover)
        // A null cover or vert falls back to an empty string, so load always receives a non-null
        // model.
        val vert = item.cover?.vert ?:""

        ImageLoader.with(mContext)
                .load(vert)
                .apply(RequestOptions().centerCrop())
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover))
                .transition(ImageOptions.defaultTransition())
                .into(cover)

        // The detail button is shown only for whole-book subscriptions. setGone with true hides it
        // for per-chapter unlocks.
        if (item.entireSubscription){
            helper.setGone(R.id.item_subscribe_record_detail, false)
        }else{
            helper.setGone(R.id.item_subscribe_record_detail, true)
        }

        // Whole-book records show a fixed hint. All others format costNum into the chapter hint.
        val unlockedContent: String = if (item.entireSubscription){
            mContext.getString(R.string.subscribe_book_hint)
        }else{
            String.format(mContext.getString(R.string.subscribe_chapter_hint),
                    item.costNum)
        }

        val countRecord: String = String.format(
                mContext.getString(R.string.my_unlocked_record_cost),
                if (item.unlockedCount == 0) 0 else item.unlockedCount,
                if ( item.totalCount == 0) 0 else item.totalCount
        )

        helper.setText(R.id.item_subscribe_record_title, item.title)
                .setText(R.id.item_subscribe_record_time,
                        SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault())
                                .format(Date(item.timestamp * 1000L)))
                .setText(R.id.item_subscribe_unlocked_chapter, unlockedContent)
                .setText(R.id.item_subscribe_record_count, countRecord)
                .addOnClickListener(R.id.item_subscribe_record_detail)

    }

}
