package app.framework.common.ui.gift

/**
 * Outcomes of the gift and vote dialog: a gift pack used, a vote cast, a gift sent.
 */
interface GiftActionListener {

	fun onRewardPack(image: String)

	fun onVoteResult(result: String)

	fun onSendGift(giftId: Int)
}
