package com.tencent.qcloud.tim.uikit.modules.chat.base

import androidx.fragment.app.Fragment

/** The base of the chat input's panels (the face pages). */
open class BaseInputFragment : Fragment()
