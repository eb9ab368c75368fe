/*
 * Shows a privacy agreement screen whose description text carries a link to the privacy policy,
 * and records the user's choice through the activity-scoped MainViewModel. Agree and disagree both
 * call setPrivacyAgreement, with true or false. The screen does not navigate on those clicks. It
 * waits for SdkManager.initialized to emit false, then opens the home page and finishes the host
 * activity. Back presses pop the parent fragment back stack instead of leaving the activity.
 */
package app.framework.common.ui.splash

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModelProvider
import app.framework.common.SdkManager
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.main.MainViewModel
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import constants.UrlConstants
import app.ui.binding.PrivacyAgreementBinding
import group.deny.app.util.SpannableTextParser
import org.json.JSONObject
import app.routing.DeepLinkHelper

/**
 * Index passed to buildSpannedText when building the description text.
 */
private const val DEFAULT_INDEX = 0

class PrivacyAgreementFragment : Fragment(), ScreenAutoTracker {
    private var _binding: PrivacyAgreementBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!
    /**
     * Scoped to the activity, so this fragment shares one MainViewModel instance with anything
     * else in that activity that requests it with this factory.
     */
    internal val viewModel: MainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MainViewModel.Factory()
        ).get(MainViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback stops handling back
        // presses once the fragment is gone.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            PrivacyAgreementBinding.bind(
                inflater.inflate(
                    R.layout.dialog_privacy_agreement,
                    container,
                    false
                )
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spannableTextParser = SpannableTextParser(
            requireContext().resources.getString(R.string.splash_privacy_desc)
        )
        spannableTextParser.parse()
        // Whichever link is tapped, the handler opens UrlConstants.PRIVACY_POLICY.
        spannableTextParser.listener = object : SpannableTextParser.LinkClickListener {
            override fun onLinkClick(url: String) {
                DeepLinkHelper().openUrl(requireContext(), UrlConstants.PRIVACY_POLICY)
            }
        }
        // LinkMovementMethod is needed for the clickable spans in the TextView to receive taps.
        binding.privacyDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyDesc.text =
            spannableTextParser.buildSpannedText(requireContext(), DEFAULT_INDEX)
        binding.privacyAgree.setOnClickListener { viewModel.setPrivacyAgreement(requireContext(), true) }
        binding.privacyDisagree.setOnClickListener {
            viewModel.setPrivacyAgreement(requireContext(), false)
        }
        // distinctUntilChanged stops repeated equal values from re-running the observer. Only a
        // false value opens the home page, with true as the second argument, and finishes the
        // activity. The observer follows the activity lifecycle rather than the view's.
        SdkManager.initialized.distinctUntilChanged()
            .observe(requireActivity(), Observer<Boolean> {
                if (!it) {
                    MainActivity.HomeNavigator.openHomePage(requireContext(), true)
                    requireActivity().finish()
                }
            })
    }

    override fun getScreenUrl(): String {
        return "privacy_agreement"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "privacy_agreement")
        }
    }
}
