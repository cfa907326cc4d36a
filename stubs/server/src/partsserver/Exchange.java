// Stand-in for the shop's API server: one HTTP/1.1 request read from a connection, and its answer.
package partsserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Exchange {

    /** An API error in the shape the app reads: {"Error":{"code":…,"errorCode":…,"message":…}}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String errorCode;

        ApiError(int status, String errorCode, String message) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
        }

        Object body() {
            return Json.wrap("Error", Json.obj("code", status, "errorCode", errorCode, "message", getMessage()));
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final String method;
    final String host;
    /** Path without the leading slash and without the query, e.g. "ui-server/v2/service/...". */
    final String path;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final byte[] body;
    final Map<String, String> pathVars = new LinkedHashMap<>();

    int status = 200;
    String contentType = "application/json; charset=utf-8";
    byte[] response = new byte[0];
    final Map<String, String> responseHeaders = new LinkedHashMap<>();

    private Exchange(String method, String host, String target, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.headers.putAll(headers);
        this.body = body;
        String h = host;
        String t = target;
        if (t.startsWith("http://") || t.startsWith("https://")) {
            URI u = URI.create(t);
            h = u.getHost();
            t = u.getRawPath() + (u.getRawQuery() != null ? "?" + u.getRawQuery() : "");
        }
        if (h == null) h = headers.getOrDefault("Host", "");
        int colon = h.lastIndexOf(':');
        this.host = (colon > 0 ? h.substring(0, colon) : h).toLowerCase();
        int q = t.indexOf('?');
        String p = q >= 0 ? t.substring(0, q) : t;
        while (p.startsWith("/")) p = p.substring(1);
        this.path = URLDecoder.decode(p.replace("+", "%2B"), StandardCharsets.UTF_8);
        if (q >= 0) parseParams(t.substring(q + 1), query);
    }

    /**
     * Reads one request; null at a clean end of the stream. tunnelHost is the CONNECT host for
     * requests inside a TLS tunnel, or null for plain proxied requests with an absolute URI.
     */
    static Exchange read(InputStream in, String tunnelHost, OutputStream out) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) line = readLine(in);
        if (line == null) return null;
        String[] parts = line.split(" ");
        if (parts.length < 3) throw new IOException("bad request line: " + line);
        Map<String, String> headers = readHeaders(in);
        if ("100-continue".equalsIgnoreCase(headers.get("Expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
        byte[] body;
        if ("chunked".equalsIgnoreCase(headers.getOrDefault("Transfer-Encoding", "").trim())) {
            body = readChunked(in);
        } else if (headers.containsKey("Content-Length")) {
            body = in.readNBytes(Integer.parseInt(headers.get("Content-Length").trim()));
        } else {
            body = new byte[0];
        }
        return new Exchange(parts[0].toUpperCase(), tunnelHost, parts[1], headers, body);
    }

    static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String h;
        while ((h = readLine(in)) != null && !h.isEmpty()) {
            int c = h.indexOf(':');
            if (c > 0) headers.put(h.substring(0, c).trim(), h.substring(c + 1).trim());
        }
        return headers;
    }

    /** Reads a CRLF- or LF-terminated line byte by byte, so nothing past it is consumed. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        while (true) {
            String size = readLine(in);
            if (size == null) break;
            int semi = size.indexOf(';');
            int n = Integer.parseInt((semi >= 0 ? size.substring(0, semi) : size).trim(), 16);
            if (n == 0) {
                readHeaders(in);
                break;
            }
            b.write(in.readNBytes(n));
            readLine(in);
        }
        return b.toByteArray();
    }

    static void parseParams(String s, Map<String, List<String>> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            String k = decode(e >= 0 ? pair.substring(0, e) : pair);
            String v = e >= 0 ? decode(pair.substring(e + 1)) : "";
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- request accessors ----

    String header(String name) {
        return headers.get(name);
    }

    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    long qLong(String name, long def) {
        String v = q(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "VALIDATION_FAILED", "Некорректный параметр " + name);
        }
    }

    Double qDouble(String name) {
        String v = q(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "VALIDATION_FAILED", "Некорректный параметр " + name);
        }
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON; an empty body reads as an empty object. */
    @SuppressWarnings("unchecked")
    Map<String, Object> json() {
        String t = text().trim();
        if (t.isEmpty()) return new LinkedHashMap<>();
        try {
            Object o = Json.parse(t);
            if (o instanceof Map) return (Map<String, Object>) o;
        } catch (IllegalArgumentException ignored) {
            // falls through to the validation error
        }
        throw new ApiError(400, "VALIDATION_FAILED", "Тело запроса не является объектом JSON");
    }

    boolean isJsonBody() {
        String ct = header("Content-Type");
        return ct != null && ct.toLowerCase().contains("json");
    }

    /** application/x-www-form-urlencoded fields. */
    Map<String, List<String>> form() {
        Map<String, List<String>> m = new LinkedHashMap<>();
        parseParams(new String(body, StandardCharsets.ISO_8859_1), m);
        return m;
    }

    /** A posted form field, from a urlencoded or a multipart body; null when absent. */
    String formField(String name) {
        String ct = header("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            for (Part p : multipart()) if (name.equals(p.name)) return p.text();
            return null;
        }
        List<String> v = form().get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** multipart/form-data parts; empty when the body is not multipart. */
    List<Part> multipart() {
        List<Part> parts = new ArrayList<>();
        String ct = header("Content-Type");
        int bi = ct == null ? -1 : ct.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null, fileName = null, type = null;
            for (String h : head.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    name = attr(h, "name");
                    fileName = attr(h, "filename");
                } else if (lower.startsWith("content-type")) {
                    type = h.substring(h.indexOf(':') + 1).trim();
                }
            }
            int dataEnd = Math.max(headEnd + 4, next - 2); // CRLF before the next delimiter
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            parts.add(new Part(name, fileName, type, data));
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int k = from; k <= data.length - pattern.length; k++) {
            for (int j = 0; j < pattern.length; j++) if (data[k + j] != pattern[j]) continue outer;
            return k;
        }
        return -1;
    }

    // ---- response ----

    void json(int status, Object value) {
        this.status = status;
        this.contentType = "application/json; charset=utf-8";
        this.response = Json.write(value).getBytes(StandardCharsets.UTF_8);
    }

    void html(int status, String page) {
        this.status = status;
        this.contentType = "text/html; charset=utf-8";
        this.response = page.getBytes(StandardCharsets.UTF_8);
    }

    void write(OutputStream out, boolean close) throws IOException {
        StringBuilder h = new StringBuilder();
        h.append("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
        h.append("Content-Type: ").append(contentType).append("\r\n");
        h.append("Content-Length: ").append(response.length).append("\r\n");
        for (Map.Entry<String, String> e : responseHeaders.entrySet()) {
            h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        h.append("Connection: ").append(close ? "close" : "keep-alive").append("\r\n\r\n");
        out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(method)) out.write(response);
        out.flush();
    }

    /**
     * Codes without a case here, such as the 303 that the fines payment form sends, go out with
     * the reason phrase Status instead of the HTTP one (See Other for 303); HTTP lets clients
     * ignore the phrase and act on the number.
     */
    static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 201: return "Created";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 500: return "Internal Server Error";
            case 502: return "Bad Gateway";
            default: return "Status";
        }
    }
}
