/*
 * Shows the three used-state options (all, only new, only used) as a single-choice list whose
 * marked row follows mFilters.mUsedFilter. A row click sets that value only when it differs from
 * the current one, then redraws all rows so that the icons match the new value. It then copies the
 * filters into mBufferFilters with updateBy and asks the page fragment to refresh. The dataset is
 * built once in the constructor.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.NEvaluationFiltersPageFragment;

public class NewEvaluationFiltersUsedStateVariantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Filters that the chosen option is written to first.
     */
    private NewEvaluationFilters mFilters;
    /**
     * Receives a copy of mFilters after each change; when it is null, neither the copy nor the
     * fragment refresh happens.
     */
    private NewEvaluationFilters mBufferFilters;

    /**
     * Asked to refresh only after the buffer filters have been updated.
     */
    private NEvaluationFiltersPageFragment mEvfObserver;
    private ArrayList<NewEvaluationFilters.UsedFilterType> mDataset = new ArrayList<>();

    public NewEvaluationFiltersUsedStateVariantsAdapter(NewEvaluationFilters filters, NewEvaluationFilters bufferFilters, NEvaluationFiltersPageFragment evfObserver) {

        this.mFilters = filters;
        this.mBufferFilters = bufferFilters;
        this.mEvfObserver = evfObserver;

        // Without a used filter the dataset stays empty and the list shows no rows.
        if(mFilters!=null && mFilters.mUsedFilter!=null){
            createDataSet();
        }
    }

    private void createDataSet(){
        // The order added here is the order shown on screen.
        mDataset.add(NewEvaluationFilters.UsedFilterType.ALL);
        mDataset.add(NewEvaluationFilters.UsedFilterType.ONLY_NEW);
        mDataset.add(NewEvaluationFilters.UsedFilterType.ONLY_USED);
    }

    @Override
    public int getItemViewType(int position) {

        if (mDataset != null) {
            NewEvaluationFilters.UsedFilterType item = mDataset.get(position);
            if (item != null) {
                return 1;
            } else {
                return 0;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        switch (viewType) {
            case 1:
                vh = new NewEvaluationFiltersVariantsItemVH(LayoutInflater.from(
                        parent.getContext())
                        .inflate(R.layout.view_n_evaluation_filters_variants_item_check_block, parent, false));
                break;
            case 0:
                vh = new NewEvaluationFiltersVariantsEmptyVH(LayoutInflater.from(
                        parent.getContext())
                        .inflate(R.layout.view_n_evaluation_filters_variants_empty_block, parent, false));
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        NewEvaluationFilters.UsedFilterType item = mDataset.get(position);

        if (item != null) {

            NewEvaluationFiltersVariantsItemVH nefviVH = (NewEvaluationFiltersVariantsItemVH) viewHolder;

            // The label comes from the filter, which maps each option to its display string.
            nefviVH.lTitle.setText(mFilters.mUsedFilter.stringValue(item));

            if(mFilters!=null){

                nefviVH.bCheck.setTag(item);

                // The row whose option is the filter's current value shows the "on" icon; every
                // other row shows "off".
                if(mFilters.mUsedFilter.getValue()==item){
                    nefviVH.bCheck.setImageResource(R.drawable.ic_circle_check_on);
                }
                else {
                    nefviVH.bCheck.setImageResource(R.drawable.ic_circle_check_off);
                }
            }

            nefviVH.itemView.setTag(item);
            nefviVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The option is read from the tag set during this bind, so the click acts on
                    // the row's current item.
                    NewEvaluationFilters.UsedFilterType fileredItem = (NewEvaluationFilters.UsedFilterType)v.getTag();

                    // Clicking the option that is already chosen does nothing, so no refresh or
                    // buffer update happens.
                    if(mFilters.mUsedFilter.getValue()!=fileredItem){

                        mFilters.mUsedFilter.setValue(fileredItem);

                        // The whole list is refreshed because the previously chosen row must
                        // switch its icon off as well.
                        notifyDataSetChanged();

                        if(mBufferFilters!=null){
                            mBufferFilters.updateBy(mFilters);

                            if(mEvfObserver!=null){
                                mEvfObserver.onRefresh();
                            }
                        }
                    }
                }
            });
        }

    }

    class NewEvaluationFiltersVariantsEmptyVH extends RecyclerView.ViewHolder {

        NewEvaluationFiltersVariantsEmptyVH(View itemView) {
            super(itemView);
        }
    }

    public class NewEvaluationFiltersVariantsItemVH extends RecyclerView.ViewHolder {

        public ImageButton bCheck;
        TextView lTitle;

        NewEvaluationFiltersVariantsItemVH(View itemView) {
            super(itemView);

            bCheck  = itemView.findViewById(R.id.id_item_check);
            lTitle  = itemView.findViewById(R.id.id_item_title);
        }
    }

    class AllVariantsItemVH extends RecyclerView.ViewHolder {

        ImageButton bCheck;
        TextView lTitle;

        AllVariantsItemVH(View itemView) {
            super(itemView);

            bCheck  = itemView.findViewById(R.id.id_item_check);
            lTitle  = itemView.findViewById(R.id.id_item_title);
        }
    }

    /**
     * Returns the fixed three-option list, or an empty list when there was no used filter at
     * construction.
     */
    public ArrayList<NewEvaluationFilters.UsedFilterType> getDataset() {
        return mDataset;
    }
}
