package dortenex;

import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;

import java.util.Map;

/**
 * Empty implementations of the TUI service helpers: every call returns {@code null}.
 */
public final class ServiceUtils2 {

    /**
     * Always returns null whatever the arguments, so callers must handle a null result.
     */
    public static Object callService(ITUIService service, String methodName, Map param) {
        return null;
    }

    public static Object callServiceWithCallback(ITUIService service, String methodName, Map param,
            TUIServiceCallback callback) {
        // The callback is never invoked here.
        return null;
    }
}
