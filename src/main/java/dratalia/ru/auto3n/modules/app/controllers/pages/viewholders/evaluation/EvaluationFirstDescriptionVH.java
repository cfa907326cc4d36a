/*
 * Shows the description header of the evaluation list, a region line built from a format string
 * resource, or an error text when no region is known.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class EvaluationFirstDescriptionVH extends RecyclerView.ViewHolder {

    public TextView mTitle;

    public EvaluationFirstDescriptionVH(@NonNull View itemView) {
        super(itemView);
        this.mTitle = itemView.findViewById(R.id.id__view__evaluation_page_fragment__list__description_header_card_item__title);
    }

    /**
     * A null region selects the error string; any other value, including an empty one, is inserted
     * into the region format string.
     */
    public void bind(String region) {
        Context context = itemView.getContext();
        String formatStr = region != null
                ? context.getString(R.string.string__evaluation_adapter__region_format_string, region)
                : context.getString(R.string.string__evaluation_adapter__region_error_string);

        mTitle.setText(formatStr);
    }

}
