/*
 * Describes one shipping option. The same object serves as a row in the shipping-methods list, the
 * delivery-point list, order confirmation and generic view holders. Address parts are read from
 * the attached AddressInfo when it holds them, and the plain string fields are used otherwise.
 * Equality and hashing look only at the ids, the method, the address and the AddressInfo. clone
 * builds a new object through the constructor and setters and clones the AddressInfo.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.delivery_point.ItemDeliveryPoint;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOrderConfirmation;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils;

public class ItemSMInfo implements ItemShippingMethods, ItemDeliveryPoint, ItemOrderConfirmation, Cloneable,
        BaseViewHolderItem {

    /**
     * isAgreement looks for this text inside the transport company code.
     */
    final String ShippingMethodAgreementCode = "AgreementPlugin";
    private final ShippingMethods shippingMethod;
    private int id;
    private String name;
    private String description;
    private Delivery delivery;
    private int totalPrice;
    private String transportCompanyName;
    private int transportCompanyId;
    private String transportCompanyCode;
    private String comment;
    /**
     * When this is not null, buildName shows it ahead of any name.
     */
    private String address;

    /**
     * Each of these address fields is returned by its getter only when addressInfo is null or
     * lacks that part.
     */
    private String street;// from AddressInfo
    private String building;//from AddressInfo
    private String apartment;// from AddressInfo

    private String region;//from AddressInfo
    private String area;//from AddressInfo
    private String city;//from AddressInfo

    /**
     * The zip code id takes part in equals and hashCode.
     */
    private int zipCodeId;// from AddressInfo
    private boolean isChosenMethod = false;
    private int deliveryPointId;
    private AddressInfo addressInfo;
    /**
     * Starts at -1 rather than 0 until a caller sets it.
     */
    private int deliveryPointSettlementId = -1;
    private boolean hasFixedPrice = false;
    private boolean isEnabled = true;

    private boolean pickupOnly = false;

    public boolean isPickupOnly() {
        return pickupOnly;
    }

    /**
     * Gives false when the code is null. Otherwise it is a case-sensitive substring match, so a
     * code of "XAgreementPluginY" also counts as an agreement.
     */
    public boolean isAgreement() {
        boolean isAgreement = false;
        if (transportCompanyCode != null) {
            isAgreement = transportCompanyCode.contains(ShippingMethodAgreementCode);
        }

        return isAgreement;
    }

    public void setPickupOnly(boolean pickupOnly) {
        this.pickupOnly = pickupOnly;
    }

    /**
     * Every new item starts with hasFixedPrice set to false, and only setHasFixedPrice changes
     * that. Switching on the enum makes a null method throw here.
     */
    public ItemSMInfo(ShippingMethods shippingMethod) {
        this.shippingMethod = shippingMethod;

        switch (shippingMethod) {
            case COURIER:
            case POST:
                hasFixedPrice = false;
                break;
            default:
                break;
        }
    }

    @Override
    public ItemShippingMethodsType getItemShippingMethodsType() {
        return ItemShippingMethodsType.SHIPPING_METHOD;
    }

    public ShippingMethods getShippingMethod() {
        return shippingMethod;
    }

    /**
     * COURIER always gives false. POST and SELF give true unless id equals 9000. Every other
     * method gives true. For example, POST with id 9000 gives false, and POST with id 12 gives
     * true.
     */
    public boolean isSelf() {
        boolean result = true;
        switch (shippingMethod) {
            case COURIER:
                result = false;
                break;
            case POST:
            case SELF:
                result = id != 9000;
                break;
        }
        return result;
    }

    /**
     * The answer depends only on transportCompanyId and is worked out by ShippingMethodsUtils.
     */
    public boolean isAuto3N() {
        return ShippingMethodsUtils.isAuto3N(transportCompanyId);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * The description wins whenever it is not null, even when it is empty. The company name is
     * used only when there is no description.
     */
    public String getDisplayableName() {
        return description == null ? transportCompanyName : description;
    }

    /**
     * The order is: the address if it is set, then the raw name for POST, then the app's AUTO3N
     * string when the name contains "AUTO3N", and the displayable name otherwise. For example, a
     * COURIER item with no address and the name "AUTO3N express" gets the string resource. On the
     * last step the name must not be null.
     */
    public String buildName(Context context){
        if (getAddress() != null) {
            return getAddress();
        } else if (getShippingMethod() == ShippingMethods.POST) {
            return getName();
        }

        return getName().contains("AUTO3N")
                ? context.getString(R.string.string__Auto3N)
                : getDisplayableName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    /**
     * Gives a two-digit day and month, so a delivery date of 5 March becomes "05.03". The delivery
     * and its date must be set. A new formatter is made on each call.
     */
    public String getFormattedDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM", Locale.ENGLISH);
        return dateFormat.format(delivery.getRDate());
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTransportCompanyName() {
        return transportCompanyName;
    }

    public void setTransportCompanyName(String transportCompanyName) {
        this.transportCompanyName = transportCompanyName;
    }

    public int getTransportCompanyId() {
        return transportCompanyId;
    }

    public void setTransportCompanyId(int transportCompanyId) {
        this.transportCompanyId = transportCompanyId;
    }

    public void setTransportCompanyCode(String transportCompanyCode) {
        this.transportCompanyCode = transportCompanyCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isChosenMethod() {
        return isChosenMethod;
    }

    public void setChosenMethod(boolean chosenMethod) {
        isChosenMethod = chosenMethod;
    }

    /**
     * When addressInfo has a street, that street is returned, and setStreet has no visible effect
     * through this getter. The same rule holds for building, region, area and city.
     */
    public String getStreet() {
        if (addressInfo != null && addressInfo.getStreet() != null) {
            return addressInfo.getStreet().getName();
        } else {
            return street;
        }
    }

    public String getBuilding() {
        if (addressInfo != null && addressInfo.getHouse() != null) {
            return addressInfo.getHouse().getName();
        } else {
            return building;
        }
    }

    /**
     * The apartment has no addressInfo fallback and always comes from the plain field.
     */
    public String getApartment() {
        return apartment;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public int getDeliveryPointId() {
        return deliveryPointId;
    }

    public void setDeliveryPointId(int deliveryPointId) {
        this.deliveryPointId = deliveryPointId;
    }

    public int getDeliveryPointSettlementId() {
        return deliveryPointSettlementId;
    }

    public void setDeliveryPointSettlementId(int deliveryPointSettlementId) {
        this.deliveryPointSettlementId = deliveryPointSettlementId;
    }

    public int getZipCodeId() {
        return zipCodeId;
    }

    public void setZipCodeId(int zipCodeId) {
        this.zipCodeId = zipCodeId;
    }

    public String getRegion() {
        if (addressInfo != null && addressInfo.getRegion() != null) {
            return addressInfo.getRegion().getName();
        } else {
            return region;
        }
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getArea() {
        if (addressInfo != null && addressInfo.getArea() != null) {
            return addressInfo.getArea().getName();
        } else {
            return area;
        }
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        if (addressInfo != null && addressInfo.getSettlement() != null) {
            return addressInfo.getSettlement().getName();
        } else {
            return city;
        }
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The icon is chosen by ShippingMethodsUtils from both the method id and the transport company
     * id.
     */
    public int getImageResourceId() {
        return ShippingMethodsUtils.getIconResId(id, transportCompanyId);
    }

    public boolean hasFixedPrice() {
        return hasFixedPrice;
    }

    public void setHasFixedPrice(boolean hasFixedPrice) {
        this.hasFixedPrice = hasFixedPrice;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    @Override
    public ItemDeliveryPointType getItemDeliveryPointType() {
        return ItemDeliveryPointType.SHIPPING_METHOD;
    }

    @Override
    public ItemOrderConfirmationType getItemOrderConfirmationType() {
        return ItemOrderConfirmationType.SHIPPING_METHOD;
    }

    /**
     * The view-holder type reuses the integer code of the delivery-point SHIPPING_METHOD type.
     */
    @Override
    public int getItemType() {
        return ItemDeliveryPointType.SHIPPING_METHOD.toInt();
    }

    /**
     * The copy is made from the raw fields, not the getters, so it keeps the same split between
     * the addressInfo values and the plain-field values. The delivery object is shared by
     * reference, while addressInfo is cloned through its own clone.
     */
    @Override
    public ItemSMInfo clone() throws CloneNotSupportedException {
        super.clone();
        ItemSMInfo itemSMInfo = new ItemSMInfo(this.shippingMethod);
        itemSMInfo.setId(id);
        itemSMInfo.setName(name);
        itemSMInfo.setDescription(description);
        itemSMInfo.setDelivery(delivery);
        itemSMInfo.setTotalPrice(totalPrice);
        itemSMInfo.setTransportCompanyName(transportCompanyName);
        itemSMInfo.setTransportCompanyId(transportCompanyId);
        itemSMInfo.setTransportCompanyCode(transportCompanyCode);
        itemSMInfo.setComment(comment);
        itemSMInfo.setAddress(address);
        itemSMInfo.setChosenMethod(isChosenMethod);

        itemSMInfo.setCity(city);
        itemSMInfo.setRegion(region);
        itemSMInfo.setArea(area);
        itemSMInfo.setStreet(street);
        itemSMInfo.setBuilding(building);
        itemSMInfo.setApartment(apartment);

        itemSMInfo.setZipCodeId(zipCodeId);
        itemSMInfo.setDeliveryPointId(deliveryPointId);

        itemSMInfo.setHasFixedPrice(hasFixedPrice);
        itemSMInfo.setEnabled(isEnabled);
        if (addressInfo != null) {
            itemSMInfo.setAddressInfo(addressInfo.clone());
        }
        return itemSMInfo;
    }

    /**
     * Two items are equal only when id, transport company id, delivery point id, zip code id and
     * shipping method all match, and address and addressInfo are equal by Objects.equals. The
     * name, price, description and flags are ignored, so two items that differ only in totalPrice
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemSMInfo)) return false;
        ItemSMInfo item = (ItemSMInfo) o;
        return getId() != item.getId() || getTransportCompanyId() != item.getTransportCompanyId()
                || getDeliveryPointId() != item.getDeliveryPointId()
                || getZipCodeId() != item.getZipCodeId()
                || getShippingMethod() != item.getShippingMethod()
                || !Objects.equals(getAddress(), item.getAddress())
                || !Objects.equals(getAddressInfo(), item.getAddressInfo())
                ? false : true;
    }

    /**
     * Hashes the same seven values that equals compares, so equal items always get the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getShippingMethod(), getId(), getTransportCompanyId(), getAddress(),
                getDeliveryPointId(), getZipCodeId(), getAddressInfo());
    }

    /**
     * Returns the name as it is, which can be null.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * This item is its own view-holder data.
     */
    @Override
    public ItemSMInfo getData() {
        return this;
    }
}
