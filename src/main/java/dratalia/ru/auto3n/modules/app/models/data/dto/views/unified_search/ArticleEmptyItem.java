/*
 * Carries a styled Spanned text for the empty article result and reports the UST_AS_ARTICLE_EMPTY
 * type; the text is fixed at construction.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

import android.text.Spanned;

public class ArticleEmptyItem implements UnifiedSearchItem {
    private Spanned value;

    public ArticleEmptyItem(Spanned value) {
        this.value = value;
    }

    public Spanned getValue() {
        return value;
    }

    @Override
    public USType getUSType() {
        return USType.UST_AS_ARTICLE_EMPTY;
    }

}
