/*
 * Without arguments both texts are null, which a TextView shows as empty, so the dialog opens
 * blank rather than failing.
 */
package app.framework.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.RuleDialogBinding
import com.opomah.app.R

/** Shows the rule title and text passed as "rule_title"/"rule_desc" arguments; the close button dismisses it. */
class NormalRulesDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because DialogFragment puts the returned root into the
        // dialog itself.
        val binding = RuleDialogBinding.bind(inflater.inflate(R.layout.rule_dialog, container, false))
        binding.ruleTitle.text = arguments?.getString("rule_title")
        binding.ruleDesc.text = arguments?.getString("rule_desc")
        binding.rulesClose.setOnClickListener { dismiss() }
        return binding.root
    }
}
