/*
 * Turns a map of transport companies to their delivery points into RecyclerView rows: an optional
 * filters row, then, when the user location is known and some points lie within 1000 m, a "close"
 * subhead, those points and an "all" subhead, then every point with the user's selected service
 * office moved to the top. Companies with a minimum price of 0 go first in point order, and the
 * same order is kept in transportCompanies, which binding uses to find each point's company by id.
 * The item click, filters and free-shipping listeners must be set before rows are created or
 * bound, because they are attached at those steps. updateData and showNoFilters replace all rows
 * but keep a filters row at position 0.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.DeliveryPointsFiltersViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.NoFiltersHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.NoFiltersItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.MapDeliveryPointsFilterItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list.MDPFiltersItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list.MDPSimpleItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list.MDPSwitcherItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list.MapDeliveryPointItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMDeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

/**
 * Адаптер для списка пунктов доставки
 */
public class MapDeliveryPointsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared with Location.distanceTo, which returns metres, so a point exactly 1000 m away
     * still counts as close.
     */
    private static final double CLOSEST_LOCATION_RADIUS = 1000d; // 1 км. в метрах

    /**
     * Mixed row types; each row's type decides its view holder. Built by the public setData and
     * appended to by the private setData, updateData and showNoFilters.
     */
    private ArrayList<MapDeliveryPointItem> dataSet;
    /**
     * Rebuilt on every private setData call, so it always matches the points in the current rows.
     * It is the only source getTransportCompany searches.
     */
    private ArrayList<TransportCompany> transportCompanies;

    /**
     * Read at bind time, so a new listener reaches a switcher row the next time that row is bound.
     */
    private CompoundButton.OnCheckedChangeListener onFreeShippingCheckedChangeListener;
    /**
     * Read only when the filters holder is created, so it has to be set before the first layout.
     */
    private CompoundButton.OnCheckedChangeListener onFiltersCheckedChangeListener;
    /**
     * Attached in onCreateViewHolder, so holders created before this is set keep no click
     * listener.
     */
    private View.OnClickListener onItemClickListener;

    /**
     * With no location and no filters, there is no close section and no filters row.
     */
    public MapDeliveryPointsListAdapter(HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> data) {
        setData(data, null, null);
    }

    /**
     * A filters row is added only when filters holds at least two entries.
     */
    public MapDeliveryPointsListAdapter(HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> data,
                                        LatLng userLocation,
                                        ArrayList<MapDeliveryPointsFilterItem> filters
    ) {
        setData(data, userLocation, filters);
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnFreeShippingCheckedChangeListener(CompoundButton.OnCheckedChangeListener onFreeShippingCheckedChangeListener) {
        this.onFreeShippingCheckedChangeListener = onFreeShippingCheckedChangeListener;
    }

    public void setOnFiltersCheckedChangeListener(CompoundButton.OnCheckedChangeListener onFiltersCheckedChangeListener) {
        this.onFiltersCheckedChangeListener = onFiltersCheckedChangeListener;
    }

    /**
     * @param userLatLng - координаты пользователя
     * @return - список пунктов доставки, расположенных вблизи (в радиусе {@link #CLOSEST_LOCATION_RADIUS}
     */
    private ArrayList<ItemSMDeliveryPointInfo> getClosestPoints(LatLng userLatLng,
                                                                ArrayList<ItemSMDeliveryPointInfo> points){
        // Stays empty when userLatLng is null, which leaves the close section out.
        ArrayList<ItemSMDeliveryPointInfo> list = new ArrayList<>();
        if (userLatLng != null) {
            Location userLocation = new Location("userLocation");
            userLocation.setLatitude(userLatLng.latitude);
            userLocation.setLongitude(userLatLng.longitude);
            // One Location object is reused for every point; only its coordinates are overwritten
            // in each pass.
            Location location = new Location("location");
            for (ItemSMDeliveryPointInfo item : points) {
                location.setLatitude(item.getDeliveryPoint().getLatitude());
                location.setLongitude(item.getDeliveryPoint().getLongitude());
                // Each close point is the same object as in points, so it appears in both the
                // close and the all sections.
                if (location.distanceTo(userLocation) <= CLOSEST_LOCATION_RADIUS) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // viewType comes from getItemViewType as the item type's int, and byInt maps it back.
        switch (MapDeliveryPointItem.MapDeliveryPointItemType.byInt(viewType)) {
            case DELIVERY_POINT: {
                DeliveryPointVH holder = new DeliveryPointVH(LayoutInflater.from(context)
                        .inflate(R.layout.view__shipping_method_self__item_v2, parent, false));
                // The listener can read the point and company that onBindViewHolder stores as tags
                // on this item view.
                holder.itemView.setOnClickListener(onItemClickListener);
                return holder;
            }
            // Subhead rows have static content and are not touched in onBindViewHolder.
            case SUBHEAD_CLOSE: {
                return new EmptyRecyclerViewViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.view__shipping_method_self__subhead_close, parent, false));
            }
            case SUBHEAD_ALL: {
                return new EmptyRecyclerViewViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.view__shipping_method_self__subhead_all, parent, false));
            }
            case FILTERS: {
                // The filters listener is handed over once here, not on each bind.
                return DeliveryPointsFiltersViewHolder.newInstance(parent, onFiltersCheckedChangeListener);
            }
            case NO_FILTERS: {
                return new NoFiltersHolder(
                        LayoutInflater.from(context)
                                .inflate(
                                        R.layout.aa_item_need_delivery_selection_filter,
                                        parent,
                                        false
                                )
                );
            }
            case SWITCHER: {
                return new SwitcherVH(LayoutInflater.from(context)
                        .inflate(R.layout.view__shipping_method_self__switcher, parent, false));
            }
            // Any other type, including no-filters rows, never reaches this branch.
            default: return SimpleTextItemViewHolder.newInstance(parent);
        }
    }

    /**
     * @return индекс позиции с фильтрами
     */
    public Integer indexOfFilters(){
        for (int i = 0; i < dataSet.size(); i++) {
            if(dataSet.get(i) instanceof MDPFiltersItem){
                return i;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        MapDeliveryPointItem item = dataSet.get(position);
        switch (item.getMapDeliveryPointItemType()) {
            case DELIVERY_POINT: {
                DeliveryPointVH h = (DeliveryPointVH) holder;
                // Every DELIVERY_POINT row is an ItemSMDeliveryPointInfo, which the private
                // setData guarantees.
                ItemSMDeliveryPointInfo smInfoItem = (ItemSMDeliveryPointInfo) item;
                DeliveryPointInfo deliveryPoint = smInfoItem.getDeliveryPoint();
                // Looked up by id in the list rebuilt with the current data.
                TransportCompany transportCompany = getTransportCompany(smInfoItem.getTransportCompanyId());
                // Получение строки доставки
                String deliveryString = "";
                // Delivery and price are both chosen by the point's delivery method name within
                // its company.
                Delivery delivery = transportCompany.getDelivery(deliveryPoint.getDeliveryMethodName());
                if (delivery != null) {
                    // deliveryString stays "" when no Delivery exists. The line below hides the
                    // view only for null, which getDeliveryString returns after a
                    // NullPointerException, so an empty string leaves the view visible with no
                    // text.
                    deliveryString = getDeliveryString(context, delivery);
                }
                h.address.setText(deliveryPoint.buildAddress());
                h.price.setText(getPriceString(context, transportCompany.getPrice(deliveryPoint.getDeliveryMethodName())));
                // Вывод строки времени доставки
                h.delivery.setVisibility(deliveryString != null ? View.VISIBLE : View.GONE);
                h.delivery.setText(deliveryString);
                h.shippingMethod.setText(getSMTypeString(context, deliveryPoint));
                // помещаем в тэги пункт доставки и транспортную компанию
                h.itemView.setTag(R.id.tag_delivery_point, deliveryPoint);
                h.itemView.setTag(R.id.tag_transport_company, transportCompany);
                // Вывод сообщения, если пункт принадлежит сервис центру
                if (smInfoItem.isOwn()) {
                    h.own.setVisibility(View.VISIBLE);
                } else {
                    h.own.setVisibility(View.GONE);
                }
                break;
            }
            case SWITCHER: {
                SwitcherVH h = (SwitcherVH) holder;
                MDPSwitcherItem s = (MDPSwitcherItem) item;
                // The listener is removed before setChecked, so restoring state on rebinding does
                // not fire the free-shipping callback.
                h.aSwitch.setOnCheckedChangeListener(null);
                h.aSwitch.setChecked(s.isChecked());
                h.aSwitch.setEnabled(s.isEnabled());
                h.aSwitch.setOnCheckedChangeListener(onFreeShippingCheckedChangeListener);
                break;
            }
            case FILTERS: {
                DeliveryPointsFiltersViewHolder h = (DeliveryPointsFiltersViewHolder) holder;
                MDPFiltersItem filtersItem = (MDPFiltersItem) item;
                h.bind(filtersItem);
                break;
            }
            default: break;
        }
    }

    /**
     * The company is resolved from the point's own transport company id, not from the row item's
     * id.
     */
    private String getSMTypeString(Context context, DeliveryPointInfo deliveryPointInfo) {
        TransportCompany transportCompany = getTransportCompany(deliveryPointInfo.getTransportCompanyId());
        return getSMTypeString(context, deliveryPointInfo, transportCompany);
    }

    /**
     * Order of choice: an Auto3N company id gives the app string, then a non-null delivery method
     * name, then the company name, otherwise null.
     */
    public static String getSMTypeString(Context context, DeliveryPointInfo deliveryPointInfo, TransportCompany transportCompany) {
        if (ShippingMethodsUtils.isAuto3N(deliveryPointInfo.getTransportCompanyId()))
            return context.getString(R.string.string__Auto3N);
        if (deliveryPointInfo.getDeliveryMethodName() != null)
            return deliveryPointInfo.getDeliveryMethodName();
        if (transportCompany != null) return transportCompany.getTransportCompanyName();
        return null;
    }

    /**
     * Получение строки доставки
     */
    public static String getDeliveryString(Context context, Delivery delivery) {
        // A NullPointerException, for example from a null delivery, is logged and gives null,
        // which hides the delivery line at bind.
        try {
            int days = delivery.getDays();
            // Any negative day count shows a fixed message telling the user to ask a manager.
            if (days < 0) {
                return "Срок поставки уточняйте у менеджера";
            } else {
                TextUtils.getTimeString(delivery, days);
                // 0 days means today and 1 day means tomorrow. Two or more days, for example 5,
                // fill the format string with delivery.getDate().
                if (days == 0) {
                    return context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_today_v2);
                } else if (days == 1) {
                    return context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_tomorrow_v2);
                } else {
                    return context.getString(R.string.string__evaluation_adapter__delivery_format_string, delivery.getDate());
                }
            }
        } catch (NullPointerException e) {
            Log.e("MapDeliveryPointsListAdapter", "getPriceString", e);
            return null;
        }
    }

    /**
     * Получение строки цены доставки
     */
    public static String getPriceString(Context context, ItemSMInfo item) {
        try {
            int price = item.getTotalPrice();
            return price == 0 ?
                    context.getString(R.string.string__shipping_method_page_fragment__price_free) :
                    context.getString(R.string.string__price_currency, price);
        } catch (NullPointerException e) {
            Log.e("MapDeliveryPointsListAdapter", "getPriceString", e);
            return "ошибка";
        }
    }

    /**
     * Same as the ItemSMInfo version, but a non-zero price uses the "from" format, so 350 reads as
     * a starting price.
     */
    public static String getPriceString(Context context, int price) {
        try {
            return price == 0 ?
                    context.getString(R.string.string__shipping_method_page_fragment__price_free) :
                    context.getString(R.string.string__price_from, price);
        } catch (NullPointerException e) {
            Log.e("MapDeliveryPointsListAdapter", "getPriceString", e);
            return "ошибка";
        }
    }

    /**
     * @return - Транспортную компанию по id {@param transportCompanyId}
     */
    @Nullable
    public TransportCompany getTransportCompany(int transportCompanyId) {
        // Linear search that returns the first company with a matching id, or null when the list
        // is unset or no id matches.
        if (transportCompanies != null) {
            for (TransportCompany transportCompany : transportCompanies) {
                if (transportCompany.getTransportCompanyId() == transportCompanyId) {
                    return transportCompany;
                }
            }
        }
        return null;
    }

    @Nullable
    public DeliveryPointInfo getFirstDeliveryPoint() {
        if (dataSet != null) {
            for (MapDeliveryPointItem item : dataSet) {
                if (item instanceof ItemSMDeliveryPointInfo) {
                    return ((ItemSMDeliveryPointInfo) item).getDeliveryPoint();
                }
            }
        }
        return null;
    }

    /**
     * Compares with DeliveryPointInfo.equals, so the result depends on how that class defines
     * equality.
     */
    public boolean containsPoint(DeliveryPointInfo info) {
        if (dataSet != null) {
            for (MapDeliveryPointItem item : dataSet) {
                if (item instanceof ItemSMDeliveryPointInfo) {
                    if (((ItemSMDeliveryPointInfo) item).getDeliveryPoint().equals(info)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Updates every switcher row in place and notifies each changed position, so the bind step
     * redraws its enabled state.
     */
    public void setFilterEnabled(boolean isEnabled) {
        if(dataSet != null) {
            for (int i = 0; i < dataSet.size(); i++) {
                if(dataSet.get(i) instanceof MDPSwitcherItem) {
                    ((MDPSwitcherItem) dataSet.get(i)).setEnabled(isEnabled);
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Assumes dataSet was set, which both constructors do through setData.
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The int returned here is what onCreateViewHolder turns back into a type.
        return dataSet.get(position).getMapDeliveryPointItemType().toInt();
    }

    /**
     * Does nothing if dataSet is null. Example: rows [filters, subhead, p1, subhead, p1, p2] give
     * keep 1. Positions 5 to 1 are removed, and then, if the new data gives 3 close points out of
     * 10, 2 + 3 + 10 = 15 rows are reported as inserted from position 1.
     */
    public void updateData(HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> pointsMap, LatLng userLocation) {
        if (dataSet != null) {
            // Removes from the end, so the positions of the rows still waiting to be removed do
            // not shift. Only a filters row at position 0 is kept. The new rows are then appended
            // after it, so they start right after the kept row.
            int keep = !dataSet.isEmpty() && dataSet.get(0) instanceof MDPFiltersItem ? 1 : 0;
            for (int i = dataSet.size() - 1; i >= keep; i--) {
                dataSet.remove(i);
                notifyItemRemoved(i);
            }
            notifyItemRangeInserted(keep, setData(pointsMap, userLocation));
        }
    }

    /**
     * Добавление специального фильтра
     */
    public void showNoFilters() {
        if(dataSet != null) {
            // Same removal as updateData. A filters row at position 0 is kept and the single
            // NoFiltersItem comes right after it.
            int keep = !dataSet.isEmpty() && dataSet.get(0) instanceof MDPFiltersItem ? 1 : 0;
            for (int i = dataSet.size() - 1; i >= keep; i--) {
                dataSet.remove(i);
                notifyItemRemoved(i);
            }
            dataSet.add(new NoFiltersItem());
            notifyItemRangeInserted(keep, 1);
        }
    }

    /**
     * Replaces dataSet with a new list and does not notify the RecyclerView, so it fits use before
     * the adapter is attached or before a full refresh.
     */
    public void setData(HashMap<TransportCompany,
            ArrayList<ItemSMDeliveryPointInfo>> pointsMap,
            LatLng userLocation,
            @Nullable ArrayList<MapDeliveryPointsFilterItem> filters
    ) {
        dataSet = new ArrayList<>();
        if (filters != null ) {
            // A single filter is not enough to get a filters row.
            if (filters.size() > 1) {
                dataSet.add(new MDPFiltersItem(filters));
            }
        }
        setData(pointsMap, userLocation);
    }

    /**
     * Appends to the current dataSet without clearing it, and returns how many rows it appended.
     * updateData uses that count as the inserted range.
     */
    private int setData(HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> pointsMap, LatLng userLocation) {
        int size = 0; // размер выборки
        if (dataSet != null) {
            ArrayList<ItemSMDeliveryPointInfo> travelingPoints = new ArrayList<>();
            transportCompanies = new ArrayList<>();
            for (Map.Entry<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> entry : pointsMap.entrySet()) {
                // Free companies are each inserted at the front, and HashMap iteration order is
                // unspecified. Example: iterating A (min 0), B (min 300), C (min 0) gives points
                // C, A, B and companies [C, A, B].
                if (entry.getKey().getMinPrice() == 0) {
                    travelingPoints.addAll(0, entry.getValue());
                    transportCompanies.add(0, entry.getKey());
                } else {
                    travelingPoints.addAll(entry.getValue());
                    transportCompanies.add(entry.getKey());
                }
            }

            if (userLocation != null) {
                ArrayList<ItemSMDeliveryPointInfo> closest = getClosestPoints(userLocation, travelingPoints);
                // The close section with its two subheads appears only when at least one point is
                // within the radius.
                if (!closest.isEmpty()) {
                    dataSet.add(new MDPSimpleItem(MapDeliveryPointItem.MapDeliveryPointItemType.SUBHEAD_CLOSE));
                    dataSet.addAll(closest);
                    dataSet.add(new MDPSimpleItem(MapDeliveryPointItem.MapDeliveryPointItemType.SUBHEAD_ALL));
                    // Two subheads plus the close points. Example: 3 close points add 5 rows here.
                    size += 2 + closest.size();
                }
            }

            // sortAsOwn reorders travelingPoints in place and sets the own flags on the same
            // objects that are already in the close section, so those rows show the same flag.
            dataSet.addAll(sortAsOwn(travelingPoints));
            // Moving an item in sortAsOwn does not change the size, so the count stays exact.
            size += travelingPoints.size();
        }
        return size;
    }

    /**
     * Сортировка списка, при которой пункт назначения, выбранный в качестве своего сервис
     * центра, помещается на самый верх списка:
     */
    private ArrayList<ItemSMDeliveryPointInfo> sortAsOwn(ArrayList<ItemSMDeliveryPointInfo> list) {
        // Assumes UsersManager has a focused user; the selected office or its delivery point may
        // be null, and then no point is marked own.
        ServiceOffice selectedOffice = UsersManager.getInstance().getFocusedUser().getSelectedServiceOffice();
        // Walks the list until the first point whose id matches the office's point. Example: [a,
        // b, c] with b matching sets a to not own, sets b to own, moves b to the front giving [b,
        // a, c], and stops.
        for (int i = 0; i < list.size(); i++) {
            ItemSMDeliveryPointInfo item = list.get(i);
            if(selectedOffice != null && selectedOffice.getDeliveryPoint() != null &&
                    selectedOffice.getDeliveryPoint().getId() == item.getDeliveryPoint().getId()){
                item.setOwn(true);
                if (i != 0) {
                    list.remove(i);
                    list.add(0, item);
                }
                break;
            }else{
                item.setOwn(false);
            }
        }
        return list;
    }

    //--------------------------------------------------------------------------------------------------
    //                                      VIEW HOLDER
    //--------------------------------------------------------------------------------------------------

    /**
     * 1) Заголовок: {@link MapDeliveryPointItem.MapDeliveryPointItemType#SWITCHER}
     */
    private class SwitcherVH extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        Switch aSwitch;

        SwitcherVH(View view) {
            super(view);
            aSwitch = view.findViewById(R.id.id_switch);
        }
    }

    /**
     * 3) Элемент: {@link MapDeliveryPointItem.MapDeliveryPointItemType#DELIVERY_POINT}
     */
    private class DeliveryPointVH extends RecyclerView.ViewHolder {

        /**
         * Shown only for the user's own service office point and hidden otherwise.
         */
        LinearLayout own;
        TextView address;
        TextView price;
        TextView delivery;
        TextView shippingMethod;

        DeliveryPointVH(View view) {
            super(view);
            address = view.findViewById(R.id.id__shipping_method_self__item_address);
            price = view.findViewById(R.id.id__shipping_method_self__item_price);
            delivery = view.findViewById(R.id.id__shipping_method_self__item_delivery);
            shippingMethod = view.findViewById(R.id.id__shipping_method_self__item_type);
            own = view.findViewById(R.id.ownOfficeDescription);
        }
    }
}
