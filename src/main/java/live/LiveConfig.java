package live;

/**
 * Whether the logged-in user may open a live show, as the last login response said.
 */
public class LiveConfig {
    public static boolean liveOpenState;
}
