// Stand-in for the shop's API server: a signed-in user's garage (garage/vehicleProfile/*, garage/category/*).
package partsserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import partsserver.Router.Auth;

/**
 * Vehicle profiles with their bindings (VIN, frame, catalogue vehicle, maintenance
 * modification), name, year, photos and category; each profile's notes; the user's categories.
 * Every write answers the profile as now stored. A blank name is refused.
 */
final class GarageHandler {

    /** The profile fields the create and update requests may set. */
    private static final Set<String> FIELDS = Set.of("name", "engineNo", "chassisNo", "manufacturerName", "modelName",
            "modificationName", "color", "manufacturedYear", "engineType", "engineModelName", "engineVolumeL",
            "enginePowerHP", "enginePowerKW", "fuelType", "transmission", "interior", "autonomusHeating",
            "parkingSensors", "farkop", "type", "notes", "categoryId", "maxWeightKg", "maxEmptyWeightKg", "driveType",
            "rightSteering", "bodyType", "carType", "axle", "mileageToServiceKm", "monthlyMileageKm", "additionalEquipment");
    private static final String[] SEARCH_ONE = {"maintenanceModificationCode", "catalogsCatalogId", "catalogsVehicleId", "catalogsModificationSsd"};
    private static final String[] SEARCH_ANY = {"vin", "frameNo", "engineNo", "chassisNo"};

    private GarageHandler() {
    }

    static void routes(Router r, Store store, Garage garage) throws IOException {
        String p = "garage/vehicleProfile";
        r.api("GET", p, Auth.USER, (ex, c) -> OrdersHandler.page(ex, infos(garage.of(c.user), garage.of(c.user).vehicles), null));
        r.api("POST", p, Auth.USER, (ex, c) -> create(ex, garage, c.user));
        r.api("GET", p + "/search", Auth.USER, (ex, c) -> OrdersHandler.page(ex, search(ex, garage.of(c.user)), null));
        r.api("GET", p + "/{id}", Auth.USER, (ex, c) -> answer(garage.of(c.user), vehicle(ex, garage, c)));
        r.api("PUT", p + "/{id}", Auth.USER, (ex, c) -> change(ex, garage, c, "VehicleProfileUpdateRequest"));
        r.api("DELETE", p + "/{id}", Auth.USER, (ex, c) -> {
            garage.of(c.user).vehicles.remove(vehicle(ex, garage, c));
            return Json.wrap("Success", Json.obj("code", 200, "message", "Автомобиль удалён"));
        });
        r.api("PUT", p + "/{id}/name", Auth.USER, (ex, c) -> change(ex, garage, c, "VehicleProfileNameUpdateRequest"));
        r.api("POST", p + "/{id}/manufacturedYear", Auth.USER, (ex, c) -> change(ex, garage, c, "VehicleProfileUpdateManufacturedYearRequest"));
        r.api("POST", p + "/{id}/category", Auth.USER, (ex, c) -> change(ex, garage, c, "VehicleProfileChangeCategoryRequest"));
        r.api("PUT", p + "/{id}/images", Auth.USER, (ex, c) -> {
            Map<String, Object> v = vehicle(ex, garage, c);
            // the app sends back the addresses it was given, with a new upload's bare media id; ids are kept
            List<?> sent = Store.list(request(ex, "VehicleProfileImagesUpdateRequest"), "images");
            List<Object> ids = new ArrayList<>();
            for (Object i : sent) ids.add(MediaHandler.id(i));
            v.put("images", ids);
            return answer(garage.of(c.user), v);
        });
        r.api("POST", p + "/{id}/vin", Auth.USER, (ex, c) -> bind(ex, garage, c, "VehicleProfileBindVinRequest"));
        r.api("POST", p + "/{id}/frame", Auth.USER, (ex, c) -> bind(ex, garage, c, "VehicleProfileBindFrameRequest"));
        r.api("POST", p + "/{id}/modification", Auth.USER, (ex, c) -> bind(ex, garage, c, "VehicleProfileBindModificationRequest"));
        // the catalogues and maintenance brands of the car's maker, from their seeds
        List<Map<String, Object>> catalogs = Store.list(Store.read(store.dataDir, "vehicle_catalogs.json"), "catalogs");
        List<Map<String, Object>> brands = Store.list(Store.read(store.dataDir, "maintenance.json"), "brands");
        r.api("GET", p + "/{id}/bindableBrands", Auth.USER, (ex, c) -> {
            String maker = String.valueOf(vehicle(ex, garage, c).get("manufacturerName"));
            List<Object> originals = new ArrayList<>(), maintenance = new ArrayList<>();
            for (Map<String, Object> k : catalogs) {
                if (!maker.equalsIgnoreCase(Store.str(k, "brand"))) continue;
                List<Object> features = new ArrayList<>();
                // named as the app's CarCatalog compares them (vinsearch, framesearch)
                for (Object f : (List<?>) k.get("features")) {
                    features.add(Json.wrap("CatalogFeature", Json.obj("name", f)));
                }
                originals.add(Json.wrap("Catalog", Json.obj("code", k.get("code"), "brand", k.get("brand"),
                        "name", k.get("name"), "models", k.get("models"), "features", features)));
            }
            for (Map<String, Object> b : brands) {
                if (maker.equalsIgnoreCase(Store.str(b, "name"))) maintenance.add(Json.wrap("MaintenanceBrand", b));
            }
            return Json.wrap("VehicleProfileBindableBrands", Json.obj(
                    "canBindToOriginalCatalog", originals.isEmpty() ? null : originals.get(0),
                    "canBindToMaintenanceBrand", maintenance.isEmpty() ? null : maintenance.get(0),
                    "canBindToOriginalCatalogList", originals, "canBindToMaintenanceBrandList", maintenance));
        });
        r.api("GET", p + "/{id}/note", Auth.USER, (ex, c) -> OrdersHandler.page(ex, notes(Store.list(vehicle(ex, garage, c), "noteList")), null));
        r.api("POST", p + "/{id}/note", Auth.USER, (ex, c) -> {
            Map<String, Object> v = vehicle(ex, garage, c);
            Map<String, Object> req = request(ex, "VehicleProfileNoteCreateRequest");
            List<Map<String, Object>> list = new ArrayList<>(Store.list(v, "noteList"));
            list.add(Json.obj("id", garage.nextId(), "title", Store.str(req, "title"), "note", Store.str(req, "note"),
                    "createdAt", Orders.format(new java.util.Date()), "images", new ArrayList<>()));
            v.put("noteList", list);
            return OrdersHandler.page(ex, notes(list), null);
        });
        r.api("GET", p + "/{id}/note/{noteId}", Auth.USER, (ex, c) ->
                OrdersHandler.page(ex, notes(List.of(note(ex, vehicle(ex, garage, c)))), null));
        r.api("PUT", p + "/{id}/note/{noteId}", Auth.USER, (ex, c) -> {
            Map<String, Object> v = vehicle(ex, garage, c), n = note(ex, v);
            Map<String, Object> req = request(ex, "VehicleProfileNoteUpdateRequest");
            n.put("title", Store.str(req, "title"));
            n.put("note", Store.str(req, "note"));
            return OrdersHandler.page(ex, notes(Store.list(v, "noteList")), null);
        });
        r.api("DELETE", p + "/{id}/note/{noteId}", Auth.USER, (ex, c) -> {
            Map<String, Object> v = vehicle(ex, garage, c);
            Store.list(v, "noteList").remove(note(ex, v));
            return Json.wrap("Success", Json.obj("code", 200, "message", "Заметка удалена"));
        });

        String cat = "garage/category";
        r.api("GET", cat, Auth.USER, (ex, c) -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> k : garage.of(c.user).categories) all.add(Json.wrap("VehicleProfileCategory", k));
            return OrdersHandler.page(ex, all, null);
        });
        r.api("POST", cat, Auth.USER, (ex, c) -> {
            Map<String, Object> k = Json.obj("id", garage.nextId(), "name", name(request(ex, "VehicleProfileCategoryCreateRequest"), "категории"));
            garage.of(c.user).categories.add(k);
            return Json.wrap("VehicleProfileCategory", k);
        });
        r.api("PUT", cat + "/{id}", Auth.USER, (ex, c) -> {
            Map<String, Object> k = Garage.find(garage.of(c.user).categories, ex.pathVars.get("id"), "Категория");
            Map<String, Object> req = ex.json().containsKey("VehicleProfileCategoryUpdateRequest")
                    ? request(ex, "VehicleProfileCategoryUpdateRequest") : request(ex, "VehicleProfileCategoryCreateRequest");
            k.put("name", name(req, "категории"));
            return Json.wrap("VehicleProfileCategory", k);
        });
        r.api("DELETE", cat + "/{id}", Auth.USER, (ex, c) -> {
            Garage.Own own = garage.of(c.user);
            Map<String, Object> k = Garage.find(own.categories, ex.pathVars.get("id"), "Категория");
            own.categories.remove(k);
            for (Map<String, Object> v : own.vehicles) {
                if (Store.lng(v, "categoryId") == Store.lng(k, "id")) v.remove("categoryId");
            }
            return Json.wrap("Success", Json.obj("code", 200, "message", "Категория удалена"));
        });
    }

    private static Map<String, Object> request(Exchange ex, String root) {
        Map<String, Object> req = Store.map(ex.json(), root);
        if (req == null) throw invalid("Нет " + root);
        return req;
    }

    private static String name(Map<String, Object> req, String what) {
        String name = Store.str(req, "name");
        if (name == null || name.trim().isEmpty()) throw invalid("Укажите название " + what);
        return name.trim();
    }

    private static Map<String, Object> vehicle(Exchange ex, Garage garage, Router.Caller c) {
        return Garage.find(garage.of(c.user).vehicles, ex.pathVars.get("id"), "Автомобиль");
    }

    private static Map<String, Object> note(Exchange ex, Map<String, Object> v) {
        return Garage.find(Store.list(v, "noteList"), ex.pathVars.get("noteId"), "Заметка");
    }

    private static Object create(Exchange ex, Garage garage, Store.User user) {
        Map<String, Object> req = request(ex, "VehicleProfileCreateRequest");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", garage.nextId());
        v.put("images", new ArrayList<>());
        v.put("noteList", new ArrayList<>());
        set(v, req);
        bindings(v, req);
        if (Store.str(v, "name") == null || Store.str(v, "name").trim().isEmpty()) {
            String auto = ((Store.str(v, "manufacturerName") == null ? "" : Store.str(v, "manufacturerName")) + " "
                    + (Store.str(v, "modelName") == null ? "" : Store.str(v, "modelName"))).trim();
            if (auto.isEmpty()) auto = Store.str(v, "vin") != null ? Store.str(v, "vin") : Store.str(v, "frameNo");
            if (auto == null || auto.isEmpty()) throw invalid("Укажите название автомобиля");
            v.put("name", auto);
        }
        garage.of(user).vehicles.add(v);
        return answer(garage.of(user), v);
    }

    private static Object change(Exchange ex, Garage garage, Router.Caller c, String root) {
        Map<String, Object> v = vehicle(ex, garage, c);
        Map<String, Object> req = request(ex, root);
        if (req.containsKey("name")) name(req, "автомобиля");
        if (req.containsKey("categoryId") && req.get("categoryId") != null) {
            Garage.find(garage.of(c.user).categories, String.valueOf(Store.lng(req, "categoryId")), "Категория");
        }
        set(v, req);
        return answer(garage.of(c.user), v);
    }

    private static Object bind(Exchange ex, Garage garage, Router.Caller c, String root) {
        Map<String, Object> v = vehicle(ex, garage, c);
        bindings(v, Json.obj(root.equals("VehicleProfileBindVinRequest") ? "bindVin"
                : root.equals("VehicleProfileBindFrameRequest") ? "bindFrame" : "bindModification", ex.json()));
        return answer(garage.of(c.user), v);
    }

    private static void set(Map<String, Object> v, Map<String, Object> req) {
        for (Map.Entry<String, Object> e : req.entrySet()) {
            if (!FIELDS.contains(e.getKey())) continue;
            Object value = e.getValue() instanceof String ? ((String) e.getValue()).trim() : e.getValue();
            if (value == null) v.remove(e.getKey()); else v.put(e.getKey(), value);
        }
    }

    /** bindVin / bindFrame / bindModification, each wrapped in its request's root name. */
    private static void bindings(Map<String, Object> v, Map<String, Object> req) {
        Map<String, Object> vin = Store.map(Store.map(req, "bindVin") == null ? Json.obj() : Store.map(req, "bindVin"), "VehicleProfileBindVinRequest");
        Map<String, Object> frame = Store.map(Store.map(req, "bindFrame") == null ? Json.obj() : Store.map(req, "bindFrame"), "VehicleProfileBindFrameRequest");
        Map<String, Object> mod = Store.map(Store.map(req, "bindModification") == null ? Json.obj() : Store.map(req, "bindModification"), "VehicleProfileBindModificationRequest");
        if (vin != null) {
            String s = Store.str(vin, "vin");
            if (s == null || !s.trim().matches("[A-HJ-NPR-Z0-9]{17}")) throw invalid("Некорректный VIN");
            v.put("vin", s.trim());
            catalogs(v, vin);
        }
        if (frame != null) {
            String s = Store.str(frame, "frameNo");
            if (s == null || s.trim().isEmpty()) throw invalid("Укажите номер кузова");
            v.put("frameNo", s.trim());
            catalogs(v, frame);
        }
        if (mod != null) {
            String code = Store.str(mod, "modificationCode");
            if (code == null || code.isEmpty()) throw invalid("Укажите модификацию");
            v.put("maintenanceModificationCode", code);
        }
    }

    private static void catalogs(Map<String, Object> v, Map<String, Object> bind) {
        // bindCatalogs is a flag: the catalogue fields sit beside the code in the request
        if (Boolean.FALSE.equals(bind.get("bindCatalogs"))) return;
        Map<String, Object> cats = Store.map(bind, "bindCatalogs") != null ? Store.map(bind, "bindCatalogs") : bind;
        for (String k : new String[]{"catalogsVehicleId", "catalogsCatalogId", "catalogsModificationSsd"}) {
            if (cats.get(k) != null) v.put(k, String.valueOf(cats.get(k)));
        }
    }

    private static List<Object> search(Exchange ex, Garage.Own own) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> v : own.vehicles) {
            boolean ok = true;
            for (String k : SEARCH_ONE) {
                String want = ex.q(k);
                if (want != null && !want.equalsIgnoreCase(String.valueOf(v.get(k)))) ok = false;
            }
            for (String k : SEARCH_ANY) {
                List<String> any = ex.query.get(k);
                if (any == null || any.isEmpty()) continue;
                boolean hit = false;
                for (String s : any) hit |= s.equalsIgnoreCase(String.valueOf(v.get(k)));
                ok &= hit;
            }
            if (ok) found.add(v);
        }
        return infos(own, found);
    }

    private static List<Object> infos(Garage.Own own, List<Map<String, Object>> vehicles) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> v : vehicles) all.add(Json.wrap("VehicleProfileInfo", profile(own, v)));
        return all;
    }

    private static List<Object> notes(List<Map<String, Object>> list) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> n : list) all.add(Json.wrap("VehicleProfileNote", n));
        return all;
    }

    static Map<String, Object> profile(Garage.Own own, Map<String, Object> v) {
        Map<String, Object> out = new LinkedHashMap<>(v);
        out.remove("noteList");
        // photos are answered as the addresses the app loads them from
        List<?> stored = Store.list(v, "images");
        List<Object> images = new ArrayList<>();
        for (Object i : stored) images.add(MediaHandler.url(i));
        out.put("images", images);
        if (v.get("categoryId") != null) {
            for (Map<String, Object> k : own.categories) {
                if (Store.lng(k, "id") == Store.lng(v, "categoryId")) out.put("categoryName", k.get("name"));
            }
        }
        return out;
    }

    private static Object answer(Garage.Own own, Map<String, Object> v) {
        return Json.wrap("VehicleProfile", profile(own, v));
    }

    private static Exchange.ApiError invalid(String message) {
        return new Exchange.ApiError(400, "VALIDATION_FAILED", message);
    }
}
