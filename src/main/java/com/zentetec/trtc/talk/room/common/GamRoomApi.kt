/*
 * Declares what a room must supply: its id, name, cover image and background image and thumbnail,
 * plus enterRoom, which joins through the room-entry call.
 */
package com.zentetec.trtc.talk.room.common

interface GamRoomApi {
    /**
     * 房间id
     */
    fun getRoomId(): String

    /**
     * 房间名称
     */
    fun getRoomName(): String

    /**
     * 房间列表图片
     */
    fun getRoomCoverUrl(): String

    /**
     * 房间背景缩略图
     */
    fun getRoomBackgroundThumbUrl(): String

    /**
     * 房间背景图片
     */
    fun getRoomBackgroundUrl(): String

    /**
     * 调用进入房间接口加入房间
     */
    fun enterRoom()
}
