/*
 * Stands in for a WebView's loading and display under Robolectric. The app's load calls and the
 * person's taps each take a new number from loads, then call open, which fetches over
 * HttpURLConnection and follows redirects by hand. open passes the body to show, or reports an
 * error through failed. show parses the HTML into flat Element lines and calls the app's clients
 * in a phone's order. pageUrl, pageTitle, elements and loads are shared by all of these. A load
 * whose number is no longer the latest returns early, so only the newest navigation updates the
 * page. Forms keep their Elements, so submit can send the values as they are now.
 */
package dratalia.ru.auto3n;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start's WebView engine. Robolectric's WebView draws and fetches nothing; under the start it
 * fetches the pages the app loads (through the same proxy as the app, so from the server stand-in),
 * keeps their text, fields, buttons and links for the terminal, submits their forms when the person
 * does, and tells the app's WebViewClient / WebChromeClient what a WebView on a phone would:
 * shouldOverrideUrlLoading for the person's navigations and redirects (not for the app's own loadUrl,
 * nor for a form's POST), then onPageStarted, doUpdateVisitedHistory, onReceivedError or
 * onReceivedHttpError, onReceivedTitle, onProgressChanged(100) and onPageFinished, on the main thread.
 * No JavaScript runs.
 */
@Implements(WebView.class)
public class StartWeb extends ShadowWebView {

    /** Where the engine reports what it does (the start prints it). */
    static Consumer<String> events = s -> { };

    /**
     * TEXT is a plain line, FIELD is an input or textarea whose value is edited, BUTTON can submit
     * its form, and LINK carries an href resolved against the page.
     */
    enum Kind { TEXT, FIELD, BUTTON, LINK }

    /** A line of a page: a text, a form field, a button or a link. */
    static final class Element {
        final Kind kind;
        final String text;
        /**
         * The form the element was inside when parsed, or null; tap and enter submit only when it
         * is set.
         */
        final Form form;
        /**
         * parse fills this from the name attribute, or from id if there is no name; it stays null
         * when both are missing, and submit skips such fields.
         */
        String name;
        /**
         * What submit sends for this element; for a button parsed from a button tag with no value,
         * parse sets it to the button's text.
         */
        String value = "";
        /**
         * The lowercased type attribute of an input, or the tag name for button, a and textarea;
         * "password" makes toString mask the value.
         */
        String type = "";
        String href;

        Element(Kind kind, String text, Form form) {
            this.kind = kind;
            this.text = text;
            this.form = form;
        }

        /**
         * Never null, so labels and toString can print it directly.
         */
        String name() {
            return name == null ? "" : name;
        }

        /**
         * A field's text is its placeholder, so the name identifies it better.
         */
        String label() {
            return kind == Kind.FIELD ? name() : text;
        }

        @Override
        public String toString() {
            switch (kind) {
                case FIELD:
                    // Each character is replaced by a bullet, so the length stays visible: "abc"
                    // shows as three bullets.
                    String shown = type.equals("password") ? value.replaceAll(".", "•") : value;
                    return "✎ " + name() + " «" + shown + "»" + (text.isEmpty() ? "" : " (" + text + ")");
                case BUTTON:
                    return "[" + text + "]";
                case LINK:
                    return text + "   ‹link " + href + "›";
                default:
                    return text;
            }
        }
    }

    /**
     * Filled from a form tag: method is uppercased so submit can compare it with "POST", and an
     * empty action makes submit target the current page.
     */
    static final class Form {
        String action = "";
        String method = "GET";
        final List<Element> fields = new ArrayList<>();
    }

    @RealObject
    private WebView webView;

    /**
     * Stays null until a page is shown or fails; elements() and reload treat null as nothing
     * loaded yet.
     */
    private String pageUrl;
    private String pageTitle = "";
    private List<Element> elements = Collections.emptyList();
    /**
     * Count of started loads; each load captures its number, and open and show drop it once a
     * newer load has started.
     */
    private int loads;

    // ---- what the app calls ----

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // The parent shadow records the call first; the fetch is then posted to the main looper,
        // so the app's callbacks come after loadUrl returns, not inside it.
        super.loadUrl(url, additionalHttpHeaders);
        int load = ++loads;
        // The headers are copied into a new map, so later changes to the caller's map do not reach
        // the posted fetch.
        Map<String, String> headers =
                additionalHttpHeaders == null ? Collections.emptyMap() : new HashMap<>(additionalHttpHeaders);
        // gesture is false and open offers only redirects to shouldOverrideUrlLoading, so the
        // app's own loadUrl is never offered to it.
        onMain(() -> open(load, url, "GET", null, headers, false));
    }

    @Override
    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        int load = ++loads;
        // The data is shown without a fetch, with status 200; a null base URL is reported as
        // about:blank.
        onMain(() -> show(load, baseUrl == null ? "about:blank" : baseUrl, 200, data == null ? "" : data, null));
    }

    @Override
    @Implementation
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        int load = ++loads;
        // The reported address is "data:" plus the MIME type, e.g. "data:text/html".
        onMain(() -> show(load, "data:" + mimeType, 200, data == null ? "" : data, null));
    }

    @Override
    @Implementation
    protected void reload() {
        super.reload();
        // There is nothing to reload before any page has been shown or has failed.
        if (pageUrl == null) return;
        int load = ++loads;
        onMain(() -> open(load, pageUrl, "GET", null, Collections.emptyMap(), false));
    }

    // ---- what the person does ----

    /** The page as the terminal shows it: its address and title, then its lines. */
    List<Element> elements() {
        List<Element> all = new ArrayList<>();
        // The list is empty only before the first load; after that a header line names the URL, or
        // "loading" if none has shown yet, followed by the title.
        if (pageUrl == null && loads == 0) return all;
        all.add(new Element(Kind.TEXT, "(web page " + (pageUrl == null ? "loading" : pageUrl)
                + (pageTitle.isEmpty() ? "" : " «" + pageTitle + "»") + ")", null));
        all.addAll(elements);
        return all;
    }

    /**
     * Shadow.extract returns the WebView's shadow; the cast holds when this class is the shadow
     * registered for WebView.
     */
    static StartWeb of(WebView view) {
        return (StartWeb) org.robolectric.shadow.api.Shadow.extract(view);
    }

    /** The person taps a button (submits its form) or a link (follows it). */
    void tap(Element e) {
        // A LINK's href was resolved during parsing; a text, a field, or a button outside any form
        // only produces an event.
        if (e.kind == Kind.LINK) {
            follow(e.href, "GET", null);
        } else if (e.kind == Kind.BUTTON && e.form != null) {
            submit(e.form, e);
        } else {
            events.accept("web: nothing happens on a tap at «" + e.label() + "»");
        }
    }

    /** The person presses the keyboard's Go in a field: the form is submitted without a button. */
    void enter(Element field) {
        // No button is passed, so no button's name=value pair is sent.
        if (field.form != null) submit(field.form, null);
    }

    private void submit(Form form, Element button) {
        StringBuilder data = new StringBuilder();
        // Pairs go in document order, URL-encoded in UTF-8 and joined by &; unnamed fields and all
        // buttons but the tapped one are skipped, and hidden inputs are included. Fields q="a b"
        // and page="2" give "q=a+b&page=2".
        for (Element f : form.fields) {
            if (f.name == null || f.name.isEmpty()) continue;
            if (f.kind == Kind.BUTTON && f != button) continue;
            if (data.length() > 0) data.append('&');
            data.append(URLEncoder.encode(f.name, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(f.value, StandardCharsets.UTF_8));
        }
        // An empty action targets the page itself; a relative action is resolved against pageUrl.
        String action = resolve(pageUrl, form.action.isEmpty() ? pageUrl : form.action);
        // A POST is not offered to shouldOverrideUrlLoading; it opens directly, marked as a
        // gesture.
        if (form.method.equals("POST")) {
            int load = ++loads;
            open(load, action, "POST", data.toString().getBytes(StandardCharsets.UTF_8), Collections.emptyMap(), true);
        } else {
            // The action's query and fragment are replaced by the form data: "/find?x=1#top" with
            // "q=a" becomes "/find?q=a", and with no data just "/find".
            String url = action.replaceAll("[?#].*$", "") + (data.length() == 0 ? "" : "?" + data);
            follow(url, "GET", null);
        }
    }

    /** A navigation the page makes (not the app): the app's client may take it over first. */
    private void follow(String url, String method, byte[] body) {
        WebViewClient client = getWebViewClient();
        if (client == null) {
            // a WebView without a client hands the person's navigations to the system
            webView.getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        // The request is marked as a gesture and not a redirect; a true answer means the app
        // handled it, and nothing loads.
        if (client.shouldOverrideUrlLoading(webView, request(url, method, false, true))) {
            events.accept("web: the app took over " + url);
            return;
        }
        // The load number is taken only after the client declines, so a navigation the app takes
        // over does not cancel a load already under way.
        int load = ++loads;
        open(load, url, method, body, Collections.emptyMap(), true);
    }

    // ---- the engine ----

    private static void onMain(Runnable r) {
        // A new Handler on the main looper each time; the runnable runs later, when the main
        // looper works through its queue.
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void open(int load, String url, String method, byte[] body, Map<String, String> headers, boolean gesture) {
        // A newer load started after this one was posted, so this one is dropped.
        if (load != loads) return;
        // javascript: URLs are only reported; nothing is fetched.
        if (url.startsWith("javascript:")) {
            events.accept("web: script not run (no JavaScript here): " + url);
            return;
        }
        WebViewClient client = getWebViewClient();
        String at = url;
        try {
            // At most ten requests. Each 3xx with a Location header moves to the resolved address
            // and loops again; after the tenth the loop ends and the load fails as a redirect
            // loop.
            for (int hop = 0; hop < 10; hop++) {
                HttpURLConnection c = (HttpURLConnection) new URL(at).openConnection();
                // Redirects are followed by hand, so each hop can be offered to the app and the
                // method rules below can apply.
                c.setInstanceFollowRedirects(false);
                c.setRequestMethod(method);
                // The user agent comes from the WebView's settings; the extra headers are then
                // sent again on every hop.
                c.setRequestProperty("User-Agent", getSettings().getUserAgentString());
                headers.forEach(c::setRequestProperty);
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = c.getResponseCode();
                String location = c.getHeaderField("Location");
                if (code >= 300 && code < 400 && location != null) {
                    at = resolve(at, location);
                    // A 303, or a 300 to 302 answering a POST, becomes a GET with no body; 307 and
                    // 308 keep the method and body.
                    if (code == 303 || (code <= 302 && method.equals("POST"))) {
                        method = "GET";
                        body = null;
                    }
                    // Each hop is offered to the app with isRedirect true and the first request's
                    // gesture flag.
                    if (client != null && client.shouldOverrideUrlLoading(webView, request(at, method, true, gesture))) {
                        events.accept("web: the app took over the redirect to " + at);
                        return;
                    }
                    // A 3xx without Location skips this branch and is shown as a page.
                    continue;
                }
                // A response with no content type is treated as HTML.
                String type = c.getContentType() == null ? "text/html" : c.getContentType();
                // Bodies of 400 and above come from getErrorStream; readAll turns a null stream
                // into an empty body.
                byte[] bytes = readAll(code >= 400 ? c.getErrorStream() : c.getInputStream());
                Charset charset = StandardCharsets.UTF_8;
                // The content type's charset parameter sets the decoding, as in "text/html;
                // charset=windows-1251"; without one, UTF-8 is used.
                Matcher m = Pattern.compile("charset=([\\w-]+)").matcher(type);
                if (m.find()) charset = Charset.forName(m.group(1));
                // Only status 400 and above gets a response for onReceivedHttpError; its MIME type
                // loses its parameters, so "text/html; charset=utf-8" becomes "text/html".
                WebResourceResponse response = code >= 400
                        ? new WebResourceResponse(type.replaceAll(";.*", ""), charset.name(), code,
                        c.getResponseMessage() == null ? "Error" : c.getResponseMessage(), Collections.emptyMap(),
                        new ByteArrayInputStream(bytes))
                        : null;
                // Error pages are still shown, with their body parsed like any other page.
                show(load, at, code, new String(bytes, charset), response);
                return;
            }
            // Reached only when all ten hops redirected.
            failed(at, WebViewClient.ERROR_REDIRECT_LOOP, "too many redirects");
        } catch (IOException e) {
            // An IOException on any hop fails the load at the last address tried.
            failed(at, WebViewClient.ERROR_CONNECT, String.valueOf(e.getMessage()));
        }
    }

    private void show(int load, String url, int code, String html, WebResourceResponse httpError) {
        if (load != loads) return;
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        // The address joins the shadow's history before pageUrl changes.
        pushEntryToHistory(url);
        pageUrl = url;
        // Parsing comes before the callbacks, so an app that reads the title or the lines inside
        // them sees the new page.
        parse(html);
        events.accept("web: loaded " + url + (code == 200 ? "" : " (" + code + ")"));
        // The order is onPageStarted, doUpdateVisitedHistory, onReceivedHttpError, then title and
        // progress 100 on the chrome client, and onPageFinished last; each client's calls are
        // skipped if it is not set.
        if (client != null) {
            client.onPageStarted(webView, url, null);
            client.doUpdateVisitedHistory(webView, url, false);
            if (httpError != null) client.onReceivedHttpError(webView, request(url, "GET", false, false), httpError);
        }
        if (chrome != null) {
            if (!pageTitle.isEmpty()) chrome.onReceivedTitle(webView, pageTitle);
            chrome.onProgressChanged(webView, 100);
        }
        if (client != null) client.onPageFinished(webView, url);
    }

    /**
     * Shows a single line with the description instead of the page, and reports onPageStarted,
     * onReceivedError and onPageFinished; history and the load counter are left unchanged.
     */
    private void failed(String url, int code, String description) {
        WebViewClient client = getWebViewClient();
        pageUrl = url;
        pageTitle = "";
        elements = List.of(new Element(Kind.TEXT, "(the page did not load: " + description + ")", null));
        events.accept("web: could not load " + url + ": " + description);
        if (client == null) return;
        client.onPageStarted(webView, url, null);
        client.onReceivedError(webView, request(url, "GET", false, false), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public CharSequence getDescription() {
                return description;
            }
        });
        client.onPageFinished(webView, url);
    }

    /**
     * Every request is for the main frame and carries no headers.
     */
    private static WebResourceRequest request(String url, String method, boolean redirect, boolean gesture) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return redirect;
            }

            @Override
            public boolean hasGesture() {
                return gesture;
            }

            @Override
            public String getMethod() {
                return method;
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static String resolve(String base, String href) {
        try {
            return base == null ? href : URI.create(base).resolve(href.trim()).toString();
        } catch (IllegalArgumentException e) {
            return href;
        }
    }

    /**
     * A null stream gives an empty array; the stream is closed after reading.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) return new byte[0];
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            s.transferTo(out);
            return out.toByteArray();
        }
    }

    // ---- the page's text, fields, buttons and links ----

    private static final Pattern TOKEN = Pattern.compile("<(/?)([a-zA-Z][a-zA-Z0-9]*)([^>]*)>|([^<]+)");
    /**
     * A name, then =, then a double-quoted, single-quoted or bare value; attributes without = are
     * not captured.
     */
    private static final Pattern ATTR = Pattern.compile("([a-zA-Z_:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
    /**
     * Any of these tags, opening or closing, ends the current text line.
     */
    private static final List<String> BLOCKS = List.of("p", "div", "br", "h1", "h2", "h3", "h4", "h5", "h6", "li", "tr",
            "table", "ul", "ol", "form", "section", "article", "header", "footer", "label", "hr");

    private void parse(String html) {
        // Comments and <!…> or <?…> tags are removed first, then script and style blocks with
        // their content, so none of their text becomes lines.
        html = html.replaceAll("(?s)<!--.*?-->|<[!?][^>]*>", "").replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "");
        List<Element> out = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        Form form = null;
        Element open = null;
        StringBuilder openText = null;
        String title = "";
        boolean inTitle = false;
        Matcher m = TOKEN.matcher(html);
        // Each match is a tag (group 1 the slash, 2 the name, 3 the attribute text) or a run of
        // text (group 4).
        while (m.find()) {
            if (m.group(4) != null) {
                String text = decode(m.group(4));
                // Text goes to the title while inside title, to the open button, link or textarea
                // while one is open, and to the current line otherwise.
                if (inTitle) title += text;
                else if (openText != null) openText.append(text);
                else line.append(text);
                continue;
            }
            boolean closing = !m.group(1).isEmpty();
            String tag = m.group(2).toLowerCase(Locale.ROOT);
            Map<String, String> a = attributes(m.group(3));
            if (tag.equals("title")) {
                inTitle = !closing;
            } else if (BLOCKS.contains(tag)) {
                flush(line, out);
                // An opening form tag starts a new Form for the inputs that follow; the closing
                // tag ends it, so later inputs have no form.
                if (tag.equals("form")) {
                    if (closing) {
                        form = null;
                    } else {
                        form = new Form();
                        form.action = a.getOrDefault("action", "");
                        form.method = a.getOrDefault("method", "get").toUpperCase(Locale.ROOT);
                    }
                }
            } else if (tag.equals("input") && !closing) {
                String type = a.getOrDefault("type", "text").toLowerCase(Locale.ROOT);
                Element e;
                // A submit or button input becomes a BUTTON labelled by its value, with a fixed
                // default label when the value is missing.
                if (type.equals("submit") || type.equals("button")) {
                    flush(line, out);
                    e = new Element(Kind.BUTTON, a.getOrDefault("value", "Отправить"), form);
                    out.add(e);
                } else {
                    e = new Element(Kind.FIELD, a.getOrDefault("placeholder", ""), form);
                    // Hidden inputs are not shown but are still added to the form, so submit sends
                    // them.
                    if (!type.equals("hidden")) {
                        flush(line, out);
                        out.add(e);
                    }
                }
                e.name = a.getOrDefault("name", a.get("id"));
                e.value = a.getOrDefault("value", "");
                e.type = type;
                if (form != null) form.fields.add(e);
            } else if ((tag.equals("button") || tag.equals("a") || tag.equals("textarea")) && !closing) {
                flush(line, out);
                // The element stays open while its text is collected, until the matching closing
                // tag.
                Kind kind = tag.equals("a") ? Kind.LINK : tag.equals("button") ? Kind.BUTTON : Kind.FIELD;
                open = new Element(kind, "", form);
                open.name = a.getOrDefault("name", a.get("id"));
                open.value = a.getOrDefault("value", "");
                open.href = a.get("href");
                open.type = tag;
                openText = new StringBuilder();
            } else if ((tag.equals("button") || tag.equals("a") || tag.equals("textarea")) && open != null) {
                String text = openText.toString().replaceAll("\\s+", " ").trim();
                Element e;
                // A textarea's raw content becomes its value, with whitespace kept.
                if (open.kind == Kind.FIELD) {
                    e = new Element(Kind.FIELD, "", form);
                    e.value = openText.toString();
                } else {
                    // A button or link with no text is labelled by its value attribute; a link
                    // with no href becomes plain text.
                    e = new Element(open.kind, text.isEmpty() ? open.value : text, open.form);
                    if (open.kind == Kind.LINK && open.href == null) e = new Element(Kind.TEXT, text, null);
                }
                e.name = open.name;
                // pageUrl was already set by show, so relative hrefs resolve against the new page.
                e.href = open.href == null ? null : resolve(pageUrl, open.href);
                e.type = open.type;
                // A button with no value sends its label when it is the one tapped.
                if (e.kind == Kind.BUTTON && e.value.isEmpty()) e.value = e.text;
                // Text lines with nothing in them are dropped.
                if (e.kind != Kind.TEXT || !e.text.isEmpty()) out.add(e);
                // Links never join a form's fields.
                if (e.form != null && e.kind != Kind.LINK) e.form.fields.add(e);
                open = null;
                openText = null;
            }
        }
        // Text after the last block tag still becomes a line.
        flush(line, out);
        pageTitle = title.replaceAll("\\s+", " ").trim();
        elements = out;
    }

    private static void flush(StringBuilder line, List<Element> out) {
        // Whitespace runs are collapsed and trimmed; empty text adds nothing, and the buffer is
        // cleared either way.
        String text = line.toString().replaceAll("\\s+", " ").trim();
        if (!text.isEmpty()) out.add(new Element(Kind.TEXT, text, null));
        line.setLength(0);
    }

    private static Map<String, String> attributes(String s) {
        Map<String, String> a = new HashMap<>();
        Matcher m = ATTR.matcher(s);
        while (m.find()) {
            String v = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
            // Names are lowercased and values decoded; a repeated attribute keeps its last value.
            a.put(m.group(1).toLowerCase(Locale.ROOT), decode(v));
        }
        return a;
    }

    private static String decode(String s) {
        // Handles the named entities amp, lt, gt, quot, apos and nbsp, plus numeric ones: "&#65;"
        // and "&#x41;" both give "A", and nbsp becomes a plain space.
        Matcher m = Pattern.compile("&(#x?[0-9a-fA-F]+|amp|lt|gt|quot|apos|nbsp);").matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String e = m.group(1);
            String r;
            switch (e) {
                case "amp": r = "&"; break;
                case "lt": r = "<"; break;
                case "gt": r = ">"; break;
                case "quot": r = "\""; break;
                case "apos": r = "'"; break;
                case "nbsp": r = " "; break;
                default:
                    r = new String(Character.toChars(e.startsWith("#x") || e.startsWith("#X")
                            ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1))));
            }
            // quoteReplacement keeps a decoded "$" or "\" literal instead of reading it as a group
            // reference.
            m.appendReplacement(out, Matcher.quoteReplacement(r));
        }
        m.appendTail(out);
        return out.toString();
    }
}
