package launch

import com.zy.gamlib.base.constant.currentUserExt

/**
 * Work done at each launch, before the splash decides where to go.
 */
object LaunchHelper {
    /** Counts this launch in the user's "open app times". */
    @JvmStatic
    fun prepare() {
        currentUserExt.openAppTimes = currentUserExt.openAppTimes + 1
    }
}
