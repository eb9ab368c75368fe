/*
 * A DialogFragment that shows the detail's books in a horizontal, snapping list built by
 * DialogSixController. Item taps go through ControllerClickListener, which either opens the book
 * in the reader or asks the view model to add it to the library. bind must run before the view is
 * created: onViewCreated dismisses at once if mActionDetail is unset, and the lazy view model
 * reads it on first use. Two view-model streams are observed on the main thread. One shows the
 * library-full toast and the other refreshes which books are marked as added. Their subscriptions
 * are cleared together with the view.
 */
package app.framework.common.view.actiondialog

import model.ActionDetail
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel
import app.ui.binding.RecommendBooksBinding
import com.opomah.app.R
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.model.Book
import io.reactivex.android.schedulers.AndroidSchedulers

class DialogType6 : DialogFragment(), ActionDialog {

  companion object {
    const val defaultPosition = 0
  }

  lateinit var mBinding: RecommendBooksBinding

  lateinit var mActionDetail: ActionDetail
  var primaryClickListener: View.OnClickListener? = null
  var secondaryClickListener: View.OnClickListener? = null
  @JvmField
  var page: String = ""  //页面的页面传过来，

  private val disposables = CompositeDisposable()
  private val bookIds = arrayListOf<Int>()
  /**
   * Created on first use, with a click listener that holds this fragment so taps can reach its
   * view model and detail.
   */
  private val controller: DialogSixController by lazy {
    DialogSixController().apply {
      setOnEpoxyItemClickedListener(ControllerClickListener(this@DialogType6))
    }
  }

  /**
   * Scoped to this fragment and built by a factory from mActionDetail, so the first access throws
   * unless bind has already set it.
   */
  private val mViewModel: ActionTypeSixViewModel by lazy {
    ViewModelProvider(this, ActionTypeSixViewModel.ViewModelFactory(mActionDetail)).get(ActionTypeSixViewModel::class.java)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
    // Back presses and outside taps do not close the dialog. Only the close button or opening a
    // book does.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun setCancelListener(listener: View.OnClickListener) {
    secondaryClickListener = listener
  }

  override fun setConfirmListener(listener: View.OnClickListener) {
    primaryClickListener = listener
  }

  override fun bind(detail: ActionDetail) {
    mActionDetail = detail
    detail.books.forEach {
      bookIds.add(it.id)
    }
  }

  override fun show() {
  }

  override fun setPage(page: String) {
    this.page = page
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflated against the container but not attached, because the DialogFragment adds the
    // returned view itself.
    mBinding = RecommendBooksBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
    return mBinding.root
  }

  override fun onDestroyView() {
    // Clearing here stops the stream callbacks before the views they update are torn down.
    disposables.clear()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    val dialog = dialog ?: return
    // The window spans the full width, wraps its height, is centered and has a transparent
    // background, so only the layout's own background shows.
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    dialog.window?.setGravity(Gravity.CENTER)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // If bind was never called on this instance, for example when the system recreates the
    // fragment, the dialog closes itself instead of reading an unset detail.
    if (!::mActionDetail.isInitialized) {
      dismissAllowingStateLoss()
      return
    }
    mBinding.rvRecommendBookList.let {
      it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
      it.adapter = controller.adapter
    }
    //代码的 dirvider
    val itemDecoration: SpacingItemDecoration = SpacingItemDecoration()
    mBinding.rvRecommendBookList.addItemDecoration(itemDecoration)

    val linearSnapHelper = LinearSnapHelper()
    // Snapping stops a horizontal fling with the nearest card centered.
    linearSnapHelper.attachToRecyclerView(mBinding.rvRecommendBookList)

    // Performs the first model build. No book shows as in the library until bookIdsSubject emits
    // and setBookIds rebuilds.
    controller.setData(mActionDetail)

    SensorsAnalyticsEvents.trackPopupShow(
        mActionDetail.id.toString(), "1", mActionDetail.reportType, mActionDetail.reportSource, mActionDetail.reportExtra
    )

    mBinding.btnClose.setOnClickListener {
      dismissAllowingStateLoss()
    }

    // hide() exposes the subject only as an Observable. Each emission shows the toast, and the
    // Boolean value itself is ignored.
    disposables.add(
        mViewModel.alreadyAddedSubject.hide().observeOn(AndroidSchedulers.mainThread())
        .doOnNext(Consumer<Boolean> {
      ToastsAndDimens.showShortToast(requireContext(), getString(R.string.library_book_full))
    }).subscribe())

    disposables.add(
        mViewModel.bookIdsSubject.hide().observeOn(AndroidSchedulers.mainThread())
        .doOnNext(Consumer<List<Int>> { bookIds ->
      controller.setBookIds(bookIds)
    }).subscribe())
  }

  /**
   * The position argument carries DialogSixController's action code, not an adapter position: 1
   * opens the book and 12 adds it to the library. Any other code only reports the popup click.
   */
  class ControllerClickListener(private val type: DialogType6) : EpoxyOnItemClickListener {
    override fun onClick(position: Int, item: Any?, s: String?, sensorData: ItemSensorData?) {
      // 1: open the book, 12: add to library
      when (position) {
        1 -> {
          if (item is Book) {
            val actionDetail = type.mActionDetail
            val page = type.page
            MarketingEventLogger.trackEventDialogClick(page, actionDetail.id.toString())

            ReaderActivity.start(type.requireContext(), item.id, popupWindow = "popup")
            type.dismiss()
          }
        }

        12 -> {
          if (item is Book) {
            // The view model decides the outcome and reports back through the two subjects
            // observed in onViewCreated.
            type.mViewModel.addToLibrary(item.id)
            MarketingEventLogger.trackAddToWishlist(item.id.toString())
            SensorsAnalyticsEvents.trackAddToLibrary(item.id.toString(), item.price.toString(), true, "0")
          }
        }
      }
      // Runs for every code, including after case 1 has dismissed the dialog, because
      // mActionDetail stays set on the object.
      val actionDetail = type.mActionDetail
      SensorsAnalyticsEvents.trackPopupClick(
          actionDetail.id.toString(), "1", actionDetail.reportType, actionDetail.reportSource,
          actionDetail.reportExtra
      )
    }
  }


}
