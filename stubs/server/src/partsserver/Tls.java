// Stand-in for the shop's API server: its TLS certificate (made with keytool at start) and the trust store the app's JVM uses.
package partsserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Tls {

    static final String PASSWORD = "changeit";
    static final String ALIAS = "partsserver";

    /**
     * The names in the certificate: the app's hosts by wildcard, and each served host by name too,
     * since clients refuse a wildcard over a single label such as *.example.
     */
    private static final String[] WILDCARDS = {
            "*.example", "*.parts-shop.example", "*.parts.example", "*.parts-service.example",
            "*.store.example", "*.service.example", "*.shop.example", "*.parts-market.example"};

    private Tls() {
    }

    /** Makes a new key and self-signed certificate in workDir/server.p12 and its PEM in server-cert.pem. */
    static File makeKeyStore(File workDir) throws IOException {
        File ks = new File(workDir, "server.p12");
        File pem = new File(workDir, "server-cert.pem");
        ks.delete();
        pem.delete();
        StringBuilder san = new StringBuilder("SAN=");
        Set<String> names = new TreeSet<>(Arrays.asList(WILDCARDS));
        names.addAll(Router.API_HOSTS);
        names.addAll(Router.FILE_HOSTS);
        names.add(Router.GOOGLE_HOST);
        names.addAll(Router.SERVICE_HOSTS);
        names.add("localhost");
        for (String n : names) san.append("dns:").append(n).append(',');
        san.append("ip:127.0.0.1");
        keytool("-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=parts server stand-in, O=stubs", "-ext", san.toString(),
                "-ext", "EKU=serverAuth", "-ext", "KU=digitalSignature,keyEncipherment",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", ALIAS, "-keystore", ks.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-file", pem.getPath());
        return ks;
    }

    private static void keytool(String... args) throws IOException {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        Collections.addAll(cmd, args);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool interrupted", e);
        }
    }

    /** The server side, from the JDK's own providers so a provider installed later does not interfere. */
    static SSLContext context(File keyStore) throws IOException, GeneralSecurityException {
        KeyStore ks = load(keyStore);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** A PKCS12 trust store: the JDK's own roots (cacerts) plus the server's certificate. */
    static void writeTrustStore(File keyStore, File trustStore) throws IOException, GeneralSecurityException {
        KeyStore trust = KeyStore.getInstance("PKCS12", "SUN");
        trust.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            KeyStore roots = null;
            for (String type : new String[]{"JKS", "PKCS12"}) {
                try (InputStream in = new FileInputStream(cacerts)) {
                    roots = KeyStore.getInstance(type, "SUN");
                    roots.load(in, PASSWORD.toCharArray());
                    break;
                } catch (IOException | GeneralSecurityException e) {
                    roots = null;
                }
            }
            if (roots != null) {
                for (String alias : Collections.list(roots.aliases())) {
                    if (roots.isCertificateEntry(alias)) trust.setCertificateEntry(alias, roots.getCertificate(alias));
                }
            }
        }
        Certificate own = load(keyStore).getCertificate(ALIAS);
        trust.setCertificateEntry(ALIAS, own);
        File tmp = new File(trustStore.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            trust.store(out, PASSWORD.toCharArray());
        }
        if (!tmp.renameTo(trustStore)) {
            trustStore.delete();
            if (!tmp.renameTo(trustStore)) throw new IOException("cannot write " + trustStore);
        }
    }

    private static KeyStore load(File keyStore) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        return ks;
    }
}
