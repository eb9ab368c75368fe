/*
 * Builds the Epoxy models for the reader's payment dialog: an optional activity banner, then a
 * channel title and channel list when more than one channel exists, then an sku title and sku list
 * when more than one sku exists. setReaderPaymentData loads skus, channels and the activity, picks
 * a default sku, reports it through updatePayProduct and rebuilds. Banner, channel and sku clicks
 * go to the EpoxyOnItemClickListener with type codes 33, 15 and 32. updateCurrentSku and
 * updateCurrentChannel change the selection and rebuild. A theme name of "night_theme" in the
 * layout config switches item styling.
 */
package app.framework.common.ui.reader_group.payment

import app.function.Function6
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProductItem
import app.framework.common.ui.payment.epoxy_models.PaymentChannelListModel
import app.framework.common.ui.payment.epoxy_models.ReaderPaymentSkuListModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBannerModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelTitleItemModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuItemModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuListTitleDialogItem_
import com.airbnb.epoxy.EpoxyController
import com.elritix.domain.model.PurchaseProduct
import app.model.ActOperationList
import app.model.PaymentChannel
import payment.PaymentData
import text.layout.TextLayout

/**
 * 阅读页续费弹窗 controller
 */
class ReaderPaymentDialogController(var mLayout: TextLayout) : EpoxyController() {

    /**
     * 当前所有可选择支付渠道
     */
    private var paymentChannels: List<PaymentChannel>? = null

    /**
     * 当前所有可选择的sku
     */
    private var skus = emptyList<PaymentProductItem>()

    /**
     * Receives banner visibility changes as the literal "2", the act id, pop position, visibility
     * flag, event id and group id.
     */
    var bannerVisibleChangeListener: Function6<String, String, String, Boolean, String, String?, Unit>? = null

    /**
     * Only the first entry of its list becomes a banner.
     */
    private var actOperation: ActOperationList? = null

    /**
     * 维护选中的membership
     */
    private var currentSelectedSku = 0

    /**
     * 维护选中的payment type
     */
    private var currentSelectedChannel: String? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    /**
     * Stays true until updateCurrentSku runs, becomes true again on each channel change, and is
     * handed to the sku list model.
     */
    private var firstSelect = true

    /**
     * sku 更新监听
     */
    var updatePayProduct: ((PaymentProductItem) -> Unit)? = null

    /**
     * 选中默认值
     * 有折扣选折扣 多个折扣最大的, 没有就选推荐, 都没有保持当前选中
     */
    private fun computeSelectPos() {
        var pos = 0
        // Non-positive discounts map to Int.MAX_VALUE, so the smallest positive discount wins.
        // Discounts 0, 30, 20 become MAX_VALUE, 30, 20, which selects index 2.
        val min = skus.minByOrNull {
            if (it.product.discount <= 0) Int.MAX_VALUE
            else it.product.discount
        }
        if (min != null) {
            // When no discount is positive, min still holds an sku with a non-positive discount,
            // so pos becomes -1 and the recommend rule runs.
            pos = if (min.product.discount > 0) skus.indexOf(min) else -1
        }
        if (pos < 0) {
            // Takes the first recommended sku in list order.
            val indexFirst = skus.firstOrNull { it.product.recommend }
            pos = if (indexFirst != null) {
                skus.indexOf(indexFirst)
            } else {
                -1
            }
        }
        // The range check keeps the current selection instead of writing -1 when neither rule
        // matches; a selection past the end of the new list falls back to the first sku.
        if (pos >= 0 && pos < skus.size) currentSelectedSku = pos
        else if (currentSelectedSku >= skus.size) currentSelectedSku = 0
    }

    /**
     * 设置默认参数
     */
    private fun setDefaultSku() {
        computeSelectPos()
        // computeSelectPos runs first so the index is in range before skus is read. With an empty
        // list it sets the index to 0 and nothing is reported or rebuilt.
        if (skus.isEmpty()) return
        updatePayProduct?.invoke(skus[currentSelectedSku])
        requestModelBuild()
    }

    /**
     * 点击事件
     */
    private fun onItemClicked(type: Int = 15, value: Any? = null, eventId: String? = null) {
        epoxyOnItemClickListener?.onClick(type, value, eventId)
    }

    fun updateCurrentSku(posSku: Int) {
        // Marks the choice as user-made before reporting skus[posSku], so posSku must be a valid
        // index into skus.
        firstSelect = false
        currentSelectedSku = posSku
        updatePayProduct?.invoke(skus[posSku])
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        firstSelect = true
        currentSelectedChannel = channel
        // Resetting to 0 before setDefaultSku means that when no discounted or recommended sku
        // exists, the first sku is chosen instead of the previous one.
        currentSelectedSku = 0
        setDefaultSku()
    }

    public override fun buildModels() {

        // Both skus and channels must be present before anything is built, including the banner.
        if (skus.isEmpty()) {
            return
        }
        if (paymentChannels.isNullOrEmpty()) {
            return
        }

        actOperation?.let {
            if (it.list.isNotEmpty()) {
                add(
                    ReaderPaymentBannerModel().paymentBanner().setAct(it.list[0])
                        .setListener { act ->
                            onItemClicked(type = 33, value = act)
                        }
                        .setVisibleChangeListener { visible, act ->
                            bannerVisibleChangeListener?.invoke(
                                "2",
                                act.id.toString(),
                                act.popPosition.toString(),
                                visible,
                                act.eventId,
                                act.groupId.toString()
                            )
                        }
                )
            }
        }

        // A single channel gets no title and no chooser.
        if (paymentChannels!!.size > 1) {
            add(
                ReaderPaymentChannelTitleItemModel().paymentChannelTitleDialogItem()
                    .setNightTheme(mLayout.config.themeName == "night_theme")
            )

            add(
                PaymentChannelListModel()
                    .apply { id("paymentChannelList") }
                    .paddingDp(0)
                    .channelDecoration(ChannelSpacingDecoration(paymentChannels!!))
                    .paymentChannels(
                        paymentChannels!!.map { paymentChannel ->
                            ReaderPaymentChannelDialogItem_()
                                .id("paymentChannelDialogItem ${paymentChannel.channelName}")
                                .layoutId(mLayout.config.themeName == "night_theme")
                                .themeId(mLayout.config.themeName)
                                .channelData(paymentChannel)
                                .apply {
                                    // When the only sku is a fuel bag, each channel item gets
                                    // onlyLive(4).
                                    if (skus.size == 1 && skus.first().product.type == PurchaseProduct.ProductType.FUELBAG) {
                                        this.onlyLive(4)
                                    }
                                }
                                .selected(currentSelectedChannel == paymentChannel.channelName)
                                .singleChannelList(paymentChannels!!.size == 1)
                                .listener { action ->
                                    onItemClicked(type = 15, value = action)
                                }
                        }
                    )
            )
        }


        if (skus.size > 1) {
            // Among non-week skus, keeps the highest upPercent together with that sku's first
            // flag. Ties keep the earlier sku, and if no value exceeds 0 the pair is (0, false).
            // For example, 10, 25, 25 yields 25 with the second sku's flag.
            val percent = skus.filterNot {
                it.product.type == PurchaseProduct.ProductType.WEEK
            }.let { list ->
                var upp = 0
                var fd = false
                list.forEach {
                    if (it.product.upPercent > upp) {
                        upp = it.product.upPercent
                        fd = it.product.first
                    }
                }
                Pair(upp, fd)
            }
            add(
                ReaderPaymentSkuListTitleDialogItem_()
                    .paymentSkuListTitleDialogItem()
                    .nightTheme(mLayout.config.themeName == "night_theme")
                    .first(percent.second)
                    .upPercent(percent.first)
            )

            add(
                ReaderPaymentSkuListModel()
                    .apply { id("readerPaymentSkuList") }
                    .first(firstSelect)
                    .selectedItemPosition(currentSelectedSku)
                    .models(
                        // 不让周卡显示
                        skus.filterNot {
                            it.product.type == PurchaseProduct.ProductType.WEEK
                        }.mapIndexed { index, membershipProductItem ->
                            ReaderPaymentSkuItemModel()
                                .themeId(mLayout.config.themeName)
                                .id("paymentSkuItem ${membershipProductItem.product.id} $currentSelectedChannel")
                                .pos(index)
                                .currentPos(currentSelectedSku)
                                .data(membershipProductItem)
                                .selectListener { newSelectedSkuPosition ->
                                    epoxyOnItemClickListener?.onClick(
                                        32,
                                        newSelectedSkuPosition,
                                        null
                                    )
                                }
                        }
                    )
            )
        }
    }

    /**
     * 设置UI配置
     */
    fun setLayout(layout: TextLayout) {
        // A rebuild is needed because the theme name drives styling in every model.
        mLayout = layout
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(epoxyItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyItemClickListener
    }

    fun setReaderPaymentData(readerPaymentData: PaymentData) {
        // All three fields are replaced together before a default sku is picked, so
        // computeSelectPos and buildModels see the new data.
        skus = readerPaymentData.skus
        paymentChannels = readerPaymentData.paymentChannels
        actOperation = readerPaymentData.actOperation
        setDefaultSku()
    }

}
