/*
 * Click listener whose kind picks one of two behaviours and casts the untyped arguments to match.
 * Kind 0 handles an action-dialog button: exit actions either go back or finish the activity. Any
 * other kind handles a choice in the ranking popup: it records the index, updates the right title,
 * reloads the list and recolours every option. A mismatch between kind and argument types throws
 * ClassCastException.
 */
package app.framework.common

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment

import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.view.actiondialog.FragmentPages

import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.RankingSelect

import app.model.RankingTitle

class CancelClickListener(val item: Any, val data: Any, val fragment: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                item as String
                data as String
                fragment as ActionDialogDelegateFragment
                // Only the exit actions leave the page; "enter" and "exit_from_unlock" do nothing here.
                if (item == "exit" || item == "exit_from_vip" || item == "exit_from_free") {
                    // data is the page key: a page in FragmentPages.TABS goes back through
                    // onBackPressed, and any other page finishes the activity.
                    if (data in FragmentPages.TABS) {
                        fragment.requireActivity().onBackPressed()
                    } else {
                        fragment.requireActivity().finish()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                item as LinearLayout
                data as List<RankingSelect>
                fragment as RankingFragment
                // Every child of the LinearLayout is cast to TextView, so any other child type
                // throws.
                item.children.forEachIndexed { index, child ->
                    val tv = child as TextView
                    // The index guard means that with 4 options and 3 entries in data, tapping the
                    // fourth only recolours the options.
                    if (v == tv && index < data.size) {
                        fragment.mRightPos = index
                        val rankingTitle = RankingTitle(
                            fragment.rankingTabAdapter.data[fragment.mLeftPos].rankTypeTitle,
                            data[fragment.mRightPos].rankTitle,
                            data.size > 1
                        )
                        fragment.mController.setRightTitleView(rankingTitle)
                        // Reloads from page 1 so the list restarts for the new selection.
                        fragment.loadRankingList(1)
                    }
                    // Only the tapped option gets the accent colour; all others reset to
                    // color_333333.
                    tv.setTextColor(
                        if (v == tv) ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorAccent
                        ) else ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.color_333333
                        )
                    )

                    fragment.mPopWindow.a()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
