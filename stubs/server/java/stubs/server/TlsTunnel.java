/*
 * The https side of the stand-ins. With https.proxyHost/https.proxyPort set, HttpsURLConnection
 * (and so jsoup and Glide) sends "CONNECT host:443" to that proxy: this front answers CONNECT for
 * the host names in HOSTS and relays the tunnel to an HttpsServer on loopback, which ends TLS with
 * a certificate of its own for those names (made once per JVM by the JDK's keytool) and hands the
 * requests to WebStandIns. Other hosts get 502, so nothing leaves the machine. trust() makes
 * HttpsURLConnection's default socket factory trust that certificate.
 */
package stubs.server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class TlsTunnel {

    static final String[] HOSTS = {"drive.google.com", "images.search.yahoo.com", "translate.yandex.net", "jisho.org"};
    private static final char[] PASS = "stand-in".toCharArray();
    private static KeyStore keyStore;

    private final HttpsServer https;
    private final ServerSocket front;

    public TlsTunnel(HttpHandler handler) throws IOException {
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore(), PASS);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        https.createContext("/", handler);
        https.start();
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    daemon(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Port of the CONNECT front, for https.proxyPort. */
    public int getPort() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        https.stop(0);
    }

    /** HttpsURLConnection's default socket factory trusts the stand-in's certificate (and only it). */
    public static void trust() throws IOException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
            }
            String[] line = head.toString("ISO-8859-1").split(" ");
            OutputStream out = c.getOutputStream();
            // A CONNECT proxy opens its tunnel to the host and port it is given, but here the port
            // is never used. A target passes only as one of HOSTS alone or followed by ":443", so
            // "jisho.org:8443" gets 502. Every accepted tunnel then leads to the same loopback
            // HttpsServer.
            if (!line[0].equals("CONNECT") || line.length < 2 || !Arrays.asList(HOSTS).contains(line[1].replaceAll(":443$", ""))) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (Socket s = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                Thread back = daemon(() -> pump(s, c));
                pump(c, s);
                back.join();
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    /** Copies from one socket to the other until end of stream, then half-closes the other. */
    private static void pump(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in-tls");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** A PKCS12 key store with one key pair, its certificate naming HOSTS, made by keytool. */
    private static synchronized KeyStore keyStore() throws IOException, GeneralSecurityException {
        if (keyStore == null) {
            Path dir = Files.createTempDirectory("stand-in-tls");
            Path file = dir.resolve("stand-in.p12");
            StringBuilder san = new StringBuilder("SAN=");
            for (String h : HOSTS) {
                san.append(san.length() > 4 ? ",dns:" : "dns:").append(h);
            }
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stand-in", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650",
                    "-dname", "CN=stand-in", "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", file.toString(),
                    "-storepass", new String(PASS), "-keypass", new String(PASS)).redirectErrorStream(true).start();
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = p.getInputStream().read(buf)) >= 0; ) {
                log.write(buf, 0, n);
            }
            try {
                if (p.waitFor() != 0) {
                    throw new IOException("keytool failed: " + log);
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                ks.load(in, PASS);
            }
            Files.delete(file);
            Files.delete(dir);
            keyStore = ks;
        }
        return keyStore;
    }
}
