/*
 * Immutable data holder for a conversation action: an icon int, name, action type and description.
 */
package com.zy.pelsatec.dialogs

data class ConversationManageAction(
    val icon: Int,
    val name: String,
    val actionType: Int,
    val des: String
)
