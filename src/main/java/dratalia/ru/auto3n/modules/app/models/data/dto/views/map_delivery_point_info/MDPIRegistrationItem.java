/*
 * A registration block row for the delivery-point info list. A click listener is fixed at
 * construction, while the service office, the change-button flag and the office count are set
 * afterwards through setters. The office getters read through the optional ServiceOffice and
 * return fallbacks until one is set: null for names and -1 for the market id. The item tags itself
 * as REGISTRATION_BLOCK.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info;

import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;

public class MDPIRegistrationItem implements MapDeliveryPointInfoItem {

    private final View.OnClickListener onClickListener;

    private ServiceOffice serviceOffice;
    private boolean       hasChangeButton;
    /**
     * It stays 0 until the setter is called, and also holds 0 when the count is truly zero.
     */
    private int           companyOfficesCount;

    public MDPIRegistrationItem(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public int getCompanyOfficesCount() {
        return companyOfficesCount;
    }

    public void setCompanyOfficesCount(int companyOfficesCount) {
        this.companyOfficesCount = companyOfficesCount;
    }

    public boolean hasChangeButton() {
        return hasChangeButton;
    }

    public void setHasChangeButton(boolean hasChangeButton) {
        this.hasChangeButton = hasChangeButton;
    }

    /**
     * Returns null while no office is set, so callers must handle null as well as an empty name.
     */
    public String getOfficeName() {
        return serviceOffice != null ? serviceOffice.getName() : null;
    }

    public String getCompanyName() {
        return serviceOffice != null ? serviceOffice.getCompanyName() : null;
    }

    /**
     * -1 means no office has been set; an office that is present returns its own id.
     */
    public long getLocalMarketId() {
        return serviceOffice != null ? serviceOffice.getLocalMarketId() : -1;
    }

    public ServiceOffice getServiceOffice() {
        return serviceOffice;
    }

    public void setServiceOffice(ServiceOffice serviceOffice) {
        this.serviceOffice = serviceOffice;
    }

    @Override
    public MapDeliveryPointInfoItemType getMapDeliveryPointInfoItemType() {
        return MapDeliveryPointInfoItemType.REGISTRATION_BLOCK;
    }

}
