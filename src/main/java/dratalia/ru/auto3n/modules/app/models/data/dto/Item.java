/*
 * Abstract serializable base for catalogue items. It holds an identifier string and a product type
 * id for subclasses, and each subclass reports which kind of identifier it carries.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import java.io.Serializable;

import dratalia.ru.auto3n.modules.app.enums.ItemIdentifierType;

@SuppressWarnings("SerializableHasSerialVersionUID")
public abstract class Item implements Serializable {
    protected String mIdentifier;
    protected int productTypeId;

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    /**
     * Each subclass shown returns a fixed constant; for example, OEMItem returns CIT_MODEL_CODE.
     */
    public abstract ItemIdentifierType getIdentifierType();
}
