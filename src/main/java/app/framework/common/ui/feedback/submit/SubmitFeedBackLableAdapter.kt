/*
 * Adapter for the feedback type labels, aligned alternately: even positions to the start and odd
 * positions to the end of their frame. The label at selectedPosition gets accent-coloured text on
 * the item background drawable; the others get grey text on white. Callers must change
 * selectedPosition and refresh the adapter themselves, as SubmitFeedBackCallbacks does.
 */
package app.framework.common.ui.feedback.submit

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R

class SubmitFeedBackLableAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.submit_feedback_item_labels, mutableListOf()) {

    /**
     * Defaults to 0, so the first label shows as selected before any tap.
     */
    var selectedPosition = 0


    public override fun convert(holder: BaseViewHolder, name: String) {
        // The cast requires the label's parent to be a FrameLayout, since gravity is set through
        // FrameLayout.LayoutParams.
        val layoutParams =
            holder.getView<TextView>(R.id.submit_feedback_label_name).layoutParams as FrameLayout.LayoutParams
        // For example, position 3 gives 3 % 2 = 1, so that label aligns to END.
        if (holder.bindingAdapterPosition % 2 == 0) {
            // 设置标签的方向
            layoutParams.gravity = Gravity.START
        } else {
            // 设置标签的方向
            layoutParams.gravity = Gravity.END
        }
        holder.setText(R.id.submit_feedback_label_name, name)
            .setTextColor(
                R.id.submit_feedback_label_name,
                if (selectedPosition == holder.bindingAdapterPosition) {
                    ContextCompat.getColor(mContext, R.color.colorAccent)
                } else {
                    ContextCompat.getColor(mContext, R.color.color_A3A1A6)

                }
            )
            .setBackgroundRes(
                R.id.submit_feedback_label_name,
                if (selectedPosition == holder.bindingAdapterPosition) {
                    R.drawable.bg_feed_back_item_type
                } else {
                    R.color.white

                }
            )
    }
}
