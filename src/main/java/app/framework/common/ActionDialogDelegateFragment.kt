/*
 * A fragment with no view of its own that decides whether to show a configured action dialog for
 * one page and shows it. The rules come from app.config, whose showDialog maps a page to a
 * PageRule holding an ActionDetail for each position such as "enter", "foreground" or "exit". The
 * config is used directly while it is unexpired and belongs to the current user; otherwise
 * ActionDialogWorker is run first. Pages whose rule has autoRead set fetch fresh details through
 * the view model, and those details come back through the events stream subscribed in onAttach.
 * tryShowDialog checks the time window and past show time, showDialog builds and logs the dialog,
 * and a true result tells callers to hold back an exit.
 */
package app.framework.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.framework.common.actiondialog.ActionDialogWorker
import app.framework.common.injection.RepositoryProvider
import app.framework.common.view.actiondialog.ActionDialog
import app.framework.common.view.actiondialog.ActionDialogType1
import app.framework.common.view.actiondialog.ActionDialogType2
import app.framework.common.view.actiondialog.ActionDialogType3
import app.framework.common.view.actiondialog.ActionDialogType5
import app.framework.common.view.actiondialog.DialogType4
import app.framework.common.view.actiondialog.DialogType6
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import group.deny.app.analytics.MarketingEventLogger
import model.ActionDetail
import model.PageRule
import rx.RxSchedulers
import java.util.Collections
import kc.ConfigData

class ActionDialogDelegateFragment : Fragment() {

  /**
   * Supplies the events stream, the repository and requestData; its own disposables also hold the
   * makePage subscription.
   */
  private val viewModel: BaseFragmentViewModel by viewModels { BaseFragmentViewModel.ViewModelFactory() }
  /**
   * Holds only the events subscription; it is cleared in onAttach and disposed in onDestroy.
   */
  private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
  /**
   * Key into config.showDialog; when it is empty, tryExitDialog returns false.
   */
  var page = ""
  /**
   * Needs the fragment to be attached, and the cast fails if the application is not a
   * MatrixApplication.
   */
  val app by lazy { requireContext().applicationContext as MatrixApplication }

  companion object {
    const val DEFAULT_INDEX = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A retained fragment keeps this instance across configuration changes, so onCreate, and with
    // it loadDialogConfig, does not run again on rotation.
    retainInstance = true
    page = arguments?.getString("page") ?: ""

    loadDialogConfig(page)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // onAttach runs again each time the retained fragment joins a new activity, so clearing first
    // keeps only one events subscription.
    disposables.clear()
    disposables.add(viewModel.events
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { data ->
        val page = data.page
        val map = data.map
        // The old rule is read only to keep its autoRead flag, which defaults to true when the
        // page has no rule yet.
        val pageRule = app.config?.showDialog?.get(page)
        val config = app.config
        if (config != null) {
          // The fetched map replaces the page's whole detail map; with no config, result below is
          // null and nothing is shown.
          val rule = PageRule(pageRule?.autoRead ?: true, map)
          config.showDialog?.set(page, rule)
        }
        val result = app.config?.showDialog?.get(page)
        if (result != null) {
          // Page "APP" looks up the "foreground" detail, and every other page looks up "enter".
          when {
            page == "APP" -> {
              tryShowDialog(page, result, "foreground")
            }
            else -> {
              tryShowDialog(page, result, "enter")
            }
          }
        }
      })
  }

  fun loadDialogConfig(page: String) {
    val config = app.config
    // config.time is in epoch seconds, so it is scaled to milliseconds; the cached config counts
    // only while that moment is still ahead and the user id matches.
    if (config != null
      && (config.time * 1000L) > System.currentTimeMillis()
      && config.user == RepositoryProvider.getUserId()
    ) {
      handlePage(page, config)
    } else {
      val workRequest = OneTimeWorkRequestBuilder<ActionDialogWorker>().build()
      WorkManager.getInstance(requireContext().applicationContext)
        .enqueue(Collections.singletonList(workRequest))
      // Called on every state change; only a finished state (succeeded, failed or cancelled) is
      // acted on, and nothing happens if app.config is still null then.
      val observer = Observer<WorkInfo?> { info ->
        // Once the worker has fetched the configuration, handle the page with it
        if (info != null && info.state.isFinished) {
          app.config?.let { handlePage(page, it) }
        }
      }
      // Observed with this fragment as the lifecycle owner, so updates stop once it is destroyed.
      WorkManager.getInstance(requireContext().applicationContext)
        .getWorkInfoByIdLiveData(workRequest.id)
        .observe(this, observer)
    }
  }

  /**
   * A page without a rule shows nothing. With autoRead, the dialog is decided later in the events
   * handler in onAttach, once requestData delivers.
   */
  fun handlePage(page: String, config: ConfigData) {
    val result = config.showDialog[page]
    if (result != null) {
      if (result.autoRead) {
        viewModel.requestData(page)
      } else {
        when {
          page == "APP" -> {
            tryShowDialog(page, result, "foreground")

          }
          else -> tryShowDialog(page, result, "enter")
        }
      }
    }
  }

  /**
   * Returns true only when a dialog was actually shown at an "exit", "exit_from_free" or
   * "exit_from_vip" position.
   */
  fun tryShowDialog(page: String, result: PageRule, position: String): Boolean {
    var isShow = false
    val detail = result.detail[position]
    // startTime and endTime are epoch seconds, and both ends of the window are exclusive.
    if (detail != null && System.currentTimeMillis() > detail.startTime * 1000L && System.currentTimeMillis() < detail.endTime * 1000L) {
      // Blocks the calling thread until the repository's first emission; a showTime of zero or
      // less means the dialog has never been shown.
      val readCount = viewModel.repository.getUserActionDialogPageShowTime(detail.dialogId).subscribeOn(RxSchedulers.io).blockingFirst()
      // Any unit other than 1 or 2 shows nothing.
      when(detail.unit) {
        2-> { // at most once per interval
          // readCount.showTime is compared as epoch seconds. With detail.count = 3600, the dialog
          // reappears only after more than an hour.
          if (readCount.showTime <= 0 || System.currentTimeMillis() - readCount.showTime*1000L> detail.count*1000L) {
            showDialog(page, detail, position)
            isShow = true
          }
        }
        1-> { // once
          if (readCount.showTime <= 0) {
            showDialog(page, detail, position)
            isShow = true
          }
        }
      }
    }
    // true when a dialog was shown on an exit position, so the exit is held back
    return when (isShow) {
      true -> position == "exit" || position == "exit_from_free" || position == "exit_from_vip"
      else -> false
    }
  }

  /**
   * Types 1 to 6 each pick a dialog class; any other type leaves dialog null, so nothing is shown
   * or logged.
   */
  fun showDialog(page: String, detail: ActionDetail, position: String) {
    val context = requireActivity()
    var dialog: ActionDialog? = null
    when(detail.type) {
      1 -> dialog =  ActionDialogType1(context)
      2 -> dialog = ActionDialogType2(context)
      3 -> dialog = ActionDialogType3(context)
      4 ->  dialog = DialogType4(context)
      5 ->  dialog = ActionDialogType5(context)
      6 ->  dialog = DialogType6()
    }
    dialog?.setPage(page)

    val dialogId = detail.dialogId
    dialog?.setCancelListener {
      // An exit held back by the dialog goes on once the dialog is cancelled
      if (position == "exit" || position == "exit_from_free" || position == "exit_from_vip") {
        requireActivity().finish()
      }
    }
    dialog?.bind(detail)
    dialog?.setConfirmListener {
      when (detail.targetPage) {
        "system_notify" -> {
          // For target "system_notify", confirming opens this app's details screen in system
          // settings; other targets do nothing on confirm.
          startActivityForResult(
            Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", context.packageName, null)),
            1
          )
        }
      }
    }
    if (dialog is DialogFragment) {
      // A dialog that is a DialogFragment goes through childFragmentManager, so it lives under
      // this fragment.
      dialog.show(childFragmentManager, "DialogType6")
      MarketingEventLogger.mFbLogger.logEvent("event_dialog_show", bundleOf("position" to page, "event_id" to dialogId.toString()))
    } else if (dialog != null) {
      dialog.show()
      MarketingEventLogger.mFbLogger.logEvent("event_dialog_show", bundleOf("position" to page, "event_id" to dialogId.toString()))
    }
    // Runs makePage for the dialog id on the io scheduler and ignores its result.
    viewModel.disposables.add(viewModel.makePage(dialogId).subscribeOn(RxSchedulers.io).subscribe())
  }

  /**
   * Reloads the config for the given page without changing the page field.
   */
  fun updatePage(page: String) {
    loadDialogConfig(page)
  }

  fun tryExitDialog(fromUnLock: Boolean, fromFinish: Boolean): Boolean {
    // After an unlock, the "APP" rule is used in place of this fragment's page.
    val page = if (fromUnLock)  "APP" else this@ActionDialogDelegateFragment.page
    val config = app.config
    val result = config?.showDialog?.get(page)
    // The "reader" page is left out unless fromFinish is set, and fromFinish switches the position
    // to "exit_from_unlock".
    return if (page.isNotEmpty() && config != null && result != null && (fromFinish || page != "reader")) {
      tryShowDialog(page, result, if (fromFinish) "exit_from_unlock" else "exit")
    } else {
      false
    }
  }

  override fun onDestroy() {
    // Ends the events subscription.
    disposables.dispose()
    super.onDestroy()
  }
}
