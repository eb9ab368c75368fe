package api

import ld.s_2
import app.model.VipInfo

/**
 * Home screen modules, carried as VipInfo.
 */
interface HomeApi {
    fun getHomeModules(): s_2<VipInfo>
}
