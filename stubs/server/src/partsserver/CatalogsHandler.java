// Stand-in for the shop's API server: the original (vehicle maker) catalogues (catalogs/*).
package partsserver;

import partsserver.Router.Auth;

final class CatalogsHandler {

    private CatalogsHandler() {
    }

    static void routes(Router r, Store store) {
        // HttpTaskCatalogsCount: a count of 0 hides the original catalogues in the app.
        r.api("GET", "catalogs/list/count", Auth.DEVICE, (ex, c) -> Json.wrap("Result", Json.obj("data", store.catalogs.size())));
    }
}
