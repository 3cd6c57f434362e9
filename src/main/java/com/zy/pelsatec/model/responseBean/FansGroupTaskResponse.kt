package com.zy.pelsatec.model.responseBean

import com.zy.pelsatec.network.model.responseBean.BaseResponse

/** The viewer's standing in an anchor's fans group and its tasks (common 52 under "requestParam"). */
class FansGroupTaskResponse : BaseResponse<FansGroupTaskResponse>() {
    var taskDot: DataBean = DataBean()

    class DataBean {
        var memberNum: Int = 0
        var joinDays: Int = 0
        var level: Int = 0
        /** Romantic value the next level needs in all; 0 at the top level. */
        var nextLevelRomantic: Int = 0
        /** Romantic value still missing to the next level. */
        var nextRomantic: Int = 0
        var taskList: List<TaskBean>? = null
    }

    class TaskBean {
        var taskName: String? = null
        var taskDesc: String? = null
        var romantic: Int = 0
        var finished: Int = 0
        /** What the task asks for ("share", "watch"), handed to the room when tapped. */
        var action: String? = null
    }
}
