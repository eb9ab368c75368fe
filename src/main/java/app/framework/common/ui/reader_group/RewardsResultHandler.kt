/*
 * Ignores the resource's state and content, and passes the owner's context and the
 * reading_rewards_success string to i.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.i
import com.opomah.app.R
import app.model.ApiError
import resource.Resource

internal class RewardsResultHandler(
    private val owner: WelvaNoFragment
) : Function1<Resource<ApiError>, Unit> {
    override fun invoke(resource: Resource<ApiError>) {
        i(owner.requireContext(), owner.getString(R.string.reading_rewards_success))
    }
}
