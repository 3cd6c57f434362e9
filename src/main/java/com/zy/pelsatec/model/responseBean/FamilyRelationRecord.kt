/*
 * Models a relation between two users within a family, pairing each side's id, gender, break and
 * sign counts with shared experience, level, state and time fields, plus nested gift, user-base
 * and config beans. The same type also carries list-query parameters (paging, user ids, maxNum),
 * so one class can serve as request and response.
 */
package com.zy.pelsatec.model.responseBean

/**
 * Every constructor field defaults, mostly to null. The only mutable fields are viewType and
 * remainingSeconds. viewType's default of -3 lies outside its documented -1 to 4 range. As
 * data-class fields, both count in equals and hashCode.
 */
data class FamilyRelationRecord(
    val id: Long? = null,
    val familyId: Long? = null,
    val configId: Long? = null,
    val fromUserId: Long? = null,
    val fromUserGender: Int? = null,
    val toUserId: Long? = null,
    val toUserGender: Int? = null,
    val longExpValue: Long? = null,
    val maxExpValue: Long? = null,
    /**
     * 等级Id -2 表示未达到任何等级，-1表示工作中 开启定时器
     * 当对方时间到时 -2=开始计时 0.正常工作  4、抬杠选择转情侣
     */
    val expLevel: Int? = null,
    val state: Int? = null,
    val rankLevel: Int? = null,
    val rankTime: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val startTime: String? = null,
    val lastInterTime: String? = null,
    val expUpdateDate: String? = null,
    val inviteExpireTime: Long? = null,
    val remark: String? = null,
    val fromUserBreak: Int? = null,
    val toUserBreak: Int? = null,
    val action: Int? = null,
    val expireDuration: Long? = null,
    val fromSignNum: Int? = null,
    val toSignNum: Int? = null,
    val signNum: Int? = null,
    val breakUpTime: String? = null,
    val tokenGiftId: Int? = null,
    val topUpState: Int? = null,
    val startDay: Long? = null,
    val rows: Int? = null,
    val gift: GiftListBean? = null,
    val fromUserBase: UserBasesBean? = null,
    val toUserBase: UserBasesBean? = null,
    val relationConfig: FamilyRelationConfig? = null,
    // 获取用户家族关系列表参数
    val pageIndex: Int? = null,
    val pageSize: Int? = null,
    val userIdList: List<Long>? = null,

    // 获取离家出走配置参数
    val maxNum: Int? = null,

    /**
     * -1.非家族关系类型
     * 0.完美对象
     * 1.一般配
     * 2.未绑定家族
     * 3.竞争对象
     * 4.离家出走
     */
    var viewType: Int = -3,
    /**
     * 计时秒数
     */
    var remainingSeconds: Long = 0,
)
