package downloader

import java.io.File

/** The app's effect files (seat videos, SeatEffect): tells whether a cached file is the one expected. */
class EffectManager private constructor() {

    /** Checks a cached effect file: verify gives 1 when its MD5 (cmd5) is the expected md5, else 0. */
    class FileChecker {
        fun verify(url: String, file: File, md5: String, cmd5: String): Int =
            if (file.exists() && md5.equals(cmd5, ignoreCase = true)) 1 else 0
    }

    private val fileChecker = FileChecker()

    fun getFileChecker(): FileChecker = fileChecker

    companion object {
        private val instance = EffectManager()

        @JvmStatic
        fun getInstance(): EffectManager = instance
    }
}
