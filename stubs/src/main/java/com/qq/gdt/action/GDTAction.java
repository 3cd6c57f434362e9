// Stand-in for the GDT user-action (ad attribution) SDK (com.qq.gdt.action), not served by any
// registry: a plain stand-in. Nothing is reported anywhere; actions are kept in memory.
package com.qq.gdt.action;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {

    private static boolean started;
    private static final List<String> actions = new ArrayList<>();

    public static synchronized void start() {
        started = true;
    }

    public static synchronized void logAction(String actionType) {
        actions.add(actionType);
    }
}
