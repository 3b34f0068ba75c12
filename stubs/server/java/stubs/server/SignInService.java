/*
 * Stand-in for the company's OpenID Connect sign-in service, which can't be had here (the intranet
 * server's stand-in is IntranetApi; both start from IntranetStubServer). It serves, over HTTPS with
 * a self-signed certificate for localhost, what AppAuth uses: discovery
 * (/.well-known/openid-configuration), authorization (approves the one test user at once and
 * redirects with code and state), token (authorization_code with the PKCE S256 check, and
 * refresh_token), end session (redirects to post_logout_redirect_uri with state), an empty JWKS and
 * userinfo. ID tokens are HS256 JWTs with iss, sub, aud, azp, exp, iat, auth_time and the nonce.
 * The access tokens it issues are the bearer tokens the intranet endpoints accept.
 */
package stubs.server;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Runs a sign-in flow in memory from a random HMAC key made at construction. authorize stores a
 * Code under a random one-time string, and token removes that Code and swaps it for a Session
 * keyed by a new refresh token. Every access token goes into the shared accessTokens map with its
 * expiry in epoch seconds. Tokens made through a Session are also kept in that Session's set, so
 * logout with a matching id_token_hint drops those tokens at once, while revokeAccessTokens clears
 * them all. router mounts the endpoints under the issuer's path prefix, and isValidAccessToken
 * guards userinfo and, through the Router, the intranet endpoints.
 */
final class SignInService {
    static final long ACCESS_TOKEN_SECONDS = 3600;
    private static final long CODE_SECONDS = 300;

    private final String issuer;
    private final String prefix;
    private final Supplier<Map<String, Object>> user;
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>(); // token -> expiry (epoch s)
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>(); // refresh token -> session

    private record Code(String clientId, String redirectUri, String challenge, String nonce, String scope, long expires) {
    }

    private static final class Session {
        final String clientId;
        final String scope;
        final Set<String> accessTokens = new HashSet<>();
        String idToken;

        Session(String clientId, String scope) {
            this.clientId = clientId;
            this.scope = scope;
        }
    }

    /** issuer: the idp URL handed out in /client-config, e.g. https://localhost:8443/ */
    SignInService(String issuer, Supplier<Map<String, Object>> user) {
        this.issuer = issuer;
        String path = URI.create(issuer).getPath();
        this.prefix = path == null ? "" : path.replaceAll("/+$", "");
        this.user = user;
        random.nextBytes(signingKey);
    }

    boolean isValidAccessToken(String token) {
        Long expiry = accessTokens.get(token);
        return expiry != null && expiry > now();
    }

    String issueAccessToken() {
        return newAccessToken(null);
    }

    void revokeAccessTokens() {
        accessTokens.clear();
    }

    Http.Router router() {
        String base = issuer.replaceAll("/+$", "");
        return new Http.Router(this::isValidAccessToken, this)
                .open("GET", prefix + "/.well-known/openid-configuration", r -> discovery(base))
                .open("GET", prefix + "/authorize", this::authorize)
                .open("POST", prefix + "/token", this::token)
                .open("GET", prefix + "/logout", this::logout)
                .open("GET", prefix + "/jwks", r -> Map.of("keys", List.of()))
                .auth("GET", prefix + "/userinfo", r -> userClaims());
    }

    private Map<String, Object> discovery(String base) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("issuer", issuer);
        d.put("authorization_endpoint", base + "/authorize");
        d.put("token_endpoint", base + "/token");
        d.put("end_session_endpoint", base + "/logout");
        d.put("userinfo_endpoint", base + "/userinfo");
        d.put("jwks_uri", base + "/jwks");
        d.put("response_types_supported", List.of("code"));
        d.put("subject_types_supported", List.of("public"));
        d.put("id_token_signing_alg_values_supported", List.of("HS256"));
        d.put("scopes_supported", List.of("openid", "email", "profile", "offline_access"));
        d.put("grant_types_supported", List.of("authorization_code", "refresh_token"));
        d.put("code_challenge_methods_supported", List.of("S256"));
        d.put("token_endpoint_auth_methods_supported", List.of("none"));
        d.put("claims_supported", List.of("iss", "sub", "aud", "exp", "iat", "auth_time", "nonce", "preferred_username", "name", "email"));
        return d;
    }

    /**
     * Any client_id and redirect_uri are accepted without a lookup of registered clients. OpenID
     * Connect instead requires the redirect_uri to match one registered for that client.
     */
    private Object authorize(Http.Req r) {
        Map<String, String> q = r.query;
        String redirect = q.get("redirect_uri");
        String clientId = q.get("client_id");
        if (redirect == null || redirect.isBlank() || clientId == null || clientId.isBlank()) {
            return Http.Resp.of(400, "text/plain; charset=utf-8", "client_id and redirect_uri are required".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, String> back = new LinkedHashMap<>();
        String challenge = q.get("code_challenge");
        if (!"code".equals(q.get("response_type"))) {
            back.put("error", "unsupported_response_type");
        } else if (challenge != null && !"S256".equals(q.get("code_challenge_method"))) {
            back.put("error", "invalid_request");
            back.put("error_description", "only code_challenge_method S256 is supported");
        } else {
            String code = randomToken();
            codes.put(code, new Code(clientId, redirect, challenge, q.get("nonce"), q.getOrDefault("scope", "openid"), now() + CODE_SECONDS));
            back.put("code", code);
        }
        if (q.get("state") != null) back.put("state", q.get("state"));
        return Http.Resp.redirect(withQuery(redirect, back));
    }

    /**
     * Only a client_id is taken from a Basic Authorization header; any secret after the colon is
     * never checked. The refresh grant keeps the same refresh token and does not rotate it.
     */
    private Object token(Http.Req r) throws Exception {
        Map<String, String> f = r.form();
        String clientId = f.get("client_id");
        String basic = r.header("Authorization");
        if (clientId == null && basic != null && basic.regionMatches(true, 0, "Basic ", 0, 6)) {
            String decoded = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8);
            clientId = decoded.contains(":") ? decoded.substring(0, decoded.indexOf(':')) : decoded;
        }
        String grant = f.get("grant_type");
        if ("authorization_code".equals(grant)) {
            Code c = codes.remove(f.getOrDefault("code", ""));
            if (c == null || c.expires < now()) return tokenError("invalid_grant", "unknown, used or expired code");
            if (!c.clientId.equals(clientId)) return tokenError("invalid_grant", "client_id does not match the code");
            if (!c.redirectUri.equals(f.get("redirect_uri"))) return tokenError("invalid_grant", "redirect_uri does not match the code");
            if (c.challenge != null) {
                String verifier = f.get("code_verifier");
                if (verifier == null || !c.challenge.equals(s256(verifier))) return tokenError("invalid_grant", "PKCE verification failed");
            }
            Session s = new Session(clientId, c.scope);
            String refresh = randomToken();
            sessions.put(refresh, s);
            return tokens(s, refresh, c.nonce);
        }
        if ("refresh_token".equals(grant)) {
            String refresh = f.getOrDefault("refresh_token", "");
            Session s = sessions.get(refresh);
            if (s == null) return tokenError("invalid_grant", "unknown or revoked refresh token");
            if (clientId != null && !clientId.equals(s.clientId)) return tokenError("invalid_grant", "client_id does not match the refresh token");
            return tokens(s, refresh, null);
        }
        return tokenError("unsupported_grant_type", "grant_type must be authorization_code or refresh_token");
    }

    private Map<String, Object> tokens(Session s, String refresh, String nonce) throws Exception {
        String access = newAccessToken(s);
        s.idToken = idToken(s.clientId, nonce);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", access);
        out.put("token_type", "Bearer");
        out.put("expires_in", ACCESS_TOKEN_SECONDS);
        out.put("refresh_token", refresh);
        out.put("id_token", s.idToken);
        out.put("scope", s.scope);
        return out;
    }

    private Object logout(Http.Req r) {
        String hint = r.query.get("id_token_hint");
        if (hint != null) {
            sessions.values().removeIf(s -> {
                if (!hint.equals(s.idToken)) return false;
                s.accessTokens.forEach(accessTokens::remove);
                return true;
            });
        }
        String redirect = r.query.get("post_logout_redirect_uri");
        if (redirect == null || redirect.isBlank()) return Http.Resp.html("<!doctype html><p>Signed out.</p>");
        Map<String, String> back = new LinkedHashMap<>();
        if (r.query.get("state") != null) back.put("state", r.query.get("state"));
        return Http.Resp.redirect(withQuery(redirect, back));
    }

    private Map<String, Object> userClaims() {
        Map<String, Object> u = user.get();
        String username = String.valueOf(u.get("username"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("sub", String.valueOf(u.get("id")));
        c.put("preferred_username", username);
        c.put("name", username);
        c.put("email", username + "@example.com");
        return c;
    }

    private String idToken(String clientId, String nonce) throws Exception {
        long now = now();
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", issuer);
        claims.putAll(userClaims());
        claims.put("aud", clientId);
        claims.put("azp", clientId);
        claims.put("exp", now + ACCESS_TOKEN_SECONDS);
        claims.put("iat", now);
        claims.put("auth_time", now);
        if (nonce != null) claims.put("nonce", nonce);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String input = b64.encodeToString(Http.toJson(Map.of("alg", "HS256", "typ", "JWT")).getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(Http.toJson(claims).getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
        return input + "." + b64.encodeToString(mac.doFinal(input.getBytes(StandardCharsets.US_ASCII)));
    }

    private String newAccessToken(Session s) {
        String token = randomToken();
        accessTokens.put(token, now() + ACCESS_TOKEN_SECONDS);
        if (s != null) s.accessTokens.add(token);
        return token;
    }

    private Http.Resp tokenError(String error, String description) {
        return Http.json(400, Map.of("error", error, "error_description", description), null);
    }

    private String randomToken() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String s256(String verifier) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }

    private static String withQuery(String uri, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(uri);
        char sep = uri.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            sep = '&';
        }
        return sb.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** TLS context from the PKCS12 keystore; creates it with the JDK's keytool when missing. */
    static SSLContext sslContext(Path keystore, String password) throws Exception {
        if (!Files.exists(keystore)) {
            Path parent = keystore.toAbsolutePath().getParent();
            if (parent != null) Files.createDirectories(parent);
            String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
            // Unencrypted certificate bags: the file then also works as a trust store without a password.
            Process p = new ProcessBuilder(keytool, "-J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE", "-genkeypair", "-alias", "localhost", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,dns:dev.app-host.example",
                    "-storetype", "PKCS12", "-keystore", keystore.toString(), "-storepass", password, "-keypass", password)
                    .redirectErrorStream(true).start();
            String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + output);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
