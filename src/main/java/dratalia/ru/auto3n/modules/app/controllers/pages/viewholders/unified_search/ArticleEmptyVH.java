/*
 * Binds an empty-result row that shows a title taken from the item next to a clickable view. The
 * click listener is attached once in the constructor, and each bind only updates the title and
 * stores the current item as that view's tag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.ArticleEmptyItem;

public class ArticleEmptyVH extends RecyclerView.ViewHolder {

    private TextView articleSearch;
    private TextView title;

    public ArticleEmptyVH(View itemView, final View.OnClickListener listener) {
        super(itemView);
        articleSearch = itemView.findViewById(R.id.usableCatalog);
        title = itemView.findViewById(R.id.articleTitle);
        articleSearch.setOnClickListener(listener);
    }

    public void doItem(ArticleEmptyItem item) {
        if (item != null && item.getValue() != null)
            title.setText(item.getValue());
        // The tag is set even when item is null, so a rebound row never keeps an earlier item
        // here, while the title keeps its previous text when item or its value is null.
        articleSearch.setTag(item);
    }
}
