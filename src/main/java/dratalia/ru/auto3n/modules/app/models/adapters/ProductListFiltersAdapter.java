/*
 * Drives the product list's filter panel. It is a RecyclerView adapter that picks one of four row
 * layouts (price range, delivery, other attribute, checkbox) from each item's type and binds it
 * from the shared mDataset list. It turns user edits into ProductListFiltersCallback calls. Each
 * view holder writes edits back into its ItemPLFilters entry, found by adapter position, so the
 * list items hold the current filter state that onBindViewHolder redraws from. Unset bounds are
 * kept as Integer.MIN_VALUE/Integer.MAX_VALUE sentinels and shown as empty text. Price bounds
 * reach the callback when a field loses focus, delivery after a debounce, and checkbox toggles and
 * attribute clears at once.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ProductListFiltersCallback;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFCheckbox;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFDelivery;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFOther;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFPrice;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFilters;

public class ProductListFiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Stored by reference from the constructor; holders read and change entries in place through
     * getAdapterPosition(), so indexes must match what the RecyclerView currently shows.
     */
    private ArrayList<ItemPLFilters> mDataset;
    /**
     * Captured in onCreateViewHolder, so it is null until the first holder is created;
     * onBindViewHolder and getEditedAttributesString use it for string resources.
     */
    private Context context;
    /**
     * Attached to every other-attribute row's main layout; onBindViewHolder tags that layout with
     * the row position so the listener can tell which attribute was tapped.
     */
    private View.OnClickListener attributeClickListener;
    /**
     * Debounce for the delivery field in milliseconds, as passed to Handler.postDelayed.
     */
    private final long DELAY = 1000;
    private String LOG_TAG = "ProductListFiltersAd.";
    /**
     * Receives every filter change made in this panel.
     */
    private ProductListFiltersCallback callback;


    public ProductListFiltersAdapter(ArrayList<ItemPLFilters> mDataset, View.OnClickListener attributeClickListener, ProductListFiltersCallback callback){
        super();
        this.mDataset = mDataset;
        this.attributeClickListener = attributeClickListener;
        this.callback = callback;
    }

    /**
     * Decodes the view type produced by getItemViewType back to an ItemType and inflates the
     * matching layout without attaching it to parent; an unmatched type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        context = parent.getContext();
        ItemPLFilters.ItemType type = ItemPLFilters.ItemType.byInt(viewType);
        switch (type){
            case PRICE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__product_list_page_fragment__filters__price, parent, false);
                return new ProductListFiltersPriceViewHolder(v);
            case DELIVERY:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__product_list_page_fragment__filters__delivery, parent, false);
                return new ProductListFiltersDeliveryViewHolder(v);
            case OTHER_ATTRIBUTE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__product_list_page_fragment__filters__other_attributes, parent, false);
                return new ProductListFiltersOtherViewHolder(v);
            case CHECKBOX_ATTRIBUTE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__product_list_page_fragment__filters__checkbox_attribute, parent, false);
                return new ProductListFiltersCheckboxViewHolder(v);
            default:
                return null;
        }
    }

    /**
     * Redraws a row purely from its item, so it must also undo any state a recycled holder kept
     * from another row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int positionFinal) {

        ItemPLFilters item = mDataset.get(positionFinal);
        // The cancel button, and for attribute rows the value summary, are shown only while the
        // item is filtered.
        int visibility = item.isFiltered() ? View.VISIBLE : View.GONE;
        String name = "";
        switch (item.getType()){
            case PRICE:
                ProductListFiltersPriceViewHolder priceHolder = (ProductListFiltersPriceViewHolder) holder;
                ItemPLFPrice price = (ItemPLFPrice) item;
                // Watchers are detached before setText and re-attached after, so filling the
                // fields from the model does not run afterTextChanged and write back into the
                // item.
                priceHolder.priceFrom.removeTextChangedListener(priceHolder.priceFromTextWatcher);
                priceHolder.priceTo.removeTextChangedListener(priceHolder.priceToTextWatcher);

                priceHolder.cancelButton.setVisibility(visibility);
                // MIN_VALUE means no lower bound and is shown as an empty field.
                if(price.getPriceFrom() != Integer.MIN_VALUE)
                    priceHolder.priceFrom.setText(String.valueOf(price.getPriceFrom()));
                else priceHolder.priceFrom.setText("");
                priceHolder.priceFrom.addTextChangedListener(priceHolder.priceFromTextWatcher);

                // MAX_VALUE means no upper bound and is shown as an empty field.
                if(price.getPriceTo() != Integer.MAX_VALUE)
                priceHolder.priceTo.setText(String.valueOf(price.getPriceTo()));
                else priceHolder.priceTo.setText("");
                priceHolder.priceTo.addTextChangedListener(priceHolder.priceToTextWatcher);
                break;
            case DELIVERY:
                ProductListFiltersDeliveryViewHolder deliveryViewHolder = (ProductListFiltersDeliveryViewHolder) holder;
                ItemPLFDelivery delivery = (ItemPLFDelivery) item;
                // The holder itself is the watcher; detaching it keeps the setText below from
                // starting a debounced update.
                deliveryViewHolder.deliveryFrom.removeTextChangedListener(deliveryViewHolder);

                deliveryViewHolder.cancelButton.setVisibility(visibility);
                // MAX_VALUE means no delivery limit.
                if(delivery.getDeliveryFrom() != Integer.MAX_VALUE)
                deliveryViewHolder.deliveryFrom.setText(String.valueOf(delivery.getDeliveryFrom()));
                else
                    deliveryViewHolder.deliveryFrom.setText("");
                deliveryViewHolder.deliveryFrom.addTextChangedListener(deliveryViewHolder);
                break;
            case OTHER_ATTRIBUTE:
                ProductListFiltersOtherViewHolder otherViewHolder = (ProductListFiltersOtherViewHolder) holder;
                ItemPLFOther other = (ItemPLFOther) item;
                otherViewHolder.cancelButton.setVisibility(visibility);
                otherViewHolder.attributes.setVisibility(visibility);
                // A cached subhead is reused as is; otherwise one is built to fit the view's width
                // and cached by setSubheadText.
                if(other.isFiltered()) {
                    if (other.getSubhead() != null)
                        otherViewHolder.attributes.setText(other.getSubhead());
                    else {
                        TextView attributesFinalTV = otherViewHolder.attributes;
                        // With an EXACTLY spec the measured width equals getWidth(), so this tells
                        // whether the view already has a real width to fit the text into.
                        attributesFinalTV.measure(View.MeasureSpec.makeMeasureSpec(attributesFinalTV.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        if (attributesFinalTV.getMeasuredWidth() != 0) {
                            setSubheadText(attributesFinalTV, positionFinal);
                        } else {
                            // Width is not known yet, so build the subhead once the view is laid out
                            attributesFinalTV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    Log.i("ProductListFilters", "onGlobalLayout");
                                    // The listener is removed after its first call so the subhead
                                    // is built once, not on every later layout pass.
                                    setSubheadText(attributesFinalTV, positionFinal);
                                    attributesFinalTV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                        }
                    }
                }

                otherViewHolder.title.setText(other.getAttribute().getName());

                // Lets attributeClickListener read this row's position from the tag.
                otherViewHolder.mainLayout.setTag(positionFinal);
                break;
            case CHECKBOX_ATTRIBUTE:
                ProductListFiltersCheckboxViewHolder checkboxViewHolder = (ProductListFiltersCheckboxViewHolder) holder;
                ItemPLFCheckbox itemCheckbox = (ItemPLFCheckbox) item;
                // Only IMAGE and DESCRIPTION have labels; any other type leaves the title empty.
                switch (itemCheckbox.getCheckBoxType()){
                    case IMAGE:
                        name = context.getString(R.string.string__view__product_list_page_fragment__filters__image_only);
                        break;
                    case DESCRIPTION:
                        name = context.getString(R.string.string__view__product_list_page_fragment__filters__description_only);
                        break;
                }
                checkboxViewHolder.title.setText(name);
                checkboxViewHolder.checkBox.setChecked(itemCheckbox.isChecked());
                // Attached after setChecked, so a freshly created holder does not report its
                // initial state to the callback.
                checkboxViewHolder.checkBox.setOnCheckedChangeListener(checkboxViewHolder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item type's int code serves as the view type and is decoded again in
        // onCreateViewHolder.
        return mDataset.get(position).getType().toInt();
    }

    /**
     * Holds the from/to price fields. Each watcher clamps and normalises its text and stores the
     * bound in the item, while the callback is told only when a field loses focus, through
     * onPriceEditFinished.
     */
    private class ProductListFiltersPriceViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener{

        TextWatcher priceFromTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Eight or more digits are replaced by the seven-digit maximum; that setText
                // re-enters this watcher with seven characters, which pass both checks.
                if(s.length() >= 8){
                    priceFrom.setText("9999999");
                    return;
                }
                // Strips leading zeros, e.g. "007" parses to 7 and is written back as "7"; a lone
                // "0" stays.
                if(s.length() > 1 && s.charAt(0) == '0'){
                    int newCount = Integer.valueOf(s.toString());
                    priceFrom.setText(String.valueOf(newCount));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                ItemPLFPrice item = (ItemPLFPrice) mDataset.get(getAdapterPosition());
                // Empty text means no lower bound. A number above the current upper bound is not
                // kept, e.g. 500 with an upper bound of 300 stores MIN_VALUE; with no upper bound
                // (MAX_VALUE) any number is accepted.
                int value = s.toString().equals("") ? Integer.MIN_VALUE : Integer.parseInt(s.toString()) <= item.getPriceTo() ?
                        Integer.parseInt(s.toString()) : Integer.MIN_VALUE;
                item.setPriceFrom(value);
                // The row counts as filtered while either bound is set.
                boolean filtered = value != Integer.MIN_VALUE || item.getPriceTo() != Integer.MAX_VALUE;
                int visibility = filtered ? View.VISIBLE : View.GONE;
                item.setFiltered(filtered);
                cancelButton.setVisibility(visibility);
            }
        };

        TextWatcher priceToTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same eight-digit clamp as the lower-bound field.
                if(s.length() >= 8){
                    priceTo.setText("9999999");
                    return;
                }
                if(s.length() > 1 && s.charAt(0) == '0'){
                    int newCount = Integer.valueOf(s.toString());
                    priceTo.setText(String.valueOf(newCount));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                ItemPLFPrice item = (ItemPLFPrice) mDataset.get(getAdapterPosition());
                // Empty text means no upper bound. A number below the current lower bound is not
                // kept, e.g. 100 with a lower bound of 200 stores MAX_VALUE.
                int value = s.toString().equals("") ? Integer.MAX_VALUE : Integer.parseInt(s.toString()) >= item.getPriceFrom() ?
                        Integer.parseInt(s.toString()) : Integer.MAX_VALUE;
                item.setPriceTo(value);
                boolean filtered = value != Integer.MAX_VALUE || item.getPriceFrom() != Integer.MIN_VALUE;
                int visibility = filtered ? View.VISIBLE : View.GONE;
                cancelButton.setVisibility(visibility);
                item.setFiltered(filtered);
            }
        };

        AppCompatEditText priceFrom;
        AppCompatEditText priceTo;
        ImageButton cancelButton;

        ProductListFiltersPriceViewHolder(View v){
            super(v);
            priceFrom = v.findViewById(R.id.id__view__product_list_page_fragment__filters__price_from_input);
            priceTo = v.findViewById(R.id.id__view__product_list_page_fragment__filters__price_to_input);
            cancelButton = v.findViewById(R.id.id__product_list_page_fragment__filters__price__cancel_button);
            cancelButton.setOnClickListener(this);
            priceFrom.setOnFocusChangeListener(this);
            priceTo.setOnFocusChangeListener(this);
        }


        /**
         * Losing focus is when the typed price bound is sent to the callback.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(!hasFocus){
                onPriceEditFinished(v, getAdapterPosition());
            }
        }

        /**
         * Resets both bounds at the callback (false marks the upper bound and true the lower, as
         * in onPriceEditFinished), marks the item unfiltered and rebinds the row.
         */
        @Override
        public void onClick(View v) {
            callback.setPriceFilter(Integer.MAX_VALUE, false);
            callback.setPriceFilter(Integer.MIN_VALUE, true);
            ItemPLFPrice item = (ItemPLFPrice) mDataset.get(getAdapterPosition());
            item.setFiltered(false);
            priceFrom.clearFocus();
            priceTo.clearFocus();
            notifyItemChanged(getAdapterPosition());
        }
    }

    /**
     * Acts as the delivery field's own watcher. Edits are debounced on a per-holder Handler, so
     * the callback and item get only the value left after DELAY ms without typing.
     */
    private class ProductListFiltersDeliveryViewHolder extends RecyclerView.ViewHolder implements TextWatcher, View.OnClickListener {
        AppCompatEditText deliveryFrom;
        ImageButton cancelButton;
        /**
         * Created with the no-argument constructor, so it posts to the looper of the thread that
         * builds the holder.
         */
        private Handler handler = new Handler();

        ProductListFiltersDeliveryViewHolder(View v){
            super(v);
            deliveryFrom = v.findViewById(R.id.id__view__product_list_page_fragment__filters__delivery_input);
            cancelButton = v.findViewById(R.id.id__product_list_page_fragment__filters__delivery__cancel_button);
            cancelButton.setOnClickListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same clamp and leading-zero handling as the price fields.
            if(s.length() >= 8){
                deliveryFrom.setText("9999999");
                return;
            }
            if(s.length() > 1 && s.charAt(0) == '0'){
                int newCount = Integer.valueOf(s.toString());
                deliveryFrom.setText("" + newCount);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Debounce: only the last edit within DELAY updates the filter
            handler.removeCallbacksAndMessages(null);
            // The position is read when the delayed task runs, not when the edit happened. Empty
            // text sends MAX_VALUE, meaning no delivery limit.
            handler.postDelayed(() -> {
                ItemPLFDelivery item = (ItemPLFDelivery) mDataset.get(getAdapterPosition());
                int value = !s.toString().equals("") ? Integer.parseInt(s.toString()) : Integer.MAX_VALUE;
                callback.setDeliveryFilter(value);
                item.setDeliveryFrom(value);
                item.setFiltered(!s.toString().equals(""));
            }, DELAY);
            // The cancel button follows the text at once, ahead of the debounced model update.
            cancelButton.setVisibility(!s.toString().equals("") ? View.VISIBLE : View.GONE);

        }

        @Override
        public void onClick(View v) {
            // Drops any pending debounced update so it cannot re-apply the old value after the
            // clear.
            handler.removeCallbacksAndMessages(null);
            callback.setDeliveryFilter(Integer.MAX_VALUE);
            ((ItemPLFDelivery)mDataset.get(getAdapterPosition())).setFiltered(false);
            deliveryFrom.clearFocus();
            notifyItemChanged(getAdapterPosition());
        }
    }

    /**
     * Row for a multi-value attribute: tapping the row goes to attributeClickListener, and the
     * cancel button clears that attribute's filter.
     */
    private class ProductListFiltersOtherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ViewGroup mainLayout;

        TextView title, attributes;
        ImageButton cancelButton;

        ProductListFiltersOtherViewHolder(View v){
            super(v);
            mainLayout = v.findViewById(R.id.id__view__product_list_page_fragment__filters__other_attributes__main_layout);
            title = v.findViewById(R.id.id__view__product_list_page_fragment__filters__other_attributes__title);
            attributes = v.findViewById(R.id.id__view__product_list_page_fragment__filters__other_attributes__params);
            cancelButton = v.findViewById(R.id.id__view__product_list_page_fragment__filters__other_attributes__close_button);
            cancelButton.setOnClickListener(this);

            mainLayout.setOnClickListener(attributeClickListener);
        }

        @Override
        public void onClick(View v) {
            // Hides the views directly instead of rebinding, and passes the attribute's id to the
            // callback.
            ItemPLFOther other = (ItemPLFOther) mDataset.get(getAdapterPosition());
            other.setFiltered(false);
            cancelButton.setVisibility(View.GONE);
            attributes.setVisibility(View.GONE);
            callback.clearAttributeFilter(other.getAttribute().getId());
        }
    }

    /**
     * Each toggle sets the item's checked and filtered flags together and forwards the new state
     * to the callback method that matches the checkbox type.
     */
    private class ProductListFiltersCheckboxViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener{
        TextView title;
        CheckBox checkBox;

        ProductListFiltersCheckboxViewHolder(View v){
            super(v);
            checkBox = v.findViewById(R.id.id__view__product_list_page_fragment__filters__checkbox_attribute__checkbox);
            title = v.findViewById(R.id.id__view__product_list_page_fragment__filters__checkbox_attribute__title);

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ItemPLFCheckbox item = (ItemPLFCheckbox) mDataset.get(getAdapterPosition());

            item.setChecked(isChecked);
            item.setFiltered(isChecked);
            switch (item.getCheckBoxType()){
                case IMAGE:
                    callback.setHasImageFilter(isChecked);
                    break;
                case DESCRIPTION:
                    callback.setHasDescriptionFilter(isChecked);
                    break;

            }
        }
    }

    // Drops trailing values until the text fits, appending an "and N more" suffix
    private String getEditedAttributesString(TextView attributes, String s, int count){
        Log.i(LOG_TAG, s);
        boolean smthDeleted = false;
        // Each round that is too wide cuts everything from the last ", " onward, adds one to count
        // and appends the formatted "and more" resource with it, then recurses on the result until
        // the text fits.
        if(attributes.getPaint().measureText(s) >= attributes.getMeasuredWidth()){
            try{
                // With no ", " left, lastIndexOf returns -1 and substring throws; the single
                // remaining value is then allowed two lines instead of being cut further.
                s = s.substring(0, s.lastIndexOf(", "));
            } catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
                attributes.setMaxLines(2);
                return s;
            }
            count++;
            smthDeleted = true;
            s = s.concat(String.format(context.getString(R.string.string__view__product_list_page_fragment__filters__other_attributes__params__and_more), count));
        }
        return smthDeleted ? getEditedAttributesString(attributes,s, count) : s;
    }

    /**
     * Joins the chosen value names with ", ", drops the trailing separator, shortens the text to
     * fit and caches it in the item so later binds skip the measuring. It needs at least one
     * chosen value, since with none substring(0, -2) throws.
     */
    private void setSubheadText(TextView view, int position){
        ItemPLFOther item = ((ItemPLFOther)mDataset.get(position));
        String s = "";
        for(int i = 0; i < item.getChosenValues().size(); i++){
            s = s.concat(item.getChosenValues().get(i).getName() + ", ");
        }
        s = getEditedAttributesString(view, s.substring(0,s.length() - 2), 0);
        item.setSubhead(s);
        view.setText(s);
    }

    /**
     * Sends the bound stored in the item, not the raw text, to the callback (true for the lower
     * bound, false for the upper). The guard rejects RecyclerView.NO_POSITION (-1), indexes past
     * the list and non-price items. A sentinel bound also empties the field, so text the watcher
     * rejected, such as a lower bound above the upper, is cleared on focus loss.
     */
    public void onPriceEditFinished(View v, int position){
        if(v != null && position != -1 && position < mDataset.size() && mDataset.get(position) instanceof ItemPLFPrice){
            ItemPLFPrice item = (ItemPLFPrice) mDataset.get(position);
            switch (v.getId()){
                case R.id.id__view__product_list_page_fragment__filters__price_from_input:
                    if(item.getPriceFrom() == Integer.MIN_VALUE && v instanceof EditText)
                    ((EditText)v).setText("");
                    callback.setPriceFilter(item.getPriceFrom(), true);
                    break;
                case R.id.id__view__product_list_page_fragment__filters__price_to_input:
                    if(item.getPriceTo() == Integer.MAX_VALUE && v instanceof EditText)
                        ((EditText)v).setText("");
                    callback.setPriceFilter(item.getPriceTo(), false);
                    break;
            }
        }
    }

}
