/*
 * Groups shipping methods under one transport company, and equality and hashing depend only on the
 * company id, so a hash set keeps one company per id. The method set is created lazily, and every
 * query returns a fallback of 0, -1 or null when the set is absent. When exactly one method is
 * held, getShippingMethodId, getDelivery and getPrice return that method whatever name is passed.
 * clone copies the company and clones each of its methods.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;

public class TransportCompany implements Cloneable{
    private final String transportCompanyName;
    private final int transportCompanyId;
    /**
     * Null until addShippingMethod or setShippingMethods runs; setShippingMethods stores the
     * caller's set reference, so later changes to that set show up here.
     */
    private Set<ShippingMethod> shippingMethods;


    public TransportCompany(String transportCompanyName, int transportCompanyId) {
        this.transportCompanyName = transportCompanyName;
        this.transportCompanyId = transportCompanyId;
    }



    /*
        public methods
     */

    public String getTransportCompanyName() {
        return transportCompanyName;
    }

    public int getTransportCompanyId() {
        return transportCompanyId;
    }

    public void addShippingMethod(ShippingMethod shippingMethod) {
        // Creates the set on first use, so a company that never gets a method keeps a null set.
        if (shippingMethods==null) shippingMethods = new HashSet<>();
        this.shippingMethods.add(shippingMethod);
    }

    public void setShippingMethods(Set<ShippingMethod> shippingMethods) {
        this.shippingMethods = shippingMethods;
    }

    /**
     * Returns 0 for a null or empty set; otherwise it is the lowest total price among methods
     * whose company id equals this one, e.g. prices 300 and 150 give 150. If no method has a
     * matching id, Integer.MAX_VALUE is returned.
     */
    public int getMinPrice() {
        if (shippingMethods == null || shippingMethods.isEmpty()) return 0;
        int minPrice = Integer.MAX_VALUE;
        for (ShippingMethod sm : shippingMethods) {
            if (sm.getTotalPrice() < minPrice && sm.getTransportCompanyId() == this.transportCompanyId)
                minPrice = sm.getTotalPrice();
        }
        return minPrice;
    }

    /**
     * Picks the delivery with the smallest mRDate among methods with this company's id, using a
     * strict comparison so the first one iterated wins a tie; it returns null when the set is
     * null, empty or has no matching id.
     */
    public Delivery getMinDelivery() {
        if (shippingMethods == null) return null;
        Delivery rDM = null;
        long rDate = Long.MAX_VALUE;
        for (ShippingMethod sm : shippingMethods) {
            if (sm.getDelivery().mRDate < rDate && sm.getTransportCompanyId() == this.transportCompanyId){
                rDate = sm.getDelivery().mRDate;
                rDM = sm.getDelivery();
            }
        }
        return rDM;
    }

    /**
     * Returns -1 unless exactly one method is held.
     */
    public int getShippingMethodId() {
        if (shippingMethods != null && shippingMethods.size() == 1)
            return shippingMethods.iterator().next().getId();
        return -1;
    }

    public ShippingMethod getShippingMethodByName(String shippingMethodName) {
        if (shippingMethods != null) {
            for (ShippingMethod sm : shippingMethods) {
                if (Objects.equals(sm.getName(), shippingMethodName))
                    return sm;
            }
        }
        return null;
    }

    /**
     * The single-method shortcut ignores the name; otherwise it looks the name up with
     * Objects.equals, so a null name matches a method whose name is null.
     */
    public Delivery getDelivery(String shippingMethodName) {
        if (shippingMethods != null && shippingMethods.size() == 1)
            return shippingMethods.iterator().next().getDelivery();
        ShippingMethod shippingMethod = getShippingMethodByName(shippingMethodName);
        if (shippingMethod != null)
            return shippingMethod.getDelivery();
        return null;
    }

    /**
     * Follows the same lookup as getDelivery but returns 0 instead of null when nothing matches.
     */
    public int getPrice(String shippingMethodName) {
        if (shippingMethods != null && shippingMethods.size() == 1)
            return shippingMethods.iterator().next().getTotalPrice();
        ShippingMethod shippingMethod = getShippingMethodByName(shippingMethodName);
        if (shippingMethod != null)
            return shippingMethod.getTotalPrice();
        return 0;
    }

    public Set<ShippingMethod> getShippingMethods() {return shippingMethods;}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransportCompany)) return false;
        TransportCompany that = (TransportCompany) o;
        // The name and methods are ignored, so two companies with the same id are equal even if
        // their methods differ.
        return getTransportCompanyId() == that.getTransportCompanyId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTransportCompanyId());
    }

    @Override
    public TransportCompany clone() throws CloneNotSupportedException {
        super.clone();
        // A fresh instance is built, and each method is cloned through addShippingMethod, so
        // changing a method in the copy does not touch the original.
        TransportCompany clone = new TransportCompany(this.transportCompanyName, this.transportCompanyId);
        if (this.shippingMethods != null)
            for (ShippingMethod shippingMethod : this.shippingMethods)
                clone.addShippingMethod(shippingMethod.clone());
        return clone;
    }
}
