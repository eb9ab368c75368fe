/*
 * On a change of isVip, stores the new flag, recomputes pages with no scroll and no UI update,
 * then calls pageFactory and refreshVisiblePages; an unchanged flag is ignored.
 */
package app.framework.common.ui.reader_group

import app.model.VipInfo

/**
 * 类说明： VIPInfo有更新，需要把正在展示的页面都更新一下
 */
private class EnsureSubscribeVipInfo(private val f: WelvaNoFragment) : (VipInfo) -> Unit {
    override fun invoke(vipInfo: VipInfo) {
        if (vipInfo.isVip != f.viewModel().isVip) {
            f.viewModel().isVip = vipInfo.isVip
            f.viewModel().updatePages(scrollDelta = 0, updateUI = false)
            f.pageFactory()
            f.refreshVisiblePages()
        }

    }
}
