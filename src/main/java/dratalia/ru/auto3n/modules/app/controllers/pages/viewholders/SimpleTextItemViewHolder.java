/*
 * Holder for a single-title row: newInstance inflates either the default simple text layout or a
 * layout the caller gives, and the constructor finds the title view.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

public class SimpleTextItemViewHolder extends BaseViewHolder<BaseViewHolderItem> {

    public TextView mText;

    public SimpleTextItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mText = itemView.findViewById(R.id.id__view__simple_text_item__title);
    }

    public static SimpleTextItemViewHolder newInstance(ViewGroup parent){
        View view = createItemView(R.layout.view__simple_text_item, parent);
        return new SimpleTextItemViewHolder(view);
    }

    /**
     * A custom layout must contain the title id; otherwise findViewById leaves mText null.
     */
    public static SimpleTextItemViewHolder newInstance(ViewGroup parent, int layoutId){
        View view = createItemView(layoutId, parent);
        return new SimpleTextItemViewHolder(view);
    }

}
