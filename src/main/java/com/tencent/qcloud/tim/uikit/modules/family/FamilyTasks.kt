package com.tencent.qcloud.tim.uikit.modules.family

/**
 * 宝箱任务返回数据
 * */
data class FamilyTasks(
    val confs:List<Conf>,
    val status: Status
)
