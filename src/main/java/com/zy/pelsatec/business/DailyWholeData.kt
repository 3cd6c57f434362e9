/*
 * Lists groups and maps string keys to task lists, while also being a BaseResponse of its own
 * type.
 */
package com.zy.pelsatec.business

import com.zy.pelsatec.network.model.responseBean.BaseResponse

data class DailyWholeData(
        val groupList: List<Group>,
        val groupTask: HashMap<String, ArrayList<TaskItem>>
) : BaseResponse<DailyWholeData>()
