/*
 * Bottom-anchored dialog for writing a book review or a comment on a quoted chapter paragraph,
 * with a star rating for book reviews. Arguments from newInstance are read lazily as fields,
 * onViewCreated wires text, click and rating streams to updateSubmitState, and submission goes
 * through ScoreView for the rating and CommentEditViewModel for the text. The score field holds
 * the rating loaded from ScoreViewModel and is the baseline every star comparison uses. Results
 * arrive on submitSubject, which re-enables the inputs, notifies listener and dismisses on
 * success.
 */
package app.framework.common.ui.bookdetail

import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.view.clicks
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.opomah.app.R
import resource.ResourceState
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.util.KeyboardUtils
import java.util.concurrent.TimeUnit
import message.MessageTransformer
import app.ui.binding.CommentEditBinding

class CommentDialogFragment : DialogFragment() {

    private lateinit var binding: CommentEditBinding
    /**
     * Scoped to this fragment, so it survives configuration changes together with the fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, CommentEditViewModel.Factory()).get(CommentEditViewModel::class.java)
    }
    private val scoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java)
    }
    private val type by lazy {
        // Falls back to 1 when there are no arguments or no "type" key; 1 is the book-review mode
        // that wires the score view below.
        arguments?.getInt("type", 1) ?: 1
    }

    /**
     * Set by the host; called with chapterId and indexOfParagraph after a successful submit of
     * type 1 or 5.
     */
    var listener: OnCommentSubmittedListener? = null
    /**
     * Holds only the two view-model subscriptions; disposed in onDestroyView.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Rating already stored for the book, filled from scoreViewModel.searchResults; 0 until that
     * arrives. Star ratings that differ from it count as a new rating to submit.
     */
    private var score: Int = 0

    private val bookId by lazy {
        arguments?.getInt("book_id", 0) ?: 0
    }
    private val chapterId by lazy {
        arguments?.getInt("chapter_id", 0) ?: 0
    }
    private val chapterCode by lazy {
        // Read here but used only for a local value in the success handler.
        arguments?.getInt("chapter_code", 0) ?: 0
    }
    private val indexOfParagraph by lazy {
        arguments?.getInt("index_of_paragraph", 0) ?: 0
    }
    private val chapterParagraphText by lazy {
        // Empty text means a book review: the score view is shown instead of the quoted paragraph.
        arguments?.getString("chapter_paragraph_text") ?: ""
    }

    companion object {
        const val STATE_MACHINE = 0
        private val RULE_REGEX =
            Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")

        fun newInstance(
            type: Int, bookId: Int, chapterId: Int,
            chapterCode: Int, indexOfParagraph: Int, chapterParagraphText: String
        ): CommentDialogFragment {
            val fragment = CommentDialogFragment()
            // Keys must match the lazy getters above; a mismatch silently yields the defaults.
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putInt("book_id", bookId)
                putInt("chapter_id", chapterId)
                putInt("index_of_paragraph", indexOfParagraph)
                putInt("chapter_code", chapterCode)
                putString("chapter_paragraph_text", chapterParagraphText)
            }
            return fragment
        }

        fun newInstance(bookId: Int): CommentDialogFragment {
            // Book-level review: type 1 and no paragraph, so the score view is visible.
            return newInstance(1, bookId, 0, 0, 0, "")
        }

    }

    /**
     * 切换提交按钮状态
     */
    private fun updateSubmitState() {
        // Book review with no stored rating, where text or stars alone may be submitted. Alpha 0.3
        // marks an incomplete form that the submit handler answers with a pulse instead of
        // sending. Example: text "good" and 0 stars gives enabled with alpha 0.3; 3 stars and no
        // text also gives 0.3; both gives 1.0; neither gives disabled at 1.0.
        if (score == 0 && type == 1) {
            binding.commentEditSubmit.isEnabled = if ((binding.commentEditInput.text?.trim()?.length
                    ?: 0) > 0
            ) true else {
                (binding.scoreView.mBinding.storyDevelopmentRating.rating.toInt() != score)
            }
            binding.commentEditSubmit.alpha = if (((binding.commentEditInput.text?.trim()?.length
                    ?: 0) == 0 && binding.scoreView.mBinding.storyDevelopmentRating.rating.toInt() != score) ||
                ((binding.commentEditInput.text?.trim()?.length
                    ?: 0) > 0 && binding.scoreView.mBinding.storyDevelopmentRating.rating.toInt() == score)
            ) 0.3F else 1.0F
        } else {
            // Any other case stays clickable; only non-blank text gives full alpha, so blank text
            // leads to a pulse on click.
            binding.commentEditSubmit.isEnabled = true
            binding.commentEditSubmit.alpha =
                if ((binding.commentEditInput.text?.trim()?.length ?: 0) != 0) 1.0F else 0.3F
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.InputDialog).apply {
            // Back and outside touches do nothing; the close button and a successful submit are
            // the only ways out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's layout params are dropped; the window size is
        // set in onStart instead.
        binding = CommentEditBinding.bind(layoutInflater.inflate(R.layout.dialog_comment_edit, null))
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full width at the bottom of the screen, height following the content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // Runs on every start, so the keyboard comes back when the dialog returns to the
        // foreground.
        binding.commentEditInput.requestFocus()
        KeyboardUtils.showKeyboard(binding.commentEditInput, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either the rating stars or the quoted paragraph is shown, never both.
        binding.scoreView.visibility =
            if (chapterParagraphText.isEmpty()) View.VISIBLE else View.GONE
        binding.chaptersParagraphContent.visibility =
            if (chapterParagraphText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.chaptersParagraphContent.text = chapterParagraphText

        //关闭评论弹层
        binding.commentEditClose.clicks()
            .doOnNext {
                dismiss()
            }
            .subscribe()

        binding.commentEditSubmit.clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS) //不要连续提交
            .map { binding.commentEditInput.text.toString().trim() } //书评信息
            .filter { //过滤评论文本
                // A rejected text shows a toast and stops here, so neither the rating nor the
                // comment is sent.
                if (RULE_REGEX.matches(it)) {
                    androidx.lifecycle.ToastsAndDimens.showShortToast(context, context?.getString(R.string.message_comment_error_rule))
                    false
                } else {
                    true
                }
            }
            .doOnNext {
                // Stars differ from the stored score: the rating must be saved through ScoreView
                // first.
                if (binding.scoreView.mBinding.storyDevelopmentRating.rating.toInt() != score) {
                    // Alpha below 1.0 is the incomplete-form marker from updateSubmitState; the
                    // input field pulses to show text is missing.
                    if (binding.commentEditSubmit.alpha != 1.0F) {
                        // Scales to 108% twice and back over 500 ms.
                        val holder1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f)
                        val holder2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f)
                        ObjectAnimator.ofPropertyValuesHolder(binding.commentEditInput, holder1, holder2).apply {
                            duration = 500
                            interpolator = LinearInterpolator()
                        }.start()
                    } else {
                        //提交内容
                        binding.commentEditSubmit.isEnabled = false
                        // Disabled until ScoreView reports back or submitSubject emits, which
                        // blocks double submission.
                        binding.commentEditInput.isEnabled = false
                        binding.scoreView.setOnSubmitListener(object : ScoreView.SubmitListener {
                            override fun onSuccess() {
                                // Empty text: for types 1 and 5 the saved rating alone counts as
                                // the result; other types are left open with the inputs still
                                // disabled.
                                if (it.isEmpty()) {
                                    if (type == 5 || type == 1) {
                                        listener?.onCommentSubmitted(chapterId, indexOfParagraph)
                                        androidx.lifecycle.ToastsAndDimens.showShortToast(context, resources.getString(R.string.detail_comment_success))
                                        dismiss()
                                    }
                                } else {
                                    // Text after the rating goes in as a book-level comment, so
                                    // paragraph index 0 is passed.
                                    viewModel.submitComment(type, it, bookId, chapterId, 0)
                                }
                            }

                            override fun onFailure() {
                                // Rating save failed; re-enable so the user can retry.
                                binding.commentEditSubmit.isEnabled = true
                                binding.commentEditInput.isEnabled = true
                            }
                        })
                        // Triggers the listener set just above; it must be set before this call.
                        binding.scoreView.submit()
                    }
                } else {
                    if (binding.commentEditSubmit.alpha != 1.0F) {
                        val holder1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f, 1.08f, 1f)
                        val holder2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f, 1.08f, 1f)
                        // With a stored score the text is what is missing; with none, the stars
                        // are pulsed.
                        val scaleAnimationView = if (score != 0) {
                            binding.commentEditInput
                        } else {
                            binding.scoreView.starView
                        }
                        ObjectAnimator.ofPropertyValuesHolder(scaleAnimationView, holder1, holder2).apply {
                            duration = 500
                            interpolator = LinearInterpolator()
                        }.start()
                    } else {
                        //提交内容
                        binding.commentEditSubmit.isEnabled = false
                        binding.commentEditInput.isEnabled = false

                        // Rating unchanged, so only the comment is sent, keeping the paragraph
                        // index for paragraph comments.
                        viewModel.submitComment(type, it, bookId, chapterId, indexOfParagraph)
                    }
                }
            }
            .subscribe()

        //记录输入框的字符长度
        binding.commentEditInput.afterTextChangeEvents()
            .doOnNext {
                // Counts untrimmed characters, spaces included.
                binding.commentEditCount.text = "${it.editable?.length ?: 0}"
                binding.commentEditCount.setTextColor(
                    resources.getColor(
                        if ((it.editable?.length ?: 0) > 0) R.color.colorAccent else R.color.color_666666
                    )
                )
                // Runs before the length cap, so state is computed on the current text.
                updateSubmitState()
            }
            .filter {
                // Over 500 characters the extra tail is cut.
                val value = (it.editable?.length ?: 0) > 500;
                value
            }
            .doOnNext {
                binding.commentEditCount.text = "500"
                // The deletion fires another change event, which redraws the count and state at
                // exactly 500.
                it.editable?.let { editable -> editable.delete(500, editable.length) }

            }.subscribe()

        viewModel.submitSubject
            .hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // Any result, error or success, unlocks the inputs locked by the submit handler.
                binding.commentEditSubmit.isEnabled = true
                binding.commentEditInput.isEnabled = true
            }
            .subscribe { resource ->
                when (resource.state) {
                    is ResourceState.Error -> {
                        val errorState = resource.state as ResourceState.Error
                        // MessageTransformer turns the server message and code into the text shown
                        // to the user.
                        androidx.lifecycle.ToastsAndDimens.showShortToast(
                            context,
                            MessageTransformer.transform(
                                requireContext(), errorState.message, errorState.code
                            )
                        )
                    }
                    ResourceState.Success -> {
                        if (type == 5 || type == 1) {
                            // Only types 1 and 5 notify the host; every success still toasts and
                            // dismisses.
                            listener?.onCommentSubmitted(chapterId, indexOfParagraph)
                        }

                        androidx.lifecycle.ToastsAndDimens.showShortToast(context, resources.getString(R.string.detail_comment_success))
                        val rating = binding.scoreView.mBinding.storyDevelopmentRating.rating
                        val score = if (rating > 0) rating.toInt().toString() else "1"
                        val chapterId = if (chapterId > 0) "$chapterId" else "0"
                        val chapterCode = if (chapterCode > 0) chapterCode else 0
                        val paragraphText = resource.data?.comment?.let { comment ->
                            comment.content
                        } ?: ""
                        val commentTye = type.toString()
                        val bookId = bookId.toString()

                        SensorsAnalyticsEvents.sensorsApi
                        dismiss()
                    }
                    else -> {}
                }
            }
            .let {
                disposables.add(it)
            }

        // Only book reviews use stars; other types never attach the score view to its model.
        if (type == 1) {
            binding.scoreView.bookId = bookId
            binding.scoreView.setViewModel(scoreViewModel)
            // Star changes update the submit button state.
            binding.scoreView.setOnScoreChangeListener { _, _ ->
                updateSubmitState()
            }
        }
        scoreViewModel.searchResults
            .hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                if (resource.state == ResourceState.Success) resource.data?.let {
                    // Becomes the baseline compared with the star rating in updateSubmitState and
                    // on submit.
                    score = it.score.toInt()
                    updateSubmitState()
                }
            }
            .subscribe()
            .let {
                disposables.add(it)
            }
    }


}
