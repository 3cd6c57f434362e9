/*
 * Defines the app-side model for live rooms: a flag enum naming which live fields changed, a
 * mutable LiveInfo holder, a result callback for one LiveInfo, and an observer base class.
 * ObserverWrapper receives engine live-info events and hands them to Observer, with the info
 * passed through toLiveInfo and each flag through toLiveModifyFlag.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class LiveListManager {
    /**
     * Each non-NONE value is a single distinct bit, but an enum constant holds only one flag at a
     * time.
     */
    enum class LiveModifyFlag(var value: Int) {
        NONE(0x00000000),
        NAME(0x00000001),
        NOTICE(0x00000002),
        DISABLE_MESSAGE(0x00000004),
        PUBLISH(0x00000020),
        TAKE_SEAT_MODE(0x00000040),
        COVER_URL(0x00000080),
        BACKGROUND_URL(0x00000100),
        CATEGORY(0x00000200),
        ACTIVITY_STATUS(0x00000400);

        companion object {
            /**
             * Matches by exact equality, so a combined mask such as NAME plus NOTICE (3) matches
             * no entry and yields NONE, as does any unknown value.
             */
            fun fromInt(value: Int): LiveModifyFlag {
                for (flag in values()) {
                    if (flag.value == value) {
                        return flag
                    }
                }
                return NONE
            }
        }
    }

    /**
     * Text fields start as null, and numbers and switches start at 0 or false, so a field that was
     * never set reads as that default.
     */
    class LiveInfo {
        var roomId: String? = null
        var name: String? = null
        var notice: String? = null
        var backgroundUrl: String? = null
        var coverUrl:String? = null
        var ownerId: String? = null
        var ownerName: String? = null
        var ownerAvatarUrl: String? = null
        var categoryList: List<Int>? = null
        var isMessageDisableForAllUser = false
        var activityStatus = 0
        @Deprecated("")
        var roomInfo: TUIRoomDefine.RoomInfo? = null
        var createTime: Long = 0
        var isPublicVisible = false
        var isSeatEnabled = false
        /**
         * Starts as FREE_TO_TAKE until it is assigned.
         */
        var seatMode: TUIRoomDefine.SeatMode = TUIRoomDefine.SeatMode.FREE_TO_TAKE
        var maxSeatCount = 0
        var keepOwnerOnSeat = false
        var viewCount = 0
    }

    interface LiveInfoCallback {
        fun onSuccess(liveInfo: LiveInfo)
        fun onError(error: CommonDefine.Error, message: String)
    }


    /**
     * The callback has an empty default body, so a subclass overrides it only if it needs the
     * event.
     */
    abstract class Observer {
        open fun onLiveInfoChanged(liveInfo: LiveInfo, modifyFlagList: List<LiveModifyFlag>) {}
    }
}
