/*
 * A FrameLayout that shows a star rating with a matching emoji for one book's storyDevelopment
 * score, and posts the chosen rating. setViewModel subscribes to the view model's searchResults
 * and submitResults and at once calls searchScore(bookId), so bookId must be set first. Loaded
 * scores fill the stars and emoji. submit() sends the current rating through the view model's
 * repository, and its outcome reaches the SubmitListener or a toast. The view's subscriptions live
 * in viewDisposables, which is cleared on detach and refilled on reattach.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ToastsAndDimens
import com.opomah.app.R
import message.MessageTransformer
import resource.ResourceState
import app.model.ApiError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.binding.StoryDevelopmentBinding

class ScoreView : FrameLayout {

    companion object {
        const val EMPTY_RATING = 0
    }

    /**
     * Inflated with no parent, then attached by addView in the constructor.
     */
    val mBinding = StoryDevelopmentBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.book_detail_score_view_layout, null, false)
    )

    private lateinit var mViewModel: ScoreViewModel
    private var submitListener: SubmitListener? = null
    /**
     * Holds only this view's stream subscriptions; submit requests go into mViewModel.disposables,
     * so clearing this on detach leaves them running.
     */
    private val viewDisposables = CompositeDisposable()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(mBinding.root)
    }

    var bookId = 0
    /**
     * Passes the whole-star count to the score listener with 0 as its first argument, and posts
     * only when at least one star is set; for example, 3.5 stars truncate to 3. Success and error
     * go to the ScoreViewModelSubmitDisposable callbacks.
     */
    fun submit() {
        val rating = mBinding.storyDevelopmentRating.rating.toInt()
        mScoreChangeListener(0, rating)
        if (rating > 0) {
            mViewModel.disposables.add(
                (mViewModel.repository.postBookScore(bookId, mBinding.storyDevelopmentRating.rating.toInt()) as Single<ApiError>)
                    .doOnSuccess(ScoreViewModelSubmitDisposable1(mViewModel))
                    .doOnError(ScoreViewModelSubmitDisposable2(mViewModel))
                    .subscribe()
            )
        }
    }

    val starView: StarView
        get() = mBinding.storyDevelopmentRating

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resubscribes only after a detach has cleared the subscriptions; the size check stops a
        // second set being added on top of those made by setViewModel.
        if (::mViewModel.isInitialized && viewDisposables.size() == 0) {
            observeViewModel()
        }
    }

    override fun onDetachedFromWindow() {
        viewDisposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        mBinding.storyDevelopmentRating.setOnRatingChangeListener { rating ->
            val score = if (rating > 0) Score.fromScore(rating.toInt()) else null
            mBinding.storyDevelopmentEmoji.apply {
                setImageResource(score?.iconRes ?: 0)
                visibility = if (rating > 0) VISIBLE else GONE
            }

            mScoreChangeListener(0, mBinding.storyDevelopmentRating.rating.toInt())
        }
    }

    /**
     * Needed because the bookId property already generates a JVM setter named setBookId.
     */
    @JvmName("assignBookId")
    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    /**
     * A no-op default lets submit and rating changes call this before any listener is set.
     */
    private var mScoreChangeListener: (Int, Int) -> Unit = { _, _ -> }

    fun setOnScoreChangeListener(listener: (Int, Int) -> Unit) {
        this.mScoreChangeListener = listener
    }


    fun setOnSubmitListener(listener: SubmitListener) {
        this.submitListener = listener
    }


    fun setViewModel(viewModel: ScoreViewModel) {
        this.mViewModel = viewModel
        observeViewModel()

        mViewModel.searchScore(bookId)
    }

    private fun observeViewModel() {
        // Clearing first keeps repeated setViewModel calls from stacking subscriptions.
        viewDisposables.clear()

        // Both streams are observed on the main thread because their handlers change views.
        viewDisposables.add(mViewModel.searchResults
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                if (resource.state == ResourceState.Success) {
                    // The view is made visible only on Success; other states leave visibility
                    // unchanged.
                    this.visibility = View.VISIBLE

                    resource.data?.let { score ->

                        mBinding.storyDevelopmentRating.rating = score.detail.storyDevelopment.toFloat()
                        val rating = mBinding.storyDevelopmentRating.rating
                        mBinding.storyDevelopmentEmoji.apply {
                            if (rating > 0) {
                                setImageResource(Score.fromScore(rating.toInt()).iconRes)
                                visibility = View.VISIBLE
                            } else {
                                visibility = View.GONE
                            }
                        }

                    }
                }
            }
            .subscribe())

        viewDisposables.add(mViewModel.submitResults
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                when (resource.state) {
                    ResourceState.Success -> {
                        submitListener?.onSuccess()
                    }
                    is ResourceState.Error -> {
                        // The toast text is built from both the error's message and its code
                        // before onFailure runs.
                        ToastsAndDimens.showShortToast(
                            context,
                            MessageTransformer.transform(context, (resource.state as ResourceState.Error).message, (resource.state as ResourceState.Error).code)
                        )
                        submitListener?.onFailure()
                    }
                    else -> {}
                }
            }
            .subscribe())
    }

    /**
     * The order of the entries matters: fromScore indexes values() by score - 1, so 4 maps to
     * index 3, which is HAPPY.
     */
    enum class Score(val score: Int, val iconRes: Int) {
        HEAT(1, R.drawable.score_view_emoji_heat),
        BAD(2, R.drawable.score_view_emoji_bad),
        GENERAL(3, R.drawable.score_view_emoji_general),
        HAPPY(4, R.drawable.score_view_emoji_happy),
        LOVE(5, R.drawable.score_view_emoji_love);

        companion object {
            // Maps a 1-based star rating to its score.
            fun fromScore(score: Int): Score = values()[score - 1]
        }
    }

    /**
     * Called on the main thread from the submitResults subscription, once per Success or Error
     * state.
     */
    interface SubmitListener {
        fun onSuccess()

        fun onFailure()
    }
}
