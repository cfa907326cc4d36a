/*
 * Defines an order-status filter entry with an enabled flag that can be snapshotted and later
 * restored. This lets a filter screen roll back changes the user did not confirm.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views;

import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

public class OrdersStatusFilterItem {

    private boolean isEnabled = true;

    /**
     * Holds false until saveEnabled is first called, so calling restoreEnabled before any save
     * disables the entry.
     */
    private boolean savedEnabled;

    private OrderInfo.OrderStatus orderStatus;

    public OrdersStatusFilterItem(OrderInfo.OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public OrderInfo.OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Call before editing. restoreEnabled then reverts to this snapshot, for example save while
     * true, set false, restore, and the flag is true again.
     */
    public void saveEnabled() {
        savedEnabled = isEnabled;
    }

    public void restoreEnabled() {
        if (isEnabled != savedEnabled) {
            isEnabled = savedEnabled;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrdersStatusFilterItem)) return false;

        OrdersStatusFilterItem item = (OrdersStatusFilterItem) o;

        // Equality and hashing include the mutable enabled flag. Toggling an entry held in a
        // hash-based collection changes its hash, so the collection will no longer find it.
        if (isEnabled() != item.isEnabled()) return false;
        return getOrderStatus() == item.getOrderStatus();
    }

    @Override
    public int hashCode() {
        int result = getOrderStatus() != null ? getOrderStatus().hashCode() : 0;
        result = 31 * result + (isEnabled() ? 1 : 0);
        return result;
    }
}
