/*
 * Holds the card, title and done icon of a selectable option row, looked up once per inflated
 * view. It binds no data itself, so setting the title and toggling the done icon are done through
 * these public fields.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class VariantsSelectionWithDoneIconViewHolder extends RecyclerView.ViewHolder {

    public CardView mItem;
    public TextView mTitle;
    public ImageView mDoneIcon;

    public VariantsSelectionWithDoneIconViewHolder(View view) {
        super(view);
        mItem = view.findViewById(R.id.id__view__parameters_search_dialog_page__item);
        mTitle = view.findViewById(R.id.id__view__parameters_search_dialog_page__item__name);
        mDoneIcon = view.findViewById(R.id.id__view__parameters_search_dialog_page__item__done_icon);
    }
}
