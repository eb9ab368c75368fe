/*
 * Describes one payment product row in an Epoxy list as a model that builds a
 * ReaderPaymentSkuDialogItem view in code and copies its fields onto it. Callers set fields
 * through the chained setters. addTo then checks that product and themeId were supplied before the
 * controller keeps the model. The full bind pushes every field, while the diff bind pushes only
 * fields that differ from the previously bound model, and handlePostBind calls bindView once all
 * fields are in place. equals and hashCode compare the fields so diffing can tell changed rows
 * apart, and they count the listener only by whether it is present.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.payment.PaymentProductItem as SkuWrapper
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class ReaderPaymentSkuItemModel : EpoxyModel<ReaderPaymentSkuDialogItem>(),
    GeneratedModel<ReaderPaymentSkuDialogItem> {

    // Bit 0 marks product as set, bit 1 marks themeId as set.
    val assignedAttributes = BitSet(6)

    /**
     * Stays null until data is called; bind dereferences it with !!, and addTo's bit 0 check
     * guards that.
     */
    var product: SkuWrapper? = null

    /**
     * Stays null until themeId is called; bind dereferences it with !!, and addTo's bit 1 check
     * guards that.
     */
    var themeId: String? = null

    /**
     * Sent to the view as index; defaults to 0 and, unlike product, is not required by addTo.
     */
    var realIndex: Int = 0

    /**
     * Sent to the view as selectedIndex, so each row can compare its own index with the selected
     * one.
     */
    var selectPos: Int = 0

    /**
     * Compared only by presence in equals, hashCode and the diff bind, so replacing one non-null
     * lambda with another does not rebind it.
     */
    var listener: ((Int) -> Unit)? = null

    override fun handlePreBind(holder: EpoxyViewHolder, item: ReaderPaymentSkuDialogItem, position: Int) {
        // Checks the model's current state against the state it had when it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state so the later validate calls in handlePreBind and
        // handlePostBind can detect mutation.
        addWithDebugValidation(controller)
        // Both required checks run after the model has been added, so a missing value throws from
        // addTo itself; for example, a model with only data set fails at the themeId check.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for product")
        }
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for themeId")
        }
    }

    override fun handlePostBind(item: ReaderPaymentSkuDialogItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // bindView runs only after every bind setter, including the diff-based bind, has been
        // applied.
        item.bindView()
    }

    override fun buildView(parent: ViewGroup): View {
        // The view is created in code, which is why getDefaultLayout and layout throw.
        val view = ReaderPaymentSkuDialogItem(parent.context)
        // -2 is WRAP_CONTENT for both width and height.
        view.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return view
    }

    override fun bind(holder: ReaderPaymentSkuDialogItem) {
        super.bind(holder)
        // Sets every field unconditionally, unlike the diff bind below; limitFinishListener is
        // always cleared because the model has no field for it.
        holder.selectedIndex = selectPos
        // After a successful addTo, bit 0 shows that data was called with a non-null product.
        holder.product = product!!
        holder.index = realIndex
        holder.limitFinishListener = null
        holder.themeId = themeId!!
        holder.listener = listener
    }

    /**
     * Returns this model instead of the base type, so chaining can continue with this model's own
     * setters.
     */
    fun id(key: String) = apply {
        super.id(key)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ReaderPaymentSkuItemModel) {
            return false
        }
        // The base class compares its own state before the row-specific fields are checked.
        if (!super.equals(other)) {
            return false
        }
        if (product != other.product) {
            return false
        }
        if (themeId != other.themeId) {
            return false
        }
        if (realIndex != other.realIndex) {
            return false
        }
        if (selectPos != other.selectPos) {
            return false
        }
        // Two models with different non-null listeners still count as equal, so a new lambda alone
        // never triggers a rebind.
        return (listener == null) == (other.listener == null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Each row takes the full span; for example, with totalSpanCount 3 it fills a whole grid
        // row.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // The four zero terms stand for model listeners that are never set.
        var result = (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0
        result = result * 31 + (product?.hashCode() ?: 0)
        result = result * 31 + (themeId?.hashCode() ?: 0)
        result = result * 31 + realIndex
        result = result * 31 + selectPos
        // Mirrors equals: the listener adds only 1 or 0, so equal models keep equal hashes.
        result = result * 31 + (if (listener != null) 1 else 0)
        result = result * 31 + 0
        return result
    }

    override fun hide(): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<ReaderPaymentSkuDialogItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: ReaderPaymentSkuDialogItem
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: ReaderPaymentSkuDialogItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun reset(): EpoxyModel<ReaderPaymentSkuDialogItem> {
        // Clearing the bits makes the next addTo demand data and themeId again.
        assignedAttributes.clear()
        product = null
        themeId = null
        realIndex = 0
        selectPos = 0
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(
        spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?
    ): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "ReaderPaymentSkuDialogItemModel_{product_SkuWrapper=" + product + ", themeId_String=" + themeId +
            ", realIndex_Int=" + realIndex + ", selectPos_Int=" + selectPos + "}" + super.toString()
    }

    override fun unbind(holder: ReaderPaymentSkuDialogItem) {
        super.unbind(holder)
        // Drops the callbacks so a recycled view does not call into this model's listener.
        holder.listener = null
        holder.limitFinishListener = null
    }

    override fun bind(holder: ReaderPaymentSkuDialogItem, previouslyBoundModel: EpoxyModel<*>) {
        // Falls back to the full bind when the previous model is not of this type.
        if (previouslyBoundModel !is ReaderPaymentSkuItemModel) {
            bind(holder)
            return
        }
        super.bind(holder)
        // Each field is pushed only if it changed; for example, when only selectPos moves from 2
        // to 3, only selectedIndex is set and the product stays as it was.
        if (selectPos != previouslyBoundModel.selectPos) {
            holder.selectedIndex = selectPos
        }
        if (product != previouslyBoundModel.product) {
            holder.product = product!!
        }
        if (realIndex != previouslyBoundModel.realIndex) {
            holder.index = realIndex
        }
        if (themeId != previouslyBoundModel.themeId) {
            holder.themeId = themeId!!
        }
        // Only a switch between null and non-null updates the listener, matching equals; this path
        // never touches limitFinishListener.
        if ((listener == null) != (previouslyBoundModel.listener == null)) {
            holder.listener = listener
        }
    }

    override fun id(vararg ids: Number?): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<ReaderPaymentSkuDialogItem> {
        super.id(key, id)
        return this
    }

    fun themeId(themeId: String) = apply {
        // Sets bit 1 so addTo's themeId check passes; onMutation runs before the store, so a
        // change after the model was added is caught first.
        assignedAttributes.set(1)
        onMutation()
        this.themeId = themeId
    }

    fun data(product: SkuWrapper) = apply {
        // Sets bit 0 so addTo's product check passes and bind's product!! has a value.
        assignedAttributes.set(0)
        onMutation()
        this.product = product
    }

    fun pos(realIndex: Int) = apply {
        // No bit is set, so pos is optional and realIndex stays 0 if it is never called.
        onMutation()
        this.realIndex = realIndex
    }

    fun currentPos(selectPos: Int) = apply {
        onMutation()
        this.selectPos = selectPos
    }

    fun selectListener(listener: (Int) -> Unit) = apply {
        onMutation()
        this.listener = listener
    }
}
