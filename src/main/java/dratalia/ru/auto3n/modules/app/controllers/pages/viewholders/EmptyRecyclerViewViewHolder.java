/*
 * Holder for rows with no fields of their own. It can inflate a given layout and optionally make
 * the whole row clickable. On bind it stores the item as the row's tag, so a click listener can
 * read it from the view.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

public class EmptyRecyclerViewViewHolder extends BaseViewHolder<BaseViewHolderItem> {

    public EmptyRecyclerViewViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public EmptyRecyclerViewViewHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
        super(itemView);

        itemView.setOnClickListener(onClickListener);
    }

    public static EmptyRecyclerViewViewHolder fromLayout(ViewGroup parent, @LayoutRes int res) {
        return new EmptyRecyclerViewViewHolder(
                createItemView(res, parent)
        );
    }

    public EmptyRecyclerViewViewHolder setOnClickListener(View.OnClickListener onClickListener) {

        itemView.setOnClickListener(onClickListener);

        return this;
    }

    /**
     * Calls super as the CallSuper contract requires; the tag is replaced on each bind, so it
     * always matches the current item.
     */
    @Override
    public void bind(BaseViewHolderItem item) {
        super.bind(item);

        itemView.setTag(item);
    }
}
