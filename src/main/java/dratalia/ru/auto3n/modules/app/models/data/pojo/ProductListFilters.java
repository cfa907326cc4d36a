/*
 * Holds the product-list filter selection in one shared object: price bounds, delivery limit,
 * image and description flags, chosen brands and chosen values per attribute, plus a total and a
 * formed URI. getInstance creates the object lazily. clear() resets the fields and also drops the
 * shared reference, so the next getInstance call builds a fresh one. saveToBundle and
 * restoreFromBundle carry the state across a Bundle, with the attribute map and brand list
 * serialized to JSON by Gson. createDataSet turns the current selection into rows for a filters
 * screen, and createFilterButtonSubhead joins it into one summary string.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFCheckbox;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFOther;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFilters;

public class ProductListFilters {

    /**
     * Shared object; null until the first getInstance call and null again after clear().
     */
    private static ProductListFilters instance = null;

    /**
     * Sentinel for an unset lower bound; priceFrom equal to it means no minimum price and is left
     * out of the subhead.
     */
    public static final int DEFAULT_VALUE_MIN = Integer.MIN_VALUE;
    /**
     * Sentinel for an unset upper bound, used by priceTo and deliveryTo; a field equal to it is
     * left out of the subhead.
     */
    public static final int DEFAULT_VALUE = Integer.MAX_VALUE;

    private boolean isFiltered;
    /**
     * Maps each filtered attribute to the values chosen for it; null when no attribute filter is
     * stored.
     */
    private HashMap<Category.Attribute, List<Category.Attribute>> attributeFilters;
    private ArrayList<Category.Attribute> brandFilters;
    private boolean isFromUS = false;

    private boolean hasImageFilter = false;
    private boolean hasDescriptionFilter = false;
    private int deliveryTo = DEFAULT_VALUE;
    private int priceFrom = DEFAULT_VALUE_MIN;
    private int priceTo = DEFAULT_VALUE;
    private boolean isBottomBarShown = false;

    private int total;
    private String formedURI;

    private ProductListFilters() {
    }

    /**
     * Returns the shared object, creating it on first call; a reference taken before clear() still
     * points to the old, reset object.
     */
    public static ProductListFilters getInstance() {
        if (instance == null) {
            instance = new ProductListFilters();
        }
        return instance;
    }

    /**
     * Resets every filter field except isFromUS to its default. It then discards the shared
     * reference and asks the root activity handler to destroy the filters page fragment.
     */
    public void clear() {
        this.isFiltered = false;
        this.attributeFilters = null;
        this.brandFilters = null;
        this.hasImageFilter = false;
        this.hasDescriptionFilter = false;
        this.deliveryTo = DEFAULT_VALUE;
        this.priceFrom = DEFAULT_VALUE_MIN;
        this.priceTo = DEFAULT_VALUE;
        this.isBottomBarShown = false;

        this.total = 0;
        this.formedURI = null;

        ProductListFilters.instance = null;

        RootActivityHandler rootActivityHandler = RootActivityHandler.getInstance(null);
        // The handler lookup can yield null, so the fragment is torn down only when a handler is
        // returned.
        if (rootActivityHandler != null) {
            rootActivityHandler.destroyProductListFiltersPageFragment();
        }
    }

    /**
     * Writes the state under fixed keys; a null bundle is ignored. Attribute entries go under
     * numbered key pairs starting at 1, so a two-entry map yields "PL_FILTERS_KEY
     * 1"/"PL_FILTERS_VALUE 1" and the same pair with 2, in the map's iteration order.
     */
    public void saveToBundle(Bundle outState) {
        if (outState == null) {
            return;
        }

        Gson gson = new Gson();

        if (this.attributeFilters != null) {
            int i = 1;
            for (Map.Entry<Category.Attribute, List<Category.Attribute>> entry : this.attributeFilters.entrySet()) {
                outState.putString("PL_FILTERS_KEY " + i, gson.toJson(entry.getKey()));
                outState.putString("PL_FILTERS_VALUE " + i, gson.toJson(entry.getValue()));
                ++i;
            }
        }

        if (this.brandFilters != null) {
            outState.putString("PL_FILTERS_BRAND_FILTERS", gson.toJson(this.brandFilters));
        }

        outState.putBoolean("PL_FILTERS_IS_BOTTOM_BAR_SHOWN", this.isBottomBarShown);

        // The filtered flag is stored under the IS_SAVED key, which restoreFromBundle checks first
        // to decide whether anything is restored.
        outState.putBoolean("PL_FILTERS_IS_SAVED", this.isFiltered);

        outState.putBoolean("PL_FILTERS_HAS_IMAGE_FILTER", this.hasImageFilter);
        outState.putBoolean("PL_FILTERS_HAS_DESCRIPTION_FILTER", this.hasDescriptionFilter);

        outState.putInt("PL_FILTERS_DELIVERY_TO_FILTER", this.deliveryTo);
        outState.putInt("PL_FILTERS_PRICE_FROM_FILTER", this.priceFrom);
        outState.putInt("PL_FILTERS_PRICE_TO_FILTER", this.priceTo);

        outState.putInt("PL_FILTERS_TOTAL", this.total);
        outState.putString("PL_FILTERS_FORMED_URI", this.formedURI);
    }

    /**
     * Reads back what saveToBundle wrote, but only when the saved filtered flag is true; otherwise
     * every field keeps its current value. Once restoring starts, the attribute map is always
     * replaced by a new map, even when no numbered entries exist.
     */
    public void restoreFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        if (!savedInstanceState.getBoolean("PL_FILTERS_IS_SAVED", false)) {
            return;
        }

        this.isFiltered = true;
        this.attributeFilters = new HashMap<>();
        // One Gson type token serves both the attribute value lists and the brand list, since both
        // are JSON arrays of Category.Attribute.
        Type attributesListType = new TypeToken<Collection<Category.Attribute>>(){}.getType();
        Gson gson = new Gson();
        int i = 1;
        // Reads numbered pairs from 1 upward and stops at the first missing key, so the indices
        // must be contiguous, as saveToBundle writes them.
        while (savedInstanceState.getString("PL_FILTERS_KEY " + i) != null) {
            Category.Attribute filterAttr = gson.fromJson(savedInstanceState.getString("PL_FILTERS_KEY " + i), Category.Attribute.class);
            List<Category.Attribute> filterValue = gson.fromJson(savedInstanceState.getString("PL_FILTERS_VALUE " + i), attributesListType);
            this.attributeFilters.put(filterAttr, filterValue);
            ++i;
        }

        // When no brand list was saved the string is null, and Gson's fromJson returns null for
        // null input, so brandFilters becomes null.
        this.brandFilters = gson.fromJson(savedInstanceState.getString("PL_FILTERS_BRAND_FILTERS"), attributesListType);

        this.isBottomBarShown = savedInstanceState.getBoolean("PL_FILTERS_IS_BOTTOM_BAR_SHOWN");

        this.hasImageFilter = savedInstanceState.getBoolean("PL_FILTERS_HAS_IMAGE_FILTER");
        this.hasDescriptionFilter = savedInstanceState.getBoolean("PL_FILTERS_HAS_DESCRIPTION_FILTER");

        // saveToBundle always writes the price and delivery bounds, so the sentinels come back
        // unchanged when a bound was unset.
        this.priceTo = savedInstanceState.getInt("PL_FILTERS_PRICE_TO_FILTER");
        this.priceFrom = savedInstanceState.getInt("PL_FILTERS_PRICE_FROM_FILTER");
        this.deliveryTo = savedInstanceState.getInt("PL_FILTERS_DELIVERY_TO_FILTER");

        this.total = savedInstanceState.getInt("PL_FILTERS_TOTAL");
        this.formedURI = savedInstanceState.getString("PL_FILTERS_FORMED_URI");
    }

    /**
     * Builds the filter rows in a fixed order: a brand row first, then one row per attribute, then
     * an image checkbox last. Each row is pre-marked with the selections held here, so reopening
     * the screen shows the earlier choices.
     */
    public ArrayList<ItemPLFilters> createDataSet(HashMap<Category.Attribute, List<Category.Attribute>> attributes,
                                                  List<Category.Attribute> brands, Context context) {
        ArrayList<ItemPLFilters> result = new ArrayList<>();

        // The brand row is built only when both brands and context are given. It uses a synthetic
        // attribute with id 0 and the localized producer label, and counts as filtered only when
        // at least one stored brand was added as chosen.
        if (brands != null && context != null) {
            // Brand
            ItemPLFOther itemPLFOther = new ItemPLFOther(new Category.Attribute(0,
                    context.getString(R.string.string__view__product_list_page_fragment__filters__producer), true),
                    brands);
            if (this.brandFilters != null) {
                for (Category.Attribute value : this.brandFilters) {
                    itemPLFOther.addChosenValue(value);
                }
            }
            itemPLFOther.setFiltered(!itemPLFOther.getChosenValues().isEmpty());
            result.add(itemPLFOther);
        }

        if (attributes != null) {
            for (HashMap.Entry<Category.Attribute, List<Category.Attribute>> attribute : attributes.entrySet()) {
                ItemPLFOther itemPLFOther = new ItemPLFOther(attribute.getKey(), attribute.getValue());
                if (this.attributeFilters != null) {
                    // An attribute counts as filtered when any value list is stored for it, even
                    // an empty one.
                    if (this.attributeFilters.get(attribute.getKey()) != null) {
                        itemPLFOther.setFiltered(true);
                        for (Category.Attribute attr : this.attributeFilters.get(attribute.getKey())) {
                            itemPLFOther.addChosenValue(attr);
                        }
                    }
                }

                // Rows whose getAttribute() is null, or whose attribute has this id or this exact
                // name, are built but left out of the result.
                if (itemPLFOther.getAttribute() != null && itemPLFOther.getAttribute().getId() != 648006
                        && !itemPLFOther.getAttribute().getName().equals("Описание производителя")) {
                    result.add(itemPLFOther);
                }
            }
        }

        // The image checkbox is always added, and its checked and filtered states are both set
        // from hasImageFilter.
        ItemPLFCheckbox img = new ItemPLFCheckbox(ItemPLFCheckbox.CheckBoxType.IMAGE);
        img.setFiltered(this.hasImageFilter);
        img.setChecked(this.hasImageFilter);
        result.add(img);

        return result;
    }

    /**
     * Joins each active filter into one "; "-separated string in this order: price from, price to,
     * delivery limit, brand names, attribute selections, image flag, description flag. Returns
     * null without a context and an empty string when nothing is set.
     */
    public String createFilterButtonSubhead(Context context) {
        if (context == null) {
            return null;
        }

        StringBuilder subHead = new StringBuilder();

        // Each bound equal to its sentinel is skipped.
        if (this.priceFrom != DEFAULT_VALUE_MIN) {
            subHead.append(context.getString(R.string.string__price_from, this.priceFrom));
            subHead.append("; ");
        }

        if (this.priceTo != DEFAULT_VALUE) {
            subHead.append(context.getString(R.string.string__view__product_list_page_fragment__filters__subhead_price_to, this.priceTo));
            subHead.append("; ");
        }

        if (this.deliveryTo != DEFAULT_VALUE) {
            subHead.append(context.getString(R.string.string__view__product_list_page_fragment__filters__subhead_delivery_to, this.deliveryTo));
            subHead.append("; ");
        }

        if (this.brandFilters != null && !this.brandFilters.isEmpty()) {
            for (Category.Attribute brand : this.brandFilters) {
                subHead.append(brand.getName());
                subHead.append("; ");
            }
        }

        appendAttributes(subHead, this.attributeFilters);

        if (this.hasImageFilter) {
            subHead.append(context.getString(R.string.string__view__product_list_page_fragment__filters__image_only).toLowerCase());
            subHead.append("; ");
        }

        if (this.hasDescriptionFilter) {
            subHead.append(context.getString(R.string.string__view__product_list_page_fragment__filters__description_only).toLowerCase());
            subHead.append("; ");
        }

        // Every part ends with "; ", so the last two characters are cut. For a minimum price and
        // brand "X", the builder holds "<price text>; X; " and the result ends in "X".
        return subHead.length() > 2 ? subHead.substring(0, subHead.length() - 2) : subHead.toString();
    }

    /**
     * Appends one "Name: v1, v2; " part per map entry and returns the same builder. Nothing is
     * appended when the map is null or empty or the builder is null. Every value list in the map
     * must be non-null, since its size is read directly.
     */
    public static StringBuilder appendAttributes(StringBuilder subHead, HashMap<Category.Attribute, List<Category.Attribute>> attributeFilters) {
        if (attributeFilters != null && !attributeFilters.isEmpty() && subHead != null) {
            List<Category.Attribute> values;
            StringBuilder valuesString;
            for (HashMap.Entry<Category.Attribute, List<Category.Attribute>> entry : attributeFilters.entrySet()) {
                values = entry.getValue();
                valuesString = new StringBuilder();

                // Separator only between values, not after the last one
                for (int i = 0; i < values.size(); i++) {
                    valuesString.append(values.get(i).getName());
                    if (i < values.size() - 1) {
                        valuesString.append(", ");
                    }
                }

                // For attribute "Color" with values "Red" and "Blue" this appends "Color: Red,
                // Blue; ".
                subHead.append(entry.getKey().getName());
                subHead.append(": ");
                subHead.append(valuesString);
                subHead.append("; ");
            }
        }
        return subHead;
    }

    @SuppressWarnings("unused")
    private boolean isDigitValue(String name) {
        return Pattern.compile("[0-9]+[.]??[0-9]*?").matcher(name).matches();
    }

    public boolean isFiltered() {
        return isFiltered;
    }

    /**
     * Passing false does more than flip the flag: it calls clear(), which resets the fields and
     * drops the shared object.
     */
    public void setFiltered(boolean filtered) {
        isFiltered = filtered;

        if (!filtered) {
            this.clear();
        }
    }

    public HashMap<Category.Attribute, List<Category.Attribute>> getAttributeFilters() {
        return attributeFilters;
    }

    public void setAttributeFilters(HashMap<Category.Attribute, List<Category.Attribute>> attributeFilters) {
        this.attributeFilters = attributeFilters;
    }

    public ArrayList<Category.Attribute> getBrandFilters() {
        return brandFilters;
    }

    public void setBrandFilters(ArrayList<Category.Attribute> brandFilters) {
        this.brandFilters = brandFilters;
    }

    public boolean hasImageFilter() {
        return hasImageFilter;
    }

    public void setHasImageFilter(boolean hasImageFilter) {
        this.hasImageFilter = hasImageFilter;
    }

    public boolean hasDescriptionFilter() {
        return hasDescriptionFilter;
    }

    public void setHasDescriptionFilter(boolean hasDescriptionFilter) {
        this.hasDescriptionFilter = hasDescriptionFilter;
    }

    public int getDeliveryTo() {
        return deliveryTo;
    }

    public void setDeliveryTo(int deliveryTo) {
        this.deliveryTo = deliveryTo;
    }

    public int getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(int priceFrom) {
        this.priceFrom = priceFrom;
    }

    public int getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(int priceTo) {
        this.priceTo = priceTo;
    }

    public boolean isBottomBarShown() {
        return isBottomBarShown;
    }

    public void setBottomBarShown(boolean bottomBarShown) {
        isBottomBarShown = bottomBarShown;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getFormedURI() {
        return formedURI;
    }

    public void setFormedURI(String formedURI) {
        this.formedURI = formedURI;
    }

    public boolean isFromUS() {
        return isFromUS;
    }

    public void setFromUS(boolean fromUS) {
        isFromUS = fromUS;
    }
}
