/*
 * Mutable, serializable model of a shop product that holds ids, title and brand, prices, flags,
 * images and attribute lists, plus Delivery, Relevance and CatalogItem sub-objects. Every
 * constructor finishes with init(), so those three sub-objects start non-null until a setter
 * replaces them. Attributes are kept twice: the raw list filled by addAttribute, and a display
 * list built by createEditedAttributesList, which clones and merges entries; the static trim
 * applies the same merging to DTO lists. Equality and hashing depend only on the CatalogItem, and
 * clone deep-copies Delivery and CatalogItem but shares most other references.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.DiscountInfo;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.MarketingActionInfo;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products.ProductAttribute;
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductAttributeDTO;

/**
 * Two products are equal when their CatalogItem objects are equal, even if prices, flags or
 * attributes differ, so sets and maps keyed by Product merge such items.
 */
public class Product implements Serializable {
    /**
     * Only the five-argument constructor, setItemId and clone set this id; detailId and productId
     * below are filled only through their own setters.
     */
    private int mItemId;
    private int detailId;
    private int productId;
    /**
     * наименование
     */
    public String mTitle;
    /**
     * Read by getDescription, which puts the brand before the title.
     */
    public String mBrand;
    //для отображения картинки в превью
    public int mPreviewId;
    //для отображения полноразмерной картинки
    public int mFullImgId;
    public double mPrice;
    private double mOldPrice;
    private double mMaxPrice;
    private DiscountInfo mDiscountInfo;//информация о скидке товара
    private MarketingActionInfo marketingActionInfo;//информация о промоакциях
    public int mSupplierReliability; //надежность поставщика
    private boolean hasAviaDelivery = false; //возможность авиадоставки
    private boolean hasReturnsAllowed = false; //возможность возврата
    private boolean transportationDisabled = false;
    private boolean used = false;
    private double score = 0.0; //качество поиска

    private String comment; //комментарий пользователя

    /**
     * Each constructor calls init() last, so the fields set before it are plain assignments and
     * the sub-objects are always freshly created.
     */
    public Product() {
        init();
    }

    public Product(String mTitle, String mBrand) {
        this.mTitle = mTitle;
        this.mBrand = mBrand;
        init();
    }

    public Product(String mBrand) {
        this.mBrand = mBrand;
        init();
    }

    /**
     * The item id stays 0 with this constructor; use the five-argument form or setItemId to give
     * one.
     */
    public Product(int mPreviewId, String mTitle, String mBrand, double mPrice) {
        this.mPreviewId = mPreviewId;
        this.mTitle = mTitle;
        this.mBrand = mBrand;
        this.mPrice = mPrice;
        init();
    }

    public Product(int mPreviewId, String mTitle, String mBrand, double mPrice, int mItemId) {
        this.mPreviewId = mPreviewId;
        this.mTitle = mTitle;
        this.mBrand = mBrand;
        this.mPrice = mPrice;
        this.mItemId = mItemId;
        init();
    }

    public boolean isTransportationDisabled() {
        return transportationDisabled;
    }

    public void setTransportationDisabled(boolean transportationDisabled) {
        this.transportationDisabled = transportationDisabled;
    }

    public boolean hasAviaDelivery() {
        return hasAviaDelivery;
    }

    public boolean hasReturnsAllowed() {
        return hasReturnsAllowed;
    }

    public void setHasAviaDelivery(boolean hasAviaDelivery) {
        this.hasAviaDelivery = hasAviaDelivery;
    }

    public void setHasReturnsAllowed(boolean hasReturnsAllowed) {
        this.hasReturnsAllowed = hasReturnsAllowed;
    }

    /**
     * Pairs an attribute name and value with their numeric ids; the merge loops below compare
     * these by valueId first and then by nameId.
     */
    public static class Attribute implements Cloneable, Serializable {
        public int mAttributeId, mNameId, mValueId;
        public String mName, mValue;

        public String getValue() {
            return mValue;
        }

        public void setValue(String value) {
            this.mValue = value;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            this.mName = name;
        }

        public int getValueId() {
            return mValueId;
        }

        public void setValueId(int valueId) {
            this.mValueId = valueId;
        }

        public int getNameId() {
            return mNameId;
        }

        public void setNameId(int nameId) {
            this.mNameId = nameId;
        }

        public int getAttributeId() {
            return mAttributeId;
        }

        public void setAttributeId(int mAttributeId) {
            this.mAttributeId = mAttributeId;
        }

        /**
         * Object.clone makes a shallow field copy, which is enough here because the fields are
         * ints and immutable Strings, so setValue on a copy leaves the original unchanged.
         */
        @Override
        protected Attribute clone() throws CloneNotSupportedException {
            return (Attribute) super.clone();
        }
    }

    private int maxAttributes = 2;//устанавливаем максимальное количество данных для кастомизированного отображения аттрибутов в модели для поиска

    public void saveMaxAttributes(int maxAttributes) {
        this.maxAttributes = maxAttributes;
    }

    public int getMaxAttributes() {
        return maxAttributes;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }

    private boolean mLocalAvailability = false; // локальное наличие товара

    public boolean isLocalAvailability() {
        return mLocalAvailability;
    }

    public void setLocalAvailability(boolean availability) {
        this.mLocalAvailability = availability;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Replaces any existing Delivery, Relevance and CatalogItem, so it is only meant to run from
     * the constructors.
     */
    private void init() {
        mDelivery = new Delivery();
        mRelevance = new Relevance();
        mCatalogItem = new CatalogItem();
    }

    public int getItemId() {
        return mItemId;
    }

    public void setItemId(int itemId) {
        this.mItemId = itemId;
    }

    public void setInBasketState(boolean isInBasket) {
        this.isInBasket = isInBasket;
    }

    public boolean isInBasket() {
        return isInBasket;
    }

    public int getSupplierReliability() {
        return mSupplierReliability;
    }

    public void setSupplierReliability(int mSupplierReliability) {
        this.mSupplierReliability = mSupplierReliability;
    }


    public String getBrand() {
        return mBrand;
    }

    public void setBrand(String brand) {
        this.mBrand = brand;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Joins the non-null parts with a comma: brand "X" and title "Y" give "X, Y", only title "Y"
     * gives "Y", and both null give an empty string.
     */
    public String getDescription() {
        final StringBuilder builder = new StringBuilder();
        if (mBrand != null) {
            builder.append(mBrand);
        }
        if (mTitle != null) {
            if (builder.length() > 0) builder.append(", ");
            builder.append(mTitle);
        }
        return builder.toString();
    }

    public void setPreviewId(int id) {
        mPreviewId = id;
    }

    public int getFullImgId() {
        return mFullImgId;
    }

    public void setFullImgId(int fullImgId) {
        this.mFullImgId = fullImgId;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        this.mPrice = price;
    }

    public double getOldPrice() {
        return mOldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.mOldPrice = oldPrice;
    }

    public double getMaxPrice() {
        return mMaxPrice;
    }

    public void setMaxPrice(double mMaxPrice) {
        this.mMaxPrice = mMaxPrice;
    }

    public DiscountInfo getDiscountInfo() {
        return mDiscountInfo;
    }

    public MarketingActionInfo getMarketingActionInfo() {
        return marketingActionInfo;
    }

    public void setDiscountInfo(DiscountInfo mDiscountInfo) {
        this.mDiscountInfo = mDiscountInfo;
    }

    public void setMarketingActionInfo(MarketingActionInfo marketingActionInfo) {
        this.marketingActionInfo = marketingActionInfo;
    }

    public Delivery getDelivery() {
        return mDelivery;
    }

    public void setDelivery(Delivery delivery) {
        mDelivery = delivery;
    }

    public Relevance getRelevance() {
        return mRelevance;
    }

    public void setRelevance(Relevance relevance) {
        mRelevance = relevance;
    }

    public CatalogItem getCatalogItem() {
        return mCatalogItem;
    }

    public void setCatalogItem(CatalogItem catalogItem) {
        mCatalogItem = catalogItem;
    }

    public int getAvailableAmount() {
        return mAvailableAmount;
    }

    public void setAvailableAmount(int availableAmount) {
        this.mAvailableAmount = availableAmount;
    }

    public void addAttribute(Attribute attribute) {
        mAttributeDataset.add(attribute);
    }

    /**
     * Out-of-range indexes, negative ones included, give null instead of throwing.
     */
    public Attribute getAttribute(int i) {
        if (i >= 0 && i < mAttributeDataset.size())
            return mAttributeDataset.get(i);
        return null;
    }

    /**
     * Returns the internal list itself, so adding to or removing from it changes this product.
     */
    public List<Attribute> getRawAttributes() {
        return mAttributeDataset;
    }

    public List<Attribute> getEditedAttributes() {
        return mEditedAttributeDataset;
    }

    /**
     * Rebuilds the display list from scratch: it clears it, clones each raw attribute so edits do
     * not reach mAttributeDataset, then merges duplicates. An attribute whose clone throws is only
     * logged and left out.
     */
    public void createEditedAttributesList() {
        mEditedAttributeDataset.clear();
        for (Attribute attribute : mAttributeDataset) {
            try {
                mEditedAttributeDataset.add(attribute.clone());
            } catch (CloneNotSupportedException ex) {
                ex.printStackTrace();
            }
        }

        // Walks j from the end toward 0 and compares the current item with every earlier one. A
        // matching valueId drops the earlier item. A matching nameId appends the earlier value and
        // drops it. Each removal below j shifts the current item left, so j is decremented to keep
        // pointing at it. Example: [A(name1,val10,"red"), B(name2,val20,"5"),
        // C(name1,val11,"blue")]. With j=2 on C, B differs and A shares the name, so C becomes
        // "blue, red", A is removed and j becomes 1. Then the loop stops, leaving [B, C].
        for (int j = mEditedAttributeDataset.size() - 1, index = 0; j > index; j--) {
            Attribute currentAttribute = mEditedAttributeDataset.get(j);
            for (int i = j - 1; i >= index; i--) {
                Attribute compareObject = mEditedAttributeDataset.get(i);
                if (currentAttribute.getValueId() == compareObject.getValueId()) {
                    mEditedAttributeDataset.remove(i);
                    j--;
                } else if (currentAttribute.getNameId() == compareObject.getNameId()) {
                    currentAttribute.setValue(currentAttribute.getValue() + ", " + compareObject.getValue());
                    mEditedAttributeDataset.remove(i);
                    //необходимо подвинуть указатель на j, так как в противном случае можем пропустить неуникальное значение
                    j--;
                }
            }
        }
    }

    /**
     * Converts DTOs to ProductAttribute and merges them with the same rules and order as
     * createEditedAttributesList, returning a new list. The argument list itself is never
     * modified, and an empty input gives an empty list.
     */
    public static List<ProductAttribute> trim(List<ProductAttributeDTO> attributesDTO) {
        List<ProductAttribute> attrs = new ArrayList<>();

        for (var dto : attributesDTO)
            attrs.add(new ProductAttribute(dto));

        for (int j = attrs.size() - 1, index = 0; j > index; j--) {
            ProductAttribute currentAttribute = attrs.get(j);
            for (int i = j - 1; i >= index; i--) {
                ProductAttribute compareObject = attrs.get(i);
                if (currentAttribute.getValueId() == compareObject.getValueId()) {
                    attrs.remove(i);
                    j--;
                } else if (currentAttribute.getNameId() == compareObject.getNameId()) {
                    currentAttribute.setValue(currentAttribute.getValue() + ", " + compareObject.getValue());
                    attrs.remove(i);
                    //необходимо подвинуть указатель на j, так как в противном случае можем пропустить неуникальное значение
                    j--;
                }
            }
        }
        return attrs;
    }

    /**
     * Stores the given list by reference; a later createEditedAttributesList clears and refills
     * that same list object.
     */
    public void setEditedAttributeDataset(List<Attribute> list) {
        mEditedAttributeDataset = list;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public void setBookmark(boolean bookmark) {
        isBookmark = bookmark;
    }

    /**
     * Annotated so Jackson uses this getter for serialization; the backing field carries the JSON
     * name "mainImageUri".
     */
    @JsonProperty
    public String getSomeRandomMainImageUriNameForJacksonParsing() {
        return someRandomMainImageUriNameForJacksonParsing;
    }

    /**
     * Prefers the explicit main image string when it is non-empty. Otherwise it falls back to
     * images[0] if the array has a non-empty first entry, and returns null when neither is
     * present.
     */
    public Uri getMainImageUri() {
        if (someRandomMainImageUriNameForJacksonParsing != null && someRandomMainImageUriNameForJacksonParsing.length() != 0)
            return Uri.parse(someRandomMainImageUriNameForJacksonParsing);
        if (images != null && images.length > 0 && images[0].length() > 0)
            return Uri.parse(images[0]);
        return null;
    }

    public void setMainImageUri(String mainImageUri) {
        this.someRandomMainImageUriNameForJacksonParsing = mainImageUri;

    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setUsedInfoImages(String[] infoImages) {
        usedInfoImages = infoImages;
    }

    public String[] getUsedInfoImages() {
        return usedInfoImages;
    }

    /**
     * Also true whenever the available amount is exactly 0, which is the default, so a new product
     * reports expired until setAvailableAmount gives a non-zero value.
     */
    public boolean isExpired() {
        return isExpired || mAvailableAmount == 0;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    /**
     * Clamps values below 1 to 1 and stores the result, so after setMinOrderAmount(0) this returns
     * 1 and the field itself becomes 1.
     */
    public int getMinOrderAmount() {
        if (mMinOrderAmount < 1) mMinOrderAmount = 1;
        return mMinOrderAmount;
    }

    public void setMinOrderAmount(int minOrderAmount) {
        this.mMinOrderAmount = minOrderAmount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isUsed() {
        return used;
    }

    public void setWearPercent(Double wearPercent) {
        this.wearPercent = wearPercent;
    }

    public Double getWearPercent() {
        return wearPercent;
    }


    /**
     * Builds the copy through setters. Delivery and CatalogItem are cloned, while Relevance,
     * DiscountInfo and the images array are shared. The attribute lists are new ArrayLists holding
     * the same Attribute objects, so setValue on one attribute shows in both products. Fields not
     * set here, such as detailId, productId, wearPercent and isInBasket, keep the values a new
     * Product starts with.
     */
    @Override
    public Product clone() throws CloneNotSupportedException {
        Product product = new Product();
        product.setItemId(mItemId);
        product.setBookmark(isBookmark);
        product.setAvailableAmount(mAvailableAmount);
        product.setSupplierReliability(mSupplierReliability);
        product.setPreviewId(mPreviewId);
        product.setFullImgId(mFullImgId);
        product.setMinOrderAmount(mMinOrderAmount);
        product.setBrand(mBrand);
        product.setTitle(mTitle);
        product.setPrice(mPrice);
        product.setOldPrice(mOldPrice);
        product.setMaxPrice(mMaxPrice);
        product.setDiscountInfo(mDiscountInfo);
        product.setDelivery(mDelivery.clone());
        product.setRelevance(mRelevance);
        product.setCatalogItem(mCatalogItem.clone());
        product.setMainImageUri(someRandomMainImageUriNameForJacksonParsing);
        product.setImages(images);
        product.setExpired(isExpired);
        product.setComment(comment);
        product.setUsed(used);
        product.setHasAviaDelivery(hasAviaDelivery);
        product.setHasReturnsAllowed(hasReturnsAllowed);
        product.setTransportationDisabled(transportationDisabled);

        product.mAttributeDataset = new ArrayList<>(mAttributeDataset);
        product.mEditedAttributeDataset = new ArrayList<>(mEditedAttributeDataset);
        product.score = score;
        return product;
    }

    /**
     * Created by init(); equals and hashCode depend on mCatalogItem, and clone calls clone on both
     * mDelivery and mCatalogItem, so they are expected to stay non-null.
     */
    public Delivery mDelivery;
    private Relevance mRelevance;
    public CatalogItem mCatalogItem;
    /**
     * Defaults to 0, and isExpired treats exactly 0 as out of stock; negative values do not count
     * as expired.
     */
    public int mAvailableAmount;

    private int mMinOrderAmount = 1; //мин кол-во заказа

    public boolean isBookmark = false;

    private List<Attribute> mAttributeDataset = new ArrayList<>();//изначальный набор данных
    private List<Attribute> mEditedAttributeDataset = new ArrayList<>();//данный массив будет использоваться лишь для отображения на экране

    /**
     * Changed only through setInBasketState.
     */
    private boolean isInBasket = false;

    /*
      Основная ссылка для отображения и прогрузки картинки. Парсинг через Jackson.
      Если пустая, читаем из images : images[0]
     */
    @JsonProperty("mainImageUri")
    private String someRandomMainImageUriNameForJacksonParsing;
    /**
     * Fallback source for getMainImageUri when the main image string is null or empty.
     */
    private String[] images;

    private String[] usedInfoImages;

    /**
     * Boxed, so it can be null when no wear value was set.
     */
    private Double wearPercent;

    //Флаг наличичя/отсусутствия товара в продаже.
    // Если true, то доступность товара не определляем. Если false,
    // надо проверить доступность и если товара нет в наличи,
    // это воспринимается как isExpired = true.
    private boolean isExpired;

    /**
     * Compares only the CatalogItem, so every other field is ignored. This relies on this
     * product's mCatalogItem being non-null, which init ensures unless setCatalogItem(null) was
     * called.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof Product)) return false;

        Product product = (Product) obj;
        if(!mCatalogItem.equals(product.mCatalogItem))
            return false;

        return true;
    }

    /**
     * Derived only from the CatalogItem hash, which keeps it consistent with equals. For example,
     * a catalog hash of 2 gives 62, and large values wrap on int overflow.
     */
    @Override
    public int hashCode() {
        var hashCode = mCatalogItem.hashCode();
        hashCode = 31*hashCode;
        return hashCode;
    }

}
