/*
 * Builds the VIN entry page as a mixed RecyclerView list. Each VinNumberItem's type enum,
 * converted with toInt, is used as the view type. onCreateViewHolder turns that value back with
 * byInt to choose a layout and holder, and onBindViewHolder casts the item to the class expected
 * for its type. The listeners given to the constructor are attached either when a holder is
 * created (input field text, focus and editor-action listeners, and the info-button click) or on
 * each bind (catalog titles). setFocusOnInputField finds the input-field row and, if it is
 * currently laid out, focuses it and shows the keyboard.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.TextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberCatalogItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberErrorItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberItem;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class VinFilterVinNumberPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display order equals list order. Each item's type must match its class: HEADER items are
     * cast to TextItem, ERROR_TEXT to VinNumberErrorItem and CATALOG to VinNumberCatalogItem.
     */
    private ArrayList<VinNumberItem> mDataSet;
    /**
     * Shared by the info-button row, where the clicked view is the whole row and has no tag set
     * here, and by catalog titles, whose tag is the cars container.
     */
    private View.OnClickListener onItemClickListener;
    private TextWatcher textWatcher;
    private OnFocusChangeListenerDisableScroll onFocusChangeListener;
    private TextView.OnEditorActionListener onEditorActionListener;

    /**
     * Leaves onEditorActionListener null, so no editor-action listener is attached to the input
     * field.
     */
    public VinFilterVinNumberPageAdapter(ArrayList<VinNumberItem> dataSet, TextWatcher textWatcher, View.OnClickListener onItemClickListener, OnFocusChangeListenerDisableScroll onFocusChangeListener) {
        mDataSet = dataSet;
        this.textWatcher = textWatcher;
        this.onItemClickListener = onItemClickListener;
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public VinFilterVinNumberPageAdapter(ArrayList<VinNumberItem> dataSet, TextWatcher textWatcher, View.OnClickListener onItemClickListener, OnFocusChangeListenerDisableScroll onFocusChangeListener,
                                         TextView.OnEditorActionListener onEditorActionListener) {
        mDataSet = dataSet;
        this.textWatcher = textWatcher;
        this.onItemClickListener = onItemClickListener;
        this.onFocusChangeListener = onFocusChangeListener;
        this.onEditorActionListener = onEditorActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is the value from getItemViewType, so byInt reverses the toInt done there.
        switch (VinNumberItem.VinNumberItemType.byInt(viewType)) {
            case HEADER:
                view = LayoutInflater.from(context).inflate(R.layout.view__vin_filter_vin_number_page_fragment__subhead, parent, false);
                viewHolder = new HeaderVH(view);
                break;
            case VIN_INPUT_FIELD:
                view = LayoutInflater.from(context).inflate(R.layout.view__vin_filter_vin_page_fragment__input_field, parent, false);
                viewHolder = new VinInputFieldVH(view);
                ((VinInputFieldVH) viewHolder).editText.addTextChangedListener(textWatcher);
                ((VinInputFieldVH) viewHolder).editText.setOnFocusChangeListener(onFocusChangeListener);
                // Only set through the five-argument constructor. The text watcher and focus
                // listener above are attached once per created holder rather than on bind, because
                // addTextChangedListener adds a watcher instead of replacing one, and rebinding
                // would stack them.
                if (onEditorActionListener != null) {
                    ((VinInputFieldVH) viewHolder).editText.setOnEditorActionListener(onEditorActionListener);
                }
                break;
            case CLARIFICATION_TEXT:
                view = LayoutInflater.from(context).inflate(R.layout.view__vin_filter_vin_page_fragment__clarification_text, parent, false);
                // The clarification text and the info button have nothing to bind, so a plain
                // holder is enough and their content comes from the layout.
                viewHolder = new EmptyRecyclerViewViewHolder(view);
                break;
            case ERROR_TEXT:
                view = LayoutInflater.from(context).inflate(R.layout.view__vin_filter_vin_page_fragment__error_text, parent, false);
                viewHolder = new ErrorVH(view);
                break;
            case INFO_BUTTON:
                view = LayoutInflater.from(context).inflate(R.layout.view__vin_filter_vin_page_fragment__info_button, parent, false);
                viewHolder = new EmptyRecyclerViewViewHolder(view);
                // The listener receives the whole row as its view.
                viewHolder.itemView.setOnClickListener(onItemClickListener);
                break;
            case CATALOG:
                view = LayoutInflater.from(context).inflate(R.layout.view__vin_filter_vin_number_page_fragment__catalog, parent, false);
                viewHolder = new CatalogVH(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VinNumberItem item = mDataSet.get(position);
        Context context = holder.itemView.getContext();
        // VIN_INPUT_FIELD, CLARIFICATION_TEXT and INFO_BUTTON have no case here, so a rebind
        // leaves the input field's text as it is.
        switch (item.getVinNumberItemType()) {
            case HEADER:
                HeaderVH headerVH = (HeaderVH) holder;
                TextItem textItem = (TextItem) item;
                headerVH.textView.setText(textItem.getText());
                break;
            case ERROR_TEXT:
                ErrorVH errorVH = (ErrorVH) holder;
                VinNumberErrorItem vinNumberErrorItem = (VinNumberErrorItem) item;
                // Visibility is forced to VISIBLE on every bind, whatever state the recycled view
                // had before.
                errorVH.errorTV.setVisibility(View.VISIBLE);
                errorVH.errorTV.setText(vinNumberErrorItem.getError());
                break;
            case CATALOG:
                CatalogVH catalogVH = (CatalogVH) holder;
                VinNumberCatalogItem vinNumberCatalogItem = (VinNumberCatalogItem) item;
                // Only the first catalog item in a run keeps its top spacer. With catalog items at
                // positions 3, 4 and 5 and an error item at 2, position 3 shows the spacer, while
                // 4 and 5 hide it because their predecessor is also a catalog item. Position 0
                // always shows it.
                int topMarginVisibility = position > 0 && mDataSet.get(position - 1) instanceof VinNumberCatalogItem ? View.GONE : View.VISIBLE;
                catalogVH.topMargin.setVisibility(topMarginVisibility);
                // With no cars container the title is cleared and the tag below becomes
                // null. The click listener then gets a null tag.
                if (vinNumberCatalogItem.getCarsContainer() != null) {
                    // The brand name fills the title's format argument; a non-null container is
                    // assumed to hold a car with a brand.
                    catalogVH.textView.setText(context.getString(R.string.string__vin_filter_vin_number_page_fragment__catalog_item_title,
                            vinNumberCatalogItem.getCarsContainer().getCar().getCarBrand().getBrandName()));
                } else {
                    catalogVH.textView.setText(null);
                }
                catalogVH.textView.setOnClickListener(onItemClickListener);
                catalogVH.textView.setTag(vinNumberCatalogItem.getCarsContainer());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type value is taken from the item itself, so inserting or removing items shifts
        // types together with their positions.
        return mDataSet.get(position).getVinNumberItemType().toInt();
    }

    public void setFocusOnInputField(RecyclerView recyclerView, Activity activity) {
        if (recyclerView == null || mDataSet == null) return;
        // A position of -1 means the list has no input-field row, and then nothing is focused.
        int position = -1;
        for (int i = 0; i < mDataSet.size(); i++) {
            if (mDataSet.get(i).getVinNumberItemType() == VinNumberItem.VinNumberItemType.VIN_INPUT_FIELD) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            // Returns null when that row is not currently laid out, for example when it is
            // scrolled off screen; the instanceof check then fails and the call does nothing.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof VinInputFieldVH) {
                ((VinInputFieldVH) viewHolder).editText.requestFocus();
                // The keyboard is requested only after focus has moved to the edit field it should
                // type into.
                UIModificationUtil.showKeyboard(activity);
            }
        }
    }

    /**
     * Unlike the other holders this one is public with a public editText, so it can be reached
     * from outside the adapter.
     */
    public class VinInputFieldVH extends RecyclerView.ViewHolder {
        public AppCompatEditText editText;

        VinInputFieldVH(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.id__vin_filter_vin_page_fragment__vin_edit_field);
        }
    }

    private class HeaderVH extends RecyclerView.ViewHolder {
        TextView textView;

        HeaderVH(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.id__vin_filter_vin_number_page_fragment__subhead);
        }
    }

    private class ErrorVH extends RecyclerView.ViewHolder {
        TextView errorTV;

        ErrorVH(View itemView) {
            super(itemView);
            errorTV = itemView.findViewById(R.id.id__vin_filter_vin_page_fragment__error_text);
        }
    }

    private class CatalogVH extends RecyclerView.ViewHolder {
        /**
         * A spacer view whose visibility is set on each bind depending on the item before it.
         */
        View topMargin;
        TextView textView;

        CatalogVH(View itemView) {
            super(itemView);
            topMargin = itemView.findViewById(R.id.id__vin_filter_vin_number_page_fragment__catalog_top_margin_view);
            textView = itemView.findViewById(R.id.id__vin_filter_vin_number_page_fragment__catalog_tv);
        }
    }
}
