package callback;

/**
 * Default behaviour of the optional {@link BannedDialogCallback} hooks, for implementations that
 * override a hook and still want the default: both do nothing.
 */
public final class CallbackHelper {

    private CallbackHelper() {
    }

    public static void confirm(BannedDialogCallback<?> callback) {
    }

    public static void cancel(BannedDialogCallback<?> callback) {
    }
}
