// Stand-in for the shop's API server: the seed's media (data/media) and uploaded media (photos of garage cars, VIN requests, reviews), kept in memory.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Each upload keeps its bytes and type under a new id; an update replaces the bytes of an id. */
final class Media {

    private final Map<String, Map<String, Object>> items = new ConcurrentHashMap<>();
    private final Map<String, byte[]> bytes = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(5000);

    /** Seeded with the data folder's media/*.png (the seed's own media ids, as shop_profiles.json names them), each under its name. */
    Media(File dataDir) throws IOException {
        File[] seed = new File(dataDir, "media").listFiles();
        if (seed != null) for (File f : seed) store(f.getName().replace(".png", ""), f.getName(), "image/png", Files.readAllBytes(f.toPath()));
    }

    Map<String, Object> store(String id, String fileName, String mimeType, byte[] data) {
        String key = id != null ? id : "m" + nextId.incrementAndGet();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", key);
        m.put("mimeType", mimeType == null || mimeType.isEmpty() ? "application/octet-stream" : mimeType);
        m.put("createdAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(new Date()));
        m.put("size", data.length);
        m.put("md5", md5(data));
        m.put("title", fileName == null ? "" : fileName);
        items.put(key, m);
        bytes.put(key, data);
        return m;
    }

    Map<String, Object> get(String id) {
        return items.get(id);
    }

    byte[] data(String id) {
        return bytes.get(id);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
