/*
 * Data-free entry that only reports the UST_AS_PARAMTERS_SEARCH type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

public class ParametersSearchItem implements UnifiedSearchItem {

    @Override
    public USType getUSType() {
        return USType.UST_AS_PARAMTERS_SEARCH;
    }
}
