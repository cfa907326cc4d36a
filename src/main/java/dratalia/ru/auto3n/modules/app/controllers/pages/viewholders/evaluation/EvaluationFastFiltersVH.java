/*
 * Holds the two fast-filter toggle buttons of the evaluation list, in-stock and original-brand.
 * The constructor wires their click callbacks once. bind copies the checked states and the brand
 * label from a NewEvaluationFilters object. A null filters object leaves the buttons as they were.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;

public class EvaluationFastFiltersVH extends RecyclerView.ViewHolder {

    public ToggleButton mStockAvailabilityBtn;
    public ToggleButton mOEMBtn;

    public EvaluationFastFiltersVH(@NonNull View itemView, View.OnClickListener onClickStockAvailabilityCallback, View.OnClickListener onClickOEMFilterCallback) {
        super(itemView);

        this.mStockAvailabilityBtn = itemView.findViewById(R.id.id_view_evaluation_page_fast_filters_item_block_stock_availability_btn);
        this.mOEMBtn = itemView.findViewById(R.id.id_view_evaluation_page_fast_filters_item_block_oem_filter_btn);

        mStockAvailabilityBtn.setOnClickListener(onClickStockAvailabilityCallback);
        mOEMBtn.setOnClickListener(onClickOEMFilterCallback);
    }

    /**
     * When present, the original-brand label is set as the text and also as both the on and off
     * texts. A ToggleButton replaces its text with textOn or textOff whenever its checked state
     * changes, so this keeps the same label in both states.
     */
    public void bind(NewEvaluationFilters filters) {
        if (filters != null) {
            // The checked states are set before the text. setChecked itself rewrites the text from
            // textOn/textOff, so the text set below wins for this bind.
            mStockAvailabilityBtn.setChecked(filters.isFFInStockChecked());
            mOEMBtn.setChecked(filters.isFFBrandChecked());
            if (filters.getOriginal() != null) {
                mOEMBtn.setText(filters.getOriginal());
                mOEMBtn.setTextOn(filters.getOriginal());
                mOEMBtn.setTextOff(filters.getOriginal());
            }
        }
    }
}
