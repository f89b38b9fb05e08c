/*
 * Gives each test a content server on a fresh temporary folder and routes plain HTTP to it with
 * the JVM proxy properties. put places a file at host/path under that folder, so a request to that
 * host and path is served from it. await idles the main looper between polls until background work
 * has posted its result.
 */
package com.briravia.wp8launcher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the content server stand-in on a fresh data folder and points the app's URLs at it through
 * the proxy setting.
 */
public abstract class ServerTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected File data;
    ContentServer server;

    @Before
    public void startServer() throws Exception {
        // A new folder for each test, so files from one test never reach another.
        data = folder.newFolder();
        server = new ContentServer(data, 0);
        server.start();
        // The http.proxyHost and http.proxyPort properties send HTTP URL connections to the local
        // server, whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * path starts with the host, as in "api.launcher.example/wp8/servermsg". Missing parent
     * folders are created first.
     */
    protected File put(String path, byte[] content) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    /**
     * Lets the main looper run until the background work has reported back, for at most 10 s.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // 500 polls, 20 ms apart, give the 10 s. The looper is idled before each check, so results
        // that background threads posted are delivered first.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
