// Stand-in for the shop's API server: reviews and comments (review/*: product and shop reviews, comments, likes, complaints, own reviews and comments).
package partsserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

/**
 * Reading needs a device; writing, voting and complaining need a signed-in client, who may change
 * or delete only their own reviews and comments. Shop reviews are ShopProfiles' (the seeded ones
 * and those written here).
 */
final class ReviewsHandler {

    private static Reviews reviews;

    private ReviewsHandler() {
    }

    /** How many reviews a product has: those its card lists, found by its brand and number. */
    static long countOf(String brand, String oem) {
        return reviews == null ? 0 : reviews.products.stream().filter(r -> norm(oem).equals(norm(Store.str(r, "oem")))
                && brand != null && brand.equalsIgnoreCase(Store.str(r, "brand"))).count();
    }

    static void routes(Router r, Store store, Clients clients, ShopProfiles shops, File workDir) throws IOException {
        Reviews rv = reviews = new Reviews(store, shops);
        File outbox = new File(workDir, "messages.log");
        r.api("GET", "review/findProductReview", Auth.DEVICE, (ex, c) -> findProduct(ex, me(c, clients), rv));
        r.api("GET", "review/findShopReview", Auth.DEVICE, (ex, c) -> findShop(ex, me(c, clients), rv));
        r.api("GET", "review/productReview/{id}", Auth.DEVICE, (ex, c) -> Json.wrap("ProductReview", view(review(ex, rv), me(c, clients), rv)));
        r.api("GET", "review/shopReview/{id}", Auth.DEVICE, (ex, c) -> Json.wrap("ShopReview", view(review(ex, rv), me(c, clients), rv)));
        r.api("POST", "review/createProductReview", Auth.USER, (ex, c) -> Json.wrap("Review", view(createProduct(ex, clients.of(c), rv), clients.of(c).id, rv)));
        r.api("POST", "review/createShopReview", Auth.USER, (ex, c) -> Json.wrap("Review", view(createShop(ex, clients.of(c), rv), clients.of(c).id, rv)));
        r.api("POST|PUT", "review/updateReview/{id}", Auth.USER, (ex, c) -> Json.wrap("Review", view(update(ex, clients.of(c).id, rv), clients.of(c).id, rv)));
        r.api("GET|DELETE", "review/deleteOwnReview/{id}", Auth.USER, (ex, c) -> deleteReview(ex, clients.of(c).id, rv));
        r.api("POST", "review/likeReview/{id}", Auth.USER, (ex, c) -> voteReview(ex, clients.of(c).id, rv, true));
        r.api("POST", "review/dislikeReview/{id}", Auth.USER, (ex, c) -> voteReview(ex, clients.of(c).id, rv, false));
        r.api("POST", "review/createReviewComplain/{id}", Auth.USER, (ex, c) -> complain(ex, clients.of(c), rv, review(ex, rv), "ReviewComplain", "reviewId", outbox));
        r.api("GET", "review/findCommentTree/{id}", Auth.DEVICE, (ex, c) -> tree(Store.lng(review(ex, rv), "id"), me(c, clients), rv));
        r.api("POST", "review/addComment/{id}", Auth.USER, (ex, c) -> addComment(ex, clients.of(c), rv));
        r.api("PUT", "review/updateComment/{id}", Auth.USER, (ex, c) -> updateComment(ex, clients.of(c).id, rv));
        r.api("GET|DELETE", "review/deleteOwnComment/{id}", Auth.USER, (ex, c) -> deleteComment(ex, clients.of(c).id, rv));
        r.api("POST", "review/likeComment/{id}", Auth.USER, (ex, c) -> voteComment(ex, clients.of(c).id, rv, true));
        r.api("POST", "review/dislikeComment/{id}", Auth.USER, (ex, c) -> voteComment(ex, clients.of(c).id, rv, false));
        r.api("POST", "review/createCommentComplain/{id}", Auth.USER, (ex, c) -> complain(ex, clients.of(c), rv, comment(ex, rv), "CommentComplain", "commentId", outbox));
        r.api("GET", "review/findOwnProductReviews", Auth.USER, (ex, c) -> ownProduct(ex, clients.of(c).id, rv));
        r.api("GET", "review/findOwnShopReviews", Auth.USER, (ex, c) -> ownShop(ex, clients.of(c).id, rv));
        r.api("GET", "review/findOwnReviews", Auth.USER, (ex, c) -> ownAll(ex, clients.of(c).id, rv));
        r.api("GET", "review/findOwnComments", Auth.USER, (ex, c) -> ownComments(ex, clients.of(c).id, rv));
    }

    /** The signed-in caller's client id, 0 for a guest. */
    private static long me(Router.Caller c, Clients clients) {
        return c.user == null ? 0 : clients.of(c).id;
    }

    // ---- reviews ----

    private static Object findProduct(Exchange ex, long me, Reviews rv) {
        String brand = ex.q("brand"), oem = norm(ex.q("oem"));
        long productId = ex.qLong("productId", 0), detailId = ex.qLong("detailId", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : rv.products) {
            if (!oem.isEmpty() && !oem.equals(norm(Store.str(r, "oem")))) continue;
            if (brand != null && !brand.isEmpty() && !brand.equalsIgnoreCase(Store.str(r, "brand"))) continue;
            if (productId != 0 && Store.lng(r, "productId") != productId) continue;
            if (detailId != 0 && Store.lng(r, "detailId") != detailId) continue;
            found.add(r);
        }
        return page(ex, newestFirst(found), "ProductReview", me, rv);
    }

    /** One page of a shop profile's reviews, newest first. */
    private static Object findShop(Exchange ex, long me, Reviews rv) {
        long profileId = ex.qLong("shopProfileId", 0);
        if (rv.shops.byId(profileId) == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Магазин не найден");
        return page(ex, newestFirst(rv.shops.reviewsOf(profileId)), "Review", me, rv);
    }

    private static Object ownProduct(Exchange ex, long me, Reviews rv) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : rv.products) if (Reviews.owns(r, me)) found.add(r);
        return page(ex, newestFirst(found), "ProductReview", me, rv);
    }

    private static Object ownShop(Exchange ex, long me, Reviews rv) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : rv.shops.reviews) if (Reviews.owns(r, me)) found.add(r);
        return page(ex, newestFirst(found), "ShopReview", me, rv);
    }

    /** Product and shop reviews together, each under its own kind's name. */
    private static Object ownAll(Exchange ex, long me, Reviews rv) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : rv.products) if (Reviews.owns(r, me)) found.add(r);
        for (Map<String, Object> r : rv.shops.reviews) if (Reviews.owns(r, me)) found.add(r);
        return page(ex, newestFirst(found), null, me, rv);
    }

    private static Object page(Exchange ex, List<Map<String, Object>> found, String name, long me, Reviews rv) {
        int skip = (int) Math.max(0, ex.qLong("skip", 0));
        long limit = Math.max(0, ex.qLong("limit", Integer.MAX_VALUE));
        List<Object> data = new ArrayList<>();
        for (int k = skip; k < found.size() && k < skip + limit; k++) {
            Map<String, Object> r = found.get(k);
            String kind = name != null ? name : r.containsKey("profileId") ? "ShopReview" : "ProductReview";
            data.add(Json.wrap(kind, view(r, me, rv)));
        }
        return Json.wrap("ListInfo", Json.obj("total", found.size(), "skip", skip, "limit", limit, "data", data));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> items) {
        items.sort(Comparator.comparingLong((Map<String, Object> r) -> ShopHandler.parseDate(Store.str(r, "createdAt"))).reversed());
        return items;
    }

    /** A review as the caller sees it. */
    private static Map<String, Object> view(Map<String, Object> r, long me, Reviews rv) {
        boolean own = Reviews.owns(r, me);
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"id", "createdAt", "personName", "advantages", "shortcomings", "text", "mediaIds", "score",
                "brand", "oem", "productId", "detailId", "name", "adminComment"}) {
            if (r.get(k) != null) v.put(k, r.get(k));
        }
        if (r.containsKey("profileId")) v.put("shopProfileId", r.get("profileId"));
        v.put("own", own);
        v.put("editable", own);
        v.put("deletedSingle", false);
        v.put("likesCount", Reviews.votes(r, "likes").size());
        v.put("dislikesCount", Reviews.votes(r, "dislikes").size());
        v.put("ownLike", Reviews.voted(r, "likes", me));
        v.put("ownDislike", Reviews.voted(r, "dislikes", me));
        v.put("commentsCount", rv.commentsOf(Store.lng(r, "id")).size());
        v.put("canComment", me != 0);
        v.put("disabled", Boolean.TRUE.equals(r.get("disabled")));
        return v;
    }

    private static Map<String, Object> review(Exchange ex, Reviews rv) {
        Map<String, Object> r = rv.review(id(ex));
        if (r == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Отзыв не найден");
        return r;
    }

    /** Body {"CreateProductReviewRequest": {advantages, shortcomings, text, mediaIds, score, productId, detailId, brand, oem, name}}; the product may also come in the query. */
    private static Map<String, Object> createProduct(Exchange ex, Clients.Client me, Reviews rv) {
        Map<String, Object> b = body(ex);
        Map<String, Object> r = written(b, me, rv);
        for (String k : new String[]{"brand", "oem", "name", "productId", "detailId"}) {
            Object v = b.get(k) != null && !"".equals(b.get(k)) ? b.get(k) : ex.q(k);
            if (v != null) r.put(k, v);
        }
        if (norm(Store.str(r, "oem")).isEmpty()) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Не указан товар");
        rv.products.add(r);
        return r;
    }

    /** Body {"CreateShopReviewRequest": {score, advantages, shortcomings, name, shopProfileId, mediaIds, text}}. */
    private static Map<String, Object> createShop(Exchange ex, Clients.Client me, Reviews rv) {
        Map<String, Object> b = body(ex);
        long profileId = Store.lng(b, "shopProfileId");
        if (rv.shops.byId(profileId) == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Магазин не найден");
        Map<String, Object> r = written(b, me, rv);
        r.put("profileId", profileId);
        r.put("name", b.get("name"));
        rv.shops.reviews.add(r);
        return r;
    }

    /** The parts every review has; a score from 1 to 5 is required. */
    private static Map<String, Object> written(Map<String, Object> b, Clients.Client me, Reviews rv) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", rv.newId());
        r.put("clientId", me.id);
        r.put("personName", me.firstName != null ? me.firstName : me.name);
        r.put("createdAt", ShopHandler.formatDate(System.currentTimeMillis()));
        fill(r, b);
        return r;
    }

    private static void fill(Map<String, Object> r, Map<String, Object> b) {
        long score = Store.lng(b, "score");
        if (score < 1 || score > 5) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Поставьте оценку от 1 до 5");
        r.put("score", score);
        for (String k : new String[]{"advantages", "shortcomings", "text"}) r.put(k, b.get(k) == null ? "" : b.get(k));
        r.put("mediaIds", b.get("mediaIds") instanceof List ? b.get("mediaIds") : new ArrayList<>());
    }

    private static Map<String, Object> update(Exchange ex, long me, Reviews rv) {
        Map<String, Object> r = review(ex, rv);
        if (!Reviews.owns(r, me)) throw new Exchange.ApiError(403, "FORBIDDEN", "Можно менять только свои отзывы");
        fill(r, body(ex));
        return r;
    }

    private static Object deleteReview(Exchange ex, long me, Reviews rv) {
        Map<String, Object> r = review(ex, rv);
        if (!Reviews.owns(r, me)) throw new Exchange.ApiError(403, "FORBIDDEN", "Можно удалить только свой отзыв");
        rv.products.remove(r);
        rv.shops.reviews.remove(r);
        rv.comments.removeIf(c -> Store.lng(c, "reviewId") == Store.lng(r, "id"));
        return Json.wrap("Success", Json.obj("code", 200, "message", "Отзыв удалён"));
    }

    private static Object voteReview(Exchange ex, long me, Reviews rv, boolean like) {
        Map<String, Object> r = review(ex, rv);
        if (Reviews.owns(r, me)) throw new Exchange.ApiError(403, "FORBIDDEN", "Нельзя оценивать свой отзыв");
        Reviews.vote(r, me, like);
        return Json.wrap("Review", view(r, me, rv));
    }

    /** Body {"CreateComplainRequest": {text}}; the complaint goes on to the moderators, a line in messages.log. */
    private static Object complain(Exchange ex, Clients.Client me, Reviews rv, Map<String, Object> target, String name, String key, File outbox) {
        String text = Store.str(body(ex), "text");
        if (text == null || text.trim().isEmpty()) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Опишите жалобу");
        Map<String, Object> c = Json.obj("id", rv.newId(), "createdAt", System.currentTimeMillis(),
                "personName", me.firstName != null ? me.firstName : me.name, key, target.get("id"), "text", text.trim());
        rv.complaints.add(c);
        FeedbackHandler.forward(outbox, "COMPLAINT " + key + " " + target.get("id") + " " + text.trim().replace('\n', ' '));
        return Json.wrap(name, c);
    }

    // ---- comments ----

    private static Map<String, Object> comment(Exchange ex, Reviews rv) {
        Map<String, Object> c = rv.comment(id(ex));
        if (c == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Комментарий не найден");
        return c;
    }

    /** The review's comments as trees: top-level ones in order, each with its answers. */
    private static Object tree(long reviewId, long me, Reviews rv) {
        List<Map<String, Object>> all = rv.commentsOf(reviewId);
        return children(all, 0, me, rv);
    }

    private static List<Object> children(List<Map<String, Object>> all, long parent, long me, Reviews rv) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if (Store.lng(c, "parentCommentId") != parent) continue;
            Map<String, Object> v = commentView(c, me, rv);
            v.put("children", children(all, Store.lng(c, "id"), me, rv));
            out.add(Json.wrap("CommentWithChildren", v));
        }
        return out;
    }

    private static Map<String, Object> commentView(Map<String, Object> c, long me, Reviews rv) {
        boolean own = Reviews.owns(c, me);
        Map<String, Object> review = rv.review(Store.lng(c, "reviewId"));
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"id", "createdAt", "personName", "reviewId", "parentCommentId", "text", "mediaIds"}) v.put(k, c.get(k));
        v.put("own", own);
        v.put("editable", own);
        v.put("deletedSingle", false);
        v.put("likesCount", Reviews.votes(c, "likes").size());
        v.put("dislikesCount", Reviews.votes(c, "dislikes").size());
        v.put("ownLike", Reviews.voted(c, "likes", me));
        v.put("ownDislike", Reviews.voted(c, "dislikes", me));
        v.put("disabled", Boolean.TRUE.equals(c.get("disabled")));
        v.put("canComment", me != 0);
        v.put("commentsCount", rv.comments.stream().filter(x -> Store.lng(x, "parentCommentId") == Store.lng(c, "id")).count());
        v.put("reviewDisabled", false);
        v.put("reviewName", review == null ? "" : String.valueOf(review.getOrDefault("name", "")));
        v.put("reviewType", review == null ? "" : review.containsKey("profileId") ? "ShopReview" : "ProductReview");
        return v;
    }

    /** Body {"CreateCommentRequest": {parentCommentId, text, mediaIds}} on review {id}. */
    private static Object addComment(Exchange ex, Clients.Client me, Reviews rv) {
        Map<String, Object> review = review(ex, rv);
        Map<String, Object> b = body(ex);
        long parent = Store.lng(b, "parentCommentId");
        if (parent != 0 && (rv.comment(parent) == null || Store.lng(rv.comment(parent), "reviewId") != Store.lng(review, "id"))) {
            throw new Exchange.ApiError(404, "NOT_FOUND", "Комментарий не найден");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", rv.newId());
        c.put("reviewId", review.get("id"));
        c.put("parentCommentId", parent == 0 ? null : parent);
        c.put("clientId", me.id);
        c.put("personName", me.firstName != null ? me.firstName : me.name);
        c.put("createdAt", ShopHandler.formatDate(System.currentTimeMillis()));
        commentText(c, b);
        rv.comments.add(c);
        return Json.wrap("Comment", commentView(c, me.id, rv));
    }

    private static void commentText(Map<String, Object> c, Map<String, Object> b) {
        String text = Store.str(b, "text");
        if (text == null || text.trim().isEmpty()) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Пустой комментарий");
        c.put("text", text.trim());
        c.put("mediaIds", b.get("mediaIds") instanceof List ? b.get("mediaIds") : new ArrayList<>());
    }

    private static Object updateComment(Exchange ex, long me, Reviews rv) {
        Map<String, Object> c = comment(ex, rv);
        if (!Reviews.owns(c, me)) throw new Exchange.ApiError(403, "FORBIDDEN", "Можно менять только свои комментарии");
        commentText(c, body(ex));
        return Json.wrap("Comment", commentView(c, me, rv));
    }

    private static Object deleteComment(Exchange ex, long me, Reviews rv) {
        Map<String, Object> c = comment(ex, rv);
        if (!Reviews.owns(c, me)) throw new Exchange.ApiError(403, "FORBIDDEN", "Можно удалить только свой комментарий");
        rv.comments.remove(c);
        return Json.wrap("Success", Json.obj("code", 200, "message", "Комментарий удалён"));
    }

    private static Object voteComment(Exchange ex, long me, Reviews rv, boolean like) {
        Map<String, Object> c = comment(ex, rv);
        if (Reviews.owns(c, me)) throw new Exchange.ApiError(403, "FORBIDDEN", "Нельзя оценивать свой комментарий");
        Reviews.vote(c, me, like);
        return Json.wrap("Comment", commentView(c, me, rv));
    }

    private static Object ownComments(Exchange ex, long me, Reviews rv) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : rv.comments) if (Reviews.owns(c, me)) found.add(c);
        newestFirst(found);
        int skip = (int) Math.max(0, ex.qLong("skip", 0));
        long limit = Math.max(0, ex.qLong("limit", Integer.MAX_VALUE));
        List<Object> data = new ArrayList<>();
        for (int k = skip; k < found.size() && k < skip + limit; k++) data.add(Json.wrap("Comment", commentView(found.get(k), me, rv)));
        return Json.wrap("ListInfo", Json.obj("total", found.size(), "skip", skip, "limit", limit, "data", data));
    }

    // ---- helpers ----

    /** The JSON body, unwrapped from its one named object when it comes wrapped. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Exchange ex) {
        Map<String, Object> b = ex.json();
        if (b.size() == 1 && b.values().iterator().next() instanceof Map) return (Map<String, Object>) b.values().iterator().next();
        return b;
    }

    private static long id(Exchange ex) {
        try {
            return Long.parseLong(ex.pathVars.get("id"));
        } catch (NumberFormatException e) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректный идентификатор");
        }
    }

    private static String norm(String s) {
        return s == null ? "" : s.replaceAll("[^0-9A-Za-zА-Яа-я]", "").toUpperCase();
    }
}
