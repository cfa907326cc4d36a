/*
 * Defines the abstract contract for a selected car shown as a list item: subclasses supply its
 * display name, identifying code, image URL, car info object and three yes-or-no flags.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.details_input;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

public abstract class SelectedCarItem implements BaseViewHolderItem {
    public abstract String getName();
    public abstract String getCode();
    public abstract String getImageUrl();
    public abstract Object getCarInfo();
    public abstract boolean hasModifications();
    public abstract boolean hasVinFrame();
    public abstract boolean isInGarage();
}
