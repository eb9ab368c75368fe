/*
 * One class serves as many unrelated callbacks and chooses its behaviour from how it casts
 * `target`, and from `kind` for item clicks and menu clicks. Each override casts `target` to the
 * one type it expects, so a listener built with a different target throws ClassCastException when
 * that callback fires. The longest path is onComplete. It reads a downloaded weight file into
 * named tensors, renames the keys through RuleSet.keyMapping and builds a RuleSet model. It then
 * loads or downloads one rule file for each handler in the target list. The other callbacks
 * forward clicks to fragments, toggle toolbar edit modes, copy a Task outcome into a
 * TaskCompletionSource or register breadcrumb handlers under a lock.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import com.facebook.appevents.internal.FileDownloadTask
import a9.SyncQueue
import app.function.FullVisibleChangeListener
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.framework.common.ui.bookdetail.WeakListenerRegistry
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import events.store.EventCheckTask
import events.store.ModelTaskHandler
import events.store.RuleSet
import c5.ChapterPlayer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import app.model.BookDetailViewPagerInfo
import app.model.BookExtension
import app.model.CostBook
import app.model.ExclusiveBookItem
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.util.KeyboardUtils
import app.model.Book
import ic.BookItem
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import org.json.JSONObject
import io.reactivex.functions.Function3
import elritix.io.component.widget.FlowLayout

/**
 * `target` is the object every callback acts on. `kind` picks the branch in onItemClick (0 or
 * other) and in onMenuItemClick (0, 1 or other), and the other callbacks ignore it.
 */
class ItemChildClickListener(@JvmField val target: Any?, @JvmField val kind: Int) :
    BaseQuickAdapter.OnItemClickListener,
    FlowLayout.OnTagClickListener,
    Toolbar.OnMenuItemClickListener,
    Function3<Any?, Any?, Any?, Any?>,
    BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    FileDownloadTask.Callback,
    SynchronizationGuard.CriticalSection<Any?>,
    BreadcrumbSource,
    Continuation<Any?, Any?> {

    /**
     * Runs as a critical section under the synchronization guard. Every active context loaded from
     * the chapter store is scheduled with the argument 1, and the section yields null.
     */
    override fun execute(): Any? {
        target as ChapterPlayer
        for (i in target.chapterStore.loadActiveContexts()) {
            target.scheduler.schedule(i, 1)
        }
        return null
    }

    /**
     * The weights stay null if parsing fails anywhere, and then everything after parsing is
     * skipped, so no model is built and no rule file is fetched.
     */
    override fun onComplete(file: File) {
        target as List<ModelTaskHandler>
        var weights: HashMap<String, MTensor>? = null
        // When crash shielding has flagged Utils, the file is not read at all.
        if (!CrashShieldHandler.isObjectCrashing(Utils::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // available() is used as the file length. The buffer is sized from it, and
                // readFully must fill exactly that many bytes.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Layout: 4-byte little-endian JSON length, JSON of weight shapes, then the float data.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    // Example: a header whose little-endian value is 16 puts the JSON at bytes 4
                    // to 19, and the tensor data starts at offset 20.
                    val jsonLength = header.int
                    var offset = jsonLength + 4
                    // A file shorter than the header plus the JSON gets no parsing, and the
                    // weights stay null.
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names = json.names()
                        val count = names.length()
                        val keys = arrayOfNulls<String>(count)
                        for (index in 0 until count) {
                            keys[index] = names.getString(index)
                        }
                        // Keys are sorted, so the float blocks are read in alphabetical key order.
                        // Offset only moves forward, so the file's blocks must follow that same
                        // order.
                        if (count > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, MTensor>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val shape = IntArray(shapeArray.length())
                            // size is the product of the shape. For example, shape [3, 4] gives 12
                            // floats, which is 48 bytes. An empty shape array leaves size at 1.
                            var size = 1
                            for (index in shape.indices) {
                                shape[index] = shapeArray.getInt(index)
                                size *= shape[index]
                            }
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // One tensor that runs past the end of the data drops the whole map,
                            // not just that entry.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val weightBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            weightBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = MTensor(shape)
                            // The floats are copied into the tensor's own data array, and the next
                            // tensor starts where this one ended.
                            weightBuffer.asFloatBuffer().get(tensor.data, 0, size)
                            parsed[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                // Ordinary exceptions are swallowed by the catch above. Only other Throwables are
                // reported to the crash shield.
                CrashShieldHandler.handleThrowable(e, Utils::class.java)
            }
        }

        var renamed: HashMap<String, MTensor>? = null
        if (weights != null) {
            renamed = HashMap()
            // The mapping is null when RuleSet is flagged as crashing or when reading it throws.
            val keyMapping: Map<String, String>? = if (!CrashShieldHandler.isObjectCrashing(RuleSet::class.java)) {
                try {
                    RuleSet.keyMapping
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, RuleSet::class.java)
                    null
                }
            } else {
                null
            }
            for (entry in weights.entries) {
                var key: String? = entry.key
                // Keys found in the mapping are renamed, and absent keys keep their own name. A
                // key that maps to null discards the whole renamed map, so no model follows.
                if (keyMapping!!.containsKey(entry.key)) {
                    key = keyMapping[entry.key]
                    if (key == null) {
                        renamed = null
                        break
                    }
                }
                renamed!![key!!] = entry.value
            }
        }

        // Any exception from the RuleSet constructor leaves no model, and then the handlers are
        // not touched.
        val rs: Model? = if (renamed != null) {
            try {
                RuleSet(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (rs != null) {
            for (k in target) {
                // The rule file name joins useCase, versionId and "rule" with underscores. For
                // example, useCase "X" with versionId 2 gives X_2_rule in the ML directory.
                val fn: String = k.useCase + '_' + k.versionId + "_rule"
                val task = EventCheckTask(k, rs)
                val ruleFile = File(Utils.getMlDir(), fn)
                val url: String? = k.ruleUri
                // A download starts only when the handler has a URI and no cached file exists.
                // Otherwise the check task runs at once on that path, and with a null URI and no
                // file it receives the missing file.
                if (url != null && !ruleFile.exists()) {
                    // execute gets an empty argument array, since the URL and destination already
                    // went to the constructor.
                    FileDownloadTask(url, ruleFile, task).execute(*Array<String?>(0) { null })
                } else {
                    task.onComplete(ruleFile)
                }
            }
        }
    }

    /**
     * Holding the queue's lock makes the session check, the pending add and the registration one
     * step for any other code that synchronizes on the same queue.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        target as SyncQueue
        synchronized(target) {
            // The handler is remembered in pendingHandlers only while the session is still disabled.
            // It is registered with the session in every case.
            if (target.session is DisabledBreadcrumbSource) {
                target.pendingHandlers.add(handler)
            }
            target.session.registerBreadcrumbHandler(handler)
        }
    }

    /**
     * The listener's result is cast to BookExtension, so any other return type throws here instead
     * of reaching the caller.
     */
    override fun apply(p1: Any, p2: Any, p3: Any): Any {
        return (target as FullVisibleChangeListener<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3) as BookExtension
    }

    /**
     * The layout and position are ignored. Only the tapped view is passed on.
     */
    override fun onTagClick(layout: FlowLayout, view: View, position: Int) {
        (target as SearchFilterLayout).onStatusClick(view)
    }

    /**
     * Position indexes the fragment's own adapter data, not the adapter argument. The record's
     * book id goes to the subscription screen under "book_id", and deleted records do nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        target as SubscribeRecordFragment
        val record = target.mAdapter.data[position] as CostBook
        if (!record.isDeleted) {
            val context = target.requireContext()
            val intent = Intent(context, ChapterSubscribeActivity::class.java)
            intent.putExtra("book_id", record.bookId)
            context.startActivity(intent)
        }
    }

    /**
     * With kind 0, the click just moves the pager to the tapped position. Any other kind treats
     * the target as the search hint screen.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                (target as DetailTopViewPagerItem).setCurrentPage(position)
            }
            else ->
            {
                // Before the reader opens, the whole hint list is turned into cover URL and id
                // pairs and registered under the current keyword together with the tapped id.
                target as SearchHintFragment
                val item = target.mAdapter.data[position] as BookItem
                val recommendList = target.mAdapter.data
                    .map { val book = it as BookItem
                        // A book without a vertical cover gets an empty URL and stays in the list.
                        val url = book.cover?.vert ?: ""
                        ExclusiveBookItem(url, book.id) }
                val info = BookDetailViewPagerInfo(item.id.toString(), recommendList)
                WeakListenerRegistry.register(target.currentKeyword, info)
                ReaderActivity.start(target.requireContext(), item.id, source = "search_explore")
                // The tapped position is passed for both index arguments, along with the keyword,
                // the source and the book id.
                SensorsAnalyticsEvents.trackItemClickWithDefaults(position, position, target.currentKeyword, "search_explore", item.id.toString())
            }
        }
    }

    /**
     * Always returns true, which reports the long press as handled after the fragment reacts to
     * that position.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        target as WelvaNoFragment
        WelvaNoFragment.onItemLongPressed(target, position)
        return true
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val v = target as ChapterDownloadManageFragment
                // With no downloads in the list, edit mode never changes, and the click is only
                // tracked.
                if (v.mAdapter.data.size == 0) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                } else {
                    when (item.itemId) {
                        R.id.download_manager_edit ->
                            {
                                // Menu items are addressed by index. Index 0 shows outside edit
                                // mode and index 1 inside it, and each branch swaps the two.
                                ChapterDownloadManageFragment.getBinding(v).toolbar.menu.getItem(0).setVisible(false)
                                ChapterDownloadManageFragment.getBinding(v).toolbar.menu.getItem(1).setVisible(true)
                                v.setEditMode(true)
                                SensorsDataAutoTrackHelper.trackMenuItem(item)
                                // Edit returns early after tracking and is the only case here that
                                // returns true. Cancel and other items fall through to the shared
                                // tracking and return false.
                                return true
                            }

                        R.id.download_manager_cancel ->
                            {
                                ChapterDownloadManageFragment.getBinding(v).toolbar.menu.getItem(1).setVisible(false)
                                ChapterDownloadManageFragment.getBinding(v).toolbar.menu.getItem(0).setVisible(true)
                                v.setEditMode(false)
                            }
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                }
                return false

            }

            1 -> {
                val v = target as LibraryFragment
                when (item.itemId) {
                    R.id.bookshelf_manager_cancel -> {
                        // When shouldAnimate is false, cancel is only tracked. Otherwise the flag
                        // is cleared first, so a repeated cancel does nothing more.
                        if (!v.shouldAnimate)
                        {
                            SensorsDataAutoTrackHelper.trackMenuItem(item)
                            return false
                        }
                        v.shouldAnimate = false
                        v.viewModel.editModeChanged.onNext(true)
                        // Restores the history, edit and more items and hides cancel, which leaves
                        // the toolbar in its normal layout.
                        v.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).setVisible(true)
                        v.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).setVisible(true)
                        v.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).setVisible(true)
                        v.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).setVisible(false)
                        v.setManageMode(false)
                        // The folder header is reset only when the folder view is visible and the
                        // name field is not focusable.
                        if (v.mBinding.bgFolderView.visibility == View.VISIBLE && !v.mBinding.etFolderName.isFocusable)
                        {
                            v.mBinding.folderTop.setVisibility(View.INVISIBLE)
                            v.switchFolderNameMode(true, false, false)
                        }
                    }

                    else -> {}
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return false

            }

            else -> {
                val v = target as ProfileFragment
                // The title doubles as state. A non-empty title means this press saves the
                // nickname, and the save clears the title. An empty title starts editing and sets
                // the title.
                val menuItem = item.title
                if (item.itemId == R.id.profile_edit) {
                    if (menuItem != null && menuItem.length > 0) {
                        // The trimmed hint is compared with the trimmed text. For example, hint
                        // "Ann" with text " Ann " sends nothing to nickNameSubject.
                        val r = v.mBinding.nickName.hint.toString().trim()
                        val s = v.mBinding.nickName.text.toString().trim()
                        // A blank entry shows a toast and leaves the field in edit mode.
                        if (s.isBlank()) {
                            androidx.lifecycle.ToastsAndDimens.showShortToast(v.context, v.getString(R.string.nickname_input_hint))
                            SensorsDataAutoTrackHelper.trackMenuItem(item)
                            return true
                        }
                        v.mBinding.nickName.isEnabled = false
                        v.mBinding.nickName.setPadding(0, 0, 0, 0)
                        v.mBinding.nickNameContainer.setBackground(null)
                        v.mBinding.clearText.setVisibility(View.GONE)
                        if (r != s) {
                            v.viewModel().nickNameSubject.onNext(s)
                        }
                        v.mBinding.profileLoginout.setVisibility(View.VISIBLE)
                        item.setIcon(ContextCompat.getDrawable(v.requireContext(), R.drawable.ic_profile_edit))
                        item.setTitle("")
                    } else {
                        item.setIcon(null)
                        item.setTitle(v.getString(R.string.nickname_page_act))
                        v.mBinding.profileLoginout.setVisibility(View.GONE)
                        v.mBinding.nickName.isEnabled = true
                        // Edit mode adds 16dp of left padding and 10dp of right padding, and
                        // saving sets all padding back to zero.
                        v.mBinding.nickName.setPadding(androidx.activity.Conversions.dpToPx(16), 0, androidx.activity.Conversions.dpToPx(10), 0)
                        v.mBinding.nickNameContainer.setBackgroundResource(R.drawable.bg_profile_edit_mode)
                        // 0 is View.VISIBLE, so the clear button shows while editing.
                        v.mBinding.clearText.setVisibility(0)
                        // The cursor moves to the end of the text before focus and the soft
                        // keyboard are requested.
                        v.mBinding.nickName.setSelection(v.mBinding.nickName.length())
                        v.mBinding.nickName.requestFocus()
                        KeyboardUtils.setSoftInputVisible(v.mBinding.nickName, true)
                    }
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                // Every profile menu click is tracked and reported as handled, including items
                // other than profile_edit.
                return true
            }
        }
    }

    /**
     * Copies the task's outcome into the target source: the result on success, otherwise the
     * exception. requireNotNull throws if the exception is absent. The continuation itself returns
     * null.
     */
    override fun then(task: Task<Any?>): Any? {
        target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            target.setResult(task.result)
        } else {
            val exception = task.exception
            requireNotNull(exception)
            target.setException(exception)
        }
        return null
    }


}
