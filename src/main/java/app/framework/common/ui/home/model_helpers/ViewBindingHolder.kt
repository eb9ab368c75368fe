/*
 * bindView calls the binding class's static bind(View) through reflection and keeps the result for
 * the model. The method lookup walks up the model class's generic superclasses, once per holder
 * and only when first needed.
 */
package app.framework.common.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * Holder for [ViewBindingEpoxyModelWithHolder]: binds the item view with the static `bind(View)` of
 * the binding class named as the model's type argument.
 */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {
    private val bindingMethod: Method by lazy { bindMethodOf(epoxyModelClass) }

    lateinit var viewBinding: ViewBinding
        private set

    override fun bindView(itemView: View) {
        viewBinding = bindingMethod.invoke(null, itemView) as ViewBinding
    }

    private fun bindMethodOf(modelClass: Class<*>): Method {
        var type: java.lang.reflect.Type? = modelClass
        while (type != null) {
            if (type is ParameterizedType && type.rawType == ViewBindingEpoxyModelWithHolder::class.java) {
                // The type argument must be a concrete class. A type variable here fails the cast,
                // so the model class itself has to name the binding type.
                val bindingClass = type.actualTypeArguments[0] as Class<*>
                return bindingClass.getDeclaredMethod("bind", View::class.java)
            }
            type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as Class<*>).genericSuperclass
        }
        throw IllegalArgumentException("No ViewBinding type argument on $modelClass")
    }
}
