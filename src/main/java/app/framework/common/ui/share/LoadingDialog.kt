/*
 * Shows the share loading layout as a dialog; once started, its window is sized to 57% of the
 * screen width and wraps its content height.
 */
package app.framework.common.ui.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.opomah.app.R

class LoadingDialog constructor(context: Context) :
	Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dia_share_loading)
	}

	override fun onStart() {
		super.onStart()
		window?.setLayout((context.resources.displayMetrics.widthPixels * 0.57f).toInt(),
			ViewGroup.LayoutParams.WRAP_CONTENT)
	}
}
