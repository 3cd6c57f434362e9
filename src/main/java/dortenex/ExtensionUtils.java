package dortenex;

import android.view.View;

import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Empty implementations of the TUI extension helpers: no extension is ever returned or applied.
 */
public final class ExtensionUtils {

    /** Returns an empty list. */
    public static List listExtensions(ITUIExtension extension, String tag,
            Map param) {
        // A fresh mutable list on every call, so callers may add to it without affecting other
        // callers.
        return new ArrayList<>();
    }

    /** Returns an empty map. */
    @Deprecated
    public static Map mapExtensions(ITUIExtension extension, String tag,
            Map param) {
        // A fresh HashMap each call, never null.
        return new HashMap<>();
    }

    /** Does nothing. */
    public static void applyExtension(ITUIExtension extension, String tag,
            View view, Map param) {
        // intentionally empty
    }
}
