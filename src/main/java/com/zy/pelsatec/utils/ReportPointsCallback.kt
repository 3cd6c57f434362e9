/*
 * Callback for one batch sent by reportPoints. Success only logs the batch size, while failure
 * also hands the whole batch to handleFailedEvents, which saves it again or drops it by retry
 * count.
 */
package com.zy.pelsatec.utils

import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.gamlib.base.db.dao.PointEvent
import com.zy.gamlib.base.utils.LogUtils2

internal class ReportPointsCallback(
    private val points: List<PointEvent>
) : ResponseCallback<BaseResponse<*>>() {
    override fun onSuccess(response: BaseResponse<*>?) {
        LogUtils2.info("PointReporter", "reportPoints onSuccess:${points.size}")
    }

    override fun onFailure(code: Int, error: String) {
        LogUtils2.info("PointReporter", "reportPoints onFailure:${points.size}")
        PointReporter.handleFailedEvents(points)
    }
}
