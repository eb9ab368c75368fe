/*
 * Epoxy model for a title row. It builds a TitleItem in code, copies recommend, the top margin and
 * the click listener onto the view, and has the view render after each bind. Setters call
 * onMutation, so a change made after the model is added is caught by the pre- and post-bind
 * checks. equals and hashCode feed Epoxy's diffing, and the two-argument bind uses the same fields
 * to reapply only what changed.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.activity.HashesAndErrorTexts
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.model.StoreRecommend
import java.util.BitSet

/**
 * Bit 0 of assignedAttributes records whether recommend was set; addTo rejects the model when it
 * is clear.
 */
class TitleItemModel_ : EpoxyModel<TitleItem>(), GeneratedModel<TitleItem> {
    @JvmField
    val assignedAttributes = BitSet(4)

    @JvmField
    var recommend: StoreRecommend? = null

    @JvmField
    var margin: Int = 0

    @JvmField
    var listener: ((String) -> Unit)? = null

    override fun handlePreBind(holder: EpoxyViewHolder, item: TitleItem, position: Int) {
        // Fails if the model was mutated after being added to the controller and before binding.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after addWithDebugValidation, so a model missing recommend is rejected
        // when it is added.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for recommend")
        }
    }

    override fun handlePostBind(item: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // render runs after the post-bind check, once every field from either bind path is on the
        // view.
        item.render()
    }

    override fun bind(view: TitleItem) {
        super.bind(view)
        val margin = this.margin
        // buildView always supplies MarginLayoutParams, which makes this cast valid for views
        // created here.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = margin
        // Assigning the params back is what makes the view request a new layout with the changed
        // margin.
        view.layoutParams = params
        // Background is reset to 0 on every full bind so a recycled view never keeps an earlier
        // color.
        view.setBackgroundColor(0)
        view.listener = listener
        view.recommend = recommend!!
    }

    override fun buildView(parent: ViewGroup): View {
        val view: View = TitleItem(parent.context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height taken from the
        // content.
        view.layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        return view
    }

    fun id(key: String): TitleItemModel_ {
        super.id(key)
        return this
    }

    fun listener(listener: ((String) -> Unit)?): TitleItemModel_ {
        // onMutation lets Epoxy detect a change to a model already added to a controller; the
        // field is written only after that check.
        onMutation()
        this.listener = listener
        return this
    }

    fun margin(margin: Int): TitleItemModel_ {
        onMutation()
        this.margin = margin
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TitleItemModel_) {
            return false
        }
        // super.equals compares the base model state, such as the id, before the fields of this
        // class.
        if (!super.equals(other)) {
            return false
        }
        // StoreRecommend's own equals decides whether the row counts as changed.
        if (recommend != other.recommend) {
            return false
        }
        if (margin != other.margin) {
            return false
        }
        // Listeners are compared only by presence, not identity, so swapping one non-null lambda
        // for another does not count as a change and the view keeps the old one on a diff bind.
        return (listener == null) == (other.listener == null)
    }

    fun recommend(recommend: StoreRecommend?): TitleItemModel_ {
        // Passing null throws, so assignedAttributes bit 0 is set only when a real value is
        // stored.
        if (recommend == null) {
            throw IllegalArgumentException("recommend cannot be null")
        }
        assignedAttributes.set(0)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun spanSizeCallback(callback: EpoxyModel.SpanSizeOverrideCallback?): TitleItemModel_ {
        super.spanSizeOverride(callback)
        return this
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always spans the full row, whatever the grid's span count.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun hashCode(): Int {
        val result = HashesAndErrorTexts.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
        // The constant 0 terms fill the fixed slots of the hash; listener adds only 1 or 0 to
        // match equals, which compares presence only.
        return (((result + (recommend?.hashCode() ?: 0)) * 31 + 0) * 31 + margin) * 31 +
            (if (listener != null) 1 else 0)
    }

    override fun hide(): EpoxyModel<TitleItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<TitleItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<TitleItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: TitleItem
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TitleItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun reset(): EpoxyModel<TitleItem> {
        // Clearing the bits means recommend must be set again before the next addTo.
        assignedAttributes.clear()
        // The defaults written here match the initial field values, so a reset model behaves like
        // a fresh one.
        recommend = null
        margin = 0
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<TitleItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<TitleItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "TitleItemModel_{recommend_StoreRecommend=" + recommend + ", color_Int=0, margin_Int=" + margin + "}" +
            super.toString()
    }

    override fun unbind(view: TitleItem) {
        super.unbind(view)
        // Dropping the listener on unbind keeps a recycled view from calling into a model it no
        // longer shows.
        view.listener = null
    }

    override fun id(vararg ids: Number?): EpoxyModel<TitleItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<TitleItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<TitleItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<TitleItem> {
        super.id(key, id)
        return this
    }

    /**
     * When the previous model is the same type, only fields that differ are reapplied; otherwise a
     * full bind runs.
     */
    override fun bind(view: TitleItem, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another type shares no field state, so every field is applied from
        // scratch.
        if (previouslyBoundModel !is TitleItemModel_) {
            bind(view)
        } else {
            super.bind(view)
            val margin = this.margin
            // Example: margin 16 over a previous 16 leaves the layout params untouched, while 16
            // over 0 writes topMargin and sets the params again.
            if (margin != previouslyBoundModel.margin) {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = margin
                view.layoutParams = params
            }
            val listener = this.listener
            // Rebinds the listener only when it goes from null to set or back, matching the
            // presence-only equality.
            if ((listener == null) != (previouslyBoundModel.listener == null)) {
                view.listener = listener
            }
            // Compared with StoreRecommend.equals, so an equal but distinct object leaves the
            // view's recommend as it was and render works with the old instance.
            if (recommend != previouslyBoundModel.recommend) {
                view.recommend = recommend!!
            }
        }
    }

    /**
     * group, topMarginDp and clickListener forward to recommend, margin and listener, so
     * group(null) throws the same IllegalArgumentException as recommend(null).
     */
    fun group(recommend: StoreRecommend?): TitleItemModel_ = recommend(recommend)

    fun topMarginDp(margin: Int): TitleItemModel_ = margin(margin)

    fun clickListener(listener: ((String) -> Unit)?): TitleItemModel_ = listener(listener)
}
