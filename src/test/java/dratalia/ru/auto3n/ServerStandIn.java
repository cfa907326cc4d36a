package dratalia.ru.auto3n;

import java.io.File;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import partsserver.PartsServer;

/**
 * Starts the server stand-in (stubs/server) before the first test, outside Robolectric's class loader, on a free
 * port, and points this JVM's proxy and trust-store properties at it, so the app's hosts reach it and nothing else.
 */
public class ServerStandIn extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        File dir = new File(System.getProperty("partsserver.dir"));
        PartsServer.useFromThisJvm(PartsServer.start(dir), dir);
    }

    @Override
    public void testRunFinished(org.junit.runner.Result result) {
        PartsServer.stop();
    }
}
