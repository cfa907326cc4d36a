/*
 * Builds a RecyclerView list of courier shipping choices. Position 0 holds an address subhead, and
 * the given ItemSMInfo entries follow in their array order. Each row gets one of two view holders,
 * picked by the item's type, which is converted to an int and back. Binding reads each
 * ItemSMInfo's agreement, enabled and fixed-price flags to set the text, visibility, alpha and
 * whether the row can be clicked. The row's tag holds its ItemSMInfo so the shared click listener
 * can tell which method was tapped. Callers ask getPendingMethods for methods still lacking a
 * price, then report each result through updateMethod, which refreshes that one row.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMSubhead;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class ShippingMethodCourierSelectionPageAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index 0 is the subhead built in the constructor, and index i from 1 on holds element i - 1
     * of the constructor array.
     */
    private ArrayList<ItemShippingMethods> dataSet;
    /**
     * Attached to every shipping-method row when its holder is created; a row identifies itself to
     * the listener through the ItemSMInfo stored as its view tag.
     */
    private View.OnClickListener onItemClickListener;

    /**
     * The street and house objects are dereferenced directly, so a null from either getter throws
     * here; for settlement "X", street "Y" and house "5" the subhead reads "г. X, Y, 5".
     */
    public ShippingMethodCourierSelectionPageAdapter(ItemSMInfo[] dataSet,
                                                     AddressInfo addressInfo,
                                                     View.OnClickListener onItemClickListener) {
        super();

        this.onItemClickListener = onItemClickListener;
        this.dataSet = new ArrayList<>();
        //set subhead
        String subhead = "г. " + addressInfo.getSettlementString() + ", "
                + addressInfo.getStreet().getName() + ", "
                + addressInfo.getHouse().getName();
        this.dataSet.add(new ItemSMSubhead(subhead));

        // Added after the subhead so that list indexes are offset by one from the array;
        // updateMethod and getPendingMethods rely on this by starting their loops at 1.
        this.dataSet.addAll(new ArrayList<>(Arrays.asList(dataSet)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only SUBHEAD and SHIPPING_METHOD create a holder; for any other type this method returns
        // null.
        RecyclerView.ViewHolder vh = null;

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        // viewType is the int produced by getItemViewType, mapped back to the enum here.
        switch (ItemShippingMethods.ItemShippingMethodsType.byInt(viewType)) {
            case SUBHEAD:
                View subheadView = inflater.inflate(
                        R.layout.view__sm_courier_selection__subhead,
                        parent,
                        false);
                vh = new SubheadVH(subheadView);
                break;
            case SHIPPING_METHOD:
                View shippingMethodView = inflater.inflate(
                        R.layout.view__sm_shipping_method_selected_item,
                        parent,
                        false);
                vh = new ShippingMethodVH(shippingMethodView);
                //set click listener
                vh.itemView.setOnClickListener(this.onItemClickListener);
                break;
        }
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ItemShippingMethods model = this.dataSet.get(position);

        // The casts below rely on getItemViewType and onCreateViewHolder agreeing, so a SUBHEAD
        // model always lands in a SubheadVH and a SHIPPING_METHOD model in a ShippingMethodVH.
        switch (model.getItemShippingMethodsType()) {
            case SUBHEAD:
                ItemSMSubhead subheadData = (ItemSMSubhead) model;
                SubheadVH subheadVH = (SubheadVH) holder;
                subheadVH.textView.setText(subheadData.getTitle());
                break;
            case SHIPPING_METHOD:
                ShippingMethodVH methodVH = (ShippingMethodVH) holder;
                ItemSMInfo shippingMethodData = (ItemSMInfo) model;
                boolean isEnabled;

                // Agreement rows show fixed text and their own icon, with no price and no spinner;
                // the break inside this branch leaves the switch, so the alpha step below runs
                // only for non-agreement rows.
                if (shippingMethodData.isAgreement()) {
                    methodVH.price.setVisibility(View.GONE);
                    methodVH.name.setText("Курьер или транспортная компания");
                    methodVH.comment.setText("С вами свяжется наш менеджер и согласует условия доставки");
                    methodVH.itemView.setTag(shippingMethodData);
                    methodVH.progressBar.setVisibility(View.GONE);
                    methodVH.imageView
                            .setImageDrawable(ContextCompat
                                    .getDrawable(
                                            methodVH.itemView.getContext(),
                                            R.drawable.ic_logo_agreement_delivery));
                    methodVH.itemView.setEnabled(shippingMethodData.isEnabled());
                    break;
                } else {
                    // -1 is treated as no image resource, so in that case no drawable is set here.
                    if (shippingMethodData.getImageResourceId() != -1) {
                        methodVH.imageView
                                .setImageResource(shippingMethodData.getImageResourceId());
                    }

                    shippingMethodData.setAddress(null);
                    isEnabled = shippingMethodData.isEnabled();

                    // The spinner shows while the price is still unknown and is hidden once
                    // updateMethod has marked the price fixed.
                    methodVH.progressBar.setVisibility(
                            shippingMethodData.hasFixedPrice() ? View.INVISIBLE : View.VISIBLE);

                    methodVH.name.setText(shippingMethodData.buildName(context));

                    methodVH.price.setText(
                            ShippingMethodAdapter.getPriceText(shippingMethodData, context));

                    if (shippingMethodData.isEnabled()) {
                        String deliveryTime = TextUtils
                                .getFormattedDeliveryString(
                                        shippingMethodData.getDelivery(),
                                        context,
                                        shippingMethodData.getId());
                        methodVH.comment.setText(deliveryTime);
                        // A null result from the formatter hides the comment line instead of
                        // showing empty text.
                        methodVH.comment.setVisibility(
                                deliveryTime != null ? View.VISIBLE : View.GONE);
                    } else {
                        methodVH.comment.setText(context.getString(
                                R.string.string__view__shipping_method_courier_page_fragment_selection__no_delivery_here));
                    }

                    // The price shows only when it is fixed and the method is enabled; for
                    // example, an enabled method still waiting for its price shows the spinner and
                    // no price.
                    methodVH.price.setVisibility(
                            shippingMethodData.hasFixedPrice() && isEnabled ? View.VISIBLE : View.GONE);

                    methodVH.itemView.setTag(shippingMethodData);
                    // A disabled view does not deliver clicks, so the listener fires only for
                    // enabled methods with a known price.
                    methodVH.itemView.setEnabled(
                            isEnabled && shippingMethodData.hasFixedPrice());
                }

                // Disabled methods are dimmed to 32% opacity on name, comment and icon; their
                // price is already hidden above.
                float alpha = isEnabled ? 1f : 0.32f;
                methodVH.name.setAlpha(alpha);
                methodVH.comment.setAlpha(alpha);

                methodVH.imageView.setAlpha(alpha);
                Log.i(getClass().getSimpleName(), "imageView alpha is " + methodVH.imageView.getAlpha());

                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum's int form, which onCreateViewHolder turns back into the enum with
        // byInt.
        return this.dataSet.get(position).getItemShippingMethodsType().toInt();
    }

    private class SubheadVH extends RecyclerView.ViewHolder {

        TextView textView;

        SubheadVH(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.id_item_text_view);
        }
    }

    /**
     * Holds the icon, name, comment, price and spinner views of one shipping-method row, all
     * looked up once at creation.
     */
    static class ShippingMethodVH extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView name;
        TextView comment;
        TextView price;
        ProgressBar progressBar;

        @SuppressLint("SetTextI18n")
        ShippingMethodVH(View itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(R.id.id_image);
            this.name = itemView.findViewById(R.id.id_name);
            this.comment = itemView.findViewById(R.id.id_comment);
            this.price = itemView.findViewById(R.id.id_price);
            this.progressBar = itemView.findViewById(R.id.id_progress);
        }

        @SuppressLint("SetTextI18n")
        public void bind(ItemSMInfo data, View.OnClickListener onClickListener) {
            Context context = itemView.getContext();

            //set progress visibility
            this.progressBar.setVisibility(View.INVISIBLE);

            boolean isEnabled;

            //bind agreement
            if (data.isAgreement()) {
                price.setVisibility(View.GONE);
                name.setText("Курьер или транспортная компания");
                comment.setText("С вами свяжется наш менеджер и согласует условия доставки");
                isEnabled = data.isEnabled();
            } else {
                // Non-agreement rows get a normal typeface and text sizes of 16 and 14 sp.
                name.setTypeface(null, Typeface.NORMAL);
                name.setTextSize(16);
                comment.setTextSize(14);

                //set normal data
                isEnabled = data.isEnabled();
                if (isEnabled) {
                    this.price.setVisibility(View.VISIBLE);

                    //set name
                    this.name.setText(data.buildName(context));
                    //set formatted comment
                    String formattedDelivery = TextUtils
                            .getFormattedDeliveryString(data.getDelivery(), context, data.getId());
                    comment.setText(formattedDelivery);
                    comment.setVisibility(
                            formattedDelivery != null ? View.VISIBLE : View.GONE);
                    //set price
                    this.price.setText(
                            ShippingMethodAdapter.getPriceText(data, context));
                    // Self-pickup methods for which isAuto3N is true use a fixed icon instead of
                    // the model's image resource id.
                    if (data.getShippingMethod().equals(ShippingMethods.SELF)
                            && data.isAuto3N()) {
                        imageView
                                .setImageDrawable(
                                        ContextCompat
                                                .getDrawable(
                                                        this.itemView.getContext(),
                                                        R.drawable.drawable__icon__sm_auto3n));
                    } else {
                        //set image
                        imageView.setImageResource(data.getImageResourceId());
                    }
                } else {
                    this.comment.setText(context.getString(
                            R.string.string__view__shipping_method_courier_page_fragment_selection__no_delivery_here));
                }
            }

            this.itemView.setTag(data);
            // Same rule as in onBindViewHolder: a row is clickable only when it is enabled and its
            // price is fixed.
            this.itemView.setEnabled(
                    isEnabled && data.hasFixedPrice());

            float alpha = isEnabled ? 1f : 0.32f;
            name.setAlpha(alpha);
            comment.setAlpha(alpha);
            imageView.setAlpha(alpha);

            Log.i(getClass().getSimpleName(),
                    "imageView alpha is " + imageView.getAlpha());

            this.itemView.setTag(data);
            this.itemView.setOnClickListener(onClickListener);
            // -1 as a color int is 0xFFFFFFFF, which is opaque white.
            this.itemView.setBackgroundColor(-1);

        }

    }

    /**
     * Finds the first entry equal to shippingMethod, skipping the subhead at index 0. It stores
     * the enabled flag and price, marks the price as fixed and redraws only that row. Nothing
     * happens if no entry matches. Because hasFixedPrice becomes true, the item also drops out of
     * getPendingMethods and loses its spinner on its next bind.
     */
    public void updateMethod(ItemSMInfo shippingMethod, int price, boolean enabled) {
        for (int i = 1; i < this.dataSet.size(); i++) {
            if (this.dataSet.get(i) instanceof ItemSMInfo) {
                ItemSMInfo item = (ItemSMInfo) this.dataSet.get(i);
                if (shippingMethod.equals(item)) {
                    item.setEnabled(enabled);
                    item.setTotalPrice(price);
                    item.setHasFixedPrice(true);
                    this.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Collects the methods whose price is not yet fixed, in list order; the items are the
     * adapter's own model objects, so changing them changes what their rows show after a rebind.
     */
    public ArrayList<ItemSMInfo> getPendingMethods() {
        ArrayList<ItemSMInfo> pendingMethods = new ArrayList<>();

        for (int i = 1; i < this.dataSet.size(); i++) {
            if (this.dataSet.get(i) instanceof ItemSMInfo) {
                ItemSMInfo item = (ItemSMInfo) this.dataSet.get(i);
                if (!item.hasFixedPrice()) {
                    pendingMethods.add(item);
                }
            }
        }

        return pendingMethods;
    }

}
