// Stand-in for the shop's API server: a proxy-style HTTPS endpoint on 127.0.0.1 that answers the app's API hosts from in-memory state.
//   Alone:   javac -d /tmp/ps stubs/server/src/partsserver/*.java && java -cp /tmp/ps partsserver.PartsServer [port] [workDir]   (prints the port)
//   App JVM: -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
//            -Djavax.net.ssl.trustStore=WORKDIR/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit   (in-JVM: PartsServer.start(dir), then useFromThisJvm(port, dir))
package partsserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The app's JVM reaches this server through its proxy settings: for https it sends
 * "CONNECT host:443", gets "200 Connection established", and then speaks TLS (with the
 * certificate made at start) and HTTP/1.1 inside the tunnel; plain http requests come with an
 * absolute URI. Hosts other than the app's get 502: the server never connects anywhere.
 * Seed data is read from the folder named by -Dpartsserver.data, else from stubs/server/data
 * found from the working directory upwards. -Dpartsserver.log=true logs every request;
 * -Dpartsserver.captcha=off never asks for the captcha; =required asks for it on the price search too.
 */
public final class PartsServer {

    private static PartsServer instance;

    private final ServerSocket server;
    private final SSLSocketFactory tls;
    private final Router router;
    private final File keyStore;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "partsserver-connection");
        t.setDaemon(true);
        return t;
    });
    private final Thread acceptor;

    private PartsServer(File workDir, int port) throws Exception {
        Store store = new Store(dataDir());
        router = new Router(store);
        RegistrationHandler.routes(router, store);
        CaptchaHandler.routes(router, store);
        CatalogsHandler.routes(router, store);
        AddressHandler.routes(router, store);
        OfficesHandler.routes(router, store);
        ShopHandler.routes(router, store);
        GoogleHandler.routes(router, store);
        Clients clients = new Clients(store, dataDir(), workDir);
        Garage garage = new Garage(store, dataDir());
        ClientHandler.routes(router, store, clients, garage);
        NotificationsHandler.routes(router, store, clients, new NotificationProfiles(dataDir()));
        VehicleCatalogsHandler.routes(router, store);
        MaintenanceCatalogsHandler.routes(router, store);
        ShopProfiles shops = ShopProfileHandler.routes(router, store);
        FeedbackHandler.routes(router, store, workDir);
        DocumentsHandler.routes(router, store, new DocumentsHandler.Documents(dataDir()));
        CheckoutState checkout = new CheckoutState(dataDir(), store);
        BasketHandler.routes(router, store, checkout);
        CheckoutHandler.routes(router, store, checkout);
        PaymentsHandler.routes(router, store, checkout);
        PricesHandler.routes(router, store, new PriceBook(store, dataDir()));
        PromotionsHandler.routes(router, store);
        ActivityTrackerHandler.routes(router);
        OrdersHandler.routes(router, store);
        BalanceHandler.routes(router, store);
        BonusHandler.routes(router, store);
        FinesHandler.routes(router, new Penalties(dataDir()));
        GoodsHandler.routes(router, store, garage);
        VinRequestsHandler.routes(router, store, clients);
        ReviewsHandler.routes(router, store, clients, shops, workDir);
        GarageHandler.routes(router, store, garage);
        BookmarksHandler.routes(router, garage);
        MediaHandler.routes(router, new Media(dataDir()));
        SbpBanksHandler.routes(router, Store.read(dataDir(), "sbp_banks.json"));

        keyStore = Tls.makeKeyStore(workDir);
        tls = Tls.context(keyStore).getSocketFactory();
        // Sets up the JDK's TLS classes now: once Robolectric puts Conscrypt first, they fail to initialise.
        tls.createSocket().close();
        Tls.writeTrustStore(keyStore, trustStore(workDir));

        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        acceptor = new Thread(this::acceptLoop, "partsserver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        warmUp(trustStore(workDir));
    }

    /**
     * One TLS handshake with itself at start, so the JDK's TLS classes are set up before a test
     * host (Robolectric) puts Conscrypt first among the providers; set up later, they fail.
     */
    private void warmUp(File trustStore) throws Exception {
        java.security.KeyStore ts = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(trustStore.toPath())) {
            ts.load(in, Tls.PASSWORD.toCharArray());
        }
        javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        javax.net.ssl.SSLContext client = javax.net.ssl.SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        try (Socket s = new Socket(InetAddress.getByName("127.0.0.1"), server.getLocalPort())) {
            s.getOutputStream().write("CONNECT api.example:443 HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Exchange.readLine(s.getInputStream());
            Exchange.readHeaders(s.getInputStream());
            try (SSLSocket ssl = (SSLSocket) client.getSocketFactory().createSocket(s, "api.example", 443, true)) {
                ssl.startHandshake();
            }
        }
    }

    /** Starts the server on a free port (once per JVM) and returns its port. */
    public static int start(File workDir) {
        return start(workDir, 0);
    }

    /**
     * Starts the server on the given port (0: a free one), writing its key, certificate and
     * truststore.p12 into workDir. Later calls return the running server's port, copying the
     * trust store into their own workDir.
     */
    public static synchronized int start(File workDir, int port) {
        try {
            Files.createDirectories(workDir.toPath());
            if (instance == null) {
                instance = new PartsServer(workDir, port);
            } else if (!trustStore(workDir).isFile()) {
                Tls.writeTrustStore(instance.keyStore, trustStore(workDir));
            }
            return instance.server.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException("parts server stand-in did not start: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (instance == null) return;
        try {
            instance.server.close();
        } catch (IOException ignored) {
            // already closed
        }
        instance.pool.shutdownNow();
        instance = null;
    }

    /** The trust store (password changeit) that start writes into workDir. */
    public static File trustStore(File workDir) {
        return new File(workDir, "truststore.p12");
    }

    /** Points this JVM's HTTP clients at the server: the proxy and trust store properties. */
    public static void useFromThisJvm(int port, File workDir) {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore(workDir).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", Tls.PASSWORD);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File workDir = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("partsserver").toFile();
        int actual = start(workDir, port);
        System.out.println(actual);
        System.out.flush();
        System.err.println("parts server stand-in on 127.0.0.1:" + actual + ", trust store "
                + trustStore(workDir).getAbsolutePath() + " (changeit), certificate " + new File(workDir, "server-cert.pem"));
        instance.acceptor.join();
    }

    private static File dataDir() throws IOException {
        String prop = System.getProperty("partsserver.data");
        if (prop != null) return new File(prop);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/server/data");
            if (new File(candidate, "shop.json").isFile()) return candidate;
            if (new File(d, "data/shop.json").isFile() && d.getName().equals("server")) return new File(d, "data");
        }
        throw new IOException("seed data not found: set -Dpartsserver.data=<stubs/server/data>");
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket raw) {
        try (Socket socket = raw) {
            socket.setSoTimeout(10 * 60_000);
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String first = Exchange.readLine(in);
            if (first == null) return;
            String[] parts = first.split(" ");
            if (parts.length >= 2 && parts[0].equalsIgnoreCase("CONNECT")) {
                Exchange.readHeaders(in);
                String target = parts[1];
                int colon = target.lastIndexOf(':');
                String host = (colon > 0 ? target.substring(0, colon) : target).toLowerCase();
                int port = colon > 0 ? Integer.parseInt(target.substring(colon + 1)) : 443;
                if (!Router.knowsHost(host)) {
                    System.err.println("partsserver: refused CONNECT " + target);
                    out.write(("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.createSocket(socket, host, port, true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                exchanges(new BufferedInputStream(ssl.getInputStream()), new BufferedOutputStream(ssl.getOutputStream()), host);
            } else {
                InputStream rest = new SequenceInputStream(
                        new ByteArrayInputStream((first + "\r\n").getBytes(StandardCharsets.ISO_8859_1)), in);
                exchanges(new BufferedInputStream(rest), new BufferedOutputStream(out), null);
            }
        } catch (IOException e) {
            // the client went away or the handshake failed; nothing to answer
            if (Boolean.getBoolean("partsserver.log")) System.err.println("partsserver: connection ended: " + e);
        }
    }

    /** Serves HTTP/1.1 requests on one connection until it closes or asks to. */
    private void exchanges(InputStream in, OutputStream out, String tunnelHost) throws IOException {
        while (true) {
            Exchange ex = Exchange.read(in, tunnelHost, out);
            if (ex == null) return;
            router.handle(ex);
            boolean close = "close".equalsIgnoreCase(ex.header("Connection"))
                    || "close".equalsIgnoreCase(ex.header("Proxy-Connection"));
            ex.write(out, close);
            if (close) return;
        }
    }
}
