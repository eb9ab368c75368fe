/*
 * Epoxy model for a recommended book card. Bind fills the title, category, rating and cover from
 * book, then shows a preview of the first chapter only when the book has chapters.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.opomah.app.R
import app.ui.binding.RecommendBookBinding
import app.glide.ImageLoader
import app.model.EndPageBook

@EpoxyModelClass
abstract class EndBookRecommendItem : ViewBindingEpoxyModelWithHolder<RecommendBookBinding>() {
    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var book: EndPageBook

    override fun RecommendBookBinding.bind() {
        recommendBookName.text = book.title
        // The book id is kept as the title view's tag, so code holding the view can read it back.
        recommendBookName.tag = book.id
        recommendBookCategory.text = book.category
        recommendBookRating.rating = book.rating

        // A null cover or vert becomes an empty string rather than null.
        ImageLoader.with(recommendBookCover)
            .load(book.cover?.vert ?: "")
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(recommendBookCover)

        // Only chapters[0] is shown. With no chapters the whole preview block is hidden and its
        // texts are left unchanged.
        if (book.chapters.isNotEmpty()) {
            recommendBookChapter.visibility = View.VISIBLE

            val chapterTitle = book.chapters[0].title
            recommendBookChapterTitle.text = chapterTitle

            if (book.chapters[0].content.isNotEmpty()) {
                val chapterContent = book.chapters[0].content
                recommendBookChapterContent.text = chapterContent
                // The lang tag follows languageId: 1 or 2 give zh, 7 en, 9 es, 17 th and 21 ru,
                // and any other id gives an empty tag.
                recommendBookChapterContent.lang = when (book.languageId) {
                    1, 2 -> "zh"
                    7 -> "en"
                    9 -> "es"
                    17 -> "th"
                    21 -> "ru"
                    else -> ""
                }
            } else {
                // Text and lang are cleared because the view may be reused from another book.
                recommendBookChapterContent.text = ""
                recommendBookChapterContent.lang = ""
            }
        } else {
            recommendBookChapter.visibility = View.GONE
        }
    }
}
