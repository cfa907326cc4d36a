/*
 * Names three search kinds, ties each to a fixed int through toInt and byInt, and gives each a
 * display label through toString. getSearchType reduces a vehicle profile to one kind. The
 * profile's single car catalog decides when present; otherwise the catalog list must agree on one
 * kind. Every missing or mixed case falls back to VIN_FRAME.
 */
package dratalia.ru.auto3n.modules.app.enums;

import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfileBindableBrands;

public enum SearchTypes {
    /**
     * toInt returns these numbers and byInt maps them back, so renumbering a constant changes what
     * an int obtained earlier from toInt decodes to.
     */
    VIN(0),
    FRAME(1),
    VIN_FRAME(2);

    private final int value;

    SearchTypes(int value) {
        this.value = value;
    }

    public int toInt() {
        return this.value;
    }

    /**
     * Only 0 and 1 have their own branch; every other int, whether 2, -1 or 99, falls to
     * VIN_FRAME, so bad input is not rejected. byInt(c.toInt()) returns c for all three constants.
     */
    public static SearchTypes byInt(int value) {
        switch (value) {
            case 0:
                return VIN;
            case 1:
                return FRAME;
            default:
                return VIN_FRAME;
        }
    }

    /**
     * These labels differ from the constant names. SearchTypes.valueOf(toString()) therefore
     * throws IllegalArgumentException for FRAME ("Frame") and VIN_FRAME, and works only for VIN.
     */
    @Override
    public String toString() {
        switch (this) {
            case VIN:
                return "VIN";
            case FRAME:
                return "Frame";
            case VIN_FRAME:
                return "VIN или Frame";
        }
        // The switch lists all three constants but has no default, so Java still requires a return
        // after it; no constant ever reaches this line.
        return null;
    }

    // If the catalogs have different search types, use the combined type "VIN or Frame"
    public static SearchTypes getSearchType(VehicleProfileBindableBrands profile) {
        SearchTypes searchType;
        if (profile != null) {
            // A single car catalog on the profile takes precedence; when it is present, the list
            // from getCatalogs is not consulted at all.
            if (profile.getCarCatalog() != null) {
                searchType = profile.getCarCatalog().getSearchType();
            } else if (profile.getCatalogs() != null && !profile.getCatalogs().isEmpty()) {
                // Elements are cast to CarCatalog, so a list holding any other type throws
                // ClassCastException here. The first catalog's kind becomes the candidate, and
                // [VIN, VIN, VIN] stays VIN.
                searchType = ((CarCatalog) profile.getCatalogs().get(0)).getSearchType();

                if (profile.getCatalogs().size() > 1) {
                    for (int i = 1; i < profile.getCatalogs().size(); i++) {
                        // The first later catalog whose kind differs switches the result to
                        // VIN_FRAME and stops the scan; for [VIN, FRAME, VIN] this happens at i =
                        // 1. Enum constants are singletons, so != compares kinds directly.
                        if (((CarCatalog) profile.getCatalogs().get(i)).getSearchType() != searchType) {
                            searchType = SearchTypes.VIN_FRAME;
                            break;
                        }
                    }
                }
            } else {
                // A non-null profile with no car catalog and a null or empty list gives VIN_FRAME.
                searchType = SearchTypes.VIN_FRAME;
            }
        } else {
            // A null profile also gives VIN_FRAME instead of throwing.
            searchType = SearchTypes.VIN_FRAME;
        }
        return searchType;
    }
}
