package callback;

/**
 * Result callback of the app's dialogs and pop windows: the dialog hands its result (a chosen
 * value, an id, or just the confirmed object) to {@link #onResult}. The other two are optional
 * hooks whose default behaviour lives in {@link CallbackHelper}.
 */
public interface BannedDialogCallback<T> {

    void onResult(T result);

    default void onConfirm() {
        CallbackHelper.confirm(this);
    }

    default void cancel() {
        CallbackHelper.cancel(this);
    }
}
