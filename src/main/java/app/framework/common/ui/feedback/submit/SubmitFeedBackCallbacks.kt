/*
 * Holds two callbacks for the feedback fragment. One handles a permission result: it opens the
 * image picker, or on denial shows a dialog whose grant button goes to PermissionDialogListener.
 * The other handles a label tap: it marks that label selected and records the feedback type.
 */
package app.framework.common.ui.feedback.submit

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opomah.app.R

class SubmitFeedBackCallbacks(val fragment: SubmitFeedBackFragment) :
    ActivityResultCallback<Boolean>, BaseQuickAdapter.OnItemClickListener {

    /**
     * 权限申请结果：已授权则打开图片选择器，否则弹出授权提示框
     */
    override fun onActivityResult(response: Boolean) {
        with(fragment) {
            if (response) {
                openImagePicker()
            } else {
                //用户拒绝了权限申请
                val builder = AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.dialog_text_upload_permission))
                    .setTitle(getString(R.string.dialog_title_permission))
                builder.setPositiveButton(R.string.dialog_button_grant_permission, PermissionDialogListener(this))
                builder.create().show()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast requires labelAdapter.value to hold a SubmitFeedBackLableAdapter; anything else
        // throws ClassCastException.
        val value = fragment.labelAdapter.value as SubmitFeedBackLableAdapter
        value.selectedPosition = position
        // A full refresh is used because both the previously selected row and the new one must be
        // redrawn.
        value.notifyDataSetChanged()
        // feedType is one-based; tapping the first label (position 0) sets it to 1.
        fragment.feedType = position + 1
    }
}
