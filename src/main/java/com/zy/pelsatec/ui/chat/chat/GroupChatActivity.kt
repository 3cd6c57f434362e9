package com.zy.pelsatec.ui.chat.chat

import androidx.appcompat.app.AppCompatActivity

/**
 * The type of the family group chat screen, which this build does not have yet: only the top notices
 * (helper/NotifyBarrageHelper) name it, to tell where a notice may show; nothing opens it.
 */
class GroupChatActivity : AppCompatActivity()
