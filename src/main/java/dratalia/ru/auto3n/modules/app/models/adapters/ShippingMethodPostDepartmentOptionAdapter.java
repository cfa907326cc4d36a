/*
 * Lists post departments for selection, mixed with subhead rows and a search row, each shown
 * through its own view holder chosen by the item's type. Typing in the search row rebuilds the
 * displayed list from the source list. Departments whose formatted title contains the text are
 * kept as clones, with the match wrapped in an orange font tag. Every other item is kept as it is,
 * and an empty query restores the full list. Clicks on department rows reach the constructor's
 * listener, with the department stored as the row tag.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMPostDepartment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMSubhead;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemShippingMethods;

public class ShippingMethodPostDepartmentOptionAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /* views */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i(LOG_TAG, "default_implementation");
        }
    };

    /* data */
    private static String LOG_TAG = "PostDepartmentOption";

    // main dataset
    private ArrayList<ItemShippingMethods> mDataset;
    // copy dataset
    private ArrayList<ItemShippingMethods> mCleanCopyDataset;
    // edit text listener
    private boolean isTextChange = false;

    // constructor
    public ShippingMethodPostDepartmentOptionAdapter(ArrayList<ItemShippingMethods> data,
                                                     View.OnClickListener itemClickListener) {
        this.mDataset = data;
        this.itemClickListener = itemClickListener;
        this.mCleanCopyDataset = data;
    }

    /* view holders */
    // post department item holder
    private class PostDepartmentItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView subhead;
        TextView comment;
        TextView price;
        View dividerView;
        View bottomMarginView;

        private PostDepartmentItemViewHolder(View itemView) {
            super(itemView);

            //views
            this.image = itemView.findViewById(
                    R.id.id__view__shipping_method_page_fragment__method_item__image);
            this.subhead = itemView.findViewById(
                    R.id.id__view__shipping_method_page_fragment__method_item__subhead);
            this.comment = itemView.findViewById(
                    R.id.id__view__shipping_method_page_fragment__method_item__comment);
            this.price = itemView.findViewById(
                    R.id.id__view__shipping_method_page_fragment__method_item__price);
            this.dividerView = itemView.findViewById(
                    R.id.id__view__shipping_method_page_fragment__method_item__divider_view);
            this.bottomMarginView = itemView.findViewById(
                    R.id.id__view__shipping_method_page_fragment__method_item__bottom_margin_view);

            //common settings for post department item
            this.image.setVisibility(View.GONE);
            this.price.setVisibility(View.GONE);

            // set listeners
            itemView.setOnClickListener(itemClickListener);
        }
    }

    // subhead holder
    private class SubheadViewHolder extends RecyclerView.ViewHolder {
        TextView subhead;

        private SubheadViewHolder(View itemView) {
            super(itemView);

            this.subhead = itemView.findViewById(
                    R.id.id__view__shipping_method_page_fragment__subhead);

        }
    }

    // search item holder
    private class SearchItemViewHolder extends RecyclerView.ViewHolder
            implements TextWatcher {
        AppCompatEditText searchEditText;

        private SearchItemViewHolder(View itemView) {
            super(itemView);

            this.searchEditText = itemView.findViewById(
                    R.id.id__view__other_page_fragment__locality_page_search_item__edit_text);

            this.searchEditText
                    .addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Set before filter runs because filter calls notifyDataSetChanged, which rebinds this
            // row; onBindViewHolder then sees the flag and restores focus.
            isTextChange = true;
            filter(
                    this.searchEditText
                            .getText()
                            .toString()
                            .toLowerCase(Locale.getDefault()));
        }
    }

    /* view_holder methods */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;

        // Only the three listed types create a holder; for any other type this method returns
        // null.
        switch (ItemShippingMethods.ItemShippingMethodsType.byInt(viewType)) {
            case SUBHEAD:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__shipping_method_page_fragment__subhead, parent, false);
                vh = new SubheadViewHolder(view);
                break;
            case POST_DEPARTMENT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__shipping_method_page_fragment__method_item, parent, false);
                vh = new PostDepartmentItemViewHolder(view);
                break;
            case SEARCH_ITEM:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__shipping_methods__search_item, parent, false);
                vh = new SearchItemViewHolder(view);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //get data
        ItemShippingMethods data = this.mDataset.get(position);

        switch (data.getItemShippingMethodsType()) {
            case SUBHEAD:
                SubheadViewHolder subheadViewHolder = (SubheadViewHolder) holder;
                ItemSMSubhead subhead = (ItemSMSubhead) data;
                subheadViewHolder.subhead.setText(subhead.getTitle());

                break;
            case POST_DEPARTMENT:
                //set data
                PostDepartmentItemViewHolder departmentItemViewHolder = (PostDepartmentItemViewHolder) holder;

                ItemSMPostDepartment department = (ItemSMPostDepartment) data;
                //set tag
                departmentItemViewHolder.itemView.setTag(department);
                //set subhead
                departmentItemViewHolder.subhead.setText(Html.fromHtml(department.getFormattedTitle()));
                //set comment (work time)
                departmentItemViewHolder.comment.setText(department.getWorkTime());

                //set extra visibility
                int visibility;
                //show divider only for the last item or when the next item is a subhead
                visibility = position < this.mDataset.size() - 1
                        && !(this.mDataset.get(position + 1) instanceof ItemSMSubhead) ?
                        View.GONE : View.VISIBLE;
                departmentItemViewHolder.dividerView.setVisibility(visibility);
                //set bottom margin
                visibility = (position == this.mDataset.size() - 1) ? View.VISIBLE : View.GONE;
                departmentItemViewHolder.bottomMarginView.setVisibility(visibility);

                break;
            case SEARCH_ITEM:
                SearchItemViewHolder searchItemViewHolder = (SearchItemViewHolder) holder;
                // Focus is requested only on the first bind after a text change, because the flag
                // is cleared right away.
                if (this.isTextChange) {
                    searchItemViewHolder.searchEditText.requestFocus();
                    this.isTextChange = false;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        //get data
        ItemShippingMethods data = this.mDataset.get(position);

        // Returns the enum's int form, which onCreateViewHolder maps back with byInt.
        return data.getItemShippingMethodsType().toInt();
    }

    // filter
    private void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());

        // A fresh list is built, so the adds below never touch mCleanCopyDataset.
        this.mDataset = new ArrayList<>();
        if (text.length() == 0) {
            this.mDataset.addAll(this.mCleanCopyDataset);
        } else {
            for (ItemShippingMethods model : mCleanCopyDataset) {
                // Null entries are passed through unchanged.
                if (model == null) {
                    this.mDataset.add(null);
                } else {
                    if (model instanceof ItemSMPostDepartment) {
                        ItemSMPostDepartment shippingMethod = (ItemSMPostDepartment) model;
                        String title = shippingMethod.getFormattedTitle();
                        //add
                        if (title.toLowerCase(Locale.getDefault()).contains(text)) {
                            ItemSMPostDepartment copyObjToAdd = null;

                            int index = title.toLowerCase(Locale.getDefault()).indexOf(text);
                            String formattedText =
                                    title.substring(0, index)
                                            + "<font color=\"" + "#ff7121" + "\">"
                                            + title.substring(index, index + text.length()) + "</font>"
                                            + title.substring(index + text.length());
                            //make copy
                            try {
                                // A clone carries the colored title, so the source model keeps its
                                // plain title and the next filter starts from uncolored text.
                                copyObjToAdd = shippingMethod.clone();
                                copyObjToAdd.setFormattedTitle(formattedText);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }

                            this.mDataset.add(copyObjToAdd);
                        }
                    } else {
                        // Subheads and the search row stay in the filtered list even when no
                        // department under a subhead matches.
                        this.mDataset.add(model);
                    }
                }
            }
        }
        // The whole list is redrawn, including the search row, which is why isTextChange is used
        // to restore its focus.
        this.notifyDataSetChanged();
    }

}
