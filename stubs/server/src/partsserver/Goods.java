// Stand-in for the shop's API server: the goods catalogue (vehicles, product types, attributes, product extras), seeded from stubs/server/data/goods.json.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Products are those of shop.json plus the catalogue's own; each may have extras: attribute
 * values, the vehicle modifications it fits, a description and images. Reports of wrong
 * analogues sent from the product card are kept in memory.
 */
@SuppressWarnings("unchecked")
final class Goods {

    final Map<String, Object> mapping;
    final List<Map<String, Object>> productTypes, attributes, vehicleBrands, modelGroups, models, modifications;
    final Map<String, Object> extras, related;
    final List<Map<String, Object>> products = new ArrayList<>();
    final List<Map<String, Object>> wrongCrosses = new CopyOnWriteArrayList<>();

    Goods(Store store, File dataDir) throws IOException {
        Map<String, Object> d = Store.read(dataDir, "goods.json");
        mapping = Store.map(d, "mapping");
        productTypes = Store.list(d, "productTypes");
        attributes = Store.list(d, "attributes");
        vehicleBrands = Store.list(d, "vehicleBrands");
        modelGroups = Store.list(d, "modelGroups");
        models = Store.list(d, "models");
        modifications = Store.list(d, "modifications");
        extras = Store.map(d, "extras");
        related = Store.map(d, "related");
        products.addAll(store.products);
        products.addAll(Store.list(d, "products"));
    }

    Map<String, Object> product(long id) {
        return Store.byId(products, id);
    }

    Map<String, Object> productType(long id) {
        return Store.byId(productTypes, id);
    }

    Map<String, Object> attribute(long id) {
        return Store.byId(attributes, id);
    }

    Map<String, Object> extra(Map<String, Object> product) {
        Map<String, Object> e = Store.map(extras, String.valueOf(Store.lng(product, "id")));
        return e == null ? Map.of() : e;
    }

    /** The product's value id for an attribute, or 0. */
    long valueOf(Map<String, Object> product, long attributeId) {
        Map<String, Object> a = Store.map(extra(product), "attributes");
        return a == null ? 0 : Store.lng(a, String.valueOf(attributeId));
    }

    List<Long> modificationsOf(Map<String, Object> product) {
        List<Long> out = new ArrayList<>();
        Object v = extra(product).get("modifications");
        if (v instanceof List) for (Object o : (List<Object>) v) out.add(((Number) o).longValue());
        return out;
    }

    List<Long> groupsOf(long productTypeId) {
        List<Long> out = new ArrayList<>();
        Map<String, Object> t = productType(productTypeId);
        Object v = t == null ? null : t.get("groups");
        if (v instanceof List) for (Object o : (List<Object>) v) out.add(((Number) o).longValue());
        return out;
    }

    List<String> imagesOf(Map<String, Object> product) {
        List<String> out = new ArrayList<>();
        Object v = extra(product).get("images");
        if (v instanceof List) for (Object o : (List<Object>) v) out.add(o.toString());
        return out;
    }

    /** Modifications with their model, model group and brand, for the vehicle of a modification. */
    Map<String, Object> modification(long id) {
        return Store.byId(modifications, id);
    }

    Map<String, Object> modificationByCode(String code) {
        for (Map<String, Object> m : modifications) if (code.equalsIgnoreCase(Store.str(m, "code"))) return m;
        return null;
    }

    /**
     * The modification of the profile that carries the VIN or frame: its brand, model group and the
     * modification whose name begins with the profile's, made in the profile's year; null if none.
     */
    Map<String, Object> modificationOfVehicle(List<Map<String, Object>> profiles, String code) {
        for (Map<String, Object> v : profiles) {
            if (!code.equalsIgnoreCase(Store.str(v, "vin")) && !code.equalsIgnoreCase(Store.str(v, "frameNo"))) continue;
            long year = Store.lng(v, "manufacturedYear");
            for (Map<String, Object> m : modifications) {
                Map<String, Object> model = Store.byId(models, Store.lng(m, "modelId"));
                Map<String, Object> group = model == null ? null : Store.byId(modelGroups, Store.lng(model, "modelGroupId"));
                Map<String, Object> brand = brandOfModification(m);
                if (brand != null && String.valueOf(Store.str(brand, "name")).equalsIgnoreCase(Store.str(v, "manufacturerName"))
                        && String.valueOf(Store.str(group, "name")).equalsIgnoreCase(Store.str(v, "modelName"))
                        && Store.str(m, "name").startsWith(String.valueOf(Store.str(v, "modificationName")))
                        && (year <= 0 || year >= Store.lng(m, "startYear") && year <= Store.lng(m, "endYear"))) return m;
            }
        }
        return null;
    }

    /** The vehicle brand a modification belongs to. */
    Map<String, Object> brandOfModification(Map<String, Object> mod) {
        Map<String, Object> model = Store.byId(models, Store.lng(mod, "modelId"));
        Map<String, Object> group = model == null ? null : Store.byId(modelGroups, Store.lng(model, "modelGroupId"));
        return group == null ? null : Store.byId(vehicleBrands, Store.lng(group, "brandId"));
    }
}
