/*
 * Carries a styled Spanned text for the empty unified search result, fixed at construction, and
 * reports the UST_AS_UNIFIED_EMPTY type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

import android.text.Spanned;

public class UnifiedEmptyItem implements UnifiedSearchItem {
    private Spanned value;

    public UnifiedEmptyItem(Spanned value) {
        this.value = value;
    }

    public Spanned getValue() {
        return value;
    }

    @Override
    public USType getUSType() {
        return USType.UST_AS_UNIFIED_EMPTY;
    }

}
