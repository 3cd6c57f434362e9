/*
 * Lists the downloadable resources and builds a DynamicFile descriptor (name, URL, MD5, save path)
 * for each. There are three bundle files saved directly in the app's files directory and one
 * native-library zip for the device ABI, saved under lib/. Every path helper reads the base
 * directory and the ABI from two lazy values. Each is computed once, so all paths share one root
 * and one ABI. getFiles returns the four descriptors with the library zip first, then the three
 * bundles.
 */
package com.zy.gamlib.base.download

import android.os.Build
import com.zy.gamlib.base.BaseApplication
import java.io.File

object DynamicFilesInfo {
    /**
     * This is lazy, so filesDir is read on first use and not when the object loads.
     * BaseApplication.application must already be set by then.
     */
    private val DIR_DELEGATE = lazy {
        BaseApplication.application.filesDir.absolutePath
    }
    private val ABI_DELEGATE = lazy {
        // Takes the device's most preferred ABI and falls back to arm64-v8a only when the list is
        // empty. For example, a device reporting [arm64-v8a, armeabi-v7a] yields arm64-v8a.
        Build.SUPPORTED_ABIS.firstOrNull() ?: "arm64-v8a"
    }
    const val AI_FACE_PROCESSOR_NAME = "ai_face_processor.bundle"
    const val FACE_BEAUTIFICATION_NAME = "face_beautification.bundle"
    const val LIGHT_MAKEUP_NAME = "light_makeup.bundle"

    // 资源下载链接
    const val AI_FACE_PROCESSOR_URL =
        "https://files.example/beautyFace/ai_face_processor.bundle"
    const val FACE_BEAUTIFICATION_URL =
        "https://files.example/beautyFace/face_beautification.bundle"
    const val LIGHT_MAKEUP_URL =
        "https://files.example/beautyFace/light_makeup.bundle"

    // 各ABI的C库压缩包链接
    val ABI_URLS = mapOf(
        "arm64-v8a" to "https://files.example/beautyFace/arm64-v8a.zip",
        "armeabi-v7a" to "https://files.example/beautyFace/armeabi-v7a.zip",
        "x86" to "https://files.example/beautyFace/x86.zip",
        "x86_64" to "https://files.example/beautyFace/x86_64.zip"
    )

    // MD5校验值（可空，跳过校验）
    const val AI_FACE_PROCESSOR_MD5 = "d321b36575d6cd9fb0e14ace4dca36c8"
    const val FACE_BEAUTIFICATION_MD5 = "24f536947a67bb58b43cfc9b03895f8f"
    const val LIGHT_MAKEUP_MD5 = "2eec117032349d411add56e8df24551a"

    /**
     * The keys are the same ABI strings as in ABI_URLS and getLibZipFiles, so getLibItem can look
     * up all three with one getAbi() value.
     */
    val ABI_MD5S = mapOf(
        "arm64-v8a" to "23565bca3d6da7f831a5588d89a4f755",
        "armeabi-v7a" to "75429abfc45b54efeb97cadf58136c9d",
        "x86" to "ae91f11efe6280a4932f2988fab62329",
        "x86_64" to "f553342af21ce98cd363b1218e8a8086"
    )

    // C库文件名（按ABI分目录）
    const val FUAI_LIB_NAME = "libfuai"
    const val NAMA_SDK_LIB_NAME = "libCNamaSDK"

    /**
     * 获取基础目录
     */
    fun getBaseDir(): String = DIR_DELEGATE.value

    /**
     * 获取当前设备的ABI（优先第一个）
     */
    fun getAbi(): String = ABI_DELEGATE.value

    /**
     * 获取当前ABI的库目录
     */
    fun getAbiLibDir(): String {
        val abi = getAbi()
        // Example: with ABI x86 this gives <filesDir>/lib/x86, the same folder that
        // getNativeLibFile builds its paths in.
        return "${getBaseDir()}${File.separator}lib/$abi"
    }

    /**
     * 获取C库文件（如 libfuai.so）
     */
    fun getNativeLibFile(name: String): File {
        val abi = getAbi()
        // The name is passed without the .so suffix, as in FUAI_LIB_NAME. For example, "libfuai"
        // on arm64-v8a gives <filesDir>/lib/arm64-v8a/libfuai.so.
        return File(getBaseDir(), "lib/$abi/${name}.so")
    }

    /**
     * 压缩包路径：lib/{abi}.zip
     */
    fun getLibZipFiles(): Map<String, File> {
        val baseDir = getBaseDir()
        // Builds a zip path for every listed ABI, not only the current one; getLibItem then picks
        // the entry for getAbi().
        return mapOf(
            "arm64-v8a" to File(baseDir, "lib/arm64-v8a.zip"),
            "armeabi-v7a" to File(baseDir, "lib/armeabi-v7a.zip"),
            "x86" to File(baseDir, "lib/x86.zip"),
            "x86_64" to File(baseDir, "lib/x86_64.zip")
        )
    }

    /**
     * 人脸处理器文件
     */
    fun getAiFaceProcessorFile(): File {
        return File(getBaseDir(), AI_FACE_PROCESSOR_NAME)
    }

    fun getFaceBeautificationFile(): File {
        return File(getBaseDir(), FACE_BEAUTIFICATION_NAME)
    }

    fun getLightMakeupFile(): File {
        return File(getBaseDir(), LIGHT_MAKEUP_NAME)
    }

    fun getFiles(): List<DynamicFile> {
        // The order is fixed: the library zip first, then the AI face processor, face
        // beautification and light makeup bundles.
        return listOf(getLibItem(), getAiFaceProcessorItem(), getFaceBeautificationItem(), getLightMakeupItem())
    }

    fun getLibItem(): DynamicFile {
        val abi = getAbi()
        // For an ABI missing from the maps, the MD5 is empty, which the downloader treats as "skip
        // the check". The save path then falls back to lib/<abi> with no .zip suffix, so no
        // extraction follows.
        return DynamicFile("${abi}.zip", ABI_URLS[abi] ?: "", ABI_MD5S[abi] ?: "", getLibZipFiles()[abi] ?: File(getBaseDir(), "lib/${abi}"))
    }

    fun getAiFaceProcessorItem(): DynamicFile {
        return DynamicFile(AI_FACE_PROCESSOR_NAME, AI_FACE_PROCESSOR_URL, AI_FACE_PROCESSOR_MD5, getAiFaceProcessorFile())
    }

    fun getFaceBeautificationItem(): DynamicFile {
        return DynamicFile(FACE_BEAUTIFICATION_NAME, FACE_BEAUTIFICATION_URL, FACE_BEAUTIFICATION_MD5, getFaceBeautificationFile())
    }

    fun getLightMakeupItem(): DynamicFile {
        return DynamicFile(LIGHT_MAKEUP_NAME, LIGHT_MAKEUP_URL, LIGHT_MAKEUP_MD5, getLightMakeupFile())
    }

}
