/*
 * Wraps a service office so that the same object can sit in the service-offices list as an office
 * row and in the feedback list as a service-office entry.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.service_offices_page;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_page_feedback.OtherPageFeedbackItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;

public class ItemSOData implements ItemServiceOffice, OtherPageFeedbackItem {

    private ServiceOffice serviceOffice;

    public ItemSOData(ServiceOffice serviceOffice) {
        this.serviceOffice = serviceOffice;
    }

    public ServiceOffice getServiceOffice() {
        return serviceOffice;
    }

    public void setServiceOffice(ServiceOffice serviceOffice) {
        this.serviceOffice = serviceOffice;
    }

    /**
     * The type is fixed, so any list that picks a row layout by ItemType always treats this item
     * as an office and never as a subhead.
     */
    @Override
    public ItemType getType() {
        return ItemType.OFFICE;
    }

    /**
     * This is fixed as well, and it tells the feedback page which kind of entry this item is.
     */
    @Override
    public OtherPageFeedbackItemType getOtherPageFeedbackItemType() {
        return OtherPageFeedbackItemType.SERVICE_OFFICE;
    }
}
