/*
 * Bottom sheet of reader options whose whole state comes from fragment arguments: a night flag
 * picks icons, stroke color and selected states, a theme id picks the background, and two flags
 * set the auto-unlock and paragraph-comment switches. The host assigns the four callback
 * properties before showing it, and every option dismisses the sheet first and then invokes its
 * callback. Nothing is written back to the arguments, so the host applies any change itself and
 * must supply new arguments for the sheet to show it.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.ui.binding.ReaderSettingsBinding
import com.opomah.app.R

class ReaderMoreDialog : BaseDialogFragment<ReaderSettingsBinding>(){

    /**
     * Callbacks are optional; when one is null, its option only dismisses the sheet.
     */
    var onReportClick:(()->Unit)? = null
    var onDetailClick:(()->Unit)? = null
    var onAutoUnlockChange:((Boolean)->Unit)? = null
    var onParagraphCommentsChange:((Boolean)->Unit)? = null

    /**
     * Each argument is read once, on first access, and then cached; a missing bundle or key yields
     * the default, so no arguments gives theme.4 and every flag false.
     */
    val autoUnlock by lazy{
        arguments?.getBoolean("autoUnlock", false)?:false
    }

    val showParagraphComments by lazy{
        arguments?.getBoolean("showParagraphComments", false)?:false
    }

    val themeId by lazy{
        arguments?.getString("themeId", "theme.4")?:"theme.4"
    }

    val isNightMode by lazy{
        arguments?.getBoolean("isNightMode", false)?:false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomTransparentStyle).apply {
            setCancelable(false)
            // Dialog's setCanceledOnTouchOutside(true) also makes the dialog cancelable, so both
            // an outside touch and back press cancel the sheet.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        baseView: ViewGroup?
    ): ReaderSettingsBinding {
        // Passing false inflates with baseView's layout params but does not attach the view here.
        return ReaderSettingsBinding.bind(inflater.inflate(R.layout.reader_more_view,baseView,false))
    }

    override fun initViews() {
        mBinding.apply {
            moreReport.isSelected = isNightModeEnabled()
            moreDetail.isSelected = isNightModeEnabled()
            autoUnlockText.isSelected = isNightModeEnabled()
            paragraphCommentsText.isSelected = isNightModeEnabled()
            autoUnlockIcon.isSelected = isNightModeEnabled()
            paragraphCommentsIcon.isSelected = isNightModeEnabled()
            moreView.setStrokeColorResource(if (isNightModeEnabled()) R.color.color_3A3A3A else R.color.color_DFDDD9)
            if (isNightModeEnabled()){
                moreReport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_menu_report_night,0,0,0)
                moreDetail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_details_night,0,0,0)
            } else {
                moreReport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_menu_report_day,0,0,0)
                moreDetail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_details_day,0,0,0)
            }
            // A themeId that matches no branch leaves moreView's image as it is; night_theme uses
            // a color resource, while the other branches parse a fixed hex color.
            when(themeId){
                "night_theme" -> moreView.setImageResource(R.color.color_282828)
                "theme.1" -> moreView.setImageDrawable(ColorDrawable(Color.parseColor("#F1E8D7")))
                "theme.2" -> moreView.setImageDrawable(ColorDrawable(Color.parseColor("#F3D89C")))
                "theme.3" -> moreView.setImageDrawable(ColorDrawable(Color.parseColor("#F0D0DE")))
                "theme.4" -> moreView.setImageDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
                "theme.5" -> moreView.setImageDrawable(ColorDrawable(Color.parseColor("#B3D4B4")))
            }
            autoUnlockSwitch.isChecked = autoUnlock
            showParagraphCommentsSwitch.isChecked = this@ReaderMoreDialog.showParagraphComments

            moreReport.setOnClickListener {
                dismiss()
                onReportClick?.invoke()
            }
            moreDetail.setOnClickListener {
                dismiss()
                onDetailClick?.invoke()
            }

            // The value sent is the inverse of the argument, not the switch's isChecked; e.g.
            // autoUnlock true sends false.
            autoUnlockSwitch.setOnClickListener {
                dismiss()
                onAutoUnlockChange?.invoke(!autoUnlock)
            }

            showParagraphCommentsSwitch.setOnClickListener {
                dismiss()
                onParagraphCommentsChange?.invoke(!this@ReaderMoreDialog.showParagraphComments)
            }



            moreClose.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun isNightModeEnabled() = isNightMode

    override fun onStart() {
        super.onStart()

        // full width, wrapped height, anchored to the bottom
        dialog?.window?.apply {
            setLayout(-1, -2)
            setGravity(0x50)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
