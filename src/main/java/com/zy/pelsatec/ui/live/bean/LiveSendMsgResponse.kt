package com.zy.pelsatec.ui.live.bean

import com.zy.pelsatec.model.responseBean.DressUp

/** The sender's badges the server returns for a sent room message, shown with the message. */
data class LiveSendMsgResponse(
    val anchorLevel: String = "",
    val richLevel: String = "",
    val role: String = "",
    val wishRuler: String = "",
    val fansLevel: String = "",
    val fansName: String = "",
    val fansStatus: String = "",
    val fansStyle: String = "",
    val htmlContent: String = "",
    val decorateResources: ArrayList<DressUp>? = null,
)
