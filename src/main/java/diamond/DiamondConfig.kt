package diamond

/**
 * The diamonds the last refused purchase asked for (the server's requiredDiamond on a
 * "not enough diamonds" reply); the recharge dialogs open with it. 0 until a reply set it.
 */
object DiamondConfig {
    var requiredDiamond: Int = 0

    /** The server's message of the last refused paid send (e.g. a paid barrage), "" until one came. */
    var giftError: String = ""
        private set

    fun setGiftError(message: String) {
        giftError = message
    }
}
