package com.zy.pelsatec.ui.chat.chat

import androidx.appcompat.app.AppCompatActivity

/**
 * A group chat screen that nothing opens (the family's group chat opens in
 * ChatActivity): only the top notices (helper/NotifyBarrageHelper) name its type, to tell where a notice may show.
 */
class GroupChatActivity : AppCompatActivity()
