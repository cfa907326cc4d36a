package dratalia.ru.auto3n;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import partsserver.PartsServer;

/**
 * Starts the app as Android does, on Robolectric, with the server stand-in running, for a person at
 * the terminal (README, "Start"). The server starts here, in the plain JVM, before any Robolectric
 * class loads, on a free port; the app's hosts reach it through the proxy and trust-store properties.
 * Then {@link StartSession} runs the device. -Dstart.commands="screen;tap …" runs commands without a
 * terminal; -Dstart.dir (target/start) takes the screens' PNGs and the app's log.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) {
        PrintStream terminal = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        File dir = new File(System.getProperty("partsserver.dir", "target/start/partsserver"));
        PartsServer.useFromThisJvm(PartsServer.start(dir), dir);
        Result result = new JUnitCore().run(StartSession.class);
        for (Failure f : result.getFailures()) {
            terminal.println("the app stopped: " + f.getTrace());
        }
        PartsServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
