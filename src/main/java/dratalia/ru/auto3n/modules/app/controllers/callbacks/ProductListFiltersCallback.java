/*
 * Lets filter controls set the price, image, description and delivery-days filters on the host, or
 * clear one attribute filter by its long id. It also gives access to the host Activity.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

import android.app.Activity;

public interface ProductListFiltersCallback {

    Activity getActivity();

    void setPriceFilter(int min, boolean max);

    void setHasImageFilter(boolean state);

    void setHasDescriptionFilter(boolean state);

    void clearAttributeFilter(long id);

    void setDeliveryFilter(int days);
}
