/*
 * Keeps a full order list and a query-filtered list, plus date and status filters that
 * getFilteredOrders applies to one of them. Filters persist until replaced by their setters or
 * reset by clearFilters. Each call returns a new list holding the same OrderInfo objects.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.util.ArrayList;
import java.util.List;

public class OrdersFilters {
    private List<OrderInfo> orders = new ArrayList<>();
    private List<OrderInfo> ordersWithQueryFilter = new ArrayList<>();
    private Delivery start;
    private Delivery end;
    private ArrayList<OrderInfo.OrderStatus> enabledStatuses;

    /**
     * No setter exists for this list, so it is filled by adding to the list returned here.
     */
    public List<OrderInfo> getOrders() {
        return orders;
    }

    /**
     * true filters the full list, false the list last passed to setOrdersWithQueryFilter.
     */
    public ArrayList<OrderInfo> getFilteredOrders(boolean isFirstRequest) {
        return filter(isFirstRequest ? orders : ordersWithQueryFilter);
    }

    public ArrayList<OrderInfo> filter(List<OrderInfo> orders) {
        ArrayList<OrderInfo> result = new ArrayList<>();
        if (orders != null) {
            for (OrderInfo orderInfo : orders) {
                if (isValidDate(orderInfo) && isValidStatus(orderInfo)) {
                    result.add(orderInfo);
                }
            }
        }
        return result;
    }

    private boolean isValidDate(OrderInfo order) {
        // Both bounds are inclusive and either may be null for an open end; while a bound is set,
        // every order must have a non-null date.
        return (start == null || order.getOrderDate().getRDate() >= start.getRDate())
                && (end == null || order.getOrderDate().getRDate() <= end.getRDate());
    }

    private boolean isValidStatus(OrderInfo order) {
        // A null list lets every status pass; an empty list lets none pass.
        return (enabledStatuses == null || enabledStatuses.contains(order.getOrderStatus()));
    }

    public void setDateFilter(Delivery start, Delivery end) {
        this.start = start;
        this.end = end;
    }

    public void setStatusFilter(ArrayList<OrderInfo.OrderStatus> enabledStatuses) {
        this.enabledStatuses = enabledStatuses;
    }

    public void clearFilters() {
        start = null;
        end = null;
        enabledStatuses = null;
    }

    public void setOrdersWithQueryFilter(List<OrderInfo> orders) {
        this.ordersWithQueryFilter = orders;
    }
}
