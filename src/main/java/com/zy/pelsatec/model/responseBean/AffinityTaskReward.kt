package com.zy.pelsatec.model.responseBean

/**
 * Every field is nullable and defaults to null, so unset values stay null; check type before
 * reading diamond or propId.
 */
data class AffinityTaskReward(
    var id: Int? = null,
    var groupKey: String? = null, //奖品对应档位key
    var taskId: Int? = null,//对应的好感度任务id
    var type: String? = null,//奖品类型：chat_bubble 聊天气泡、office 官方、diamond 钻石
    var name: String? = null,//奖品名称
    var title: String? = null,//奖品信息标题
    var imgUrl: String? = null,//奖品图片
    var sort: Int? = null,//礼物排序
    var gender: Int? = null,//礼物适用性别
    var propId: Long? = null,//奖品类型非钻石时，奖品对应的id
    var num: Int? = null,//奖品数量/时长
    var duration: Int? = null,//有效时长：月
    var deleted: Boolean? = null,//是否删除。1:删除 0：未删除
    var taskIdList: List<Int>? = null,//关联的任务ID列表

    var diamond: Int? = null,     //若奖励为钻石，这里为奖品的钻石数


    )
