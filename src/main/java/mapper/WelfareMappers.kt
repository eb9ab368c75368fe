/*
 * Converts welfare and operation network models into app and domain models, reusing
 * ActOperationMapper.map for every operation item.
 */
package mapper

import app.model.ActAllItem
import app.model.ActOperationList
import com.elritix.data.network.model.ActAllItemModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import entity.BenefitItem
import entity.Benefits

fun ActAllItemModel.toOperationItem(): ActAllItem = ActAllItem(status, url)

/**
 * The count passed is simply the number of items in list.
 */
fun ActOperationListModel.toActOperationListPage(): ActOperationList =
    ActOperationList(list.map { ActOperationMapper.map(it) }, list.size)

/**
 * A null recommends or event stays null, and the middle argument is always null here.
 */
fun DialogRecommendModel.toDialogRecommend(): DialogRecommend =
    DialogRecommend(recommends?.toStoreRecommend(), null, event?.let { ActOperationMapper.map(it) })

fun BenefitsModel.toReuseWelfareList(): Benefits =
    Benefits(list.map { BenefitItem(it.id, it.title, it.reward, it.status) })
