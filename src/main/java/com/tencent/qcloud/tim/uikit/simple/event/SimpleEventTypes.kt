package com.tencent.qcloud.tim.uikit.simple.event

/** SimpleEvent types posted by MessageHepler while a message of the simple chat is sent. */
const val SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_SENDING = 1
const val SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_SUCCESS = 2
const val SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_FAIL = 3
