// Stand-in for the shop's API server: media upload (media POST), replacement (media/{id} PUT) and description (media/meta/{id}).
package partsserver;

import java.util.Map;

import partsserver.Router.Auth;

/** A multipart body with one file part; the answer is the stored media's description, bare, as MediaDTO and ImageInfoResponseDTO read it. */
final class MediaHandler {

    private MediaHandler() {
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
