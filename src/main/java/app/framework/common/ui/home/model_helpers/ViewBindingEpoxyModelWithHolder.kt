/*
 * Subclasses implement bind as an extension on their binding type. bind casts the holder's binding
 * to T, and each new holder gets the model's runtime class so it can find T's bind method.
 */
package app.framework.common.ui.home.model_helpers

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Epoxy model whose view is reached through a ViewBinding of type [T].
 */
abstract class ViewBindingEpoxyModelWithHolder<in T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {

    abstract fun T.bind()

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).bind()
    }

    override fun createNewHolder(parent: ViewParent): ViewBindingHolder = ViewBindingHolder(javaClass)
}
