/*
 * Holds the private SharedPreferences file for offline H5 data and turns a JSON array of package
 * descriptions into OfflineModel objects.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import webconfig.AppConfig2
import model.OfflineModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    /**
     * The file is opened on first access, which requires AppConfig2.context to be set; a null
     * context then throws NullPointerException.
     */
    val sharedPreferences: SharedPreferences by lazy {
        AppConfig2.context!!.getSharedPreferences(
            "sp_h5_offline",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Reads update_time, name, url and size from each object, plus filePath only when withFilePath
     * is true. A JSONException stops parsing at that element but keeps the models built so far:
     * for three entries where the second lacks size, the list holds one model.
     */
    fun parseOfflineModels(
        jsonArray: JSONArray,
        withFilePath: Boolean
    ): ArrayList<OfflineModel> {
        val list: ArrayList<OfflineModel> = ArrayList()
        try {
            val length = jsonArray.length()
            for (i in 0 until length) {
                val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                val updateTime = jsonObject.getInt("update_time")
                val modelName = jsonObject.getString("name")
                val offlinePath = jsonObject.getString("url")
                val size = jsonObject.getLong("size")
                var filePath: String? = null
                if (withFilePath) {
                    filePath = jsonObject.getString("filePath")
                }
                val offlineModel =
                    OfflineModel(
                        updateTime,
                        modelName,
                        offlinePath,
                        size,
                        filePath
                    )
                list.add(offlineModel)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

}
