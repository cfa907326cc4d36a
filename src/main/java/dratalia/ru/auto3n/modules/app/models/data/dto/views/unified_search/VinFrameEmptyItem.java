/*
 * Unified search entry of the empty VIN/frame result type that carries styled Spanned text for
 * display.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

import android.text.Spanned;

public class VinFrameEmptyItem implements UnifiedSearchItem {
    private Spanned value;

    public VinFrameEmptyItem(Spanned value) {
        this.value = value;
    }

    public Spanned getValue() {
        return value;
    }

    @Override
    public USType getUSType() {
        return USType.UST_AS_VINFRAME_EMPTY;
    }
}
