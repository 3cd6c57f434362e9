package com.zy.pelsatec.ui.live.bean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/**
 * An anchor's playbill (live request 69; 66 answers the list after adding): the programmes in
 * order, whether the anchor hides them from viewers, and a note on names the server refused.
 */
class LivePlayBillBean : BaseResponse<LivePlayBillBean>() {
    var hide: Boolean = false
    var list: MutableList<PlayBill>? = null
    var checkMsg: String? = null
}

/** One programme: its id (null until saved), name and the viewers' expectation value. */
class PlayBill {
    var id: Long? = null
    var name: String? = null
    var exp: Int = 0
    /** Local only: ticked in the remove mode of LivePlaybillDialog. */
    @Transient
    var isSelect: Boolean = false
}
