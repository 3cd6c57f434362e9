package com.zy.pelsatec.devtools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program under Robolectric from a plain main(): runs {@link AppRun} with JUnitCore
 * (the runner sets up SDK 35, the resource apk and the manifest, with the real App).
 * Run: mvn -B -q process-test-classes -Prun -pl app -am
 */
public final class AppLauncher {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppRun.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.out.println("AppLauncher: " + (result.wasSuccessful() ? "OK" : "FAILED"));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
