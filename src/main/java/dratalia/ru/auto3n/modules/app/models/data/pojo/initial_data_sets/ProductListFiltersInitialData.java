package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import java.util.List;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;

/**
 * Stores the brand list reference as given, without copying, and may hold null.
 */
public class ProductListFiltersInitialData {

    // array of brands for the brand filter data
    private List<Category.Attribute> brands;
    // id of current product type
    private int productTypeId;

    public ProductListFiltersInitialData (List<Category.Attribute> brands, int productTypeId) {
        this.brands = brands;
        this.productTypeId = productTypeId;
    }

    public List<Category.Attribute> getBrands () {
        return this.brands;
    }

    public int getProductTypeId () {
        return this.productTypeId;
    }
}
