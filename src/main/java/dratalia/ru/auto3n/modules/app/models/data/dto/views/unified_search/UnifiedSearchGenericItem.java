/*
 * Data-free entry whose type is chosen once at construction, so one class serves several types.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

public class UnifiedSearchGenericItem implements UnifiedSearchItem {
    private final USType mType;

    public UnifiedSearchGenericItem(USType type) {
        this.mType = type;
    }

    @Override
    public USType getUSType() {
        return mType;
    }
}
