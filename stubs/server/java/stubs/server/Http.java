/*
 * Part of the stand-in for the company's intranet server and its OpenID Connect sign-in service,
 * which can't be had here (see IntranetStubServer). This file holds the small HTTP plumbing both
 * share: one router with path patterns, request/response types, JSON through Moshi, query, form
 * and multipart/form-data parsing, and generated files (one-colour PNG/JPEG images, one-page PDFs).
 */
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() {
    }

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    static String toJson(Object value) {
        return JSON.toJson(value);
    }

    /** Parses JSON; integral numbers become Long, lists and objects stay mutable. */
    static Object fromJson(String text) throws IOException {
        return normalize(JSON.fromJson(text));
    }

    @SuppressWarnings("unchecked")
    static Object normalize(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<String, Object>) v).forEach((k, x) -> out.put(k, normalize(x)));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : (List<Object>) v) out.add(normalize(x));
            return out;
        }
        if (v instanceof Double d && d == Math.rint(d) && !d.isInfinite() && Math.abs(d) < 9e15) return d.longValue();
        return v;
    }

    /** Thrown by handlers to answer with a status and a JSON body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }

        Fail(int status, String message) {
            this(status, Map.of("message", message));
        }
    }

    static final class Part {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Multipart {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
    }

    static final class Req {
        String method;
        String path;
        String base;
        String bearer;
        Map<String, String> vars = new LinkedHashMap<>();
        Map<String, String> query = new LinkedHashMap<>();
        HttpExchange exchange;
        byte[] body;

        String var(String name) {
            return vars.get(name);
        }

        long id(String name) {
            try {
                return Long.parseLong(vars.get(name));
            } catch (NumberFormatException e) {
                throw new Fail(404, "not found");
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Object json() {
            try {
                return fromJson(text());
            } catch (Exception e) {
                throw new Fail(400, "invalid JSON: " + e.getMessage());
            }
        }

        Map<String, String> form() {
            return parseQuery(text());
        }

        Multipart multipart() {
            String type = header("Content-Type");
            Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/") || !m.find()) {
                throw new Fail(400, "multipart/form-data expected");
            }
            return parseMultipart(body, m.group(1));
        }
    }

    static final class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        Map<String, String> headers = new LinkedHashMap<>();

        static Resp of(int status, String type, byte[] body) {
            Resp r = new Resp();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }

        static Resp html(String html) {
            return of(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Resp redirect(String location) {
            Resp r = of(302, "text/plain", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Routes "METHOD /path/{var}" patterns; the first match wins. Open routes need no bearer token. */
    static final class Router {
        private record Route(String method, Pattern pattern, List<String> vars, boolean open, Handler handler) {
        }

        private final List<Route> routes = new ArrayList<>();
        private final Predicate<String> tokenValid;
        private final Object lock;

        Router(Predicate<String> tokenValid, Object lock) {
            this.tokenValid = tokenValid;
            this.lock = lock;
        }

        Router open(String method, String path, Handler h) {
            return add(method, path, true, h);
        }

        Router auth(String method, String path, Handler h) {
            return add(method, path, false, h);
        }

        private Router add(String method, String path, boolean open, Handler h) {
            List<String> vars = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                vars.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            routes.add(new Route(method, Pattern.compile(re.toString()), vars, open, h));
            return this;
        }

        void handle(HttpExchange ex) throws IOException {
            Resp resp;
            Req r = new Req();
            try {
                try (InputStream in = ex.getRequestBody()) {
                    r.body = in.readAllBytes();
                }
                r.exchange = ex;
                r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
                URI uri = ex.getRequestURI();
                // "//api/x" (a base URL with a trailing slash plus "/api/x") parses as authority "api".
                String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                        + (uri.getRawPath() == null ? "/" : uri.getRawPath());
                r.path = raw.replaceAll("/{2,}", "/");
                if (r.path.length() > 1 && r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
                r.query = parseQuery(uri.getRawQuery());
                String host = ex.getRequestHeaders().getFirst("Host");
                String scheme = ex instanceof com.sun.net.httpserver.HttpsExchange ? "https" : "http";
                r.base = scheme + "://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.bearer = auth.substring(7).trim();
                resp = dispatch(r);
            } catch (Fail f) {
                resp = json(f.status, f.body, r.base);
            } catch (Exception e) {
                e.printStackTrace();
                resp = json(500, Map.of("message", String.valueOf(e)), r.base);
            }
            try {
                resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
                ex.getResponseHeaders().set("Content-Type", resp.type);
                ex.getResponseHeaders().set("Cache-Control", "no-store");
                boolean empty = resp.body.length == 0 || "HEAD".equals(r.method);
                ex.sendResponseHeaders(resp.status, empty ? -1 : resp.body.length);
                if (!empty) ex.getResponseBody().write(resp.body);
            } finally {
                ex.close();
            }
        }

        private Resp dispatch(Req r) throws Exception {
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(r.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equals(r.method)) continue;
                if (!route.open && (r.bearer == null || !tokenValid.test(r.bearer))) {
                    return json(401, Map.of("message", "Unauthenticated."), r.base);
                }
                for (int i = 0; i < route.vars.size(); i++) {
                    r.vars.put(route.vars.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                Object result;
                synchronized (lock) {
                    result = route.handler.handle(r);
                }
                return result instanceof Resp resp ? resp : json(200, result, r.base);
            }
            return json(pathKnown ? 405 : 404, Map.of("message", pathKnown ? "method not allowed" : "not found"), r.base);
        }
    }

    /** JSON response; "{base}" in any string becomes the scheme and host the request was sent to. */
    static Resp json(int status, Object body, String base) {
        String text = toJson(body);
        if (base != null) text = text.replace("{base}", base);
        return Resp.of(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    static Multipart parseMultipart(byte[] body, String boundary) {
        Multipart mp = new Multipart();
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) throw new Fail(400, "multipart boundary not found");
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int start = pos + 2; // CRLF after the boundary line
            int end = indexOf(body, delim, start);
            int headEnd = indexOf(body, crlf2, start);
            if (end < 0 || headEnd < 0 || headEnd > end) throw new Fail(400, "malformed multipart body");
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            String name = null, filename = null, type = null;
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (key.equals("content-disposition")) {
                    name = attribute(value, "name");
                    filename = attribute(value, "filename");
                } else if (key.equals("content-type")) {
                    type = value;
                }
            }
            if (name != null) {
                if (filename != null) mp.files.put(name, new Part(filename, type, content));
                else mp.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + delim.length;
        }
        return mp;
    }

    private static String attribute(String header, String attr) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + attr + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- generated files -------------------------------------------------------------------

    static String mimeFor(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "text/plain; charset=utf-8";
    }

    /** A stored upload, or else a generated file whose kind follows the name's extension. */
    static Resp file(Part stored, String name, String title) {
        if (stored != null) {
            String type = stored.contentType != null ? stored.contentType : mimeFor(name);
            return Resp.of(200, type, stored.bytes);
        }
        String type = mimeFor(name);
        if (type.startsWith("image/")) return Resp.of(200, type, image(name, type.endsWith("png") ? "png" : "jpg"));
        if (type.equals("application/pdf")) return Resp.of(200, type, pdf(title));
        return Resp.of(200, type, (title + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** A 160x120 image of one colour derived from the seed. */
    static byte[] image(String seed, String format) {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = (seed.hashCode() * 0x9E3779B1) & 0xFFFFFF | 0x404040;
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String t = text.replaceAll("[^\\x20-\\x7E]", "?").replaceAll("[()\\\\]", "");
        String stream = "BT /F1 16 Tf 50 780 Td (" + t + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
