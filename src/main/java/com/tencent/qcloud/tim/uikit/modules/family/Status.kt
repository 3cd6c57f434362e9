package com.tencent.qcloud.tim.uikit.modules.family

//宝箱任务的状态 描述
data class Status(
    val boxTaskDot:Int,
    val boxTaskState:Int,
    val cashBoxDot:Int,
    val cashBoxState:Int,
    val cpBoxDot:Int,
    val cpBoxState:Int,
    val cpImgBoxDot:Int,
    val rankState:Int
)
