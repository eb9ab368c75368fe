/*
 * Dialog that sends the user to the system notification settings. Building its view also records
 * the current time in the system repository's cache.
 */
package app.framework.common.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.injection.RepositoryProvider
import app.ui.binding.NoticeDialogBinding
import com.opomah.app.R

/**
 * Asks the user to turn on notifications: the right button opens the app's notification settings,
 * the left one closes. Showing it stores the prompt time that DiscoverFragment waits 24 hours after.
 */
class DefaultNoticeDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Written each time the view is created, so a recreated dialog moves the stored time
        // forward again.
        RepositoryProvider.createSystemRepository().store.cache.putLong(System.currentTimeMillis(), "show_push_notice")
        val binding = NoticeDialogBinding.bind(inflater.inflate(R.layout.notice_dialog, container, false))
        binding.leftButton.setOnClickListener { dismiss() }
        binding.rightButton.setOnClickListener {
            // The package extra opens this app's own page in the notification settings.
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            )
            // Closes after starting settings, so returning to the app does not show the prompt
            // again.
            dismiss()
        }
        return binding.root
    }
}
