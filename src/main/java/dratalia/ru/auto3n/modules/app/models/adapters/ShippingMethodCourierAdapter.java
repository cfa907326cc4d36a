/*
 * Drives a RecyclerView for a courier delivery form with four kinds of row: the chosen shipping
 * method summary, a street field, a house-and-flat pair of fields, and address suggestions.
 * getItemViewType turns each item's type into an int, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder copies item state into the views. Edits flow back the other way:
 * text watchers on the street and house/flat holders write the typed text into the same list
 * items, ask the callback whether the fields are filled, update the error display and report the
 * change. updateShippingMethod, setStreetErrorText and setHouseErrorText change the first matching
 * item in place and call notifyItemChanged so that the next bind shows the change.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ShippingMethodCourierCallback;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMAutoprediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMHouseAndFlat;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMStreet;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemShippingMethods;
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils;

public class ShippingMethodCourierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String LOG_TAG = "MethodCourierAdapter";

    /**
     * Rows are read from this list by position, and the watchers and public setters change its
     * items in place. Every other method relies on it staying aligned with the adapter positions.
     */
    private ArrayList<ItemShippingMethods> mDataset;

    /**
     * Asked by the watchers whether the street and house are filled in, and told about each change
     * so it can update the continue button.
     */
    private ShippingMethodCourierCallback callback;

    /**
     * Starts as the presenter's context and is replaced with the parent's context in each
     * onCreateViewHolder. Binding and the watchers use it to load string resources.
     */
    private Context context;

    private View.OnClickListener onShippingMethodClickListener;

    private View.OnClickListener onPredictionClickListener;

    private View.OnClickListener getStreetOnClickListener;

    private View.OnKeyListener onKeyListenerImpl;

    /**
     * The listeners are stored here and attached once per holder inside the holder constructors,
     * so they must be given before the first holder is created. Rebinding never attaches them
     * again.
     */
    public ShippingMethodCourierAdapter(ArrayList<ItemShippingMethods> dataset, ShippingMethodCourierCallback presenter,
                                        View.OnClickListener getStreetOnClickListener,
                                        View.OnClickListener onPredictionClickListener,
                                        View.OnClickListener onShippingMethodClickListener,
                                        View.OnKeyListener keyListener) {
        this.mDataset = dataset;
        this.context = presenter.getContext();
        this.callback = presenter;
        this.getStreetOnClickListener = getStreetOnClickListener;
        this.onPredictionClickListener = onPredictionClickListener;
        this.onShippingMethodClickListener = onShippingMethodClickListener;
        this.onKeyListenerImpl = keyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();

        RecyclerView.ViewHolder viewHolder = null;

        // viewType comes from getItemViewType, so byInt must reverse the item type's toInt.
        ItemShippingMethods.ItemShippingMethodsType type = ItemShippingMethods.ItemShippingMethodsType.byInt(viewType);

        switch (type) {

            case SHIPPING_METHOD: {
                View chosenShippingMethodView = LayoutInflater.from(context).inflate(R.layout.view__shipping_method_page_fragment__method_item, parent, false);
                viewHolder = new ChosenShippingMethodViewHolder(chosenShippingMethodView);
            }
            break;

            case STREET: {
                View streetItemView = LayoutInflater.from(context).inflate(R.layout.view__shipping_method_courier_page_fragment__street, parent, false);
                viewHolder = new StreetItemViewHolder(streetItemView);
            }
            break;

            case HOUSE_AND_FLAT: {
                View houseAndFlatItemView = LayoutInflater.from(context).inflate(R.layout.view__shipping_method_courier_page_fragment__house_and_flat, parent, false);
                viewHolder = new HouseAndFlatItemViewHolder(houseAndFlatItemView);
            }
            break;

            case AUTOPREDICTION: {
                View autocompletePredictionView = LayoutInflater.from(context).inflate(R.layout.view__shipping_method_courier_page_fragment__autopredictions, parent, false);
                viewHolder = new AutocompletePredictionViewHolder(autocompletePredictionView);
            }
            break;

        }
        return viewHolder;
    }

    /**
     * Casts both the item and the holder by the item's type. This relies on the holder at this
     * position having been created from the view type that getItemViewType reported for the same
     * item.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ItemShippingMethods item = mDataset.get(position);

        switch (item.getItemShippingMethodsType()) {

            case SHIPPING_METHOD: {
                final ItemSMInfo methodInfo = (ItemSMInfo) item;
                ChosenShippingMethodViewHolder shippingMethodViewHolder = (ChosenShippingMethodViewHolder) holder;

                String title = methodInfo.getName();
                // Any method name containing that marker is shown with the localized brand string
                // instead of the raw name.
                if (title.contains("AUTO3N"))
                    title = context.getString(R.string.string__Auto3N);
                shippingMethodViewHolder.subhead.setText(title);

                // An image id of -1 means there is no picture, so setting the image is skipped.
                if (methodInfo.getImageResourceId() != -1)
                    shippingMethodViewHolder.image.setImageResource(methodInfo.getImageResourceId());

                // Chooses the price format. A POST method whose id equals POST_COURIER_ID uses the
                // "from" format, other POST methods use the plain currency format, and every other
                // method uses "from". For example, a non-courier POST priced at 350 gets
                // string__price_currency filled with 350.
                String price = "";
                switch (methodInfo.getShippingMethod()) {
                    case POST: {
                        if (methodInfo.getId() == ShippingMethodsUtils.POST_COURIER_ID)
                            price = context.getString(R.string.string__price_from, methodInfo.getTotalPrice());
                        else
                            price = context.getString(R.string.string__price_currency, methodInfo.getTotalPrice());
                    } break;

                    default: {
                        price = context.getString(R.string.string__price_from, methodInfo.getTotalPrice());
                    } break;
                }
                // A total price of exactly 0 replaces whichever format was chosen above with the
                // "free" string.
                price = (methodInfo.getTotalPrice() == 0) ?
                        context.getString(R.string.string__shipping_method_page_fragment__price_free) : price ;

                shippingMethodViewHolder.price.setText(price);
                shippingMethodViewHolder.comment.setText(context.getString(R.string.string__shipping_method_page_fragment__delivery,
                        methodInfo.getFormattedDate()));
            } break;

            case STREET: {
                final ItemSMStreet itemStreet = (ItemSMStreet) item;
                StreetItemViewHolder vh = (StreetItemViewHolder) holder;

                // The tag keeps the bound item with the field view.
                vh.streetEditText.setTag(itemStreet);
                // The holder's own watcher is detached before setText. Otherwise filling the field
                // from the model would fire afterTextChanged, which writes the text back, runs
                // validation and calls onStreetChanged as if the user had typed. The watcher is
                // attached again at the end of this case.
                vh.streetEditText.removeTextChangedListener(vh);
                vh.streetEditText.setOnFocusChangeListener(null);

                vh.streetEditText.setText(itemStreet.getText());

                // Focus is requested once, and then the flag is cleared so that later rebinds of
                // this row do not pull the focus back.
                if (itemStreet.shouldRequestFocus) {
                    vh.streetEditText.requestFocus();
                    itemStreet.shouldRequestFocus = false;
                }

                // The normal branch also clears the item's stored error message, not only the
                // error shown by the layout.
                if (itemStreet.isErrorState())
                    vh.setStreetEditTextErrorState(itemStreet.getErrorMessage());
                else
                    vh.setStreetEditTextNormalState();

                int resId;
                // Maps the find-me button state to a drawable. Any state other than ON, OFF or
                // PRESSED gets the plain black icon.
                switch (itemStreet.getFindMeButtonState()) {
                    case ON: {
                        resId = R.drawable.drawable__button__navigation_on;
                    } break;

                    case OFF: {
                        resId = R.drawable.drawable__button__navigation_black_off;
                    } break;

                    case PRESSED: {
                        resId = R.drawable.drawable__button__navigation_pressed;
                    } break;

                    default: {
                        resId = R.drawable.drawable__button__navigation_black;
                    } break;
                }

                vh.findMeButton.setImageResource(resId);

                //Кнопка «найти меня» скрыта, если первым элементом списка идёт способ доставки
                vh.findMeButton.setVisibility(mDataset.get(0) instanceof ItemSMInfo ? View.GONE : View.VISIBLE);

                // Attached last, so only edits made after the bind reach the watcher.
                vh.streetEditText.addTextChangedListener(vh);

            } break;

            case HOUSE_AND_FLAT: {
                final ItemSMHouseAndFlat itemHouseAndFlat = (ItemSMHouseAndFlat) item;
                HouseAndFlatItemViewHolder vh = (HouseAndFlatItemViewHolder) holder;

                // Both field watchers are detached before the fields are filled from the item, for
                // the same reason as the street row: setText must not be treated as user input.
                // The flat field is filled before the house field.
                vh.houseEditText.removeTextChangedListener(vh.houseTW);
                vh.flatEditText.removeTextChangedListener(vh.flatTW);
                vh.houseEditText.setOnFocusChangeListener(null);

                // Only the house field carries the bound item as its tag.
                vh.houseEditText.setTag(itemHouseAndFlat);

                vh.flatEditText.setText(itemHouseAndFlat.getFlatNumber());
                vh.houseEditText.setText(itemHouseAndFlat.getHouseNumber());

                if (itemHouseAndFlat.isErrorState())
                    vh.setHouseEditTextErrorState(itemHouseAndFlat.getErrorMessage());
                else
                    vh.setHouseEditTextNormalState();

                vh.houseEditText.addTextChangedListener(vh.houseTW);
                vh.flatEditText.addTextChangedListener(vh.flatTW);

                // The focus target is one-shot: HOUSE or FLAT focuses that field, and the target
                // is reset to NONE afterwards so that a rebind does not move focus again.
                switch (itemHouseAndFlat.getFocusTarget()) {
                    case HOUSE: vh.houseEditText.requestFocus(); break;
                    case FLAT: vh.flatEditText.requestFocus(); break;
                }
                itemHouseAndFlat.setFocusTarget(ItemSMHouseAndFlat.FocusTarget.NONE);

            } break;

            case AUTOPREDICTION: {

                // The item is stored as the row's tag, so the single shared prediction click
                // listener has the item with the clicked view.
                ItemSMAutoprediction itemAutoprediction = (ItemSMAutoprediction) item;
                AutocompletePredictionViewHolder sh = (AutocompletePredictionViewHolder) holder;
                sh.itemView.setTag(itemAutoprediction);
                // The text is parsed as HTML, so markup in the suggestion is rendered. A null text
                // clears the field, so a recycled row does not keep showing the previous
                // suggestion.
                if (itemAutoprediction.getText() != null)
                    sh.predictionText.setText(Html.fromHtml(itemAutoprediction.getText()));
                else
                    sh.predictionText.setText(null);

            } break;

        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type enum is turned into the int that onCreateViewHolder decodes again with
        // byInt.
        return mDataset.get(position).getItemShippingMethodsType().toInt();
    }

    /**
     * Row for the chosen shipping method. The top margin and divider are always made visible, and
     * the click listener is attached once when the holder is created.
     */
    private class ChosenShippingMethodViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView subhead, comment, price;
        View dividerView, topMarginView;

        private ChosenShippingMethodViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__image);
            subhead = (TextView) itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__subhead);
            comment = (TextView) itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__comment);
            price = (TextView) itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__price);

            topMarginView = itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__top_margin_view);
            dividerView = itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__divider_view);

            topMarginView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(onShippingMethodClickListener);
        }
    }

    private class AutocompletePredictionViewHolder extends RecyclerView.ViewHolder {

        TextView predictionText;

        private AutocompletePredictionViewHolder(View itemView) {
            super(itemView);
            predictionText = (TextView) itemView.findViewById(R.id.id__view__shipping_method_courier_page_fragment__autopredictions_text);
            itemView.setOnClickListener(onPredictionClickListener);
        }

    }

    /**
     * The holder is its own TextWatcher, so the same instance is removed and added in
     * onBindViewHolder around setText.
     */
    public class StreetItemViewHolder extends RecyclerView.ViewHolder implements TextWatcher{

        public EditText streetEditText;
        TextInputLayout streetInputLayout;
        ImageButton findMeButton;

        private StreetItemViewHolder(View view) {
            super(view);
            streetInputLayout = (TextInputLayout) view.findViewById(R.id.id__view__shipping_method_courier_page_fragment__street__input_layout);
            streetEditText = (EditText) view.findViewById(R.id.id__view__shipping_method_courier_page_fragment__street__edit_text);

            findMeButton = (ImageButton) view.findViewById(R.id.id__view__shipping_method_courier_page_fragment__street__navigation_button);
            findMeButton.setOnClickListener(getStreetOnClickListener);
            streetEditText.setOnKeyListener(onKeyListenerImpl);
        }

        /**
         * Clears the error both on the model item and on the layout. getAdapterPosition must give
         * a valid index into mDataset, so this only works while the holder is bound to a position.
         */
        private void setStreetEditTextNormalState() {
            ((ItemSMStreet) mDataset.get(getAdapterPosition())).setErrorMessage(null);
            streetInputLayout.setError(null);
            streetInputLayout.setErrorEnabled(false);
        }

        /**
         * Unlike the normal state, this changes only the layout and leaves the item's stored error
         * message untouched.
         */
        private void setStreetEditTextErrorState(String errorMessage) {
            streetInputLayout.setErrorEnabled(true);
            streetInputLayout.setError(errorMessage);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Stores the text in the item first, then validates it: a filled street clears the error,
         * and an empty one shows the hint. It then clears the house error if the callback reports
         * one, refreshes the continue button and reports the new street text.
         */
        @Override
        public void afterTextChanged(Editable s) {
            ((ItemSMStreet) mDataset.get(getAdapterPosition())).setText(s.toString());
            if (callback.isStreetFilledIn())
                setStreetEditTextNormalState();
            else
                setStreetEditTextErrorState(context.getString(R.string.string__view__shipping_method_courier_page_fragment__error_hint));
            // setHouseErrorText(null) finds the house-and-flat item, clears its message and
            // rebinds that row through notifyItemChanged.
            if (callback.isHouseInErrorState())
                setHouseErrorText(null);
            callback.setContinueButtonEnabled();
            callback.onStreetChanged(s.toString());
        }
    }

    public class HouseAndFlatItemViewHolder extends RecyclerView.ViewHolder {

        public EditText houseEditText, flatEditText;
        TextInputLayout houseInputLayout, flatInputLayout;

        /**
         * Watcher for the house field. It writes the house number into the item, shows or clears
         * the error depending on callback.isHouseFilledIn, refreshes the continue button and
         * reports the new text.
         */
        TextWatcher houseTW = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ItemSMHouseAndFlat item = (ItemSMHouseAndFlat) mDataset.get(getAdapterPosition());
                item.setHouseNumber(s.toString());

                if (callback.isHouseFilledIn())
                    setHouseEditTextNormalState();
                else
                    setHouseEditTextErrorState(context.getString(R.string.string__view__shipping_method_courier_page_fragment__error_hint));
                callback.setContinueButtonEnabled();
                callback.onHouseChanged(s.toString());
            }
        };

        /**
         * The flat watcher only stores the flat number. It runs no validation and sends nothing to
         * the callback.
         */
        TextWatcher flatTW = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ItemSMHouseAndFlat item = (ItemSMHouseAndFlat) mDataset.get(getAdapterPosition());
                item.setFlatNumber(s.toString());
            }
        };

        /**
         * Both fields share the key listener given to the adapter. The text watchers are attached
         * in onBindViewHolder rather than here.
         */
        private HouseAndFlatItemViewHolder(View view) {
            super(view);

            houseInputLayout = (TextInputLayout) view.findViewById(R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__house_input_layout);
            houseEditText = (EditText) view.findViewById(R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__house_edit_text);

            flatInputLayout = (TextInputLayout) view.findViewById(R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__flat_input_layout);
            flatEditText = (EditText) view.findViewById(R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__flat_edit_text);
            houseEditText.setOnKeyListener(onKeyListenerImpl);
            flatEditText.setOnKeyListener(onKeyListenerImpl);
        }

        /**
         * Same pattern as the street row: clears the item's error message and the layout error,
         * and needs a valid adapter position.
         */
        void setHouseEditTextNormalState() {
            ((ItemSMHouseAndFlat) mDataset.get(getAdapterPosition())).setErrorMessage(null);
            houseInputLayout.setError(null);
            houseInputLayout.setErrorEnabled(false);
        }

        void setHouseEditTextErrorState(String errorMessage) {
            houseInputLayout.setErrorEnabled(true);
            houseInputLayout.setError(errorMessage);
        }
    }

    /**
     * Copies only the name and total price into the first ItemSMInfo found and rebinds that row.
     * Image, date and other fields are left as they are. If the list has no ItemSMInfo, nothing
     * happens.
     */
    public void updateShippingMethod(ItemSMInfo newItemSMInfo) {
        for (int i = 0; i < mDataset.size(); i++) {

            ItemShippingMethods item = mDataset.get(i);
            if (item instanceof ItemSMInfo) {
                ItemSMInfo sm = (ItemSMInfo) item;
                sm.setName(newItemSMInfo.getName());
                sm.setTotalPrice(newItemSMInfo.getTotalPrice());
                notifyItemChanged(i);
                break;
            }

        }
    }

    /**
     * Sets the message on the first ItemSMStreet only and rebinds it. The bind then shows the
     * error state or the normal state according to the item.
     */
    public void setStreetErrorText(String errorText) {
        for (int i = 0; i < mDataset.size(); i++) {

            if (mDataset.get(i) instanceof ItemSMStreet) {
                ((ItemSMStreet) mDataset.get(i)).setErrorMessage(errorText);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Sets the message on the first ItemSMHouseAndFlat only and rebinds it. The afterTextChanged
     * of the street watcher calls this with null to clear the house error.
     */
    public void setHouseErrorText(String errorText) {
        for (int i = 0; i < mDataset.size(); i++) {

            if (mDataset.get(i) instanceof ItemSMHouseAndFlat) {
                ((ItemSMHouseAndFlat) mDataset.get(i)).setErrorMessage(errorText);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
