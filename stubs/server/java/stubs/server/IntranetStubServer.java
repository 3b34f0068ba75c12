/*
 * Stand-in for the company's intranet server and its OpenID Connect sign-in service, which can't be
 * had here. One process serves both:
 *   - the intranet API over HTTP (IntranetApi): every endpoint the app's Retrofit clients declare,
 *     the document/image URLs the app builds, /app-update.json and /academy. State lives in memory,
 *     loaded at start from a JSON data file; what the app sends is stored and shows in every list.
 *     Endpoints that need login answer 401 without a valid bearer token.
 *   - the sign-in service over HTTPS (SignInService): OIDC discovery, authorization, token and end
 *     session, as AppAuth uses them. Its access tokens are the bearer tokens the intranet accepts.
 *
 * Settings (Java system properties, with defaults):
 *   stub.http.port          intranet HTTP port, 8089 (0 = any free port; see httpPort())
 *   stub.https.port         sign-in HTTPS port, 8443 (0 = any free port; see httpsPort())
 *   stub.app-host.port      HTTPS port of the app host dev.app-host.example, 443: it serves the
 *                           damage report's location suggestions, which the app asks there by full URL
 *   stub.data               JSON data file loaded at start, stubs/server/data.json
 *   stub.keystore           PKCS12 keystore for HTTPS, <java.io.tmpdir>/intranet-stub-localhost.p12;
 *                           created with the JDK's keytool (CN localhost, SAN localhost and
 *                           dev.app-host.example) when the file is missing
 *   stub.keystore.password  keystore password, changeit
 *   stub.idp.url            issuer and the idp_url in /client-config, https://localhost:<https port>/
 * All servers bind to the name "localhost"; stubs/hosts points dev.app-host.example there too.
 * The app's base URL is http://<customer>.localhost:8089/ (customer "demo"); clients trust the
 * certificate with -Djavax.net.ssl.trustStore=<stub.keystore> and
 * -Djavax.net.ssl.trustStorePassword=<stub.keystore.password>.
 *
 * For tests: start(), httpPort(), httpsPort(), idpUrl(), stop(), received(kind) (what the app sent,
 * kinds listed in IntranetApi), issueAccessToken() (a valid bearer token without the browser step)
 * and revokeAccessTokens() (every token issued so far answers 401, as for a deactivated user).
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IntranetStubServer {
    private final HttpServer http;
    private final HttpsServer https;
    private final HttpsServer appHost;
    private final ExecutorService executor;
    private final IntranetApi api;
    private final SignInService signIn;
    private volatile String idpUrl;

    private IntranetStubServer() throws Exception {
        System.setProperty("java.awt.headless", "true");
        int httpPort = Integer.getInteger("stub.http.port", 8089);
        int httpsPort = Integer.getInteger("stub.https.port", 8443);
        int appHostPort = Integer.getInteger("stub.app-host.port", 443);
        Path data = Path.of(System.getProperty("stub.data", "stubs/server/data.json"));
        Path keystore = Path.of(System.getProperty("stub.keystore",
                Path.of(System.getProperty("java.io.tmpdir"), "intranet-stub-localhost.p12").toString()));
        String password = System.getProperty("stub.keystore.password", "changeit");

        api = new IntranetApi(data, () -> idpUrl);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "intranet-stub");
            t.setDaemon(true);
            return t;
        });
        HttpsConfigurator tls = new HttpsConfigurator(SignInService.sslContext(keystore, password));
        https = HttpsServer.create(new InetSocketAddress("localhost", httpsPort), 0);
        https.setHttpsConfigurator(tls);
        String configured = System.getProperty("stub.idp.url");
        idpUrl = configured != null ? configured : "https://localhost:" + https.getAddress().getPort() + "/";

        signIn = new SignInService(idpUrl, api::user);
        Http.Router signInRouter = signIn.router();
        https.createContext("/", signInRouter::handle);
        https.setExecutor(executor);

        try {
            http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
        } catch (IOException e) {
            https.stop(0);
            throw e;
        }
        try {
            appHost = HttpsServer.create(new InetSocketAddress("localhost", appHostPort), 0);
        } catch (IOException e) {
            https.stop(0);
            http.stop(0);
            throw e;
        }
        Http.Router apiRouter = api.router(signIn::isValidAccessToken);
        http.createContext("/", apiRouter::handle);
        http.setExecutor(executor);
        appHost.setHttpsConfigurator(tls);
        appHost.createContext("/damageLocationSuggestions.json", apiRouter::handle);
        appHost.setExecutor(executor);

        // Started from a daemon thread, so the dispatcher threads are daemons too and a test JVM
        // that never calls stop() can still exit; main() blocks instead.
        Thread starter = new Thread(() -> {
            https.start();
            http.start();
            appHost.start();
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** Starts both servers with the ports and files from the settings. */
    public static IntranetStubServer start() {
        try {
            return new IntranetStubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        IntranetStubServer s = start();
        System.out.println("intranet stub: http://demo.localhost:" + s.httpPort() + "/  sign-in: " + s.idpUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    public String idpUrl() {
        return idpUrl;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        appHost.stop(0);
        executor.shutdownNow();
    }

    /** Copies of what the app sent of one kind (see IntranetApi for the kinds), oldest first. */
    public List<Map<String, Object>> received(String kind) {
        return api.received(kind);
    }

    /** A fresh access token that the intranet endpoints accept. */
    public String issueAccessToken() {
        return signIn.issueAccessToken();
    }

    /** Every access token issued so far is refused from now on, as for a deactivated user. */
    public void revokeAccessTokens() {
        signIn.revokeAccessTokens();
    }
}
