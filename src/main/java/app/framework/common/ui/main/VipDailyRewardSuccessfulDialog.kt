/*
 * Shows a full-screen dialog that cannot be cancelled. It displays the text from the
 * "dialog_title" argument and closes only from its button. The binding is created in onCreateView,
 * used in onViewCreated and cleared in onDestroyView. onStart sizes the window from the screen
 * width.
 */
package app.framework.common.ui.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.opomah.app.R
import app.ui.binding.TipsBinding

open class VipDailyRewardSuccessfulDialog : DialogFragment() {
    private var binding: TipsBinding? = null
    /**
     * Read once, on first use; a missing bundle or key gives an empty text.
     */
    private val tips: String by lazy {
        arguments?.getString("dialog_title") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            // With both flags off, neither back nor outside taps close it, leaving the button as
            // the only way out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TipsBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_vip_daily_rewards_successful,
                null, false
            )
        ).apply { binding = this }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The !! uses in onViewCreated rely on the binding being set between onCreateView and this
        // call.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        val width = (dm.widthPixels * 0.7f).toInt()
        // Both sizes come from the screen width: on a 1080 px wide screen the window is 756 × 672
        // px.
        val height = (dm.widthPixels * 0.7f * 0.89f).toInt()
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tips.text = tips
        binding!!.button.setOnClickListener { dismiss() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
