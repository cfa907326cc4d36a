/*
 * Feeds a RecyclerView with the blocks of an offer-filter screen, choosing a holder layout from
 * each item's state and binding it to both the list item and the shared NewEvaluationFilters
 * object. Delivery-day and price text fields are parsed on every keystroke, written into the
 * filter and the item, and then re-formatted in place; losing focus checks the values against the
 * filter's limits. Every edit or toggle ends in refreshOffersCount, which asks the fragment to
 * recount offers for the current filters. setFilters must run before binding, because most blocks
 * skip their setup while the filters are null. Clear buttons, rows and checkboxes carry a tag list
 * of filter type, item and position for the caller's click listener, and clearItemByIndexOf undoes
 * one filter.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.NewEvaluationFiltersListener;
import dratalia.ru.auto3n.modules.app.controllers.pages.NEvaluationFiltersPageFragment;
import dratalia.ru.auto3n.modules.app.enums.EVType;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterCheckViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterDeliveryViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterPriceViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterPromotionViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterSelectedViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterViewItem;
import dratalia.ru.auto3n.modules.app.utils.Components;

public class NEvaluationFiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NewEvaluationFiltersListener {
    /**
     * Backing list. setData replaces it with a copy, so later changes to the caller's list are not
     * seen here.
     */
    private ArrayList<EvaluationFilterViewItem> mDataset = new ArrayList<>();

    /**
     * Last accepted delivery text with spaces stripped, e.g. "12". The watchers compare each new
     * text with these fields to skip edits that change nothing, including the re-entrant call
     * caused by their own setText. They are adapter-wide, not per holder, and each bind resets
     * them from the field contents.
     */
    private String mPrevDelivery = "";
    private String mPrevPriceFrom = "";
    private String mPrevPriceTo = "";

    private boolean onBind;
    private View.OnClickListener onClickListener;
    /**
     * Shared filter state, read at bind time and written by the watchers and listeners; null until
     * setFilters is called.
     */
    private NewEvaluationFilters mFilters;
    private NEvaluationFiltersPageFragment mFragment;

    public NewEvaluationFilters getFilters() {
        return mFilters;
    }

    /**
     * Loads the given items without notifying, because nothing is attached yet; the other
     * constructor leaves the list empty until setData is called.
     */
    public NEvaluationFiltersAdapter(View.OnClickListener listener, ArrayList<EvaluationFilterViewItem> dataSet, NEvaluationFiltersPageFragment fragment){
        onClickListener = listener;
        mFragment = fragment;
        setData(dataSet, false);
    }
    public NEvaluationFiltersAdapter(View.OnClickListener listener, NEvaluationFiltersPageFragment fragment){
        mFragment = fragment;
        onClickListener = listener;
    }

    /**
     * The item's state number doubles as the view type, and onCreateViewHolder turns it back with
     * State.byInt.
     */
    @Override
    public int getItemViewType(int position) {
        if(mDataset != null) return mDataset.get(position).getState().toInt();
        else return EvaluationFilterViewItem.State.S_UNKNOWN.toInt();
    }

    @Override
    public int getItemCount() {
        if(mDataset != null) return mDataset.size();
        else return 0;
    }

    /**
     * Inflates one layout per state. The used and selected states share one holder class and
     * layout and are bound by the same method.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (EvaluationFilterViewItem.State.byInt(viewType)){
            case S_EMPTY_BLOCK:
                vh = new EmptyBlockVH(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.n_evaluation_filters_page_fragment_empty_block_item, parent, false));
                break;
            case S_CHECK_FILTER_BLOCK:
                vh =  new CheckFilterBlockVH(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.n_evaluation_filters_page_fragment_check_filter_block_item, parent, false));

                break;
            case S_DELIVERY_FILTER_BLOCK:
                vh =  new DeliveryFilterBlockVH(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.n_evaluation_filters_page_fragment_delivery_filter_block_item, parent, false));
                break;
            case S_PRICE_FILTER_BLOCK:
                vh =  new PriceFilterBlockVH(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.n_evaluation_filters_page_fragment_price_filter_block_item, parent, false));

                break;
            case S_PROMOTION_FILTER_BLOCK:
                vh =  new PromotionFilterBlockVH(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.aa_filters_item_as_boolean, parent, false));
                break;
            case S_USED_FILTER_BLOCK:
                vh =  new SelectedFilterBlockVH(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.n_evaluation_filters_page_fragment_selected_filter_block_item, parent, false));
                break;
            case S_SELECTED_FILTER_BLOCK:
                vh =  new SelectedFilterBlockVH(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.n_evaluation_filters_page_fragment_selected_filter_block_item, parent, false));
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on each state being paired with one item class and with the holder
        // created for that state in onCreateViewHolder; a mismatch throws ClassCastException.
        EvaluationFilterViewItem item = mDataset.get(position);
        switch (item.getState()){
            case S_EMPTY_BLOCK:
                doEmptyFilterBlock(holder, position);
                break;
            case S_CHECK_FILTER_BLOCK:
                doCheckFilterBlock((CheckFilterBlockVH) holder, (EvaluationFilterCheckViewItem) item, position);
                break;
            case S_DELIVERY_FILTER_BLOCK:
                doDeliveryFilterBlock((DeliveryFilterBlockVH) holder, (EvaluationFilterDeliveryViewItem) item, position);
                break;
            case S_PRICE_FILTER_BLOCK:
                doPriceFilterBlock((PriceFilterBlockVH) holder, (EvaluationFilterPriceViewItem) item, position);
                break;
            case S_PROMOTION_FILTER_BLOCK:
                doPromotionFilterBlock((PromotionFilterBlockVH) holder, (EvaluationFilterPromotionViewItem) item, position);
                break;
            case S_USED_FILTER_BLOCK:
                doSelectedFilterBlock((SelectedFilterBlockVH) holder, (EvaluationFilterSelectedViewItem) item, position);
                break;
            case S_SELECTED_FILTER_BLOCK:
                doSelectedFilterBlock((SelectedFilterBlockVH) holder, (EvaluationFilterSelectedViewItem) item, position);
                break;
        }
    }

    /**
     * Spacer heights are raw pixels in the layout params: the spacer at position 0 is 10 px tall
     * and any other spacer is 200 px.
     */
    private void doEmptyFilterBlock(RecyclerView.ViewHolder holder, int position){
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if(position == 0){
            lp.height = 10;
        }else {
            lp.height = 200;
        }
        holder.itemView.setLayoutParams(lp);
    }

    /**
     * The clear button, its tag and both listeners are set up only when filters with a delivery
     * filter exist; otherwise only the divider is shown.
     */
    private void doDeliveryFilterBlock(DeliveryFilterBlockVH holder, EvaluationFilterDeliveryViewItem item, int position){
        if(mFilters != null && mFilters.mDeliveryFilter != null){
            onBind = true;
            // The hint shows the maximum allowed day count. The text shows the chosen count only
            // when it is above zero, so -1 or 0 leaves the field empty.
            holder.mDelivery.setHint(Components.intToStringWithSpaces(mFilters.mDeliveryFilter.getMaxDays()));
            holder.mClearBtn.setVisibility(View.INVISIBLE);
            holder.mClearBtn.setOnClickListener(onClickListener);
            ArrayList<Object> tag = new ArrayList<>();
            tag.add(EVType.EVT_DELIVERY_FILTER);
            tag.add(item);
            // The [type, item, position] tag layout is the same in every block, so one shared
            // click listener can tell which filter and row it was fired for.
            tag.add(new Integer(position));
            holder.mClearBtn.setTag(tag);
            if(mFilters.mDeliveryFilter != null && mFilters.mDeliveryFilter.getDays() > 0) {
                holder.mDelivery.setText(Components.intToStringWithSpaces(mFilters.mDeliveryFilter.getDays()));
                holder.mDelivery.setSelection(holder.mDelivery.getText().length());
            }else {
                holder.mDelivery.setText("");
            }
            // Seeding the previous value from the text just set makes the watcher added below
            // ignore the text already in the field.
            mPrevDelivery = holder.mDelivery.getText().toString().replaceAll("[ \u00a0]", "");
            if(holder.mDelivery.getText().length() != 0 || holder.mDelivery.getText().length() != 0) holder.mClearBtn.setVisibility(View.VISIBLE);
            // When focus leaves, a value above the maximum is replaced with the maximum. That
            // setText runs the watcher, which stores the clamped day count before the count is
            // refreshed. Text that fails to parse stays at -1 and is left as it is.
            holder.mDelivery.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    String delivery = holder.mDelivery.getText().toString();
                    delivery = delivery.replaceAll("[ \u00a0]", "");
                    int deliveryVal = -1;
                    if (delivery.length() > 0) {
                        try {
                            deliveryVal = Integer.valueOf(delivery);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if(b == false){
                        if(deliveryVal > mFilters.mDeliveryFilter.getMaxDays()){
                            holder.mDelivery.setText(Components.intToStringWithSpaces(mFilters.mDeliveryFilter.getMaxDays()));
                            refreshOffersCount();
                        }
                    }
                }
            });

            // A recycled holder still has the watcher from its last bind, so it is removed before
            // one bound to this position is added; otherwise both would fire and write to
            // different items.
            holder.mDelivery.removeTextChangedListener(holder.mDeliveryWatcher);
            holder.mDeliveryWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The check is against the whole text being "0". For example, typing 0 into an
                    // empty field replaces it with "1", and that setText re-enters this method
                    // with "1", which is parsed and stored as one day.
                    if(!s.toString().equals("0")) {
                        String delivery = s.toString().replace(" ", "");
                        delivery = delivery.replaceAll("[ \u00a0]", "");

                        // Returning on an unchanged value also ends the recursion from the setText
                        // below, because the re-entrant call sees the same digits and exits.
                        if (mPrevDelivery.equals(delivery)) return;
                        if (delivery.length() == 0) {
                            mPrevDelivery = "";
                            mFilters.mDeliveryFilter.setDays(-1);
                            ((EvaluationFilterDeliveryViewItem) mDataset.get(position)).setDeliveryDays(-1);
                        } else {
                            // If the text does not parse as an int, for example a count past
                            // Integer.MAX_VALUE, the stored value and mPrevDelivery stay as they
                            // were, and the setText below puts the last accepted text back.
                            try {
                                Integer d = Integer.valueOf(delivery);
                                mPrevDelivery = String.valueOf(d);
                                mFilters.mDeliveryFilter.setDays(d);
                                ((EvaluationFilterDeliveryViewItem) mDataset.get(position)).setDeliveryDays(d);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        refreshOffersCount();

                        // Writing back the formatted number and moving the cursor to the end keeps
                        // the display grouped while the user types. For example, stripped "1500"
                        // is written back formatted, and the re-entered watcher strips it back to
                        // "1500" and returns.
                        if (mPrevDelivery.equals(""))
                            holder.mDelivery.setText(mPrevDelivery);
                        else {
                            holder.mDelivery.setText(Components.intToStringWithSpaces(Integer.valueOf(mPrevDelivery)));
                        }
                        holder.mDelivery.setSelection(holder.mDelivery.length());
                        // The clear button is visible only while the field holds text.
                        if (holder.mDelivery.getText().length() != 0)
                            holder.mClearBtn.setVisibility(View.VISIBLE);
                        else holder.mClearBtn.setVisibility(View.INVISIBLE);
                    }else {
                        // zero days is not allowed, fall back to one day
                        holder.mDelivery.setText("1");
                        holder.mDelivery.setSelection(holder.mDelivery.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.mDelivery.addTextChangedListener(holder.mDeliveryWatcher);

        }
        holder.mDivider.setVisibility(View.VISIBLE);
        onBind = false;
    }

    /**
     * Fills the promotion switch only when the item and a promotion filter exist; the label is
     * fixed text in a bold style.
     */
    private void doPromotionFilterBlock(PromotionFilterBlockVH holder, EvaluationFilterPromotionViewItem item, int position){
        if(item != null && mFilters != null && mFilters.mPromotionFilter != null){
            holder.checker.setText("Товары по акции");
            holder.checker.setTextAppearance(holder.itemView.getContext(), R.style.RobotoBold);
            ArrayList<Object> tag = new ArrayList<>();
            tag.add(EVType.EVT_PROMOTION_FILTER);
            tag.add(item);
            tag.add(Integer.valueOf(position));


            // The 22 dp top and bottom margins are converted to pixels with the screen density; at
            // density 2.0 this gives 44 px.
            int convertedPadding = (int) (22 * holder.itemView.getContext().getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.booleanCard.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, convertedPadding, layoutParams.rightMargin, convertedPadding);
            holder.booleanCard.setLayoutParams(layoutParams);

            holder.checker.setOnClickListener(null);
            // The tag is stored on the switch itself, and the caller's click listener is not
            // attached to this block.
            holder.checker.setTag(tag);
            holder.checker.setChecked(item.isActive());
            // Reads the switch's state after the toggle and writes it to both the item and the
            // shared promotion filter before recounting.
            holder.checker.setOnClickListener(v -> {
                item.setActive(((Switch) v).isChecked());
                mFilters.mPromotionFilter.setActive(((Switch) v).isChecked());
                refreshOffersCount();
            });
        }
    }

    /**
     * Same setup as the delivery block, with two bounds. Here -1 means a bound is unset and 0 is a
     * valid bound, so a price is shown whenever it is zero or more.
     */
    private void doPriceFilterBlock(PriceFilterBlockVH holder, EvaluationFilterPriceViewItem item, int position){
        if(item != null && mFilters != null && mFilters.mPriceFilter != null){
            holder.mClearBtn.setVisibility(View.INVISIBLE);
            holder.mClearBtn.setOnClickListener(onClickListener);
            ArrayList<Object> tag = new ArrayList<>();
            tag.add(EVType.EVT_PRICE_FILTER);
            tag.add(item);
            tag.add(Integer.valueOf(position));
            holder.mClearBtn.setTag(tag);
            // The hints show the filter's minimum and maximum price, so an empty field shows the
            // limit it falls back to.
            holder.mPriceFrom.setHint(Components.intToStringWithSpaces(mFilters.mPriceFilter.getMinPrice()));
            holder.mPriceTo.setHint(Components.intToStringWithSpaces(mFilters.mPriceFilter.getMaxPrice()));

            if(mFilters.mPriceFilter != null && mFilters.mPriceFilter.getPriceFrom() >= 0) {
                holder.mPriceFrom.setText(Components.intToStringWithSpaces(mFilters.mPriceFilter.getPriceFrom()));
                holder.mPriceFrom.setSelection(holder.mPriceFrom.getText().length());
            }else {
                holder.mPriceFrom.setText("");
            }
            if(mFilters.mPriceFilter != null && mFilters.mPriceFilter.getPriceTo() >= 0) {
                holder.mPriceTo.setText(Components.intToStringWithSpaces(mFilters.mPriceFilter.getPriceTo()));
                holder.mPriceTo.setSelection(holder.mPriceTo.getText().length());
            }else {
                holder.mPriceTo.setText("");
            }
            mPrevPriceFrom = holder.mPriceFrom.getText().toString().replaceAll("[ \u00a0]", "");
            mPrevPriceTo = holder.mPriceTo.getText().toString().replaceAll("[ \u00a0]", "");
            // The clear button shows if either bound has text.
            if(holder.mPriceFrom.getText().length() != 0 || holder.mPriceTo.getText().length() != 0) holder.mClearBtn.setVisibility(View.VISIBLE);

            // When the upper bound loses focus and is above the maximum price, only the count is
            // refreshed and the text stays. Otherwise, if the upper bound is set and below the
            // lower bound, the lower field takes the upper field's text; for example, from 5000
            // and to 3000 makes from read 3000, and the from watcher stores it. The count is also
            // refreshed when the field gains focus.
            holder.mPriceTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    String from = holder.mPriceFrom.getText().toString();
                    from = from.replaceAll("[ \u00a0]", "");
                    String to = holder.mPriceTo.getText().toString();
                    to = to.replaceAll("[ \u00a0]", "");

                    int fromVal = -1;
                    if(from.length() > 0){
                        try {
                            fromVal = Integer.valueOf(from);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    int toVal = -1;
                    if(to.length() > 0) {
                        try {
                            toVal = Integer.valueOf(to);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if(b == false){
                        if(toVal > mFilters.mPriceFilter.getMaxPrice()){
                            refreshOffersCount();
                            return;
                        }
                        // keep the lower bound not above the upper one
                        if(toVal < fromVal && toVal != -1) {
                            holder.mPriceFrom.setText(holder.mPriceTo.getText());
                        }
                    }
                    refreshOffersCount();

                }
            });

            // Mirrors the upper-bound listener. A lower bound above a set upper bound is copied
            // into the upper field, so from 8000 with to 6000 makes to read 8000. A lower bound
            // above the maximum price only refreshes the count.
            holder.mPriceFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    String from = holder.mPriceFrom.getText().toString();
                    from = from.replaceAll("[ \u00a0]", "");
                    String to = holder.mPriceTo.getText().toString();
                    to = to.replaceAll("[ \u00a0]", "");

                    int fromVal = -1;
                    if(from.length() > 0){
                        try {
                            fromVal = Integer.valueOf(from);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    int toVal = -1;
                    if(to.length() > 0) {
                        try {
                            toVal = Integer.valueOf(to);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    if(b == false){
                        if(fromVal > mFilters.mPriceFilter.getMaxPrice()){
                            refreshOffersCount();
                            return;
                        }
                        // keep the upper bound not below the lower one
                        if(fromVal > toVal && toVal != -1) {
                            holder.mPriceTo.setText(holder.mPriceFrom.getText());
                        }
                    }
                    refreshOffersCount();

                }
            });

            // As with delivery, the old watcher is removed first so that a recycled holder never
            // runs two watchers writing to different positions.
            holder.mPriceFrom.removeTextChangedListener(holder.mPriceFromWatcher);
            holder.mPriceFromWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Both ordinary and non-breaking spaces are stripped, so grouped display text
                    // parses back as a plain integer.
                    String priceFrom = s.toString().replace(" ", "");
                    priceFrom = priceFrom.replaceAll("[ \u00a0]", "");

                    if(mPrevPriceFrom.equals(priceFrom)) return;
                    // Empty text stores -1 in both the filter and the item, which marks the bound
                    // as unset.
                    if(priceFrom.length() == 0) {
                        mPrevPriceFrom = "";
                        mFilters.mPriceFilter.setPriceFrom(-1);
                        ((EvaluationFilterPriceViewItem) mDataset.get(position)).setPriceFrom(-1);
                    }else {
                        // Parsing "007" gives 7 and stores "7" as the previous value, so the field
                        // is rewritten without leading zeros.
                        try {
                            Integer pf = Integer.valueOf(priceFrom);
                            mPrevPriceFrom = String.valueOf(pf);
                            mFilters.mPriceFilter.setPriceFrom(pf);
                            ((EvaluationFilterPriceViewItem) mDataset.get(position)).setPriceFrom(pf);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    refreshOffersCount();

                    // After input that fails to parse, mPrevPriceFrom is unchanged, so this line
                    // restores the last accepted value, or empties the field if there was none.
                    if(mPrevPriceFrom.equals("")) holder.mPriceFrom.setText(mPrevPriceFrom);
                    else {
                        holder.mPriceFrom.setText(Components.intToStringWithSpaces(Integer.valueOf(mPrevPriceFrom)));
                    }
                    holder.mPriceFrom.setSelection(holder.mPriceFrom.length());
                    if(holder.mPriceTo.getText().length() != 0 || holder.mPriceFrom.getText().length() != 0) holder.mClearBtn.setVisibility(View.VISIBLE);
                    else holder.mClearBtn.setVisibility(View.INVISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.mPriceFrom.addTextChangedListener(holder.mPriceFromWatcher);

            holder.mPriceTo.removeTextChangedListener(holder.mPriceToWatcher);
            // Upper-bound watcher with the same rules as the lower-bound one, with the empty and
            // non-empty branches in the other order.
            holder.mPriceToWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String priceTo = s.toString().replace(" ", "");
                    priceTo = priceTo.replaceAll("[ \u00a0]", "");

                    // This early return also stops the re-entrant call from the setText further
                    // down, because the formatted text strips back to the same digits.
                    if(mPrevPriceTo.equals(priceTo)) return;
                    if(priceTo.length() > 0){
                        try {
                            Integer pt = Integer.valueOf(priceTo);
                            mPrevPriceTo = String.valueOf(pt);
                            mFilters.mPriceFilter.setPriceTo(pt);
                            ((EvaluationFilterPriceViewItem) mDataset.get(position)).setPriceTo(pt);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }else {
                        mPrevPriceTo = "";
                        mFilters.mPriceFilter.setPriceTo(-1);
                        ((EvaluationFilterPriceViewItem) mDataset.get(position)).setPriceTo(-1);
                    }
                    refreshOffersCount();

                    // Restores or re-formats the upper bound the same way as the lower bound, then
                    // places the cursor at the end.
                    if(mPrevPriceTo.equals("")) holder.mPriceTo.setText(mPrevPriceTo);
                    else {
                        holder.mPriceTo.setText(Components.intToStringWithSpaces(Integer.valueOf(mPrevPriceTo)));
                    }
                    holder.mPriceTo.setSelection(holder.mPriceTo.length());
                    if(holder.mPriceTo.getText().length() != 0 || holder.mPriceFrom.getText().length() != 0) holder.mClearBtn.setVisibility(View.VISIBLE);
                    else holder.mClearBtn.setVisibility(View.INVISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.mPriceTo.addTextChangedListener(holder.mPriceToWatcher);
            holder.mDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a summary row for a filter. If the item has parameter text, the text is shown with a
     * clear button; otherwise the description is removed from the layout and the clear button is
     * hidden but still takes up its space.
     */
    private void doSelectedFilterBlock(SelectedFilterBlockVH holder, EvaluationFilterSelectedViewItem item, int position){
        if(item == null) return;

        // Clicks on the whole row go to the same listener as the clear button, and both carry the
        // same tag.
        holder.itemView.setOnClickListener(onClickListener);

        String description = item.getParameters();
        if(description != null && description.length() > 0) {
            holder.mDescription.setText(description);
            holder.mDescription.setVisibility(View.VISIBLE);
            holder.mClearBtn.setVisibility(View.VISIBLE);
            holder.mClearBtn.setOnClickListener(onClickListener);
        }else {
            holder.mDescription.setText("");
            holder.mDescription.setVisibility(View.GONE);
            holder.mClearBtn.setVisibility(View.INVISIBLE);
        }

        ArrayList<Object> tag = new ArrayList<>();
        // The title comes from the item type. Types not listed add nothing to the tag, so the tag
        // then starts with the item.
        switch (item.getType()){
            case EVT_PRODUCER_FILTER:
                holder.mTitle.setText("");
                tag.add(EVType.EVT_PRODUCER_FILTER);
                break;
            case EVT_STOCKS_FILTER:
                holder.mTitle.setText("Наличие на складах");
                tag.add(EVType.EVT_STOCKS_FILTER);
                break;
            case EVT_AVAILABLE_IN_AUTO3N_STOCK_FILTER:
                holder.mTitle.setText("Наличие на складах Nordpart");
                tag.add(EVType.EVT_AVAILABLE_IN_AUTO3N_STOCK_FILTER);
                break;
            case EVT_SUPPLIER_RATING_FILTER:
                holder.mTitle.setText("Рейтинг поставщика");
                tag.add(EVType.EVT_SUPPLIER_RATING_FILTER);
                break;
            case EVT_USED_STATE_FILTER:
                holder.mTitle.setText("");
                tag.add(EVType.EVT_USED_STATE_FILTER);
                break;
            default: break;
        }
        tag.add(item);
        tag.add(new Integer(position));
        holder.itemView.setTag(tag);
        holder.mClearBtn.setTag(tag);
        holder.mDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the checkbox from the item, and only the technical-characteristics row shows its
     * divider. Any other type leaves the description and divider as the recycled holder had them
     * and puts no type in the tag.
     */
    private void doCheckFilterBlock(CheckFilterBlockVH holder, EvaluationFilterCheckViewItem item, int position){
        if(item == null) return;

        if(item.isSelected()) holder.mCheck.setChecked(true);
        else holder.mCheck.setChecked(false);
        ArrayList<Object> tag = new ArrayList<>();
        switch (item.getType()){

            case EVT_HAS_PHOTO_FILTER:
                holder.mDescription.setText("Есть фото");
                holder.mDivider.setVisibility(View.INVISIBLE);
                tag.add(EVType.EVT_HAS_PHOTO_FILTER);
                break;
            case EVT_HAS_DESCRIPTION_FILTER:
                holder.mDescription.setText("Есть описание");
                holder.mDivider.setVisibility(View.INVISIBLE);
                tag.add(EVType.EVT_HAS_DESCRIPTION_FILTER);
                break;
            case EVT_HAS_TECHNICAL_CHARACTERISTICS_FILTER:
                holder.mDescription.setText("");
                holder.mDivider.setVisibility(View.VISIBLE);
                tag.add(EVType.EVT_HAS_TECHNICAL_CHARACTERISTICS_FILTER);
                break;
            default: break;
        }
        tag.add(item);
        tag.add(new Integer(position));
        holder.mCheck.setTag(tag);
    }

    /**
     * Null is ignored and the current list is kept. Passing needUpdate as false suits setup before
     * the list is attached.
     */
    public void setData(ArrayList<EvaluationFilterViewItem> data, boolean needUpdate){
        if(data == null) return;
        mDataset  = new ArrayList<>(data);
        if(needUpdate) notifyDataSetChanged();
    }
    /**
     * Returns the first index whose state and type both match, or -1. The cast runs only for items
     * in the given state, so that state must be one whose items are
     * EvaluationFilterSelectedViewItem.
     */
    private int getIndexOfItemByType(EvaluationFilterViewItem.State state, EVType type){
        for(int i = 0; i < mDataset.size(); i++){
            EvaluationFilterViewItem vi = mDataset.get(i);
            if(vi.getState() == state && ((EvaluationFilterSelectedViewItem)vi).getType() == type){
                return i;
            }
        }
        return -1;
    }

    /**
     * Positions out of range return before anything changes. Switching on type.ordinal() ties each
     * case to EVType's declaration order, so reordering the enum's constants changes which case
     * runs. Each case resets the item at position and the matching part of mFilters, and some also
     * remove a filter by type. Types without a case still rebind and recount.
     */
    public void clearItemByIndexOf(EVType type, int position, NewEvaluationFilters filters) {
        if (mDataset == null || position >= mDataset.size() || position < 0) return;
        // cases are EVType ordinals
        switch (type.ordinal()) {
            // Each case casts the item at position to the class it expects, so a type and position
            // that do not match throw ClassCastException.
            case 3:
                ((EvaluationFilterSelectedViewItem) mDataset.get(position)).set(null);
                if(mFilters != null && mFilters.mProducerFilter != null){
                    mFilters.mProducerFilter.set(null);
                    mFilters.removeFilter(EVType.EVT_BRAND_FILTER);
                }
                break;
            case 1:
                ((EvaluationFilterSelectedViewItem) mDataset.get(position)).set(null);
                if(mFilters != null && mFilters.mStocksFilter != null){
                    mFilters.mStocksFilter.set(null);
                    mFilters.removeFilter(EVType.EVT_STOCK_FILTER);
                }
                break;
            case 4:
                ((EvaluationFilterPromotionViewItem) mDataset.get(position)).setActive(false);
                if(mFilters != null && mFilters.mPromotionFilter != null){
                    mFilters.mPromotionFilter.setActive(false);
                    mFilters.removeFilter(EVType.EVT_PROMOTION_FILTER);
                }
                break;
            // Prices and delivery are reset to -1, the unset marker the bind methods check, so the
            // rebind below empties their fields.
            case 7:
                ((EvaluationFilterPriceViewItem) mDataset.get(position)).setPriceFrom(-1);
                ((EvaluationFilterPriceViewItem) mDataset.get(position)).setPriceTo(-1);
                if(mFilters != null && mFilters.mPriceFilter != null){
                    mFilters.mPriceFilter.setPriceFrom(-1);
                    mFilters.mPriceFilter.setPriceTo(-1);
                }
                break;
            case 8:
                ((EvaluationFilterDeliveryViewItem) mDataset.get(position)).setDeliveryDays(-1);
                if(mFilters != null && mFilters.mDeliveryFilter != null){
                    Log.i(this.getClass().getSimpleName(), "clearItemByIndexOf");
                    mFilters.mDeliveryFilter.setDays(-1);
                }
                break;
            case 6:
                ((EvaluationFilterSelectedViewItem) mDataset.get(position)).set(null);
                if(mFilters != null && mFilters.mRatingFilter != null){
                    mFilters.mRatingFilter.setRating(-1);
                }
                break;
            case 12:
                ((EvaluationFilterSelectedViewItem) mDataset.get(position)).set(null);
                if(mFilters != null && mFilters.mUsedFilter != null){
                    mFilters.mUsedFilter.setValue(NewEvaluationFilters.UsedFilterType.ALL);
                }
                break;
            default:
                break;
        }
        // Rebinding every row makes the fields reread the cleared filters, and the recount then
        // reflects the change.
        notifyDataSetChanged();
        refreshOffersCount();
    }

    @Override
    public void onFiltersChange(NewEvaluationFilters newEvaluationFilters, Object o, EVType... update) {

    }

    class EmptyBlockVH extends RecyclerView.ViewHolder{

        EmptyBlockVH(View itemView) {
            super(itemView);
        }
    }

    class CheckFilterBlockVH extends RecyclerView.ViewHolder{
        TextView mDescription;
        CheckBox mCheck;
        View mDivider;

        CheckFilterBlockVH(View itemView) {
            super(itemView);
            mCheck = itemView.findViewById(R.id.id_checkbox);
            mDescription = itemView.findViewById(R.id.id_title_tv);
            mDivider = itemView.findViewById(R.id.id_divider);
        }
    }

    /**
     * Keeps the watcher from its last bind so the next bind can remove it before adding a new one.
     */
    class DeliveryFilterBlockVH extends RecyclerView.ViewHolder{
        TextInputEditText mDelivery;
        TextWatcher mDeliveryWatcher;
        ImageButton mClearBtn;
        View mDivider;

        DeliveryFilterBlockVH(View itemView) {
            super(itemView);
            mDelivery = itemView.findViewById(R.id.id_day_number_et);

            mClearBtn = itemView.findViewById(R.id.id_clear_filter_btn);
            mDivider = itemView.findViewById(R.id.id_divider);

        }
    }

    /**
     * Holds one watcher per bound so each can be removed on rebind independently of the other.
     */
    class PriceFilterBlockVH extends RecyclerView.ViewHolder{
        TextInputEditText mPriceFrom;
        TextInputEditText mPriceTo;
        TextWatcher mPriceFromWatcher;
        TextWatcher mPriceToWatcher;
        ImageButton mClearBtn;
        View mDivider;

        PriceFilterBlockVH(View itemView) {
            super(itemView);
            mPriceFrom = itemView.findViewById(R.id.id_from_price_et);
            mPriceTo = itemView.findViewById(R.id.id_to_price_et);

            mClearBtn = itemView.findViewById(R.id.id_clear_filter_btn);
            mDivider = itemView.findViewById(R.id.id_divider);
        }
    }

    /**
     * Views from the generic boolean item layout, reused for the promotion block.
     */
    class PromotionFilterBlockVH extends RecyclerView.ViewHolder{
        Switch checker;
        CardView booleanCard;

        PromotionFilterBlockVH(View itemView) {
            super(itemView);
            checker = itemView.findViewById(R.id.checker);
            booleanCard = itemView.findViewById(R.id.booleanCard);
        }
    }

    class SelectedFilterBlockVH extends RecyclerView.ViewHolder{
        TextView mTitle;
        TextView mDescription;
        ImageButton mClearBtn;
        View mDivider;

        SelectedFilterBlockVH(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.id_filter_title);
            mDescription = itemView.findViewById(R.id.id_filter_description);
            mClearBtn = itemView.findViewById(R.id.id_clear_filter_btn);
            mDivider = itemView.findViewById(R.id.id_divider);

        }
    }

    /**
     * Does nothing without a fragment. Otherwise it passes the current filters, possibly null, to
     * the fragment's count and then to its state update.
     */
    public void refreshOffersCount(){
        if(mFragment != null)
            mFragment.updateStateOfOffersCount(mFragment.countOffersByFilter(mFilters), mFilters);
    }

    /**
     * Replaces the filter reference without rebinding, so rows bound earlier keep showing the old
     * values until they are next bound; existing watchers and listeners read the field, so they
     * write to the new object.
     */
    public void setFilters(NewEvaluationFilters filters){
        mFilters = filters;
    }
}
