/*
 * Shows a dialog list of vehicle parameter options under a search field and exposes it to
 * filtering through the FilterableAdapter interface. The constructor copies the options and puts a
 * null placeholder at index 0. That makes list indices match adapter positions, and the search row
 * sits at position 0, which getSearchItemPosition reports. The search field gets a
 * FilteringTextWatcher built over this adapter. getDataSet, buildPredictions and onFilteringStart
 * are the hooks that interface requires, and onFilteringStart lets the keyboard offset manager
 * remove its decoration. Tapping an option passes its card, tagged with the Option, to the select
 * listener.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilteringTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VariantsSelectionWithDoneIconViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleParameters;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;

public class ParametersSearchDialogPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FilterableAdapter<VehicleParameters.Parameter.Option> {

    /**
     * SEARCH also serves as the search row position, both in onBindViewHolder's switch on position
     * and in getSearchItemPosition.
     */
    private static final int SEARCH = 0;
    private static final int OPTION = 1;

    private ArrayList<VehicleParameters.Parameter.Option> mDataSet;

    private View.OnClickListener onSelectItemClickListener;

    private OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardStateChangedListener;

    private OnFocusChangeListenerDisableScroll onFocusChangeListener;


    public ParametersSearchDialogPageAdapter(ArrayList<VehicleParameters.Parameter.Option> options, OnFocusChangeListenerDisableScroll onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
        if (options != null) {
            // ArrayList.clone makes a shallow copy, so adding the placeholder leaves the caller's
            // list unchanged while the Option objects are shared. With null options mDataSet stays
            // null and no rows are shown, not even the search row.
            mDataSet = (ArrayList<VehicleParameters.Parameter.Option>) options.clone();
            // placeholder for the search row at position 0
            mDataSet.add(0, null);
        }
    }

    public class SearchItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatEditText mSearch;

        SearchItemViewHolder(View itemView) {
            super(itemView);
            mSearch = itemView.findViewById(R.id.id__parameters_search_dialog_search_item__edit_text);
        }
    }

    @Override
    public int getItemCount() {

        if (mDataSet == null) return 0;

        return mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {

        return (position == 0) ? SEARCH : OPTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();

        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case SEARCH:
                // The watcher and focus listener are attached once, when the holder is created.
                // Only position 0 has the SEARCH type, so a single search field receives them.
                holder = new SearchItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view__parameters_search_dialog_search_item, parent, false));
                ((SearchItemViewHolder) holder).mSearch.addTextChangedListener(new FilteringTextWatcher<>(this));
                ((SearchItemViewHolder) holder).mSearch.setOnFocusChangeListener(onFocusChangeListener);
                break;
            default:
                holder = new VariantsSelectionWithDoneIconViewHolder(LayoutInflater.from(context).inflate(R.layout.view__parameters_search_dialog_page__item, parent, false));
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switching on the position works because SEARCH equals 0, the index of the placeholder
        // row.
        switch (position) {
            case SEARCH:
                /** nothing */
                break;
            default:
                VariantsSelectionWithDoneIconViewHolder actual = (VariantsSelectionWithDoneIconViewHolder) holder;
                VehicleParameters.Parameter.Option current = mDataSet.get(position);
                // A null option leaves the title as a recycled holder had it, but the click
                // listener and a null tag are still set.
                if (current != null) {
                    actual.mTitle.setText(Html.fromHtml(current.getValue()));
                }
                // The done icon is hidden on every bind, so no option shows as already chosen.
                actual.mDoneIcon.setVisibility(View.INVISIBLE);
                actual.mItem.setOnClickListener(onSelectItemClickListener);
                actual.mItem.setTag(current);
                break;
        }
    }

    public void setOnSelectItemClickListener(View.OnClickListener onSelectItemClickListener) {
        this.onSelectItemClickListener = onSelectItemClickListener;
    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardStateChangedListener) {
        this.onKeyboardStateChangedListener = onKeyboardStateChangedListener;
    }

    /**
     * Empties and drops the list, after which getItemCount reports 0 and getDataSet returns null.
     */
    public void clear() {
        if (mDataSet != null) {
            mDataSet.clear();
            mDataSet = null;
        }
    }

    /**
     * Indices include the placeholder, so getItem(0) returns null and the first option is at 1.
     */
    public VehicleParameters.Parameter.Option getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public ArrayList<VehicleParameters.Parameter.Option> getDataSet() {
        return mDataSet;
    }

    /***********************************************************************************************************************************************************************************************
     * {@link FilterableAdapter} methods
     **********************************************************************************************************************************************************************************************/

    @Override
    public int getSearchItemPosition() {
        return SEARCH;
    }

    @Override
    public FilterableItem buildPredictions(FilterableItem value, String target) {
        // The prediction is stored on the option passed in, and that same object is returned. A
        // value of any other type comes back unchanged.
        if (value instanceof VehicleParameters.Parameter.Option) {
            ((VehicleParameters.Parameter.Option)value).setPrediction(LAutocompletePrediction.buildPredictionSearchEverywhere(((VehicleParameters.Parameter.Option) value).getValue(), target));
        }
        return value;
    }

    @Override
    public void onFilteringStart() {
        // Does nothing if no keyboard manager was set.
        if (onKeyboardStateChangedListener != null) {
            onKeyboardStateChangedListener.removeDecoration();
        }
    }
}
