package helpers;

/**
 * Number parsing for the picker dialogs (BirthdayPickerDialog reads its wheels' texts with it).
 */
public final class CountDownHelper {
    private CountDownHelper() {
    }

    /** The number a text holds, or 0 when it holds none (e.g. the "--" placeholder or ""). */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
