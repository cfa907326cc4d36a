/*
 * Lists warehouses in a RecyclerView, each with its name, an optional short address and an
 * optional checkbox, and narrows the list by a typed search string. Construction copies the given
 * warehouses or those from the filter. It puts selected ones first when the stocks filter is
 * active and sorts alphabetically otherwise, then drops entries whose id is -1. Search uses a
 * saved copy: the first non-empty entrance saves the full list in mVirgin, each search rebuilds
 * mDataset from that copy, and an empty entrance restores it. Checkbox changes and row clicks go
 * to listeners supplied by the caller, and the Warehouse is set as the view tag so the listener
 * can tell which row was touched.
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

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class NewEvaluationFiltersStocksVariantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private NewEvaluationFilters mFilters;
    // unfiltered copy of the dataset, kept while a search entrance is applied
    private ArrayList<Warehouse> mVirgin = new ArrayList<>();
    private ArrayList<Warehouse> mDataset = new ArrayList<>();

    /**
     * Set by setOnItemClickListener and attached to every item row at bind time.
     */
    private View.OnClickListener onItemClickListener;
    /**
     * Receives checkbox changes; when it is null, or there are no filters, the checkbox is hidden.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    private String lastEntrance;

    /**
     * With no filters object the list is sorted alphabetically and rows show no checkbox.
     */
    public NewEvaluationFiltersStocksVariantsAdapter(ArrayList<Warehouse> dataset) {
        if (dataset != null) {
            prepareDataSet(new ArrayList<>(dataset));
        }
    }

    public NewEvaluationFiltersStocksVariantsAdapter(NewEvaluationFilters filters, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {

        this.mFilters = filters;
        this.onCheckedChangeListener = onCheckedChangeListener;

        if (mFilters != null && mFilters.mStocksFilter != null) {
            prepareDataSet(new ArrayList<>(mFilters.mStocksFilter.getStocksList()));
        }
    }

    private void prepareDataSet(ArrayList<Warehouse> dataSet) {

        ArrayList<Warehouse> temp;
        // The two-argument constructor assigns mFilters before calling this; in the one-argument
        // constructor it is still null, which forces the alphabetical branch.
        if (mFilters != null && mFilters.mStocksFilter.isActive()) {
            temp = sortBySelection(dataSet);
        } else {
            temp = sortByAlphabet(dataSet);
        }

        // Removal runs after sorting and keeps the order chosen above.
        temp = removeNullDeliveryPoints(temp);

        mDataset.addAll(temp);
    }

    private ArrayList<Warehouse> removeNullDeliveryPoints(ArrayList<Warehouse> dataset){

        // Walks backwards so that removing an item does not shift the indexes still to be visited.
        for(int j=dataset.size()-1;j>=0;j--){
            if(dataset.get(j).getId()==-1) dataset.remove(j);
        }

        return dataset;
    }

    private ArrayList<Warehouse> sortByAlphabet(ArrayList<Warehouse> list) {

        Collections.sort(list, new Comparator<Warehouse>() {
            public int compare(Warehouse s1, Warehouse s) {
                return s1.getName().compareToIgnoreCase(s.getName());
            }
        });

        return list;
    }

    private ArrayList<Warehouse> sortBySelection(ArrayList<Warehouse> dataset) {

        // Stable split: selected warehouses first, then the rest, each group in input order; for
        // example [A, B*, C, D*] with * selected becomes [B*, D*, A, C]. No alphabetical sort is
        // applied in this branch.
        ArrayList<Warehouse> selected = new ArrayList<>();
        ArrayList<Warehouse> notSelected = new ArrayList<>();

        ArrayList<Warehouse> sortedList = new ArrayList<>();

        for (int i = 0; i < dataset.size(); i++) {
            if (mFilters.mStocksFilter.isSelected(dataset.get(i))) {
                selected.add(dataset.get(i));
            } else {
                notSelected.add(dataset.get(i));
            }
        }

        sortedList.addAll(selected);
        sortedList.addAll(notSelected);

        return sortedList;
    }

    @Override
    public int getItemViewType(int position) {

        if (mDataset != null) {
            // A null entry maps to type 0, the empty-row layout; any Warehouse maps to type 1.
            Warehouse item = mDataset.get(position);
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
                        .inflate(R.layout.view_n_evaluation_filters_stocks_variants_item_block, parent, false));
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

        Warehouse item = mDataset.get(position);

        if (item != null) {
            final NewEvaluationFiltersVariantsItemVH nefviVH = (NewEvaluationFiltersVariantsItemVH) viewHolder;

            if (lastEntrance != null && item.getName() != null && item.getName().toLowerCase().contains(lastEntrance.toLowerCase())) {

                // Only the first match is highlighted: for the name "Central" and entrance "TR",
                // the match in "central" starts at 3 and stopIndex is 5, giving "Cen" + opening
                // tag + "tr" + closing tag + "al", with the original letter case kept.
                int startIndex = item.getName().toLowerCase().indexOf(lastEntrance.toLowerCase());
                int stopIndex = startIndex + lastEntrance.length();

                String fullString = item.getName().substring(0, startIndex) + UIModificationUtil.fontColorHtmlOpeningOrange + item.getName().substring(startIndex, stopIndex) + UIModificationUtil.fontColorHtmlClosing + item.getName().substring(stopIndex);

                nefviVH.mTitle.setText(Html.fromHtml(fullString));

            } else {
                nefviVH.mTitle.setText(item.getName());
            }

            // Both branches set visibility, so a recycled row never keeps the previous item's
            // subtitle state; the subtitle is collapsed when the address is null or empty.
            if (item.getShortenAddress() != null && item.getShortenAddress().length() > 0) {
                nefviVH.mSubTitle.setVisibility(View.VISIBLE);
                nefviVH.mSubTitle.setText(item.getShortenAddress());
            } else {
                nefviVH.mSubTitle.setVisibility(View.GONE);
            }

            if (onCheckedChangeListener != null && mFilters != null) {
                // The tag carries the Warehouse so that the single shared listener knows which
                // stock was toggled.
                nefviVH.mCheck.setTag(item);

                // The checked state comes from the stocks filter, so it matches the filter
                // whatever the row showed before.
                if (mFilters.mStocksFilter.isSelected(item)) {
                    nefviVH.mCheck.setChecked(true);
                } else {
                    nefviVH.mCheck.setChecked(false);
                }

                nefviVH.mCheck.setOnCheckedChangeListener(onCheckedChangeListener);

            } else {
                nefviVH.mCheck.setVisibility(View.GONE);
            }

            nefviVH.itemView.setOnClickListener(onItemClickListener);
            // The Warehouse is set as the row tag so that the click listener can read which stock
            // was clicked.
            nefviVH.itemView.setTag(item);
        }

    }

    class NewEvaluationFiltersVariantsEmptyVH extends RecyclerView.ViewHolder {

        NewEvaluationFiltersVariantsEmptyVH(View itemView) {
            super(itemView);
        }
    }

    public class NewEvaluationFiltersVariantsItemVH extends RecyclerView.ViewHolder {

        public CheckBox mCheck;
        TextView mTitle;
        TextView mSubTitle;

        NewEvaluationFiltersVariantsItemVH(View itemView) {
            super(itemView);

            mCheck    = itemView.findViewById(R.id.id_item_check);
            mTitle    = itemView.findViewById(R.id.id_item_title);
            mSubTitle = itemView.findViewById(R.id.id_item_subtitle);
        }
    }

    class AllVariantsItemVH extends RecyclerView.ViewHolder {

        CheckBox mCheck;
        TextView mTitle;

        AllVariantsItemVH(View itemView) {
            super(itemView);
        }
    }

    public void notifyWithEntrance(String entrance) {

        // Stored first so that rows bound afterwards highlight the current search; entrance must
        // not be null, because its length is read directly.
        lastEntrance = entrance;

        if (entrance.length() > 0) {
            // The copy is taken only while mVirgin is empty, so each search filters the full list,
            // not the previous results.
            saveVirgin();

            ArrayList<Warehouse> replacement = new ArrayList<>();

            for (Warehouse p : mVirgin) {
                // Matching is case-insensitive and compares substrings of the warehouse name only,
                // not the address.
                if (p.getName().toLowerCase().contains(entrance.toLowerCase())) {
                    replacement.add(p);
                }
            }

            if (mDataset != null) mDataset.clear();

            mDataset = new ArrayList<>(replacement);

            notifyDataSetChanged();
        } else {
            toDefault();
        }
    }

    private void toDefault() {

        // Does nothing when no copy exists, so an empty search before any filtering triggers no
        // refresh.
        if (mVirgin != null && mVirgin.size() > 0) {

            if (mDataset != null) mDataset.clear();

            mDataset = new ArrayList<>(mVirgin);

            // The copy is cleared so that the next non-empty search saves a fresh one.
            mVirgin.clear();
            mVirgin = new ArrayList<>();

            notifyDataSetChanged();
        }
    }

    private boolean saveVirgin() {

        if (mDataset != null && mDataset.size() > 0) {
            if (mVirgin != null && mVirgin.size() <= 0) {
                mVirgin = new ArrayList<>(mDataset);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the live list being shown: the filtered subset while a search is active, and a new
     * object after each search or reset.
     */
    public ArrayList<Warehouse> getDataset() {
        return mDataset;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
