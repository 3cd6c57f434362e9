package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/** The games the game list dialog offers (GameWebViewModel.loadGames). */
class MiniGameListResponse : BaseResponse<MiniGameListResponse>() {
    val gameList: MutableList<FamilyMiniGameConf>? = null
}
