/*
 * Builds a parameter summary list: row 0 shows the brand name, and every other row is a vehicle
 * parameter drawn in one of two card layouts chosen by its type. Each row's view type is the
 * integer form of its ParameterType, which onCreateViewHolder turns back with byInt, so one enum
 * drives both layout choice and binding. Not-selected parameters and user choices pass their
 * Parameter as the card tag to separate click listeners, and user choices also show a clear
 * button. Automatic choices are drawn disabled, and every non-brand card gets the one shared key
 * listener. update rebuilds all rows from a VehicleParameters collection.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleParameters;

public class ParametersSearchPageContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The listener is applied to each non-brand card on its next bind, so rows already bound keep
     * the old one until they are rebound.
     */
    public void setOnClickBackStack(View.OnKeyListener onClickBackStack) {
        this.onClickBackStack = onClickBackStack;
    }

    /**
     * A PT_BRAND parameter carrying only the brand name; both constructors put it at row 0.
     */
    private final VehicleParameters.Parameter brand;
    private ArrayList<VehicleParameters.Parameter> mDataset;

    private View.OnClickListener onFStateItemClickListener;
    private View.OnClickListener onSStateItemClickListener;
    private View.OnClickListener onClearClickListener;
    private View.OnKeyListener onClickBackStack;

    public static class BrandViewHolder extends RecyclerView.ViewHolder {
        public TextView mBrand;

        public BrandViewHolder(View itemView) {
            super(itemView);
            mBrand = itemView.findViewById(R.id.id__parameters_search_page__item_brand);
        }
    }

    public ParametersSearchPageContainerAdapter(VehicleParameters collection, String brand) {
        this.brand = new VehicleParameters.Parameter(VehicleParameters.ParameterType.PT_BRAND);
        this.brand.setName(brand);
        setData(collection);
    }

    /**
     * Inserts the brand at index 0 of the given list and keeps that same list, so the caller's
     * list now starts with the brand and shares every later change.
     */
    public ParametersSearchPageContainerAdapter(ArrayList<VehicleParameters.Parameter> parameters, String brand) {
        this.brand = new VehicleParameters.Parameter(VehicleParameters.ParameterType.PT_BRAND);
        this.brand.setName(brand);
        parameters.add(0, this.brand);
        mDataset = parameters;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's ParameterType as an int; onCreateViewHolder converts it back with byInt.
        return mDataset.get(position).getType().toInt();
    }

    @Override
    public int getItemCount() {
        if (mDataset == null) {
            return 0;
        }
        return mDataset.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        Context context = parent.getContext();

        switch (VehicleParameters.ParameterType.byInt(viewType)) {
            case PT_NOT_SELECTED:
                holder = new FStateViewHolder(LayoutInflater.from(context).inflate(R.layout.view__parameters_search_page__item_f_state, parent, false));
                break;
            // Automatic and user choices share one card layout, and onBindViewHolder sets them
            // apart.
            case PT_AUTOMATICALLY_SELECTED:
            case PT_USER_SELECTED:
                holder = new SStateViewHolder(LayoutInflater.from(context).inflate(R.layout.view__parameters_search_page__item_s_state, parent, false));
                break;
            case PT_BRAND:
                holder = new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.view__parameters_search_page__item_brand, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VehicleParameters.Parameter element = mDataset.get(position);

        switch (element.getType()) {
            case PT_BRAND:
                BrandViewHolder brandViewHolder = ((BrandViewHolder) holder);
                brandViewHolder.mBrand.setText(element.getName());
                break;
            case PT_AUTOMATICALLY_SELECTED:
                SStateViewHolder sASStateViewHolder = ((SStateViewHolder) holder);

                // Automatic values appear as hints with empty text, disabled and with the clear
                // button hidden. Setting the text to empty also removes a value left by a recycled
                // user-selected card.
                sASStateViewHolder.mName.setEnabled(false);
                sASStateViewHolder.mValue.setEnabled(false);

                sASStateViewHolder.mItem.setClickable(false);

                sASStateViewHolder.mItem.setOnKeyListener(onClickBackStack);

                sASStateViewHolder.mClearButton.setVisibility(View.INVISIBLE);
                sASStateViewHolder.mName.setHint(element.getName());
                sASStateViewHolder.mName.setText("");
                sASStateViewHolder.mValue.setHint(element.getValue());
                sASStateViewHolder.mValue.setText("");
                break;
            case PT_USER_SELECTED:
                SStateViewHolder sUSStateViewHolder = ((SStateViewHolder) holder);
                sUSStateViewHolder.mClearButton.setVisibility(View.VISIBLE);
                sUSStateViewHolder.mClearButton.setOnClickListener(onClearClickListener);
                sUSStateViewHolder.mItem.setClickable(false);
                sUSStateViewHolder.mItem.setOnKeyListener(onClickBackStack);
                // The clear button and the card both carry the Parameter as tag, so each listener
                // can tell which parameter was touched.
                sUSStateViewHolder.mClearButton.setTag(element);
                sUSStateViewHolder.mItem.setOnClickListener(onSStateItemClickListener);
                sUSStateViewHolder.mItem.setTag(element);
                sUSStateViewHolder.mName.setText(element.getName());
                sUSStateViewHolder.mValue.setText(element.getValue());
                break;
            case PT_NOT_SELECTED:
                FStateViewHolder fSStateViewHolder = ((FStateViewHolder) holder);
                // The Parameter tag tells the listener which unset parameter was tapped.
                fSStateViewHolder.mItem.setOnClickListener(onFStateItemClickListener);
                fSStateViewHolder.mItem.setTag(element);
                fSStateViewHolder.mItem.setOnKeyListener(onClickBackStack);
                fSStateViewHolder.mName.setText(element.getName());
                break;
        }
    }

    public void setOnFStateItemClickListener(View.OnClickListener onFStateItemClickListener) {
        this.onFStateItemClickListener = onFStateItemClickListener;
    }

    public void setOnSStateItemClickListener(View.OnClickListener onSStateItemClickListener) {
        this.onSStateItemClickListener = onSStateItemClickListener;
    }

    public void setOnClearClickListener(View.OnClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    /**
     * Rows come in a fixed order: brand, then user-selected, then not-selected, then automatically
     * selected, with null groups skipped. For example 2 user, 1 not-selected and no automatic
     * parameters give 4 rows, brand at 0. The collection must not be null. A new list replaces
     * mDataset and no notification is sent here.
     */
    public void setData(VehicleParameters collection) {
        mDataset = new ArrayList<>();

        mDataset.add(0, brand);

        if (collection.getUserSelectedParameters() != null) {
            for (VehicleParameters.Parameter element : collection.getUserSelectedParameters()) {
                mDataset.add(element);
            }
        }

        if (collection.getNotSelectedParameters() != null) {
            for (VehicleParameters.Parameter element : collection.getNotSelectedParameters()) {
                mDataset.add(element);
            }
        }

        if (collection.getAutomaticallySelectedParameters() != null) {
            for (VehicleParameters.Parameter element : collection.getAutomaticallySelectedParameters()) {
                mDataset.add(element);
            }
        }
    }

    public void update(VehicleParameters collection) {
        // Removal is announced with the old size before the list is emptied, and insertion with
        // the new size after setData, so the view sees a full swap. For example 4 old rows and 6
        // new give a removal of 0–3 and then an insertion of 0–5. With the list-taking constructor
        // the emptied list is the caller's.
        notifyItemRangeRemoved(0, mDataset.size());
        mDataset.clear();

        setData(collection);
        notifyItemRangeInserted(0, mDataset.size());
    }

    public void clear() {
    }

    public static class FStateViewHolder extends RecyclerView.ViewHolder {

        public CardView mItem;
        public TextView mName;

        public FStateViewHolder(View itemView) {
            super(itemView);
            mItem = itemView.findViewById(R.id.id__view__parameters_search_page__item_f_state);
            mName = itemView.findViewById(R.id.id__view__parameters_search_page__item_f_state__name);
        }

    }

    /**
     * Card holder with name, value and clear button, used for both kinds of selected parameter.
     */
    public static class SStateViewHolder extends RecyclerView.ViewHolder {

        public CardView mItem;
        public TextView mName;
        public TextView mValue;
        public ImageButton mClearButton;

        public SStateViewHolder(View itemView) {
            super(itemView);
            mItem = itemView.findViewById(R.id.id__view__parameters_search_page__item_s_state);
            mName = itemView.findViewById(R.id.id__view__parameters_search_page__item_s_state_name);
            mValue = itemView.findViewById(R.id.id__view__parameters_search_page__item_s_state_value);
            mClearButton = itemView.findViewById(R.id.id__view__parameters_search_page__item_s_state_clear_button);
        }
    }

    /**
     * Returns the live list, brand row included at index 0.
     */
    public ArrayList<VehicleParameters.Parameter> getDataSet() {
        return mDataset;
    }
}
