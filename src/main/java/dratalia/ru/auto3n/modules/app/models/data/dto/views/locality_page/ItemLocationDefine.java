/*
 * Locality-page row with no state that only reports the DEFINE type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page;

public class ItemLocationDefine implements ItemLocation {

    @Override
    public ItemLocationType getItemLocationType() {
        return ItemLocationType.DEFINE;
    }

}
