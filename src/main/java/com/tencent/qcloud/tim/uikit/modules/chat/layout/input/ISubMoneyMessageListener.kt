package com.tencent.qcloud.tim.uikit.modules.chat.layout.input

/**
 * Implemented by the chat screens (BaseChatFragment); the project calls no members on it.
 */
interface ISubMoneyMessageListener
