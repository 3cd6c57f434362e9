package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils

/**
 * Opens the live room of an anchor as a viewer. The live screens are opened by name (relative to
 * the code package, as CommonUtils and Router do); while a screen is not part of the build the
 * call does nothing.
 */
object ChatNavigator {

    private const val AUDIENCE_SCREEN = ".ui.live.ShowLiveAudienceActivity"
    private const val ANCHOR_ID_KEY = "userId"

    /** The code package that screen names are relative to (not the applicationId). */
    private val appPackage: String = "com.zy.pelsatec"

    /** Enters the live room of the anchor userId (from the top activity without a context); a blank id does nothing. */
    fun navigate(context: Context?, userId: String?) {
        val ctx = context ?: ActivityUtils.getTopActivity() ?: return
        if (userId.isNullOrBlank()) return
        val intent = Intent().setClassName(ctx, appPackage + AUDIENCE_SCREEN)
            .putExtra(ANCHOR_ID_KEY, userId)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(intent)
        } catch (e: Exception) {
            // A screen this build does not have: nothing opens.
            e.printStackTrace()
        }
    }

    /** Where a room entry came from: a tap on a top notice (NotifyTopEffect), live room / voice party. */
    const val REQUEST_LOAD_LIVE_FROM_MSG = 901
    const val REQUEST_LOAD_VOICE_FROM_MSG = 902

    /** Enters the live room of the anchor userId; the live screens do not read where the entry came from. */
    fun startLiveRoom(context: Context?, userId: String?, from: Int) {
        navigate(context, userId)
    }

    /** Set when the anchor's wishes of today are locked (publish limit reached, LiveWishGiftDialog). */
    private var wishLocked = false

    fun setWishLocked(locked: Boolean) {
        wishLocked = locked
    }
}
