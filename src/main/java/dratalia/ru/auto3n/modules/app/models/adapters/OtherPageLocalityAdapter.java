/*
 * Drives a locality picker list whose rows are a search field, a define-location row, letter
 * headings, cities and a show-all button, each with its own layout. Rows come from a list owned by
 * the caller; the fragment supplies the text watcher, the define-row strings and the handlers for
 * picking a city or finding the location. The adapter is itself the click listener for city rows
 * and resolves the row through the RecyclerView captured on attach. setLoading and
 * changeDefineText keep small display state and redraw just the one row it affects. requestFocus
 * puts focus and the keyboard on the search field after a short delay.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageLocalityFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocation;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocationCity;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocationLetter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocationSearchField;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocationShowAllButton;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class OtherPageLocalityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Holds the list passed in rather than a copy; positions here are adapter positions, and view
     * types are read from these items.
     */
    private List<ItemLocation> mDataSet;
    private OnFocusChangeListenerDisableScroll onFocusChangeListener;
    private OtherPageLocalityFragment fragment;
    /**
     * When true, define rows are created with zero height.
     */
    private boolean isLockable;

    /**
     * Set on attach and used by onClick and requestFocus, so both need the adapter to be attached
     * first.
     */
    private RecyclerView recyclerView;

    /**
     * Define-row text state, written only by changeDefineText and read when that row binds.
     */
    private boolean isInProgress = false;
    private int dotsCount = 3;

    public OtherPageLocalityAdapter(List<ItemLocation> mDataSet, OnFocusChangeListenerDisableScroll onFocusChangeListener, OtherPageLocalityFragment fragment, boolean isLockable) {
        this.mDataSet = mDataSet;
        this.onFocusChangeListener = onFocusChangeListener;
        this.fragment = fragment;
        this.isLockable = isLockable;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        Context parentContext = parent.getContext();
        View view;
        // The integer view type is mapped back to the row type, matching the mapping in
        // getItemViewType.
        ItemLocation.ItemLocationType locationType = ItemLocation.ItemLocationType.byInt(viewType);
        switch (locationType) {
            case SEARCH:
                view = LayoutInflater.from(parentContext).
                        inflate(R.layout.view__other_page_fragment__locality_search_item, parent, false);
                viewHolder = new LocalityPageSearchViewHolder(view);
                break;
            case DEFINE:
                view = LayoutInflater.from(parentContext).
                        inflate(R.layout.view__other_page_fragment__locality_define_item, parent, false);
                viewHolder = new LocalityPageDefineViewHolder(view, isLockable);
                break;
            case CITY:
                view = LayoutInflater.from(parentContext).
                        inflate(R.layout.view__other_page_fragment__locality_item, parent, false);
                // City rows share this adapter as their listener; onClick finds the item by
                // position instead of storing it on the view.
                view.setOnClickListener(this);
                viewHolder = new LocalityPageViewHolder(view);
                break;
            case LETTER:
                view = LayoutInflater.from(parentContext).
                        inflate(R.layout.view__other_page_fragment__locality_letter_item, parent, false);
                viewHolder = new LocalityPageLetterViewHolder(view);
                break;
            case SHOW_ALL:
                view = LayoutInflater.from(parentContext).
                        inflate(R.layout.view__other_page_fragment__locality_show_all_button_item, parent, false);
                // Show-all rows need no held views; their click listener comes from the item and
                // is set on bind.
                viewHolder = new EmptyRecyclerViewViewHolder(view);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemLocation itemLocation = mDataSet.get(position);
        switch (itemLocation.getItemLocationType()) {
            case SEARCH:
                ItemLocationSearchField itemLocationSearchField = (ItemLocationSearchField) itemLocation;
                LocalityPageSearchViewHolder localityPageSearchViewHolder = ((LocalityPageSearchViewHolder) holder);
                // INVISIBLE rather than GONE keeps the bar's space, so the field does not shift
                // when loading toggles.
                localityPageSearchViewHolder.progressBar.setVisibility(
                        itemLocationSearchField.isLoading() ? View.VISIBLE : View.INVISIBLE);
                break;
            case CITY:
                LocalityPageViewHolder localityPageViewHolder = ((LocalityPageViewHolder) holder);
                ItemLocationCity itemLocationCity = (ItemLocationCity) itemLocation;
                localityPageViewHolder.city.setText(Html.fromHtml(itemLocationCity.getHtmlSettlementName() + ""));
                // A city with no settlement is hidden; visibility is set both ways because holders
                // are reused across rows.
                if (itemLocationCity.getSettlement() == null) {
                    localityPageViewHolder.city.setVisibility(View.GONE);
                } else {
                    localityPageViewHolder.city.setVisibility(View.VISIBLE);
                }
                break;
            case LETTER:
                LocalityPageLetterViewHolder localityPageLetterViewHolder = ((LocalityPageLetterViewHolder) holder);
                ItemLocationLetter itemLocationLetter = (ItemLocationLetter) itemLocation;
                localityPageLetterViewHolder.textView.setText(itemLocationLetter.getLetter());

                // The letter's top spacer is hidden for the first row or directly under the define
                // row. With SEARCH at 0, DEFINE at 1 and a letter at 2, the previous row is
                // DEFINE, so that spacer is GONE.
                boolean toHide = (position == 0 || mDataSet.get(position - 1).getItemLocationType() == ItemLocation.ItemLocationType.DEFINE);
                int visibility = toHide ? View.GONE : View.VISIBLE;
                localityPageLetterViewHolder.topMargin.setVisibility(visibility);
                break;
            case DEFINE:
                LocalityPageDefineViewHolder localityPageDefineViewHolder = (LocalityPageDefineViewHolder) holder;
                if (isInProgress) {
                    String searchInProgress =
                            fragment.getString(R.string.string__other_page_fragment_locality__search_in_progress);
                    // A dotsCount of 1 to 3 appends that many dots, so 2 gives the progress text
                    // plus ".."; any other value appends none.
                    switch (dotsCount) {
                        case 1: searchInProgress += "."; break;
                        case 2: searchInProgress += ".."; break;
                        case 3: searchInProgress += "..."; break;
                    }
                    localityPageDefineViewHolder.textViewDefine.setText(searchInProgress);
                } else {
                    String defineTitle =
                            fragment.getString(R.string.string__other_page_fragment_locality__define);
                    localityPageDefineViewHolder.textViewDefine.setText(defineTitle);
                }
                break;

            case SHOW_ALL:
                ItemLocationShowAllButton itemLocationShowAllButton = (ItemLocationShowAllButton) itemLocation;
                // Set on every bind because a reused holder may have shown another show-all item.
                holder.itemView.setOnClickListener(itemLocationShowAllButton.getOnClickListener());
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataSet.get(position).getItemLocationType().toInt();
    }

    @Override
    public void onClick(View v) {
        // getChildAdapterPosition gives the row's adapter position, and only city rows react.
        int position = recyclerView.getChildAdapterPosition(v);
        // A view with no adapter position, for example one being removed, is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        ItemLocation itemLocation = mDataSet.get(position);
        if (itemLocation instanceof ItemLocationCity) {
            ItemLocationCity itemLocationCity = ((ItemLocationCity) itemLocation);
            // Coordinates are cleared before the location is set from the chosen settlement.
            fragment.setCoordinates(null, null);
            fragment.setLocation(itemLocationCity.getSettlement());
        }
    }

    public void requestFocus(final Activity activity) {

        // The Handler posts to the calling thread's looper; the 200 ms delay runs the lookup
        // later, once the list has had time to lay out row 0.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(0);
                // Only a search holder at position 0 gets focus and the keyboard; a null holder or
                // another row type only logs an error.
                if (vh instanceof LocalityPageSearchViewHolder) {
                    ((LocalityPageSearchViewHolder) vh).editText.requestFocus();
                    UIModificationUtil.showKeyboard(activity);
                } else Log.e(getClass().getSimpleName(), "vh is null");
            }
        }, 200);
    }

    private class LocalityPageViewHolder extends RecyclerView.ViewHolder {
        TextView city;

        LocalityPageViewHolder(View itemView) {
            super(itemView);
            city = (TextView) itemView.findViewById(R.id.id__view__other_page_fragment__locality_page_item__title);
        }

    }

    private class LocalityPageLetterViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View topMargin;

        LocalityPageLetterViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.id_letter_text_view);
            topMargin = itemView.findViewById(R.id.id_letter_top_margin_view);
        }
    }

    private class LocalityPageSearchViewHolder extends RecyclerView.ViewHolder {

        AppCompatEditText editText;
        ProgressBar progressBar;

        /**
         * The text watcher and focus listener are attached once when the holder is created, not on
         * bind, so a reused holder keeps them.
         */
        LocalityPageSearchViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.id_progress);
            editText = (AppCompatEditText) itemView.findViewById(R.id.id__view__other_page_fragment__locality_page_search_item__edit_text);
            editText.addTextChangedListener(fragment.getTextWatcher());
            editText.setOnFocusChangeListener(onFocusChangeListener);
        }
    }

    public void setLoading(boolean isLoading) {
        // Acts only when the first row is the search field; the flag is stored on the item so
        // rebinding row 0 shows or hides the bar.
        if (mDataSet == null || mDataSet.size() <= 0) return;
        if (mDataSet.get(0) instanceof ItemLocationSearchField) {
            ((ItemLocationSearchField) mDataSet.get(0)).setLoading(isLoading);
            notifyItemChanged(0);
        }
    }

    public void changeDefineText(boolean isInProgress, int dotsCount) {
        this.isInProgress = isInProgress;
        this.dotsCount = dotsCount;
        // Redraws only the row at the fragment's define position, so the define row must sit at
        // that index for the new text to show.
        notifyItemChanged(OtherPageLocalityFragment.defineCityPosition);
    }

    private class LocalityPageDefineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewDefine;
        CardView itemDefineClickable;

        LocalityPageDefineViewHolder(View itemView, boolean isLockable) {
            super(itemView);
            textViewDefine = (TextView) itemView.findViewById(R.id.id__other_page_fragment__locality_page__define_button);
            itemDefineClickable = (CardView) itemView.findViewById(R.id.id__view__other_page_fragment__locality_page_define_item);
            itemDefineClickable.setOnClickListener(this);

            // Zero height keeps the row in the list but collapses it, so positions of the rows
            // after it do not change.
            if (isLockable) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.height = 0;
                itemView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onClick(View view) {
            // Tapping the define card hands the request to the fragment; the adapter keeps no
            // result of its own.
            fragment.getLocation();
        }
    }
}
