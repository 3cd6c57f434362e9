// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry: a plain stand-in
// that records which outside activities are left unadapted.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

public class ExternalAdaptManager {

    private final List<String> cancelAdaptList = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (targetClass != null && !cancelAdaptList.contains(targetClass.getCanonicalName())) {
            cancelAdaptList.add(targetClass.getCanonicalName());
        }
        return this;
    }
}
