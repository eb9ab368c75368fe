/*
 * Epoxy model that creates a DialogSixItem in code, keeps the values a controller gives it through
 * chained setters, and copies them onto the view when Epoxy binds it. Each required setter marks a
 * bit in assignedAttributes, and addTo rejects the model unless book, recommend, sensorData and
 * title were all given; inLib and the three listeners are optional. Setters call onMutation before
 * changing a field, and handlePreBind and handlePostBind check the state again around binding.
 * equals and hashCode cover the data fields but only the presence of each listener, and the same
 * rule decides what the partial bind re-applies. Visibility states from Epoxy become calls on the
 * view's listener properties.
 */
package app.framework.common.ui.library.dialog

import android.view.View
import android.view.ViewGroup
import androidx.activity.HashesAndErrorTexts
import app.framework.common.ui.home.ItemSensorData
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.model.Book
import app.model.Recommend
import java.util.BitSet

/** Epoxy model for a programmatically built [DialogSixItem]. */
class DialogSixItemModel : EpoxyModel<DialogSixItem>(), GeneratedModel<DialogSixItem> {
    // Required attributes set so far: 0 book, 1 recommend, 2 sensorData, 4 title.
    @JvmField
    val assignedAttributes = BitSet(8)

    /**
     * Required. bind dereferences it with !!, so it must be set through book() before the model is
     * added.
     */
    @JvmField
    var book: Book? = null
    @JvmField
    var recommend: Recommend? = null

    @JvmField
    var sensorData: ItemSensorData? = null

    /**
     * Optional with default false. It has no bit in assignedAttributes, so addTo never demands it.
     */
    @JvmField
    var inLib: Boolean = false

    @JvmField
    var title: String? = null

    /**
     * Handed to the view in bind and removed in unbind. Only whether it is null takes part in
     * equals, hashCode and the partial bind.
     */
    @JvmField
    var listener: ((View, Book, Recommend, ItemSensorData) -> Unit)? = null
    @JvmField
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    @JvmField
    var fullVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null

    /**
     * With Epoxy's debug validation on, this compares the model's current hash with the one
     * recorded by addWithDebugValidation and fails with this message if a setter ran in between.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, item: DialogSixItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * super.addTo registers the model before the checks run. The checks go book, sensorData,
     * recommend, title, so with both book and title missing the exception names book.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        val assigned = assignedAttributes
        if (!assigned.get(0)) {
            throw IllegalStateException("A value is required for book")
        }
        if (!assigned.get(2)) {
            throw IllegalStateException("A value is required for sensorData")
        }
        if (!assigned.get(1)) {
            throw IllegalStateException("A value is required for recommend")
        }
        if (!assigned.get(4)) {
            throw IllegalStateException("A value is required for title")
        }
    }

    /**
     * Runs after the full or partial bind, so updateView sees every property that bind just
     * assigned.
     */
    override fun handlePostBind(item: DialogSixItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        item.updateView()
    }

    override fun buildView(parent: ViewGroup): View {
        val view: View = DialogSixItem(parent.context)
        // Full width (MATCH_PARENT) and height wrapping the content (WRAP_CONTENT), with margin
        // support.
        view.layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        return view
    }

    /**
     * Full bind: copies every field onto the view. It is used when the previous model, if any, was
     * of another type.
     */
    override fun bind(holder: DialogSixItem) {
        super.bind(holder)
        holder.visibleChangeListener = visibleChangeListener
        holder.fullVisibleChangeListener = fullVisibleChangeListener
        // The !! throws NullPointerException for a null required field, which addTo's bit checks
        // rule out for models built with the setters.
        holder.book = book!!
        holder.sensorData = sensorData!!
        holder.inLib = inLib
        holder.listener = listener
        holder.recommend = recommend!!
        holder.title = title!!
    }

    /**
     * Required setters set their bit, call onMutation, store the value and return this, so calls
     * chain inside apply.
     */
    fun book(book: Book): DialogSixItemModel {
        assignedAttributes.set(0)
        onMutation()
        this.book = book
        return this
    }

    /**
     * Takes a nullable argument but rejects null with IllegalArgumentException, so a null title
     * fails here instead of at addTo.
     */
    fun title(title: String?): DialogSixItemModel {
        if (title == null) {
            throw IllegalArgumentException("title cannot be null")
        }
        assignedAttributes.set(4)
        onMutation()
        this.title = title
        return this
    }

    /**
     * No bit is set, which keeps inLib optional.
     */
    fun inLib(inLib: Boolean): DialogSixItemModel {
        onMutation()
        this.inLib = inLib
        return this
    }

    fun sensorData(sensorData: ItemSensorData): DialogSixItemModel {
        assignedAttributes.set(2)
        onMutation()
        this.sensorData = sensorData
        return this
    }

    fun listener(listener: ((View, Book, Recommend, ItemSensorData) -> Unit)?): DialogSixItemModel {
        onMutation()
        this.listener = listener
        return this
    }

    fun fullVisibleChangeListener(fullVisibleChangeListener: ((Boolean, String, String) -> Unit)?): DialogSixItemModel {
        onMutation()
        this.fullVisibleChangeListener = fullVisibleChangeListener
        return this
    }

    /**
     * Returns the concrete model type, so more setters can follow the id call in a chain.
     */
    fun id(key: String?): DialogSixItemModel {
        super.id(key)
        return this
    }

    /**
     * Data fields compare with ==, listeners only by null-ness. Two models holding different
     * non-null lambdas are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is DialogSixItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (book != other.book) {
            return false
        }
        if (recommend != other.recommend) {
            return false
        }
        if (sensorData != other.sensorData) {
            return false
        }
        if (inLib != other.inLib) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if ((listener == null) != (other.listener == null)) {
            return false
        }
        if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) {
            return false
        }
        return (fullVisibleChangeListener == null) == (other.fullVisibleChangeListener == null)
    }

    fun recommend(recommend: Recommend): DialogSixItemModel {
        assignedAttributes.set(1)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun visibleChangeListener(visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?): DialogSixItemModel {
        onMutation()
        this.visibleChangeListener = visibleChangeListener
        return this
    }

    /**
     * Always throws, because the view comes from buildView and not from a layout resource.
     * layout() rejects a resource in the same way.
     */
    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Takes every column of a grid row, for example 2 of 2 spans.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    override fun hashCode(): Int {
        val base = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
        // Each field is folded in as (acc + h) * 31, with 0 for null. Listeners add only 1 or 0
        // for presence, which matches equals. Example: with book null, withBook is base * 31.
        val withBook = (base + (book?.hashCode() ?: 0)) * 31
        val withRecommend = (withBook + (recommend?.hashCode() ?: 0)) * 31
        val withInLib = ((withRecommend + (sensorData?.hashCode() ?: 0)) * 31 + (if (inLib) 1 else 0)) * 31
        return (((withInLib + (title?.hashCode() ?: 0)) * 31 + (if (listener != null) 1 else 0)) * 31 +
            (if (visibleChangeListener != null) 1 else 0)) * 31 +
            (if (fullVisibleChangeListener != null) 1 else 0)
    }

    /**
     * These overrides only call the base method and return this, so they can be chained.
     */
    override fun hide(): EpoxyModel<DialogSixItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<DialogSixItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<DialogSixItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        item: DialogSixItem
    ) {
        item.book.name
        System.identityHashCode(item)
        // Passes the visibility figures on to the base class unchanged.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, item: DialogSixItem) {
        // Only states 3 to 6 reach the view's listeners. States 3 and 4 report full visibility
        // false and true, with the book and recommend ids as strings. States 5 and 6 report
        // visibility true and false, with the sensor data. Other states go only to the base call.
        when (visibilityState) {
            0 -> {
                item.book.name
            }
            1 -> {
                item.book.name
            }
            2 -> {
                item.book.name
            }
            3 -> {
                item.fullVisibleChangeListener?.invoke(false, item.book.id.toString(), item.recommend.id.toString())
                item.book.name
            }
            4 -> {
                item.fullVisibleChangeListener?.invoke(true, item.book.id.toString(), item.recommend.id.toString())
                item.book.name
            }
            5 -> {
                item.visibleChangeListener?.invoke(true, item.sensorData)
                item.book.name
                item.book.id
            }
            6 -> {
                item.visibleChangeListener?.invoke(false, item.sensorData)
                item.book.name
            }
            else -> {
            }
        }
        super.onVisibilityStateChanged(visibilityState, item)
    }

    /**
     * Clears the bits as well as the fields, so a reused model must be given its required values
     * again before addTo accepts it.
     */
    override fun reset(): EpoxyModel<DialogSixItem> {
        assignedAttributes.clear()
        book = null
        recommend = null
        sensorData = null
        inLib = false
        title = null
        listener = null
        visibleChangeListener = null
        fullVisibleChangeListener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<DialogSixItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<DialogSixItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "DialogSixItemModel_{book_Book=$book, recommend_Recommend=$recommend, sensorData_ItemSensorData=$sensorData" +
            ", inLib_Boolean=$inLib, title_String=$title}" + super.toString()
    }

    /**
     * Removes only the listeners from the view, so a recycled view keeps no callbacks from this
     * model. The data properties stay as they were.
     */
    override fun unbind(item: DialogSixItem) {
        super.unbind(item)
        item.listener = null
        item.visibleChangeListener = null
        item.fullVisibleChangeListener = null
    }

    /**
     * Partial bind: when the previous model was also a DialogSixItemModel, only fields that differ
     * are copied to the view. Any other previous model leads to a full bind.
     */
    override fun bind(item: DialogSixItem, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is DialogSixItemModel) {
            bind(item)
        } else {
            super.bind(item)
            val visibleChangeListener = this.visibleChangeListener
            // The view gets this model's lambda only when exactly one of the two listeners is
            // null, the same rule used by equals.
            if ((visibleChangeListener == null) != (previouslyBoundModel.visibleChangeListener == null)) {
                item.visibleChangeListener = visibleChangeListener
            }
            val fullVisibleChangeListener = this.fullVisibleChangeListener
            if ((fullVisibleChangeListener == null) != (previouslyBoundModel.fullVisibleChangeListener == null)) {
                item.fullVisibleChangeListener = fullVisibleChangeListener
            }
            if (book != previouslyBoundModel.book) {
                // The !! works as in the full bind. addTo guarantees the value.
                item.book = book!!
            }
            if (sensorData != previouslyBoundModel.sensorData) {
                item.sensorData = sensorData!!
            }
            val inLib = this.inLib
            if (inLib != previouslyBoundModel.inLib) {
                item.inLib = inLib
            }
            val listener = this.listener
            if ((listener == null) != (previouslyBoundModel.listener == null)) {
                item.listener = listener
            }
            if (recommend != previouslyBoundModel.recommend) {
                item.recommend = recommend!!
            }
            if (title != previouslyBoundModel.title) {
                item.title = title!!
            }
        }
    }

    override fun id(vararg ids: Number?): EpoxyModel<DialogSixItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<DialogSixItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<DialogSixItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<DialogSixItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<DialogSixItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<DialogSixItem> {
        super.id(key, id)
        return this
    }
}
