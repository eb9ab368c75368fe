/*
 * One object plays several callback roles for different screens, casting target to the type each
 * role expects. Tag clicks go to a SearchFilterLayout. Item clicks either pick a folder in
 * MoveFolderDialog (kind 2) or switch the left ranking tab in RankingFragment. Load-more pages the
 * activity centre (kind 0) or the batch-subscribe log. The feature callback saves target as a key,
 * and the Task continuation turns a Bundle reply into an id string or an IOException. A target of
 * the wrong type for the role invoked fails with ClassCastException.
 */
package app.framework.common.ui.activitycenter

import android.os.Bundle
import android.view.View
import app.framework.common.ui.library.folder.FolderInfo
import app.framework.common.ui.library.folder.FolderListAdapter
import app.framework.common.ui.library.folder.MoveFolderDialog
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.facebook.internal.FeatureManager
import com.elritix.domain.model.RankingSelect
import app.model.RankingTitle
import elritix.io.component.widget.FlowLayout
import java.io.IOException

// Shared listener: [kind] selects which behaviour runs against [target].
class FolderItemClickListener(val target: Any, val kind: Int) :
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener,
    FlowLayout.OnTagClickListener,
    FeatureManager.Callback,
    Continuation<Bundle?, Any?> {
    /**
     * Here target must be a String, and nothing is saved when the feature is reported disabled.
     */
    override fun onCompleted(enabled: Boolean) {
        val key = target as String
        if (enabled) ErrorReportHandler.save(key)
    }

    override fun onTagClick(parent: FlowLayout, view: View, position: Int) {
        (target as SearchFilterLayout).onTagClick(view)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            2 -> {
                val owner = target as MoveFolderDialog
                val adapter = owner.mAdapter
                val itemData = adapter.data[position] as FolderInfo
                val folderName = itemData.folderName
                // The chosen folder name is passed on first, and only then is the dialog
                // dismissed.
                owner.onOpenBookFolder(folderName)
                owner.dismiss()
            }
            else -> {
                val owner = target as RankingFragment
                val datas = owner.mRankingTabAdapter.data
                // Does nothing when there are no tabs or the tapped tab is already selected, so a
                // repeat tap does not reload.
                if (datas.isNotEmpty() && owner.mRankingTabAdapter.selectedPosition != position) {
                    owner.mRankingTabAdapter.selectedPosition = position
                    owner.mRankingTabAdapter.notifyDataSetChanged()
                    owner.mLeftPos = position
                    // Changing the left tab resets the right-hand choice to its first entry.
                    owner.mRightPos = 0
                    val getRankTitle: List<RankingSelect>? = datas[position].rankingSelectList
                    // The tab's option list is stored per left position only when that slot is
                    // still empty; later visits keep what was stored.
                    if (owner.mPopLists[owner.mLeftPos] == null) {
                        owner.mPopLists.put(owner.mLeftPos, getRankTitle)
                    }
                    // The title uses the tab's type title and the first option's title, with empty
                    // text when either is missing. The flag is true only when there is more than
                    // one option, for example 3 options give true and 1 gives false.
                    owner.mController.setRightTitleView(
                        RankingTitle(
                            datas[owner.mLeftPos]?.rankTypeTitle.orEmpty(),
                            datas[owner.mLeftPos]?.rankingSelectList?.get(owner.mRightPos)?.rankTitle.orEmpty(),
                            datas[owner.mLeftPos]?.rankingSelectList?.size?.let { s -> s > 1 } ?: false,
                        )
                    )
                    // Reloads from page 1 for the new selection.
                    owner.loadRankingList(1)
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        when (kind) {
            0 -> {
                val owner = target as ActivityCenterFragment
                val viewModel = owner.viewModel.value as ActivityCenterViewModel
                viewModel.addAction(owner.nextCursor)
            }
            else -> {
                val owner = target as BatchSubscribeLogFragment
                val vm = owner.mViewModel
                // The count of rows already loaded serves as the offset: with 20 rows shown, the
                // next request starts at 20.
                vm.listBatchSubscribeDetail(owner.mAdapter.data.size)
            }
        }
    }

    override fun then(task: Task<Bundle?>): Any? {
        // getResult rethrows an IOException failure directly, and a null bundle is treated as the
        // service being unavailable.
        val response = task.getResult(IOException::class.java)
        if (response == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Prefers registration_id, then unregistered. Only when both are absent is error read:
        // "RST" becomes INSTANCE_ID_RESET, any other error text is thrown as is, and no error at
        // all ends in SERVICE_NOT_AVAILABLE.
        return response.getString("registration_id")
            ?: response.getString("unregistered") ?: run {
                val err = response.getString("error")
                when {
                    "RST" == err -> throw IOException("INSTANCE_ID_RESET")
                    err != null -> throw IOException(err)
                    else -> {
                        response.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
            }
    }
}
