/*
 * Immutable data holder for a sort option: an icon int, name, sort code and checked flag.
 */
package com.zy.pelsatec.dialogs

data class ConversationSortAction(
    val icon: Int,
    val name: String,
    val sort: Int,
    val isCheck: Boolean
)
