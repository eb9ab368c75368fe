/*
 * Adapts either a finished avatar upload on a ProfileFragment or a plain function into an RxJava
 * Consumer, chosen by the integer kind given at construction. For kind 0 it shows a toast and
 * reloads the avatar image from the view model's subject. It then dismisses the loading dialog and
 * logs the update to both analytics loggers.
 */
package app.framework.common.ui.profile

import androidx.lifecycle.ToastsAndDimens
import com.opomah.app.R
import app.ui.binding.ProfileEditBinding
import app.glide.ImageLoader
import group.deny.app.analytics.MarketingEventLogger
import io.reactivex.functions.Consumer
import java.io.File

/**
 * Kind 0: [target] is a [ProfileFragment] whose avatar upload has finished;
 * any other kind: [target] is a function that receives the value.
 */
class ActionConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val fragment = target as ProfileFragment
                ToastsAndDimens.showShortToast(fragment.context, fragment.getString(R.string.user_info_page_upload_complete))
                ImageLoader.with(fragment)
                    .load(fragment.viewModel().avatarSubject.value as File?)
                    .into((fragment.binding!! as ProfileEditBinding).accountCenterHeaderAvatar)
                fragment.loadingDialog.value.dismiss()
                MarketingEventLogger.mFbLogger.logEvent("profile_update_avatar")
                MarketingEventLogger.mAnalytics.onAvatarUpdated()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any) -> Any?).invoke(value)
            }
        }
    }
}
