/*
 * Holds one category entry of the unified search list: the Category, its id, the chosen attribute
 * filters, two subhead texts and a selected flag. The type defaults to UST_CATEGORY_ITEM but can
 * be changed with setType. Equality and hash code depend on the Category alone, so entries with
 * the same Category match in lists, sets and maps whatever their other fields hold.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

import java.util.HashMap;
import java.util.List;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ProductListFilters;

public class UnifiedSearchCategoryItem implements UnifiedSearchItem {
    private USType mType = USType.UST_CATEGORY_ITEM;
    private Category mCategory;
    private int categoryId;
    private HashMap<Category.Attribute, List<Category.Attribute>> attributeFilters;
    private String filtersSubhead;
    /**
     * Kept apart from the computed subhead and only set from outside; getFiltersSubhead never
     * reads it.
     */
    private String editedFiltersSubhead;
    private boolean isSelected;

    public UnifiedSearchCategoryItem() {
    }

    public UnifiedSearchCategoryItem(Category category) {
        mCategory = category;
    }

    public Category getCategory() {
        return mCategory;
    }

    public void setCategory(Category category) {
        mCategory = category;
    }

    @Override
    public USType getUSType() {
        return mType;
    }

    public void setType(USType type) {
        this.mType = type;
    }

    public HashMap<Category.Attribute, List<Category.Attribute>> getAttributeFilters() {
        return attributeFilters;
    }

    public void setAttributeFilters(HashMap<Category.Attribute, List<Category.Attribute>> attributeFilters) {
        this.attributeFilters = attributeFilters;
    }

    public String getFiltersSubhead() {
        // Built lazily from attributeFilters on the first call that finds them non-empty, then
        // cached, so a later setAttributeFilters does not change the returned text. With null or
        // empty filters and nothing cached, null is returned.
        if (filtersSubhead == null && attributeFilters != null && !attributeFilters.isEmpty()) {
            filtersSubhead =
                    ProductListFilters.appendAttributes(new StringBuilder(), attributeFilters).toString().trim();
        }

        return filtersSubhead;
    }

    public String getEditedFiltersSubhead() {
        return editedFiltersSubhead;
    }

    public void setEditedFiltersSubhead(String filterSubhead) {
        this.editedFiltersSubhead = filterSubhead;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UnifiedSearchCategoryItem)) return false;

        UnifiedSearchCategoryItem item = (UnifiedSearchCategoryItem) o;

        // Two items whose categories are both null count as equal.
        return mCategory != null ? mCategory.equals(item.mCategory) : item.mCategory == null;
    }

    @Override
    public int hashCode() {
        return mCategory != null ? mCategory.hashCode() : 0;
    }
}
