/*
 * Shows a mixed list of delivery-point info rows in a RecyclerView. Each item reports a type enum:
 * getItemViewType passes its int form, onCreateViewHolder turns it back into a layout and holder,
 * and onBindViewHolder casts the item and holder to the matching pair. The constructor keeps the
 * caller's list itself, so clear and addClosestSubways change that same list. addClosestSubways
 * inserts a sorted block of subway rows into it and notifies the inserted range. Phone rows all
 * use one click listener that starts a call through the activity.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.PayVariantsViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.PhoneViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SubwayViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info.DeliveryPointInfoButtonVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info.DeliveryPointInfoDeliveryVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info.DeliveryPointInfoDoubleTextVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info.DeliveryPointInfoRegistrationVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info.DeliveryPointInfoSubheadVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info.DeliveryPointInfoTextVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info.RatingVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info.ToShopVH;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.ButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.ItemDPPayVariants;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.delivery_point.ItemDPPhone;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.delivery_point.ItemDPSubway;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIDeliveryItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIDoubleTextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIRatingItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIRegistrationItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPISubheadItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPITextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIToShopProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MapDeliveryPointInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;

public class MapDeliveryPointInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Fallback insertion position for the subway block when no MDPITextItem is present. A shorter
     * list gets the block at its end instead.
     */
    private static final int SUBWAY_INSERTION_INDEX = 3;//this is the place where will be inserted subway list

    /**
     * Used for resources and strings while binding and while building subway rows; view inflation
     * uses the parent's context instead.
     */
    private Context context;
    /**
     * May be null, in which case phone clicks do nothing.
     */
    private Activity activity;
    /**
     * The same list object the caller passed in, so changes made here or by the caller are seen by
     * getItemCount and binding.
     */
    private ArrayList<MapDeliveryPointInfoItem> dataSet;

    public MapDeliveryPointInfoAdapter(ArrayList<MapDeliveryPointInfoItem> dataSet, Context context, Activity activity) {
        this.dataSet = dataSet;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Shadows the field so inflation uses the parent's context and therefore its theme.
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        switch (MapDeliveryPointInfoItem.MapDeliveryPointInfoItemType.byInt(viewType)){
            case RATING:
                view = LayoutInflater.from(context).inflate(R.layout.view_rating, parent, false);
                holder = new RatingVH(view);
                break;
            case DOUBLE_TEXT:
                view = LayoutInflater.from(context).inflate(R.layout.view__delivery_point_info_bottom_sheet__price_and_company_item, parent, false);
                holder = new DeliveryPointInfoDoubleTextVH(view);
                break;
            case TEXT:
                view = LayoutInflater.from(context).inflate(R.layout.view__delivery_point_info_bottom_sheet__text_item, parent, false);
                holder = new DeliveryPointInfoTextVH(view);
                break;
            case SUBWAY:
                view = LayoutInflater.from(context).inflate(R.layout.view__delivery_point_info_bottom_sheet__subway_info, parent, false);
                holder = new SubwayViewHolder(view);
                break;
            case PAY_VARIANTS:
                view = LayoutInflater.from(context).inflate(R.layout.aa_item_office_pay_variants, parent, false);
                holder = new PayVariantsViewHolder(view);
                break;
            case SUBHEAD:
                view = LayoutInflater.from(context).inflate(R.layout.view__delivery_point_info_bottom_sheet__subhead, parent, false);
                holder = new DeliveryPointInfoSubheadVH(view);
                break;
            case DELIVERY:
                view = LayoutInflater.from(context).inflate(R.layout.view__delivery_point_info_bottom_sheet__delivery, parent, false);
                holder = new DeliveryPointInfoDeliveryVH(view);
                break;
            case PHONE:
                view = LayoutInflater.from(context).inflate(R.layout.view__delivery_point_info_bottom_sheet__phone, parent, false);
                holder = new PhoneViewHolder(view);
                break;
            case BUTTON:
                view = LayoutInflater.from(context).inflate(R.layout.view__service_office_info_bottom_sheet__button, parent, false);
                holder = new DeliveryPointInfoButtonVH(view);
                break;
            case REGISTRATION_BLOCK:
                view = LayoutInflater.from(context).inflate(R.layout.view__delivery_point_info_bottom_sheet__registration_block, parent, false);
                holder = new DeliveryPointInfoRegistrationVH(view);
                break;
            case TO_SHOP:
                view = LayoutInflater.from(context).inflate(R.layout.aa_item_office_to_shop_page, parent, false);
                holder = new ToShopVH(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        MapDeliveryPointInfoItem item = dataSet.get(position);
        switch (item.getMapDeliveryPointInfoItemType()){
            case RATING:
                RatingVH ratingVH = (RatingVH) viewHolder;
                MDPIRatingItem ratingItem = (MDPIRatingItem) item;

                ratingVH.bind(ratingItem);
                break;
            case DOUBLE_TEXT:
                DeliveryPointInfoDoubleTextVH doubleTextVH = (DeliveryPointInfoDoubleTextVH) viewHolder;
                MDPIDoubleTextItem doubleTextItem = (MDPIDoubleTextItem) item;

                doubleTextVH.bind(doubleTextItem);
                break;
            case TEXT:
                MDPITextItem textItem = (MDPITextItem) item;
                DeliveryPointInfoTextVH textVH = (DeliveryPointInfoTextVH) viewHolder;

                textVH.bind(textItem.getText());
                break;
            case SUBWAY:
                ItemDPSubway subwayItem = (ItemDPSubway) item;
                SubwayViewHolder subwayViewHolder = (SubwayViewHolder) viewHolder;

                DeliveryPointInfo.SubwayInfo subwayInfo = subwayItem.getSubwayInfo();

                subwayViewHolder.name.setText(subwayInfo.getSubway());
                subwayViewHolder.distance.setText(subwayInfo.getFormattedDistance());

                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) subwayViewHolder.itemView.getLayoutParams();
                // No top gap when the row directly above is the subhead, otherwise a 4dp gap. This
                // reads the previous row, and addClosestSubways always puts a subhead before each
                // subway block it inserts.
                lp.topMargin = dataSet.get(position - 1) instanceof MDPISubheadItem ? 0 : (int) context.getResources().getDimension(R.dimen.dimen__margin_4dp);
                // No bottom gap when the next row is also a subway, otherwise 16dp. The size check
                // stops a read past the end. Example for subhead, A, B, C: A gets top 0 and bottom
                // 0, B gets top 4dp and bottom 0, C gets top 4dp and bottom 16dp.
                lp.bottomMargin = position + 1 < dataSet.size() && dataSet.get(position + 1) instanceof ItemDPSubway ? 0 : (int) context.getResources().getDimension(R.dimen.dim_margin_16dp);
                // Holders are recycled, so margins changed on existing layout params need a new
                // layout pass to take effect.
                subwayViewHolder.itemView.requestLayout();
                break;
            case PAY_VARIANTS:
                ItemDPPayVariants payVariantsItem = (ItemDPPayVariants) item;
                PayVariantsViewHolder payVariantsVH = (PayVariantsViewHolder) viewHolder;

                // The pay-variants style is set on every bind, so a recycled holder keeps no
                // earlier state; a card or cash row is hidden when the item lacks that payment.
                payVariantsVH.getTopDivider().setVisibility(View.GONE);
                payVariantsVH.getBottomDivider().setVisibility(View.VISIBLE);
                payVariantsVH.getTitleBlock().setTextColor(context.getResources().getColor(R.color.color__text_color_3));
                payVariantsVH.getByCardVariant().setVisibility(payVariantsItem.getHasCardPayment() ? View.VISIBLE : View.GONE);
                payVariantsVH.getByCashVariant().setVisibility(payVariantsItem.getHasCashPayment() ? View.VISIBLE : View.GONE);
                break;
            case SUBHEAD:
                MDPISubheadItem subheadItem = (MDPISubheadItem) item;
                DeliveryPointInfoSubheadVH subheadVH = (DeliveryPointInfoSubheadVH) viewHolder;

                subheadVH.bind(subheadItem, position);
                break;
            case DELIVERY:
                MDPIDeliveryItem deliveryItem = (MDPIDeliveryItem) item;
                DeliveryPointInfoDeliveryVH deliveryVH = (DeliveryPointInfoDeliveryVH) viewHolder;

                deliveryVH.bind(deliveryItem);
                break;
            case PHONE:
                ItemDPPhone phoneItem = (ItemDPPhone) item;
                PhoneViewHolder phoneViewHolder = (PhoneViewHolder) viewHolder;

                // All phone rows share one listener, which dials the number found on the clicked
                // view.
                phoneViewHolder.bind(phoneItem, phoneButtonClickListener);
                break;
            case BUTTON:
                ButtonItem buttonItem = (ButtonItem) item;
                DeliveryPointInfoButtonVH buttonViewHolder = (DeliveryPointInfoButtonVH) viewHolder;

                // The listener comes from the item and is set on every bind, so a recycled holder
                // keeps no earlier row's action.
                buttonViewHolder.btn.setOnClickListener(buttonItem.getOnClickListener());
                break;
            case REGISTRATION_BLOCK:
                DeliveryPointInfoRegistrationVH registrationVH = (DeliveryPointInfoRegistrationVH) viewHolder;
                MDPIRegistrationItem registrationItem = (MDPIRegistrationItem) item;

                registrationVH.bind(registrationItem);
                break;
            case TO_SHOP:
                ToShopVH toShopVH = (ToShopVH) viewHolder;
                MDPIToShopProfile mdpiToShopProfile = (MDPIToShopProfile) item;

                toShopVH.bind(mdpiToShopProfile);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type's int form must round-trip through byInt in onCreateViewHolder so that a holder
        // is created.
        return dataSet.get(position).getMapDeliveryPointInfoItemType().toInt();
    }

    /**
     * The number is read from the clicked view's tag and cast to String; when activity is null the
     * click is ignored.
     */
    private View.OnClickListener phoneButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String phoneNumber = (String) view.getTag();
            if (activity != null) IntentUtil.startActivityToCall(activity, phoneNumber);
        }
    };


    /**
     * No notify call is made here, so the RecyclerView is not told about the removal by this
     * method.
     */
    public void clear(){
        if (dataSet != null) dataSet.clear();
    }

    /**
     * Inserts a subhead plus up to three nearest subways right after the first MDPITextItem, or at
     * SUBWAY_INSERTION_INDEX (or the end of a shorter list) if there is none. Example: text item at index 1 and five subways
     * gives four rows inserted at index 2. Each call adds another block.
     */
    public void addClosestSubways(ArrayList<DeliveryPointInfo.SubwayInfo> subways) {
        // An empty adapter list also returns early, so subways are added only to a list that
        // already has rows.
        if (subways == null || subways.isEmpty() || dataSet == null || dataSet.isEmpty()) {
            return;
        }

        // Fallback when no text item exists. Example: a list of 2 rows with no text item gives
        // index 2, the end of the list.
        int index = Math.min(SUBWAY_INSERTION_INDEX, dataSet.size());
        // The labelled break leaves at the first MDPITextItem, so only the first one sets the
        // position.
        outerloop:
        {
            for (int i = 0; i < dataSet.size(); i++) {
                if (dataSet.get(i) instanceof MDPITextItem) {
                    index = i + 1;
                    break outerloop;
                }
            }
        }
        // Sorts the caller's list in place by ascending distance, so that the first three are the
        // nearest. Collections.sort is stable, so subways with equal distances keep their given
        // order.
        Collections.sort(subways, new Comparator<DeliveryPointInfo.SubwayInfo>() {
            @Override
            public int compare(DeliveryPointInfo.SubwayInfo subwayInfo, DeliveryPointInfo.SubwayInfo t1) {
                if (subwayInfo.getDistance() == t1.getDistance())
                    return 0;
                else if (subwayInfo.getDistance() > t1.getDistance())
                    return 1;
                else
                    return -1;
            }
        });

        ArrayList<MapDeliveryPointInfoItem> subwayItems = new ArrayList<>();
        // The subhead always goes first, which lets the subway rows use the row above them when
        // setting margins.
        subwayItems.add(new MDPISubheadItem(context.getString(R.string.string__other_page_fragment_market_connection__map__text_closest_subways)));

        // Takes min(size, 3) subways. Two subways give two rows and six give three.
        for (int i = 0, limit = subways.size() > 3 ? 3 : subways.size(); i < limit; i++) {
            DeliveryPointInfo.SubwayInfo subway = subways.get(i);
            subwayItems.add(new ItemDPSubway(subway));
        }
        dataSet.addAll(index, subwayItems);
        // The inserted count is the subhead plus the subway rows, 1 + min(n, 3), matching what
        // addAll placed at index.
        notifyItemRangeInserted(index, subwayItems.size());
    }
}
