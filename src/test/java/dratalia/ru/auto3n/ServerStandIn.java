package dratalia.ru.auto3n;

import java.io.File;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import partsserver.PartsServer;

/**
 * Starts the server stand-in (stubs/server) before the first test, outside Robolectric's class loader,
 * on the port that surefire's proxy properties name; its trust store goes where javax.net.ssl.trustStore points.
 */
public class ServerStandIn extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        PartsServer.start(new File(System.getProperty("partsserver.dir")), Integer.getInteger("https.proxyPort"));
    }

    @Override
    public void testRunFinished(org.junit.runner.Result result) {
        PartsServer.stop();
    }
}
