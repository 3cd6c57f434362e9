package helpers;

import android.net.Uri;
import android.text.style.URLSpan;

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

    /** Told a tapped link's type (the "type" of its URL) and id. */
    public interface UrlSpanClick {
        void onClick(String type, String id);
    }

    /**
     * A tapped link of a room message: a link with a "type" parameter gives that type and its "id"
     * (or "userId") parameter; any other link is type "0" with the link itself as id (a web page).
     */
    public static void handleUrlSpanClick(URLSpan span, UrlSpanClick click) {
        String url = span.getURL();
        if (url == null) return;
        Uri uri = Uri.parse(url);
        String type = uri.isHierarchical() ? uri.getQueryParameter("type") : null;
        if (type == null) {
            click.onClick("0", url);
            return;
        }
        String id = uri.getQueryParameter("id");
        if (id == null) id = uri.getQueryParameter("userId");
        click.onClick(type, id == null ? "" : id);
    }
}
