/*
 * Describes a flight area whose areaPoints value is passed to APIDownload.download; initSubAreas
 * fetches it, parses the bytes with Gson into FlightSubArea objects stored in areaNodes, renumbers
 * them and reports through the optional callback. Success is posted through MyMainHandler, while
 * failures are reported directly from the listener.
 */
package com.lornetro.common.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yz.base.api.APIDownload
import com.yz.base.entity.BaseEntity
import com.yz.base.http.MyResultListener
import com.yz.base.utils.MyCallback
import com.yz.base.utils.MyMainHandler

class FlightArea : BaseEntity() {

    var id = 0
    var areaName = "" // 名称
    var areaPoints = "" // 区域
    var areaNodes: List<FlightSubArea>? = null

    fun initSubAreas(callback: MyCallback<List<FlightSubArea>?>?) {
        APIDownload.download(areaPoints, object : MyResultListener<ByteArray?>() {
            override fun onStart() {}
            override fun onSuccess(result: ByteArray?) {
                if (result != null) {
                    try {
                        areaNodes = Gson().fromJson(
                                String(result),
                                object : TypeToken<List<FlightSubArea?>?>() {}.type
                        )
                        for (i in areaNodes!!.indices) {
                            // Sub-area ids are the area id with the index appended as decimal
                            // text, e.g. id 12 and index 3 give 123; a result too large for Int
                            // makes toInt throw, which the catch turns into a failure.
                            areaNodes!![i].id = (id.toString() + "" + i).toInt()
                        }

                        MyMainHandler.post(Runnable {
                            if (null != callback) {
                                callback.onSuccess(areaNodes)
                            }
                        })
                        // Returning skips the failure report below once parsing succeeded.
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (null != callback) {
                    callback.onFailure("result is error")
                }
            }

            override fun onFinished() {}
            override fun onFailure(msg: String?) {
                if (null != callback) {
                    callback.onFailure(msg)
                }
            }
        })
    }

}
