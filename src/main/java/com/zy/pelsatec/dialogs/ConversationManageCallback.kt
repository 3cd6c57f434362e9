package com.zy.pelsatec.dialogs

/**
 * Choices made in [ConversationManageDialog]: a sort order, or an action code (1 to 6).
 */
interface ConversationManageCallback {
    fun onSortTypeClick(type: Int)

    fun onActionClick(action: Int)
}
