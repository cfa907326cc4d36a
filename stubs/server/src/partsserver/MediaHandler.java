// Stand-in for the shop's API server: media upload (media POST), replacement (media/{id} PUT) and description (media/meta/{id});
// the media host serves each stored media's bytes at its address.
package partsserver;

import java.util.Map;

import partsserver.Router.Auth;

/** A multipart body with one file part; the answer is the stored media's description, bare, as MediaDTO and ImageInfoResponseDTO read it. */
final class MediaHandler {

    /** The address of a stored media on the media host (the host the app's media addresses name); the id follows it. */
    static final String URL = "https://media-storage.store.example/";

    private MediaHandler() {
    }

    static String url(Object id) {
        return URL + id;
    }

    /** The media id of one of its addresses; anything else (a bare id) as it is. */
    static String id(Object address) {
        String s = String.valueOf(address);
        return s.startsWith(URL) ? s.substring(URL.length()) : s;
    }

    static void routes(Router r, Media media) {
        r.api("POST", "media", Auth.USER, (ex, c) -> upload(ex, null, media));
        r.api("PUT", "media/{id}", Auth.USER, (ex, c) -> {
            if (media.get(ex.pathVars.get("id")) == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Файл не найден");
            return upload(ex, ex.pathVars.get("id"), media);
        });
        r.api("GET", "media/meta/{id}", Auth.DEVICE, (ex, c) -> {
            Map<String, Object> m = media.get(ex.pathVars.get("id"));
            if (m == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Файл не найден");
            return m;
        });
        r.file("media-storage.store.example", (ex, c) -> {
            Map<String, Object> m = media.get(ex.path);
            if (m == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Файл не найден");
            ex.contentType = String.valueOf(m.get("mimeType"));
            ex.response = media.data(ex.path);
            return null;
        });
    }

    private static Object upload(Exchange ex, String id, Media media) {
        for (Exchange.Part p : ex.multipart()) {
            if (p.data.length > 0 && (p.fileName != null || "image".equals(p.name) || "file".equals(p.name))) {
                return media.store(id, p.fileName, p.contentType, p.data);
            }
        }
        throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Файл не передан");
    }
}
