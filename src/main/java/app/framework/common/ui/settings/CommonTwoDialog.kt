/*
 * A confirmation dialog with a title, content text and two buttons. newInstance packs the texts
 * and the left button background into arguments, the lazy fields read them back with resource
 * defaults, and initViews applies them to the binding. Each button runs its optional callback and
 * then dismisses the dialog; onStart sizes the window.
 */
package app.framework.common.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.framework.common.BaseDialogFragment

import com.opomah.app.R

import app.ui.binding.DialogBinding

class CommonTwoDialog : BaseDialogFragment<DialogBinding>() {

    /**
     * Each lazy reads its argument once, on first use in initViews, and falls back to its default
     * when the key is absent; a later change to the arguments is not seen.
     */
    private val titleLazy = lazy { arguments?.getString("dialog_title", context?.resources?.getString(R.string.tips)) }
    private val contentLazy = lazy { arguments?.getString("dialog_content", "") }
    private val leftContentLazy = lazy { arguments?.getString("left_content", context?.resources?.getString(R.string.cancel_cap)) }
    private val rightContentLazy = lazy { arguments?.getString("right_content", context?.resources?.getString(R.string.confirm_cap)) }
    private val leftBtnStyleLazy = lazy { arguments?.getInt("left_btn_style", R.drawable.bg_stroke_605c64_20) }
    /**
     * newInstance never stores left_text_color, so this is 0 unless the arguments are built
     * another way.
     */
    private val leftTextColorLazy = lazy { arguments?.getInt("left_text_color", 0) }
    /**
     * Callbacks live on the instance, not in arguments, so they are null again after the fragment
     * is recreated, and the buttons then only dismiss.
     */
    var onLeftClick: (() -> Unit)? = null
    var onRightClick: (() -> Unit)? = null

    companion object {
        fun newInstance(
                title: String? = "",
                content: String? = "",
                leftContent: String? = "",
                rightContent: String? = "",
                leftBtnStyle: Int = R.drawable.bg_stroke_605c64_20,
        ) =
                CommonTwoDialog().apply {
                    arguments =
                            Bundle().apply {
                                // Blank or null texts are left out so the readers use their
                                // defaults; for example, a title of "" shows the tips string.
                                if (!title.isNullOrBlank()) {
                                    putString("dialog_title", title)
                                }

                                if (!content.isNullOrBlank()) {
                                    putString("dialog_content", content)
                                }

                                if (!leftContent.isNullOrBlank()) {
                                    putString("left_content", leftContent)
                                }

                                if (!rightContent.isNullOrBlank()) {
                                    putString("right_content", rightContent)
                                }

                                putInt("left_btn_style", leftBtnStyle)
                            }
                }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the full-screen loading dialog theme; onStart then fixes the size.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun initViews() {
        mBinding.title.text = titleLazy.value
        mBinding.content.text = contentLazy.value
        mBinding.negativeText.text = leftContentLazy.value
        mBinding.positiveText.text = rightContentLazy.value

        leftBtnStyleLazy.value?.let { mBinding.negativeText.setBackgroundResource(it) }

        // A color of 0 keeps the button's default text color
        if (leftTextColorLazy.value != 0) leftTextColorLazy.value?.let {
                    mBinding.negativeText.setTextColor(it)
                }

        mBinding.negativeText.setOnClickListener {
            onLeftClick?.invoke()
            dismiss()
        }
        mBinding.positiveText.setOnClickListener {
            onRightClick?.invoke()
            dismiss()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding {
        return DialogBinding.bind(
                inflater.inflate(R.layout.dialog_common_two_layout, container, false)
        )
    }

    override fun onStart() {
        super.onStart()

        val metrics = requireContext().resources.displayMetrics
        // Width is 83 percent of the screen, truncated: a screen 1080 px wide gives 896 px, and
        // the height wraps the content.
        val width = (metrics.widthPixels * 0.83f).toInt()
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
