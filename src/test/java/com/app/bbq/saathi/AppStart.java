package com.app.bbq.saathi;

import com.app.bbq.saathi.stubserver.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside the test suite: the stub server, then the launcher under Robolectric, which builds its
 * sandbox only inside its JUnit runner, so one Robolectric-run method is handed to JUnit.
 */
public final class AppStart {
    public static void main(String[] args) {
        StubServer server = StubServer.startForTests();
        System.out.println("stub server: " + System.getProperty("saathi.base.url"));
        Result result = new JUnitCore().run(Request.method(AppStartSession.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        if (server != null) {
            server.stop();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
