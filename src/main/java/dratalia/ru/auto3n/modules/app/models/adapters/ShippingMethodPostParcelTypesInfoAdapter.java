/*
 * Shows a list of ItemSMInfo entries in a RecyclerView. Each row is inflated from one layout
 * holding a header, a description and an image button. Every row's button shares the single click
 * listener passed to the constructor. Binding stores the row's item in the button's tag, so that
 * one listener can tell which entry was pressed. The list is kept by reference, so changes the
 * caller makes to it show up on the next bind.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;

public class ShippingMethodPostParcelTypesInfoAdapter extends RecyclerView.Adapter<ShippingMethodPostParcelTypesInfoAdapter.ShippingMethodPostParcelTypesInfoViewHolder> {
    private static final String LOG_TAG = "ShippingMethodPostInfo";

    /**
     * Shared by the buttons of all rows; it receives the button as its view, and the button's tag
     * holds that row's ItemSMInfo.
     */
    private View.OnClickListener goToWebClickListener;

    /**
     * Only writes a log line when clicked.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i(LOG_TAG, "default_implementation");
        }
    };

    private ArrayList<ItemSMInfo> mDataset;
    private Context context;

    public ShippingMethodPostParcelTypesInfoAdapter(View.OnClickListener goToWebClickListener, ArrayList<ItemSMInfo> myDataset) {
        this.goToWebClickListener = goToWebClickListener;
        mDataset = myDataset;
        // Logging only: it prints the dataset and, when it is not null, its size, without changing
        // any state.
        Log.i(LOG_TAG, String.valueOf(myDataset));
        if (mDataset != null) {
            Log.i(LOG_TAG, "mDataset.size() = " + mDataset.size());
        }
    }

    @Override
    public ShippingMethodPostParcelTypesInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__shipping_method_post_parcel_types_info_page_fragment, parent, false);
        return new ShippingMethodPostParcelTypesInfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShippingMethodPostParcelTypesInfoViewHolder holder, int position) {
        ItemSMInfo mItemSMInfo = mDataset.get(position);
        holder.header.setText(mItemSMInfo.getName());
        holder.description.setText(mItemSMInfo.getDescription());
        // A recycled button gets the current item as its tag on each bind, so the click handler
        // never reads the item of a row shown earlier.
        holder.button.setTag(mItemSMInfo);
        holder.button.setOnClickListener(goToWebClickListener);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    class ShippingMethodPostParcelTypesInfoViewHolder extends RecyclerView.ViewHolder {
        TextView header;
        TextView description;
        ImageButton button;

        /**
         * The three child views are looked up once per holder, so binding does not search the view
         * tree again.
         */
        private ShippingMethodPostParcelTypesInfoViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.id__view__shipping_method_post_parcel_types_info_page_fragment__header);
            description = itemView.findViewById(R.id.id__view__shipping_method_post_parcel_types_info_page_fragment__description);
            button = itemView.findViewById(R.id.id__view__shipping_method_post_parcel_types_info_page_fragment__button_go_to_web);
        }
    }
}
