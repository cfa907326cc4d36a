/*
 * Header row of the evaluation list, showing a title in a given color.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class EvaluationHeaderVH extends RecyclerView.ViewHolder {

    public TextView mTitle;

    public EvaluationHeaderVH(@NonNull View itemView) {
        super(itemView);
        this.mTitle = itemView.findViewById(R.id.id__view__evaluation_page_fragment__list__header_card_item__title);
    }

    /**
     * textColor must be a color resource id, not a packed color value, because it is resolved
     * through getResources().getColor().
     */
    public void bind(String title, int textColor) {
        mTitle.setText(title);
        mTitle.setTextColor(mTitle.getResources().getColor(textColor));
    }

}
