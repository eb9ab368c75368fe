/*
 * Shows a non-cancelable share sheet anchored to the bottom of the screen at full width. The
 * title, description, image URL and link are read lazily from the fragment arguments. The buttons
 * hand this fragment to shared click-listener classes. A lazily created LoadingDialog is exposed
 * for ShareImageTarget and is dismissed when the view is destroyed. The lifecycle hooks forward to
 * the Sensors tracking helper.
 */
package app.framework.common.ui.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.AuthorFollowClickListener
import app.framework.common.ui.bookdetail.BookDetailClickListener2
import app.framework.common.ui.discover.DiscoverClickListener
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding.ShareDialogBinding

class ShareDialogFragment : DialogFragment() {

	/**
	 * Set in onCreateView; the non-null assertions in onViewCreated depend on that order.
	 */
	var binding: ShareDialogBinding? = null

	/**
	 * Created on first access; requireContext throws if the fragment is not attached at that
	 * moment.
	 */
	val loadingDialog by lazy {
		LoadingDialog(requireContext())
	}

	/**
	 * The title and link default to empty strings, while the description and image URL stay null
	 * when missing.
	 */
	val title by lazy { arguments?.getString("title") ?: "" }

	val des by lazy { arguments?.getString("des") }

	val imageUrl by lazy { arguments?.getString("img_url") }

	val linkUrl by lazy { arguments?.getString("link") ?: "" }

	companion object {
		const val REQUEST_CODE = 0
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
			// Back presses and touches outside do not close this dialog.
			setCancelable(false)
			setCanceledOnTouchOutside(false)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		binding = ShareDialogBinding.bind(
			inflater.inflate(R.layout.dialog_share_layout, container, false)
		)
		return binding!!.root
	}

	override fun onDestroyView() {
		// Reading the lazy property here creates the loading dialog if it was never used, then
		// dismisses it.
		loadingDialog.dismiss()
		super.onDestroyView()
	}

	@SensorsDataInstrumented
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
	}

	@SensorsDataInstrumented
	override fun onPause() {
		super.onPause()
		FragmentTrackHelper.trackFragmentPause(this)
	}

	@SensorsDataInstrumented
	override fun onResume() {
		super.onResume()
		FragmentTrackHelper.trackFragmentResume(this)
	}

	override fun onStart() {
		super.onStart()

		// The window exists only once the dialog has started; MATCH_PARENT width with bottom
		// gravity makes it a full-width bottom sheet.
		dialog?.window?.apply {
			setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			setGravity(Gravity.BOTTOM)
		}
	}

	@SensorsDataInstrumented
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Each listener class gets this fragment and an integer, which it uses to choose its
		// action.
		binding!!.btnFb.setOnClickListener(DiscoverClickListener(this, 16))
		binding!!.btnOthers.setOnClickListener(AuthorFollowClickListener(this, 27))
		binding!!.cancelButton.setOnClickListener(BookDetailClickListener2(this, 26))
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
	}

	@SensorsDataInstrumented
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
	}
}
