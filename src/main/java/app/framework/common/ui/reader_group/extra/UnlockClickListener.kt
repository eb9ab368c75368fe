/*
 * Click handler for the unlock button. It passes the selected chapter count, an affordability
 * flag, the auto-unlock switch and the balance type to unlockClick, then tracks the click.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.ui.binding.UnlockListBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import app.model.ChapterDownloadItem
import payment.Balance2

class UnlockClickListener(
    private val unlockClick: Function4<Int, Boolean, Boolean, Int, Unit>,
    private val selectedItem: Ref.ObjectRef<ChapterDownloadItem?>,
    private val balance: Balance2,
    private val binding: UnlockListBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // selectedItem must hold an item at click time, or !! throws. The item is affordable when
        // realPrice <= coin + premium + voucher; for example, a price of 50 against 30 + 10 + 15 =
        // 55 is true. The balance is fixed at construction.
        unlockClick(
            selectedItem.element!!.count,
            selectedItem.element!!.realPrice <= balance.coin + balance.premium + balance.voucher,
            binding.autoUnlock.isChecked,
            balance.type
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
