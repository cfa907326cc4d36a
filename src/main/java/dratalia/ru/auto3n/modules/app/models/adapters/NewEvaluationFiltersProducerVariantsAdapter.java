/*
 * Shows the producer names from the filter's producer list as a checkable RecyclerView list,
 * sorted case-insensitively, and narrows it to the names that contain a typed search string. The
 * first non-empty search passed to notifyWithEntrance copies the full list into mVirgin. Each
 * later search rebuilds mDataset from that copy, and an empty search puts the full list back.
 * Binding highlights the matching part of each name. The checked state is read from and written to
 * mFilters.mProducerFilter, so selections are kept in the shared filters object, not in this
 * adapter.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class NewEvaluationFiltersProducerVariantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private NewEvaluationFilters mFilters;
    // unfiltered copy of the dataset, kept while a search entrance is applied
    private ArrayList<String> mVirgin  = new ArrayList<>();
    /**
     * The list the RecyclerView actually shows; a new list object is assigned on each search or
     * reset, so a reference kept elsewhere goes stale.
     */
    private ArrayList<String> mDataset = new ArrayList<>();

    private Set<String> mSelectedProducers = new HashSet<>();

    /**
     * Last search string passed to notifyWithEntrance, read at bind time to highlight the match;
     * null until the first search.
     */
    private String lastEntrance;

    public NewEvaluationFiltersProducerVariantsAdapter(NewEvaluationFilters mFilters) {

        this.mFilters = mFilters;

        // The producer list is copied before sorting, so only the copy is reordered.
        if(mFilters!=null && mFilters.mProducerFilter!=null){
            ArrayList<String> list = sortByAlphabet(new ArrayList<>(mFilters.mProducerFilter.getProducerList()));
            mDataset.addAll(list);
        }
    }

    private ArrayList<String> sortByAlphabet(ArrayList<String> list){

        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Case-insensitive order, so for example "audi" comes before "BMW".
                return o1.compareToIgnoreCase(o2);
            }
        });

        return list;
    }

    @Override
    public int getItemViewType(int position) {

        if (mDataset != null) {
            // A null entry maps to type 0, the empty-row layout; a non-null name maps to type 1,
            // the checkable row.
            String item = mDataset.get(position);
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
                        .inflate(R.layout.view_n_evaluation_filters_variants_item_block, parent, false));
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

        String item = mDataset.get(position);

        if (item != null) {
            final NewEvaluationFiltersVariantsItemVH nefviVH = (NewEvaluationFiltersVariantsItemVH) viewHolder;

            if(lastEntrance!=null && item!=null && item.toLowerCase().contains(lastEntrance.toLowerCase())){

                // Only the first match is highlighted: for item "Bosch" and entrance "os",
                // startIndex is 1 and stopIndex 3, giving "B" + orange opening tag + "os" +
                // closing tag + "ch", with the original letter case kept.
                int startIndex = item.toLowerCase().indexOf(lastEntrance.toLowerCase());
                int stopIndex = startIndex + lastEntrance.length();

                String fullString = item.substring(0, startIndex) + UIModificationUtil.fontColorHtmlOpeningOrange +
                        item.substring(startIndex, stopIndex) + UIModificationUtil.fontColorHtmlClosing + item.substring(stopIndex);

                nefviVH.mTitle.setText(Html.fromHtml(fullString));

            } else {
                nefviVH.mTitle.setText(item);
            }

            // The checked state comes from the filter, not from the view, so a recycled row shows
            // the state of its new item.
            nefviVH.mCheck.setTag(item);

            if(mFilters.mProducerFilter.isSelected(item)){
                nefviVH.mCheck.setChecked(true);
            }
            else {
                nefviVH.mCheck.setChecked(false);
            }

            nefviVH.mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The producer name is read back from the title; Html.fromHtml keeps only the
                    // visible text, so the highlight tags do not reach the filter.
                    if(isChecked) mFilters.mProducerFilter.addProducers(nefviVH.mTitle.getText().toString());
                    else mFilters.mProducerFilter.removeProducers(nefviVH.mTitle.getText().toString());

                }
            });
        }

    }

    class NewEvaluationFiltersVariantsEmptyVH extends RecyclerView.ViewHolder {

        NewEvaluationFiltersVariantsEmptyVH(View itemView) {
            super(itemView);
        }
    }

    class NewEvaluationFiltersVariantsItemVH extends RecyclerView.ViewHolder {

        CheckBox mCheck;
        TextView mTitle;

        NewEvaluationFiltersVariantsItemVH(View itemView) {
            super(itemView);

            mCheck  = itemView.findViewById(R.id.id_item_check);
            mTitle  = itemView.findViewById(R.id.id_item_title);
        }
    }

    public void notifyWithEntrance(String entrance){

        // Stored first so that rows bound afterwards highlight the current search; entrance must
        // not be null, because its length is read directly.
        lastEntrance = entrance;

        if(entrance.length()>0){
            // The copy is taken only while mVirgin is empty, so typing "b" and then "bo" filters
            // the full producer list both times rather than the "b" results.
            saveVirgin();

            ArrayList<String> replacement = new ArrayList<>();

            for(String p:mVirgin){
                if(p.toLowerCase().contains(entrance.toLowerCase())){
                    replacement.add(p);
                }
            }

            if(mDataset!=null) mDataset.clear();

            mDataset = new ArrayList<>(replacement);

            notifyDataSetChanged();
        } else {
            toDefault();
        }
    }

    private void toDefault(){

        // Does nothing when no copy exists, as with an empty search before any filtering, so no
        // refresh is triggered.
        if(mVirgin!=null && mVirgin.size()>0) {

            if(mDataset!=null) mDataset.clear();

            mDataset = new ArrayList<>(mVirgin);

            // The copy is dropped so that the next non-empty search takes a fresh one.
            mVirgin.clear();
            mVirgin = new ArrayList<>();

            notifyDataSetChanged();
        }
    }

    private boolean saveVirgin(){


        if(mDataset!=null && mDataset.size()>0) {
            // Returns true only when a new copy was taken; the only caller ignores the result.
            if(mVirgin!=null && mVirgin.size()<=0){
                mVirgin = new ArrayList<>(mDataset);
                return true;
            }
        }

        return false;
    }

    public Set<String> getSelectedProducers() {
        return mSelectedProducers;
    }

    public void clearSelectedProducers(){
        if(mSelectedProducers!=null) mSelectedProducers.clear();
    }
}
