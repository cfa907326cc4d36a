/*
 * Shows car catalog entries in a RecyclerView, with a search field at adapter position 0 and one
 * card per entry after it. Text typed in that field goes to an outside TextWatcher, and
 * showOnlyWithSubString swaps the shown list for a filtered copy. The full list is kept aside
 * until a null string brings it back. The filter state also decides whether the search field takes
 * or drops focus when it is next bound.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;

public class OtherVariantsAutoPageContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CarCatalog> mDataset = new ArrayList<>();

    /**
     * Holds the full list while a filter is applied and is null otherwise, so a non-null value
     * means filtering has started.
     */
    private ArrayList<CarCatalog> mForRestoreDataset = null;

    /**
     * Read when row 0 is bound, so the search field keeps focus across the rebinds that
     * notifyDataSetChanged causes while a filter is active.
     */
    private boolean isActive = false;

    private TextWatcher onTextWatcher;
    private View.OnClickListener onItemClickListener;

    private OnFocusChangeListenerDisableScroll onFocusChangeListener;

    public OtherVariantsAutoPageContainerAdapter(ArrayList<CarCatalog> list, OnFocusChangeListenerDisableScroll onFocusChangeListener) {
        mDataset = list;
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public static class OtherVariantsAutoPageContainerAutoItemViewHolder extends RecyclerView.ViewHolder {

        public CardView mItem;
        public TextView mAuto;

        public OtherVariantsAutoPageContainerAutoItemViewHolder(View itemView) {
            super(itemView);

            mItem = itemView.findViewById(R.id.id__view__other_page_fragment__auto_item_card);
            mAuto = itemView.findViewById(R.id.id__view__other_page_fragment__auto_item_card__auto);

        }

    }

    @Override
    public int getItemCount() {

        if (mDataset == null) return 0;

        // one extra row for the search field at position 0
        return mDataset.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 is the search row and 16 every car card; onCreateViewHolder switches on the same
        // two values, so they must stay in step.
        if (position == 0) return 1;

        return 16;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 1:
                viewHolder = new SimpleSearchItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__simple_search_item, parent, false));
                ((SimpleSearchItemViewHolder)viewHolder).mSearch.setOnFocusChangeListener(onFocusChangeListener);
                break;
            case 16:
                viewHolder = new OtherVariantsAutoPageContainerAutoItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__other_variants_auto_page_fragment__auto_item_card, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (position != 0) {

            // Positions are shifted by the search row: position 3 shows mDataset.get(2).
            CarCatalog model = mDataset.get(position - 1);

            OtherVariantsAutoPageContainerAutoItemViewHolder holder = ((OtherVariantsAutoPageContainerAutoItemViewHolder) viewHolder);

            if (model != null) {
                holder.mAuto.setText(Html.fromHtml(model.getName()));
                holder.mItem.setTag(model);
                holder.mItem.setOnClickListener(onItemClickListener);
            }

        } else {

            SimpleSearchItemViewHolder holder = (SimpleSearchItemViewHolder) viewHolder;

            // Removing before adding stops the same watcher from being attached twice when this
            // row is rebound to the same holder, which would deliver each text change more than
            // once.
            holder.mSearch.removeTextChangedListener(onTextWatcher);
            holder.mSearch.addTextChangedListener(onTextWatcher);

            if (isActive) holder.mSearch.requestFocus();

            else holder.mSearch.clearFocus();
        }
    }

    public void setOnItemClickListener(View.OnClickListener onAutoItemClickListener) {
        this.onItemClickListener = onAutoItemClickListener;
    }

    public void setOnTextWatcher(TextWatcher textWatcher) {
        onTextWatcher = textWatcher;
    }

    public void showOnlyWithSubString(String str) {

        // Only the first call while unfiltered saves the full list, so each new string is matched
        // against that saved list and not against the previous result.
        if (mForRestoreDataset == null) {
            mForRestoreDataset = mDataset;
        }

        // A null string ends filtering and drops the saved reference, so the next search saves the
        // list again.
        if (str == null) {
            mDataset = mForRestoreDataset;
            mForRestoreDataset = null;
            isActive = false;
        } else {
            mDataset = searchEntry(str);
            isActive = true;
        }

        notifyDataSetChanged();
    }

    /**
     * Keeps the entries of the saved full list for which buildPrediction returns non-null, and
     * sets the prediction on the clone rather than on the stored entry. An entry whose clone
     * throws is skipped after its stack trace is printed.
     */
    private ArrayList<CarCatalog> searchEntry(String target) {

        ArrayList<CarCatalog> autoList = new ArrayList<>();

        LAutocompletePrediction prediction;
        for (CarCatalog auto : mForRestoreDataset) {

            prediction = LAutocompletePrediction.buildPrediction(auto.getName(), target);
            if (prediction != null) {
                try {
                    CarCatalog addAuto = auto.clone();
                    addAuto.setPrediction(prediction);
                    autoList.add(addAuto);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

        }

        return autoList;
    }

    /**
     * Empties the current list in place and then swaps in a new empty one, without notifying the
     * adapter.
     */
    public void clear() {
        if (mDataset != null) {
            mDataset.clear();
            mDataset = new ArrayList<>();
        }
    }
}
