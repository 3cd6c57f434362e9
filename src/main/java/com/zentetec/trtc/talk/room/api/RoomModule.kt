/*
 * Abstract holder requiring subclasses to provide a RoomApi instance.
 */
package com.zentetec.trtc.talk.room.api

abstract class RoomModule {
    abstract val roomApi: RoomApi
}
