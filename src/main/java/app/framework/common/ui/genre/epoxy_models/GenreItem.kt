/*
 * Draws one genre tile: bindView loads the cover with placeholder and error drawables, puts a
 * blurred fill behind it, shows the name and forwards clicks to listener. genre must be set before
 * bindView is called, because it is lateinit.
 */
package app.framework.common.ui.genre.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.glide.ImageLoader
import app.model.NewGenreItem
import app.ui.binding.ItemGenreBinding
import com.opomah.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import i2.BlurTransformation

@SuppressLint("ViewConstructor")
class GenreItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached to this view on first access, which happens inside bindView.
     */
    private val binding : ItemGenreBinding by lazy { ItemGenreBinding.inflate(
        LayoutInflater.from(context), this, true) }

    lateinit var genre: NewGenreItem
    var realPos = DEFAULT_INDEX
    var listener: ((NewGenreItem) -> Unit)? = null

    companion object {
        internal const val DEFAULT_INDEX = 0
    }

    fun bindView() {
        ImageLoader.with(binding.genreImage).load(genre.cover)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.genreImage)

        // Cross-fade of 300 ms for the blurred background
        val crossFade = DrawableTransitionOptions.withCrossFade(300)
        // The background source is a fixed color resource, scaled to 90 by 120 and blurred, so
        // every tile shares the same backdrop.
        ImageLoader.with(this).asDrawable().load(R.color.color_F2F2F2).override(90, 120)
            .transition(crossFade)
            .error(R.color.color_F2F2F2)
            .placeholder(R.color.color_F2F2F2)
            .transform(BlurTransformation(context.applicationContext))
            .into(binding.backgroundImage)

        binding.genreTitle.text = genre.name
        // listener is read at click time, so it can be set after binding, and a null listener
        // makes the click do nothing.
        setOnClickListener { listener?.invoke(genre) }
    }

}
