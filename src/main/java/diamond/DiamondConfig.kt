package diamond

/**
 * The diamonds the last refused purchase asked for (the server's requiredDiamond on a
 * "not enough diamonds" reply); the recharge dialogs open with it. 0 until a reply set it.
 */
object DiamondConfig {
    var requiredDiamond: Int = 0
}
