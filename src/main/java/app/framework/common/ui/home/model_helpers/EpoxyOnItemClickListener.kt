/*
 * As a fun interface, a lambda taking all four arguments implements it. The three-argument onClick
 * is a default that passes null sensor data.
 */
package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.ItemSensorData

/**
 * Click from an Epoxy list item: the item's type code, its payload, an extra text and the item's
 * analytics data.
 */
fun interface EpoxyOnItemClickListener {
    fun onClick(type: Int, data: Any?, extra: String?, sensorData: ItemSensorData?)

    fun onClick(type: Int, data: Any?, extra: String?) = onClick(type, data, extra, null)
}
