/*
 * Holds one catalogue category as a list item: display data (name, icon, description, image), its
 * place in a level hierarchy, a product type id and an optional map from attribute to a list of
 * attributes. It implements BaseViewHolderItem, so an adapter reads item type 0 and gets the
 * category itself from getData. Objects are filled through constructors and setters. clone gives a
 * copy whose attribute map and attributes are new objects, while the click listener object is
 * shared.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.CategoryType;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

public class Category implements Serializable, BaseViewHolderItem {
    /**
     * Icon resource kept only when no constructor replaces it; every constructor shown replaces it
     * with its iconId argument.
     */
    public int iconId = R.drawable.engine_icon;
    private String description;
    public CategoryType categoryType = CategoryType.NO_CAT_TYPE;

    public String name;
    /**
     * Final, so the two shorter constructors fix it at 0; only the four-argument constructor, and
     * clone through it, carry a real value.
     */
    private final int id;

    private int productTypeId = 0;
    /**
     * Until the setters change them, the level flags describe a first-level, non-third-level
     * category without a parent.
     */
    private boolean isFirstLevelCategory = true;
    private boolean isThirdLevelCategory = false;
    private boolean hasParent = false;
    /**
     * Stays null until setAttributes is called; getAttributes then returns null and clone leaves
     * the copy's map null.
     */
    private HashMap<Attribute, List<Attribute>> attributes;
    private String image = "https://shop.example/templates/default/images/menu/145_new.svg";
    public View.OnClickListener onClickListener;

    public Category(String name, String description, int iconId) {
        this.iconId = iconId;
        this.name = name;
        this.description = description;
        this.id = 0;
    }


    public Category(String name, int iconId) {
        this.iconId = iconId;
        this.name = name;
        this.id = 0;
    }

    public Category(String name, int iconId, CategoryType categoryType, int id) {
        this.iconId = iconId;
        this.name = name;
        this.categoryType = categoryType;
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFirstLevelCategory() {
        return isFirstLevelCategory;
    }

    public boolean isThirdLevelCategory() {
        return isThirdLevelCategory;
    }

    public boolean hasParent() {
        return hasParent;
    }

    /**
     * Returns this so the listener can be set in a chain right after construction.
     */
    public Category setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void setFirstLevelCategory(boolean firstLevelCategory) {
        isFirstLevelCategory = firstLevelCategory;
    }

    public void setThirdLevelCategory(boolean thirdLevelCategory) {
        isThirdLevelCategory = thirdLevelCategory;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public void setAttributes(HashMap<Attribute, List<Attribute>> attributes) {
        this.attributes = attributes;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        // A null argument is ignored, so the default image address stays in place.
        if (image != null) this.image = image;
    }

    public CategoryType getCategoryType() {
        return categoryType;
    }

    public int getId() {
        return id;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public HashMap<Attribute, List<Attribute>> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return name == null ? "null" : name;
    }

    @Override
    public Category clone() {
        // The copy starts from the four-argument constructor so that id and category type are
        // kept, then each remaining field is set; the listener object itself is shared, not
        // copied.
        Category categoryItem = new Category(name, iconId, this.categoryType, this.id);
        categoryItem.setHasParent(this.hasParent);
        categoryItem.setProductTypeId(this.productTypeId);
        categoryItem.setThirdLevelCategory(this.isThirdLevelCategory);
        categoryItem.setFirstLevelCategory(this.isFirstLevelCategory);
        categoryItem.setOnClickListener(this.onClickListener);
        categoryItem.setImage(this.image);
        categoryItem.setDescription(this.description);
        if (this.attributes != null) {

            Set<Attribute> keys = attributes.keySet();
            HashMap<Attribute, List<Attribute>> attributes = new HashMap<>();
            for (Attribute key : keys) {
                List<Attribute> values = this.attributes.get(key);
                // Keys whose list is null are skipped, so those entries are absent from the copy's
                // map rather than mapped to null.
                if (values == null) continue;
                List<Attribute> attrList = new ArrayList<>();
                for (Attribute attribute : values) {
                    // Each attribute is cloned. Attribute equality is by id, key flag and
                    // lower-cased name, so cloned keys still find the same entries.
                    attrList.add(attribute.clone());
                }
                attributes.put(key.clone(), attrList);
            }
            categoryItem.setAttributes(attributes);
        }
        return categoryItem;
    }

    @Override
    public int getItemType() {
        // Every category reports the same view type, 0.
        return 0;
    }

    @Override
    public Category getData() {
        return this;
    }

    /**
     * Value object whose equality and hash code ignore letter case in the name; both call
     * toLowerCase on the name, so they need it to be non-null.
     */
    public static class Attribute implements Serializable {
        private long id;
        private String name;
        private boolean isKey;

        public Attribute(long id, String name, boolean isKey) {
            this.id = id;
            this.name = name;
            this.isKey = isKey;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public Attribute clone() {
            return new Attribute(id, name, isKey);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Attribute)) return false;

            Attribute attribute = (Attribute) o;

            if (getId() != attribute.getId()) return false;
            if (isKey != attribute.isKey) return false;
            // Example: (5, "Color", false) equals (5, "COLOR", false) but not (5, "Color", true).
            return getName().toLowerCase().equals(attribute.getName().toLowerCase());

        }

        @Override
        public int hashCode() {
            // Built from the same three parts as equals, with the name lower-cased, so equal
            // attributes give equal hashes; the long id is cut to an int here.
            int result = (int) getId();
            result = 31 * result + getName().toLowerCase().hashCode();
            result = 31 * result + (isKey ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return name == null ? "null" : name;
        }

    }
}
