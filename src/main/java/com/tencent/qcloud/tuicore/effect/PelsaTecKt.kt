@file:JvmName("PelsaTecKt")

package com.tencent.qcloud.tuicore.effect

import com.zy.gamlib.base.BaseApplication
import java.io.File

/**
 * 全局效果的文件目录
 */
val APP_EFFECT_DIR: String =
    BaseApplication.appContext.cacheDir.path + File.separator + "effect"
