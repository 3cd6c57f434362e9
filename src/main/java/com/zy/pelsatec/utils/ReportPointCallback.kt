/*
 * Callback for a single-event upload from reportPoint; on success and on failure alike it only
 * logs the event's non-default fields.
 */
package com.zy.pelsatec.utils

import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.gamlib.base.db.dao.PointEvent

internal class ReportPointCallback(
    private val point: PointEvent
) : ResponseCallback<BaseResponse<*>>() {
    override fun onSuccess(response: BaseResponse<*>?) {
        PointReporter.logNonDefaultFields("PointReporter", "reportPoint onSuccess", point)
    }

    /**
     * A failure leaves the event unsaved, and nothing is retried from here.
     */
    override fun onFailure(code: Int, error: String) {
        PointReporter.logNonDefaultFields("PointReporter", "reportPoint onFailure", point)
    }
}
