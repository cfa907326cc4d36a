/*
 * Pairs each bookmark kind with a numeric id and a lowercase string code, and converts either form
 * back to a constant through byId and byString. Both lookups map null, unknown or unmatched input
 * to UNDEFINED instead of throwing. Passing getId or getName back through them returns the same
 * constant for every value, including UNDEFINED.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum VehicleBookmarkType {
    USEARCH(1, "usearch"),
    CATALOG(2, "catalog"),
    NODE(3, "oem_unit"),
    A3N_CATALOG_CATEGORY(4, "oem_quickgroup"),
    PRODUCERS_CATALOG_GROUP(5, "oem_category"),
    BRAND_OEM(6,"product" ),
    UNDEFINED(0, "undefined");

    private final int id;
    /**
     * This code is separate from Enum.name(): NODE.name() is "NODE" but getName() is "oem_unit".
     * Enum.valueOf cannot decode these strings, so use byString.
     */
    private final String name;

    VehicleBookmarkType(final int id, final String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public static VehicleBookmarkType byString(final String name) {
        // A switch on a null String throws NullPointerException, so null skips the switch and
        // falls through to UNDEFINED.
        if (name != null) {
            // A String switch matches with equals, so it is case-sensitive: "Product" or "
            // product" gives UNDEFINED. "undefined" has no case of its own and reaches UNDEFINED
            // through the final return.
            switch (name) {
                case "usearch":
                    return USEARCH;
                case "catalog":
                    return CATALOG;
                case "oem_unit":
                    return NODE;
                case "oem_quickgroup":
                    return A3N_CATALOG_CATEGORY;
                case "oem_category":
                    return PRODUCERS_CATALOG_GROUP;
                case "product":
                    return BRAND_OEM;

            }
        }

        return UNDEFINED;
    }

    public static VehicleBookmarkType byId(final int id) {
        // Ids 1 to 6 map to their constants; 0, negative ids and anything above 6, such as
        // byId(7), give UNDEFINED.
        switch (id) {
            case 1:
                return USEARCH;
            case 2:
                return CATALOG;
            case 3:
                return NODE;
            case 4:
                return A3N_CATALOG_CATEGORY;
            case 5:
                return PRODUCERS_CATALOG_GROUP;
            case 6:
                return BRAND_OEM;
        }

        return UNDEFINED;
    }

}
