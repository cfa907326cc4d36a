/*
 * Feeds a RecyclerView that lists shipping choices: subheads, a locality row, single shipping
 * methods, grouped methods, an empty-state block and a pickup-only notice. getItemViewType turns
 * each item's type into an int. onCreateViewHolder maps that int back to a layout and holder and
 * attaches the one shared click listener. onBindViewHolder casts the item to its subclass and
 * fills the holder. Method and group rows go through initShippingMethodItem, which finds the
 * earliest delivery date and the lowest price among their points and tags the row view for the
 * listener. The list is expected to hold two leading entries, with a run of ItemSMInfo history
 * items from index 2. removeHistory, getPendingHistoryMethods and updateShippingMethod edit that
 * run in place and send the matching notify calls.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMEmptyBlock;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMGroup;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMLocality;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMSubhead;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.utils.PickupOnlyDialogUtils;
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

/**
 * Each view type has its own holder class, and the three shipping-method holders share the
 * ShippingMethodViewHolder fields so one fill routine can serve all of them.
 */
public class ShippingMethodAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View.OnClickListener clickListener;
    private ArrayList<ItemShippingMethods> mDataSet;
    private boolean pickupOnly = false;

    /**
     * The constructor keeps the caller's list itself rather than a copy, so the caller and this
     * adapter see the same edits. Locality, method and group rows share the listener, as does the
     * empty block's button, and it tells rows apart by the tags set during binding.
     */
    public ShippingMethodAdapterV2(ArrayList<ItemShippingMethods> mDataSet, View.OnClickListener clickListener) {
        this.mDataSet = mDataSet;
        this.clickListener = clickListener;
    }

    public void setPickupOnly(boolean pickupOnly) {
        this.pickupOnly = pickupOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        Context context = parent.getContext();
        // Any type without a case here leaves vh null. Subhead and pickup-only rows get no row
        // click listener.
        switch (ItemShippingMethods.ItemShippingMethodsType.byInt(viewType)) {
            case SUBHEAD:
                vh = new SubheadVH(LayoutInflater.from(context).inflate(R.layout.view__sm_subhead, parent, false));
                break;
            case LOCALITY:
                vh = new LocalityVH(LayoutInflater.from(context).inflate(R.layout.view__sm_locality, parent, false));
                vh.itemView.setOnClickListener(clickListener);
                break;
            case SHIPPING_METHOD:
                vh = new LastSMVH(LayoutInflater.from(context).inflate(R.layout.view__sm_last_item, parent, false));
                vh.itemView.setOnClickListener(clickListener);
                break;
            case SHIPPING_METHODS_GROUP:
                vh = new SMGroupVH(LayoutInflater.from(context).inflate(R.layout.view__sm_group, parent, false));
                vh.itemView.setOnClickListener(clickListener);
                break;
            case SHIPPING_METHODS_POST_GROUP:
                vh = new SMPostGroupVH(LayoutInflater.from(context).inflate(R.layout.view__sm_post_group, parent, false));
                vh.itemView.setOnClickListener(clickListener);
                break;
            case EMPTY_BLOCK:
                // For the empty block the listener goes on the button, not on the whole row.
                vh = new EmptyVH(LayoutInflater.from(context).inflate(R.layout.view__sm_empty, parent, false));
                ((EmptyVH) vh).button.setOnClickListener(clickListener);
                break;
            case PICKUP_ONLY:
                vh = new PickupOnlyVH(LayoutInflater.from(context).inflate(R.layout.item_pickup_only_info, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemShippingMethods item = mDataSet.get(position);
        Context context = holder.itemView.getContext();
        switch (item.getItemShippingMethodsType()) {
            case SUBHEAD:
                ItemSMSubhead subhead = (ItemSMSubhead) item;
                SubheadVH vh1 = ((SubheadVH) holder);
                // The clear button is shown only when the subhead carries its own listener.
                // INVISIBLE keeps its space, so the header does not shift between rows that have
                // the button and rows that do not.
                if (subhead.getOnClickListener() != null) {
                    vh1.clearBtn.setVisibility(View.VISIBLE);
                    vh1.clearBtn.setOnClickListener(subhead.getOnClickListener());
                } else {
                    vh1.clearBtn.setVisibility(View.INVISIBLE);
                }
                vh1.header.setText(subhead.getTitle());
                break;
            case LOCALITY:
                ItemSMLocality locality = ((ItemSMLocality) item);
                ((LocalityVH) holder).settlement.setText(locality.getCity());
                break;
            case SHIPPING_METHOD:
                LastSMVH vh = (LastSMVH) holder;
                ItemSMInfo itemSMInfo = ((ItemSMInfo) item);
                // The single item is passed as the only point, so its own date and price fill the
                // header, delivery and price views. The lines below then set the image, the name
                // and the price display.
                initShippingMethodItem(vh, itemSMInfo.isSelf(), context, itemSMInfo.isAgreement(), itemSMInfo);
                // -1 means no image. The holder's image is then cleared.
                if (itemSMInfo.getImageResourceId() != -1) {
                    vh.image.setImageResource(itemSMInfo.getImageResourceId());
                } else {
                    vh.image.setImageDrawable(null);
                }
                vh.address.setText(itemSMInfo.buildName(context));
                // Without a fixed price a spinner stands in for the price until
                // updateShippingMethod sets one and rebinds this row.
                if(itemSMInfo.hasFixedPrice()){
                    vh.price.setVisibility(View.VISIBLE);
                    vh.progressBar.setVisibility(View.INVISIBLE);
                    // A total of zero or less shows the free-of-charge string instead of an
                    // amount.
                    vh.price.setText(itemSMInfo.getTotalPrice() > 0 ?
                            context.getString(R.string.string__price_currency, itemSMInfo.getTotalPrice()) :
                            context.getString(R.string.string__shipping_method_page_fragment__price_free));
                } else {
                    vh.price.setVisibility(View.INVISIBLE);
                    vh.progressBar.setVisibility(View.VISIBLE);
                }

                // The last method in a run of ItemSMInfo items gets the large bottom margin, and
                // so does the last row of the list. Example: with 5 items, position 4 is last, so
                // it gets the large margin. Position 2, followed by a group item at 3, also gets
                // it.
                if ((mDataSet.size() > position + 1
                    && !(mDataSet.get(position + 1) instanceof ItemSMInfo))
                        || mDataSet.size() == position + 1) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
                    layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.shipping_method_page_fragment_v2__shipping_method_margin_bottom_large);
                } else {
                    ((RecyclerView.LayoutParams) vh.itemView.getLayoutParams()).bottomMargin = vh.defaultBottomMargin;
                }

                // The type tag lets the click listener tell a single method from a group.
                vh.itemView.setTag(R.id.tag_item_view_type, item.getItemShippingMethodsType());
                break;
            case SHIPPING_METHODS_GROUP:
            case SHIPPING_METHODS_POST_GROUP:
                ItemSMGroup itemSMGroup = (ItemSMGroup) item;
                // A group hands all of its methods over as points, so the row shows the earliest
                // date and lowest price among them.
                initShippingMethodItem((ShippingMethodViewHolder) holder, itemSMGroup.isSelf(), context, itemSMGroup.isAgreement(), itemSMGroup.getShippingMethods().toArray(new ItemSMInfo[0]));
                holder.itemView.setTag(R.id.tag_item_view_type, item.getItemShippingMethodsType());
                break;
            case EMPTY_BLOCK:
                EmptyVH vh2 = (EmptyVH) holder;
                // Both the settlement text and the alternative settlement come from static getters
                // on ItemSMEmptyBlock, not from the bound item. The button is hidden when there is
                // no alternative.
                vh2.text.setText(context.getString(R.string.string__shipping_method_page_fragment__empty_text, ItemSMEmptyBlock.getCurrentSettlement()));
                Settlement soSettlement = ItemSMEmptyBlock.getSOSettlement();
                if (soSettlement != null) {
                    vh2.button.setText(context.getString(R.string.string__shipping_method_page_fragment__empty_button_text, soSettlement.getName()));
                    vh2.button.setVisibility(View.VISIBLE);
                } else {
                    vh2.button.setVisibility(View.GONE);
                }
                break;
            case PICKUP_ONLY:

                // The notice text is filled in asynchronously. It is a fixed sentence followed by
                // a name in bold: the shop profile's name on success, or the focused user's
                // service office name if the profile request fails.
                PickupOnlyDialogUtils.getShopProfile().subscribe(profile -> {
                    SpannableStringBuilder formattedText = new SpannableStringBuilder();
                    formattedText.append("В заказе есть товары, доставка которых возможна только в ");

                    SpannableString spannableUserName = new SpannableString(profile.getShopName());
                    // The bold span covers the whole name and only the name, not the sentence
                    // before it.
                    spannableUserName.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableUserName.length(), 33);
                    formattedText.append(spannableUserName);

                    ((PickupOnlyVH) holder).text.setText(formattedText);
                }, e -> {
                    SpannableStringBuilder formattedText = new SpannableStringBuilder();
                    formattedText.append("В заказе есть товары, доставка которых возможна только в ");

                    SpannableString spannableUserName = new SpannableString(UsersManager.getInstance().getFocusedUser().getServiceOffice().getName());
                    spannableUserName.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableUserName.length(), 33);
                    formattedText.append(spannableUserName);

                    ((PickupOnlyVH) holder).text.setText(formattedText);
                });

                break;
        }
    }

    /**
     * Shared fill routine for single and grouped methods. The header is set from isSelf first and
     * may be replaced in the courier branch.
     */
    private void initShippingMethodItem(ShippingMethodViewHolder viewHolder, boolean isSelf, Context context, boolean isAgreement, ItemSMInfo... pointsList) {

        final String courierHeader = context.getString(R.string.string__shipping_method_page_fragment__subhead_courier);
        final String CDEKHeader = context.getString(R.string.string__shipping_method_page_fragment__subhead_self);

        viewHolder.header.setText(isSelf ? CDEKHeader : courierHeader);

        // With null or no points only the header changes. Delivery, price and both tags are left
        // as they were.
        if (pointsList != null && pointsList.length > 0) {
            // The maximum values act as sentinels for a minimum search. Example: rDates 1000 and
            // 500 with prices 300 and 250 give 500 and 250. If no point has a Delivery, the date
            // stays Long.MAX_VALUE and is still formatted.
            long deliveryDate = Long.MAX_VALUE;
            int deliveryPrice = Integer.MAX_VALUE;

            for (ItemSMInfo itemSMInfo : pointsList) {
                if (itemSMInfo.getDelivery() != null && itemSMInfo.getDelivery().getRDate() < deliveryDate) {
                    deliveryDate = itemSMInfo.getDelivery().getRDate();
                }

                // The price minimum counts every point, including those without a Delivery.
                if (itemSMInfo.getTotalPrice() < deliveryPrice) {
                    deliveryPrice = itemSMInfo.getTotalPrice();
                }

                // This marks items as a side effect of binding, and those items are the same
                // objects held in the data set.
                if (itemSMInfo.getId() == ShippingMethodsUtils.POST_SIMPLE_PARCEL_ID) {
                    itemSMInfo.setChosenMethod(true);
                }
            }

            if (isSelf) {
                viewHolder.delivery.setVisibility(View.VISIBLE);
                viewHolder.delivery.setText(getFormattedDeliveryString(deliveryDate, context));

                // The row reads as free only when every self point is Auto3N. Points that are not
                // self are ignored by the check.
                if (checkIfHasOnlyAuto3nPickupPoints(pointsList)) {
                    viewHolder.price.setText("Бесплатно");
                } else {
                    viewHolder.price.setText(context.getString(R.string.string__price_from, deliveryPrice));
                }
            } else {
                // With an agreement the price text is cleared.
                if (isAgreement) {
                    viewHolder.delivery.setVisibility(View.GONE);
                    viewHolder.price.setText("");
                    viewHolder.header.setText("Курьер или транспортная компания");
                } else {
                    // Both non-self branches overwrite the header chosen from isSelf with a fixed
                    // string.
                    viewHolder.header.setText("Курьер");
                    viewHolder.delivery.setVisibility(View.VISIBLE);
                    viewHolder.delivery.setText(getFormattedDeliveryString(deliveryDate, context));
                    viewHolder.price.setText(context.getString(R.string.string__price_from, deliveryPrice));
                }
            }

            // The untagged setTag stores the points array for the click listener. The keyed tag
            // holds the self flag separately, so neither overwrites the other.
            viewHolder.itemView.setTag(pointsList);
            viewHolder.itemView.setTag(R.id.tag_is_self, isSelf);
        }
    }

    /**
     * Returns true for an empty array, and for one with no self points at all.
     */
    private boolean checkIfHasOnlyAuto3nPickupPoints(ItemSMInfo... pointsList) {
        for (ItemSMInfo point : pointsList) {
            if (point.isSelf() && !point.isAuto3N()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The epoch millis are wrapped in a Delivery only to reuse TextUtils' date formatting.
     */
    private String getFormattedDeliveryString(long deliveryDate, Context context) {
        Delivery delivery = new Delivery(new Date(deliveryDate));
        return TextUtils.getFormattedDateString(delivery, context);
    }

    @Override
    public int getItemViewType(int position) {
        // This int is the one that onCreateViewHolder turns back into a type with byInt.
        return mDataSet.get(position).getItemShippingMethodsType().toInt();
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Removes every ItemSMInfo after index 1, then the entry at index 1, but only if something was
     * removed. The loop runs backwards, so a removal never shifts an index not yet visited.
     * Example: [A, H, I, I, G] loses index 3, then 2, then 1, which leaves [A, G].
     */
    public void removeHistory() {
        boolean isChange = false;
        // Индекс 1 - это заголовок для истории выбранных методов доставки.
        for (int i = mDataSet.size() - 1; i > 1; i--) {
            ItemShippingMethods shippingMethod = mDataSet.get(i);
            if (shippingMethod instanceof ItemSMInfo) {
                mDataSet.remove(i);
                notifyItemRemoved(i);
                isChange = true;
            }
        }

        if (isChange) {
            mDataSet.remove(1);
            notifyItemRemoved(1);
        }
    }

    /**
     * Collects the contiguous run of ItemSMInfo items from index 2 that still lack a fixed price,
     * meaning they still show a spinner. The run ends at the first item of another kind, or at the
     * end of the list.
     */
    public ArrayList<ItemSMInfo> getPendingHistoryMethods() {
        ArrayList<ItemSMInfo> historyList = new ArrayList<>();
        int index = 2; // пропускаем заголовки
        while (index < mDataSet.size() && mDataSet.get(index) instanceof ItemSMInfo) {
            ItemSMInfo shippingMethod = (ItemSMInfo) mDataSet.get(index);
            if (!shippingMethod.hasFixedPrice()) {
                historyList.add(shippingMethod);
            }
            index++;
        }
        return historyList;
    }

    /**
     * Looks for the first item in the same run that equals the given one, then stores the price
     * and rebinds it so the spinner gives way to the amount. If nothing matches, the method does
     * nothing.
     */
    public void updateShippingMethod(ItemSMInfo shippingMethod, int deliveryCost) {

        if (shippingMethod == null || mDataSet == null) {
            return;
        }

        // The search starts at index 2, the same start as in getPendingHistoryMethods.
        int index = 2; // пропускаем заголовки

        while (index < mDataSet.size() && mDataSet.get(index) instanceof ItemSMInfo) {
            ItemSMInfo shippingMethodItem = (ItemSMInfo) mDataSet.get(index);

            if (shippingMethod.equals(shippingMethodItem)) {
                shippingMethodItem.setHasFixedPrice(true);
                shippingMethodItem.setTotalPrice(deliveryCost);
                notifyItemChanged(index);
                break;
            }

            index++;
        }
    }

    private class SubheadVH extends RecyclerView.ViewHolder {

        TextView header;
        ImageButton clearBtn;

        SubheadVH(View view) {
            super(view);
            header = view.findViewById(R.id.id__sm_subhead__header);
            clearBtn = view.findViewById(R.id.id__sm_subhead__clear_btn);
        }
    }

    private class LocalityVH extends RecyclerView.ViewHolder {

        TextView settlement;

        LocalityVH(View view) {
            super(view);
            settlement = view.findViewById(R.id.id__view__shipping_method_page_fragment__locality__city);
        }
    }

    private class LastSMVH extends ShippingMethodViewHolder {

        TextView address;
        ImageView image;
        ProgressBar progressBar;
        /**
         * The margin as inflated is kept so that recycled holders can have it restored after
         * holding the large margin.
         */
        int defaultBottomMargin;

        LastSMVH(View view) {
            super(view);
            // The layout params are there because onCreateViewHolder inflates against the parent.
            defaultBottomMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
            header = view.findViewById(R.id.id__sm_last_item_header);
            delivery = view.findViewById(R.id.id__sm_last_item_delivery);
            price = view.findViewById(R.id.id__sm_last_item_price);
            address = view.findViewById(R.id.id__sm_last_item_address);
            image = view.findViewById(R.id.id__sm_last_item_image);
            progressBar = view.findViewById(R.id.id__sm_last_item_price_progress_bar);
        }
    }

    private class SMGroupVH extends ShippingMethodViewHolder {

        SMGroupVH(View view) {
            super(view);
            header = view.findViewById(R.id.id__sm_group_header);
            delivery = view.findViewById(R.id.id__sm_group_delivery);
            price = view.findViewById(R.id.id__sm_group_price);
        }
    }

    private class SMPostGroupVH extends ShippingMethodViewHolder {

        SMPostGroupVH(View view) {
            super(view);
            header = view.findViewById(R.id.id__sm_post_group_header);
            delivery = view.findViewById(R.id.id__sm_post_group_delivery);
            price = view.findViewById(R.id.id__sm_last_item_price);
        }
    }

    private class EmptyVH extends RecyclerView.ViewHolder {

        TextView text;
        Button button;

        EmptyVH(View view) {
            super(view);
            text = view.findViewById(R.id.id__sm_empty__text);
            button = view.findViewById(R.id.id__sm_empty__btn);
        }
    }

    private class PickupOnlyVH extends RecyclerView.ViewHolder {

        TextView text;

        PickupOnlyVH(View view) {
            super(view);
            text = view.findViewById(R.id.pickup_only_info);
        }
    }

    /**
     * Each subclass assigns header, delivery and price in its constructor from its own layout ids,
     * so initShippingMethodItem can fill any of them.
     */
    private class ShippingMethodViewHolder extends RecyclerView.ViewHolder {

        TextView header;
        TextView delivery;
        TextView price;

        ShippingMethodViewHolder(View itemView) {
            super(itemView);
        }
    }
}
