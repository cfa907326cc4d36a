/*
 * Shows locality rows, subheads and shipping-method rows in a RecyclerView, picking holders by the
 * int form of each row's type. Method rows carry their item as the view tag, so the shared click
 * listener can tell which method was tapped. Locality rows get their own listener on every bind.
 * The Context used while binding is captured in onCreateViewHolder, so binding relies on a holder
 * having been created first. getPriceText is static, so the price wording can also be built
 * outside the adapter.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMLocality;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMSubhead;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemShippingMethods;

@Deprecated
public class ShippingMethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ItemShippingMethods> mDataset;
    private View.OnClickListener cityClickListener;
    /**
     * Placeholder listener that only logs; the constructor replaces it with the one passed in.
     */
    private View.OnClickListener shippingMethodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i(LOG_TAG, "default implementation");
        }
    };
    private Context context;
    private static String LOG_TAG = "ShippingMethodAdapter";


    public ShippingMethodAdapter(View.OnClickListener shippingMethodClickListener,View.OnClickListener cityClickListener, ArrayList<ItemShippingMethods> dataset){
        this.shippingMethodClickListener=shippingMethodClickListener;
        this.cityClickListener=cityClickListener;
        this.mDataset=dataset;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Cached for onBindViewHolder, which has no parent view to read a Context from.
        context = parent.getContext();
        switch (ItemShippingMethods.ItemShippingMethodsType.byInt(viewType)){
            case LOCALITY:
                View localityView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view__shipping_method_page_fragment__locality, parent, false);
                viewHolder=new LocalityViewHolder(localityView);
                break;
            case SUBHEAD:
                View subheadView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view__shipping_method_page_fragment__subhead, parent, false);
                viewHolder=new SubheadViewHolder(subheadView);
                break;
            case SHIPPING_METHOD:
                View shippingMethodItemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view__shipping_method_page_fragment__method_item, parent, false);
                viewHolder=new ShippingMethodItemViewHolder(shippingMethodItemView);
                // Method rows get their listener once, at creation; the item it acts on comes from
                // the tag set during binding.
                viewHolder.itemView.setOnClickListener(shippingMethodClickListener);
                break;
            default:
                // A type int that matches no case yields no holder.
                viewHolder=null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {

        ItemShippingMethods item = mDataset.get(position);

        switch (item.getItemShippingMethodsType()){
            case LOCALITY:
                LocalityViewHolder  localityViewHolder = (LocalityViewHolder ) holder;
                ItemSMLocality itemSMLocality=(ItemSMLocality)item;
                localityViewHolder.city.setText(itemSMLocality.getCity());
                // Set on every bind rather than once at creation.
                localityViewHolder.itemView.setOnClickListener(cityClickListener);
                break;
            case SUBHEAD:
                SubheadViewHolder subheadViewHolder = (SubheadViewHolder) holder;
                ItemSMSubhead itemSubhead = (ItemSMSubhead)item;
                subheadViewHolder.subhead.setText(itemSubhead.getTitle());
                break;
            case SHIPPING_METHOD:
                ShippingMethodItemViewHolder shippingMethodItemViewHolder = (ShippingMethodItemViewHolder) holder;
                ItemSMInfo shipItem = (ItemSMInfo)item;
                // The tag lets the click listener identify which method this row shows.
                shippingMethodItemViewHolder.itemView.setTag(shipItem);
                // -1 means the item has no image, so the ImageView is cleared.
                if (shipItem.getImageResourceId() != -1) {
                    shippingMethodItemViewHolder.image.setImageResource(shipItem.getImageResourceId());
                } else {
                    shippingMethodItemViewHolder.image.setImageDrawable(null);
                }
                shippingMethodItemViewHolder.subhead.setText(shipItem.buildName(context));
                shippingMethodItemViewHolder.price.setText(getPriceText(shipItem,context));
                // The item's own comment takes priority; without one, a delivery line built from
                // the formatted date is shown.
                String commentText = shipItem.getComment()!=null?shipItem.getComment():
                        context.getString(R.string.string__shipping_method_page_fragment__delivery, shipItem.getFormattedDate());
                shippingMethodItemViewHolder.comment.setText(commentText);
                // Hidden when another row follows that is not a subhead, and shown on the last row
                // or before a subhead, so dividers separate only groups. Example: a method at 2
                // followed by a subhead at 3 shows it, while a method at 1 followed by a method at
                // 2 hides it.
                int dividerViewVisibility=position<mDataset.size()-1&&!(mDataset.get(position+1) instanceof ItemSMSubhead)?
                        View.GONE:View.VISIBLE;
                shippingMethodItemViewHolder.dividerView.setVisibility(dividerViewVisibility);

                // Extra bottom space appears only under the final row of the list.
                int bottomMarginViewVisibility=position==mDataset.size()-1?View.VISIBLE:View.GONE;
                shippingMethodItemViewHolder.bottomMarginView.setVisibility(bottomMarginViewVisibility);
                break;
        }
    }

    /**
     * Fixed prices use the plain currency format and others the from-price format, but a total of
     * zero overrides both with the free text. Example: a non-fixed method costing 0 reads as free,
     * not as a from-price.
     */
    public static String getPriceText(ItemSMInfo item, Context context){
        String priceText=item.hasFixedPrice()?
                context.getString(R.string.string__price_currency,item.getTotalPrice()):
                context.getString(R.string.string__price_from,item.getTotalPrice());

        priceText=item.getTotalPrice()==0?
                context.getString(R.string.string__shipping_method_page_fragment__price_free):
                priceText;

        return priceText;
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must round-trip with byInt in onCreateViewHolder, or rows get the wrong holder.
        return this.mDataset.get(position).getItemShippingMethodsType().toInt();
    }


    private class LocalityViewHolder extends RecyclerView.ViewHolder {
        TextView city;

        private LocalityViewHolder(View itemView) {
            super(itemView);
            city =  itemView.findViewById(R.id.id__view__shipping_method_page_fragment__locality__city);
        }
    }

    private class SubheadViewHolder extends RecyclerView.ViewHolder {
        TextView subhead;

        private SubheadViewHolder(View itemView) {
            super(itemView);
            subhead =  itemView.findViewById(R.id.id__view__shipping_method_page_fragment__subhead);
        }
    }


    /**
     * Holds one method row's views, including the divider and bottom margin toggled per position.
     */
    private class ShippingMethodItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView subhead,comment,price;
        View dividerView,bottomMarginView;

        private ShippingMethodItemViewHolder(View itemView) {
            super(itemView);
            image =  itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__image);
            subhead =  itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__subhead);
            comment =  itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__comment);
            price =  itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__price);
            dividerView = itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__divider_view);
            bottomMarginView =  itemView.findViewById(R.id.id__view__shipping_method_page_fragment__method_item__bottom_margin_view);
        }
    }
}
