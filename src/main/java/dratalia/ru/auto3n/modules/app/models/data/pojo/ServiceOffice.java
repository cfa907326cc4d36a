/*
 * Describes an office that can act as a delivery point. It carries an id, a fallback name, price,
 * market id, company name, suggested and selected flags, and optional linked settlement and office
 * records. Its name comes from the attached delivery point when that point has one. Whether it
 * counts as checked depends on the focused user held by UsersManager. equals and hashCode use the
 * office id together with the delivery point, and clone copies the delivery point deeply.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.util.Objects;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.DeliveryPointContainer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataOffice;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement;

public class ServiceOffice implements Cloneable, DeliveryPointContainer {

    private String name;
    private long officeId;
    private boolean isSuggested;
    private boolean isSelected;
    private int price;
    private DeliveryPointInfo deliveryPoint;
    private long localMarketId;
    private String companyName;

    /**
     * Optional linked records, null until set; clone copies these references rather than the
     * objects they point to.
     */
    private ESettlement realSettlement = null;
    private DataOffice realOffice = null;

    @SuppressWarnings("unused")
    public ServiceOffice(boolean isSuggested, boolean isSelected, String name, long officeId, DeliveryPointInfo deliveryPoint) {
        this.isSuggested = isSuggested;
        this.isSelected = isSelected;
        this.name = name;
        this.officeId = officeId;
        this.deliveryPoint = deliveryPoint;
    }

    public void setRealSettlement(ESettlement realSettlement) {
        this.realSettlement = realSettlement;
    }

    public void setRealOffice(DataOffice realOffice) {
        this.realOffice = realOffice;
    }

    public ESettlement getRealSettlement() {
        return realSettlement;
    }

    public DataOffice getRealOffice() {
        return realOffice;
    }

    public boolean isSuggested() {
        return isSuggested;
    }

    public void setSuggested(boolean suggested) {
        isSuggested = suggested;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Prefers the delivery point's name over the name field and trims the result; returns null
     * only when both names are null.
     */
    public String getName() {
        String result = this.deliveryPoint != null && this.deliveryPoint.getName() != null ? this.deliveryPoint.getName() : this.name;
        return result != null ? result.trim() : null;
    }

    public long getOfficeId() {
        return officeId;
    }

    @Override
    public DeliveryPointInfo getDeliveryPoint() {
        return this.deliveryPoint;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @SuppressWarnings("unused")
    public Settlement getSettlement() {
        return this.deliveryPoint != null && this.deliveryPoint.getAddressInfo() != null ? this.deliveryPoint.getAddressInfo().getSettlement() : null;
    }

    public long getLocalMarketId() {
        return localMarketId;
    }

    public void setLocalMarketId(long localMarketId) {
        this.localMarketId = localMarketId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * For a user with a token, the stored isSelected flag decides. Otherwise the office is checked
     * only when the user's suggested office has the same id. getFocusedUser() must not return null
     * here.
     */
    public boolean isChecked() {
        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        if (focusedUser.getUserToken() != null) {
            return this.isSelected;
        }
        return focusedUser.getSuggestedServiceOffice() != null && focusedUser.getSuggestedServiceOffice().getOfficeId() == this.officeId;
    }

    /**
     * Builds a suggested, unselected office with a fixed name and id and no delivery point.
     */
    public static ServiceOffice getDefault() {
        return new ServiceOffice(true, false, "Internet магазин", 10002, null);
    }

    @Override
    public int getPrice() {
        return this.price;
    }

    @Override
    public ServiceOffice clone() {
        try {
            ServiceOffice copy = (ServiceOffice) super.clone();
            copy.deliveryPoint = deliveryPoint != null ? deliveryPoint.clone() : null;
            return copy;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceOffice)) return false;
        ServiceOffice myServiceOffice = (ServiceOffice) o;
        return getOfficeId() == myServiceOffice.getOfficeId() &&
                Objects.equals(getDeliveryPoint(), myServiceOffice.getDeliveryPoint());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getOfficeId(), getDeliveryPoint());
    }

    @Override
    public String toString() {
        return this.name + " (" + officeId + ")";
    }

}
