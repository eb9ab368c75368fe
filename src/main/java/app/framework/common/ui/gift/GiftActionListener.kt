package app.framework.common.ui.gift

/**
 * Callbacks for choosing a reward position and for the reward outcome.
 */
interface GiftActionListener {

	fun onPositionSelected(position: Int)

	fun onRewardSuccess(message: String)

	fun onRewardFailed(message: String)
}
