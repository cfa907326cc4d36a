/*
 * Binds the general empty-result row: a title from the item and a clickable catalog view. The
 * listener is wired once in the constructor, and each bind updates the title and the tag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedEmptyItem;

public class UnifiedEmptyVH  extends RecyclerView.ViewHolder{

    private TextView title;
    private TextView catalogSearch;

    public UnifiedEmptyVH(View itemView, final View.OnClickListener listener) {
        super(itemView);
        title = itemView.findViewById(R.id.titleUnified);
        catalogSearch = itemView.findViewById(R.id.usableCatalog);
        catalogSearch.setOnClickListener(listener);
    }

    public void doItem(UnifiedEmptyItem item) {
        if (item != null && item.getValue() != null)
            title.setText(item.getValue());
        // The tag is overwritten on every bind, null item included, while the title is left
        // unchanged when item or its value is null, so a recycled row can still show an older
        // title.
        catalogSearch.setTag(item);
    }
}
