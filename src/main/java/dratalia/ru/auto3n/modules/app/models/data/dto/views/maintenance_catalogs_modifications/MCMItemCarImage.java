/*
 * Modifications-list row tagged CAR_IMAGE that holds one Android Uri for the car picture, set once
 * in the constructor.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications;

import android.net.Uri;

public class MCMItemCarImage implements MaintenanceCatalogsModificationsItem {

    private final Uri uri;

    public MCMItemCarImage(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public ItemMCModificationsType getMCModificationsItemType() {
        return ItemMCModificationsType.CAR_IMAGE;
    }

}
