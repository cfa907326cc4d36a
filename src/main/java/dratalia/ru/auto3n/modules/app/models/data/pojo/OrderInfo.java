/*
 * Holds one order's data, filled through setters, and turns it into the rows of an order card.
 * OrderStatus maps numeric status codes to enum values, Russian display names and per-status
 * comment strings from resources. getOrderParams builds the card rows once, from the fields and an
 * optional OrderBonusBalance, and caches them; while the list is being built, getStandardTopMargin
 * reads it to space each row. clone copies the fields into a new instance but leaves out the
 * cached rows. The static order count is shared by all instances and is reached only through its
 * static accessors.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card.OrderCardItemParameter;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;

/**
 * класс представленя заказа в модели
 */

public class OrderInfo implements Cloneable {
    /**
     * системный id заказа
     */
    private int mOrderId;
    /**
     * номер заказа отображаемый пользователю
     */
    private String mOrderNumber;
    /**
     * дата заказа
     */
    private Delivery mOrderDate;
    /**
     * сумма заказа
     */
    private double mPrice;
    /**
     * статус заказа
     */
    private OrderStatus mOrderStatus = OrderStatus.UNDEFINED;
    /**
     * общий номер заказов
     */
    private static  int mOrderInfoNumbers;
    /**
     * Стоимость доставки
     */
    private double mDeliveryCost;
    /**
     * Комментарий к заказу
     */
    private String mComment;
    /**
     * Адрес доставки
     */
    private String mDeliveryAddress;
    /**
     * Информация о доставке
     */
    private String mDeliveryInfo;
    /**
     * Дата отгрузки
     */
    private Delivery mShipmentDate;
    /**
     * Интервал приготовления к отгрузке дней
     */
    private int mShipmentIntervalDays;
    /**
     * ОЕМ номера для заказа
     */
    private ArrayList<OEMItem> oemItems = new ArrayList<>();

    /**
     * Список параметров карточки заказа, формируется при первом запросе.
     */
    private List<OrderCardItemParameter> orderParams;
    /**
     * Only stored, read and copied by clone here; nothing in this class derives it.
     */
    private boolean payableFlag;

    public Delivery getShipmentDate() {
        return mShipmentDate;
    }

    public void setShipmentDate(Delivery shipmentDate) {
        mShipmentDate = shipmentDate;
    }

    public double getDeliveryCost() {
        return mDeliveryCost;
    }

    public int getShipmentIntervalDays() {
        return mShipmentIntervalDays;
    }

    public String getComment() {
        return mComment;
    }

    public String getDeliveryInfo() {
        return mDeliveryInfo;
    }

    public String getDeliveryAddress() {
        return mDeliveryAddress;
    }

    /**
     * Returns the live list, so a caller that changes it changes this order's OEM items.
     */
    public ArrayList<OEMItem> getOemItems() {
        return oemItems;
    }

    /**
     * Все возможные статусы заказа
     */
    public enum OrderStatus {
        /**
         * Codes are not in declaration order and skip 1, 2, 4, 6 and 8; byInt holds the reverse
         * mapping.
         */
        STATUS_ORDER_NEW_ORDER(0),                      // Новый заказ
        STATUS_ORDER_IN_WORK(3),                        // В работе
        STATUS_ORDER_CANCELED(7),                       // Отменен
        STATUS_ORDER_FINISHED(5),                       // Выполнен
        STATUS_ORDER_NEED_TO_CONFIRMATION(9),           // Требуется подтверждение
        STATUS_ORDER_PAYMENT_AWAITING(10),              // Ожидает оплаты
        STATUS_ORDER_TO_ENSURING(11),                   // К обеспечению
        STATUS_ORDER_REQUIRES_PAYMENT_BEFORE_SHIPMENT(12),// Требует оплаты до отгрузки
        STATUS_ORDER_READY_FOR_SHIPMENT(13),              // Готов к отгрузке
        STATUS_ORDER_SHIPMENT(14),                         // Отгружается
        STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT(15),  // Требует оплаты после отгрузки
        STATUS_ORDER_ARCHIVED(16),                          //В архиве
        /**
         * UNDEFINED is the initial value of mOrderStatus and the result of byInt for any code not
         * listed.
         */
        UNDEFINED(0x11111111);
        private final int value;
        OrderStatus(int value) { this.value = value; }
        public int toInt() { return value; }
        /**
         * Maps a code by explicit cases rather than by scanning values(), so a new status also
         * needs a case here or it decodes as UNDEFINED; for example byInt(4) returns UNDEFINED.
         */
        public static OrderStatus byInt(int value) {
            switch (value) {
                case 0: return STATUS_ORDER_NEW_ORDER;
                case 16: return STATUS_ORDER_ARCHIVED;
                case 3: return STATUS_ORDER_IN_WORK;
                case 7: return STATUS_ORDER_CANCELED;
                case 5: return STATUS_ORDER_FINISHED;
                case 9: return STATUS_ORDER_NEED_TO_CONFIRMATION;
                case 10: return STATUS_ORDER_PAYMENT_AWAITING;
                case 11: return STATUS_ORDER_TO_ENSURING;
                case 12: return STATUS_ORDER_REQUIRES_PAYMENT_BEFORE_SHIPMENT;
                case 13: return STATUS_ORDER_READY_FOR_SHIPMENT;
                case 14: return STATUS_ORDER_SHIPMENT;
                case 15: return STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT;
                default: return UNDEFINED;
            }
        }

        /**
         * Display labels for the order card; UNDEFINED falls to the default label, although
         * formOrderParams shows null for it instead of calling this.
         */
        @Override
        public String toString() {
            switch (this) {
                case STATUS_ORDER_ARCHIVED: return "В архиве";
                case STATUS_ORDER_NEW_ORDER: return "Новый заказ";
                case STATUS_ORDER_IN_WORK: return "В работе";
                case STATUS_ORDER_FINISHED: return "Выполнен";
                case STATUS_ORDER_NEED_TO_CONFIRMATION: return "Требуется подтверждение";
                case STATUS_ORDER_TO_ENSURING: return "К обеспечению";
                case STATUS_ORDER_READY_FOR_SHIPMENT:  return "Готов к отгрузке";
                case STATUS_ORDER_SHIPMENT: return "Отгружается";
                case STATUS_ORDER_CANCELED: return "Отменен";
                case STATUS_ORDER_PAYMENT_AWAITING: return "Ожидает оплаты";
                case STATUS_ORDER_REQUIRES_PAYMENT_BEFORE_SHIPMENT: return "Требует оплаты до отгрузки";
                case STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT: return "Требует оплаты после отгрузки";
                default: return "Не определен";
            }
        }

        /**
         * Returns a resource string for eight statuses; CANCELED, PAYMENT_AWAITING, both
         * REQUIRES_PAYMENT statuses and UNDEFINED reach the null return, so callers must handle
         * null.
         */
        public String getComment(Context context) {
            switch (this) {
                case STATUS_ORDER_ARCHIVED:
                    return context.getString(R.string.string__cabinet_page_fragment__orders__status_archived_comment);
                case STATUS_ORDER_NEW_ORDER:
                    return context.getString(R.string.string__cabinet_page_fragment__orders__status_new_order_comment);
                case STATUS_ORDER_IN_WORK:
                    return context.getString(R.string.string__cabinet_page_fragment__orders__status_in_work_comment);
                case STATUS_ORDER_FINISHED:
                    return context.getString(R.string.string__cabinet_page_fragment__orders__status_finished_comment);
                case STATUS_ORDER_NEED_TO_CONFIRMATION:
                    return context.getString(R.string.string__cabinet_page_fragment__orders__status_requires_confirmation_comment);
                case STATUS_ORDER_TO_ENSURING:
                    return context.getString(R.string.string__cabinet_page_fragment__orders__status_ensuring_comment);
                case STATUS_ORDER_READY_FOR_SHIPMENT:
                    return context.getString(R.string.string__cabinet_page_fragment__orders__status_ready_for_shipment_comment);
                case STATUS_ORDER_SHIPMENT:
                    return context.getString(R.string.string__cabinet_page_fragment__orders__status_shipment_comment);
            }
            return null;
        }
    }


    //getters
    public int getOrderId() {
        return mOrderId;
    }
    public String getOrderNumber() {
        return mOrderNumber;
    }
    public Delivery getOrderDate() {
        return mOrderDate;
    }
    public double getPrice() {
        return mPrice;
    }
    public OrderStatus getOrderStatus() {
        return mOrderStatus;
    }
    /**
     * Static, so the value is one for the whole process, not per order.
     */
    public  static int getOrderInfoNumbers() { return mOrderInfoNumbers; }

    //setters
    public void setOrderNumber(String orderNumber) {
        mOrderNumber = orderNumber;
    }
    public void setOrderDate(Delivery orderDate) {
        mOrderDate = orderDate;
    }
    public void setPrice(double price) {
        mPrice = price;
    }
    public void setOrderStatus(OrderStatus orderStatus) {
        mOrderStatus = orderStatus;
    }
    public void setOrderId(int id) {
        mOrderId = id;
    }
    /**
     * Changes the count seen through every instance.
     */
    public static void setOrderInfoNumbers(int orderInfoNumbers) {
        mOrderInfoNumbers = orderInfoNumbers;
    }

    public void setShipmentIntervalDays(int shipmentIntervalDays) {
        mShipmentIntervalDays = shipmentIntervalDays;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        mDeliveryAddress = deliveryAddress;
    }

    public void setDeliveryInfo(String deliveryInfo) {
        mDeliveryInfo = deliveryInfo;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    /**
     * Appends the given reference as is; duplicates and null are not checked.
     */
    public void addOEMitem(OEMItem oemItem) {
        oemItems.add(oemItem);
    }

    public void setDeliveryCost(double deliveryCost) {
        mDeliveryCost = deliveryCost;
    }

    /**
     * Сформировать и вернуть список параметров.
     * @param context
     * @return Список параметров заказа.
     */
    public List<OrderCardItemParameter> getOrderParams(Context context, OrderBonusBalance orderBonusBalance) {
        // Builds only while the cache is null; once built, later calls return the same list
        // whatever context or orderBonusBalance they pass and whatever fields changed since.
        if (orderParams == null) {
            formOrderParams(context, orderBonusBalance);
        }
        return orderParams;
    }

    /**
     * Проверяет является ли заказ уже доставленным.
     * @return True - заказ уже доставлен.
     */
    private boolean isDelivered() {
        // These three statuses count as delivered; the result only picks the label of the shipment
        // date row.
        switch (mOrderStatus) {
            case STATUS_ORDER_ARCHIVED:
            case STATUS_ORDER_FINISHED:
            case STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Выполняет сборку списка параметров заказа.
     * @param context
     * @param orderBonusBalance
     */
    private void formOrderParams(Context context, OrderBonusBalance orderBonusBalance) {
        // The list is created before any row is added so getStandardTopMargin finds it non-null;
        // each margin argument is evaluated before its add, so the first row gets 16dp and every
        // later standard row 4dp.
        orderParams = new ArrayList<>();
        // The order date row is optional; Delivery.isSameYear() picks between two ParserUtil
        // formats for the same timestamp.
        if (mOrderDate != null) {
            orderParams.add(new OrderCardItemParameter(
                    R.string.string__view__cabinet_page_fragment__order_card__order_info_date,
                    mOrderDate.isSameYear()
                            ? ParserUtil.mSimpleDateFormatType3.format(mOrderDate.getRDate())
                            : ParserUtil.mSimpleDateFormatType4.format(mOrderDate.getRDate()),
                    getStandardTopMargin(context)));
        }
        // The status row is always added; for UNDEFINED its value is null rather than the default
        // label from toString.
        orderParams.add(new OrderCardItemParameter(
                R.string.string__view__cabinet_page_fragment__order_card__order_info_status,
                mOrderStatus == OrderStatus.UNDEFINED ? null :mOrderStatus.toString(),
                getStandardTopMargin(context)));
        // Always added, even when mDeliveryInfo is null.
        orderParams.add(new OrderCardItemParameter(
                R.string.string__view__cabinet_page_fragment__order_card__order_info_delivery,
                mDeliveryInfo,
                getStandardTopMargin(context)));
        // android.text.TextUtils, which treats both null and "" as empty, so neither adds a row.
        if (!TextUtils.isEmpty(mDeliveryAddress)) {
            orderParams.add(new OrderCardItemParameter(
                    R.string.string__view__cabinet_page_fragment__order_card__order_info_address,
                    mDeliveryAddress,
                    getStandardTopMargin(context)));
        }
        if (!TextUtils.isEmpty(mComment)) {
            orderParams.add(new OrderCardItemParameter(
                    R.string.string__view__cabinet_page_fragment__order_card__order_info_comment,
                    mComment,
                    getStandardTopMargin(context)));
        }
        // Only an exact 0 shows the free-delivery text; any other cost is truncated to int for the
        // currency format, so 349.9 is shown as 349.
        orderParams.add(new OrderCardItemParameter(
                R.string.string__view__cabinet_page_fragment__order_card__order_info_cost,
                mDeliveryCost == 0
                        ? context.getString(R.string.string__shipping_method_page_fragment__price_free)
                        : context.getString(R.string.string__price_currency, (int) mDeliveryCost),
                getStandardTopMargin(context)));
        // Label wording depends on isDelivered; the date format again depends on whether the date
        // falls in the same year.
        if (mShipmentDate != null) {
            orderParams.add(new OrderCardItemParameter(
                    isDelivered()
                            ? R.string.string__view__cabinet_page_fragment__order_card__order_info_shipment_date_delivered
                            : R.string.string__view__cabinet_page_fragment__order_card__order_info_shipment_date,
                    mShipmentDate.isSameYear()
                            ? ParserUtil.mSimpleDateFormatType5.format(mShipmentDate.getRDate())
                            : ParserUtil.mSimpleDateFormatType6.format(mShipmentDate.getRDate()),
                    getStandardTopMargin(context)));
        }
        // Zero or negative intervals add no row; the text is the number, a space and a word from
        // the project's TextUtils, fully qualified because android.text.TextUtils is imported
        // under the same name.
        if (mShipmentIntervalDays > 0) {
            orderParams.add(new OrderCardItemParameter(
                    R.string.string__view__cabinet_page_fragment__order_card__order_info_shipment_interval_days,
                    mShipmentIntervalDays + " " + dratalia.ru.auto3n.modules.app.utils.TextUtils.getShipmentIntervalDays(mShipmentIntervalDays),
                    getStandardTopMargin(context)));
        }
        // Without a bonus balance the card ends after the shipment rows.
        if (orderBonusBalance == null) {
            return;
        }
        double spentBonuses = orderBonusBalance.getBonusSpent();
        // Bonuses still to come are planned ones plus those charged but not activated.
        double waitingToAcquire = orderBonusBalance.getBonusPlanned() + orderBonusBalance.getBonusChargedNotActivated();
        double acquired = orderBonusBalance.getBonusChargedActivated();
        // Bonus rows use their own margins instead of getStandardTopMargin: 28dp above the first
        // bonus row shown and 8dp between bonus rows. For spent 0, waiting 5 and acquired 3, the
        // waiting row gets 28dp and the acquired row 8dp; amounts are truncated to int for
        // display.
        if (spentBonuses != 0) {
            orderParams.add(new OrderCardItemParameter(
                    R.string.string__view__cabinet_page_fragment__order_card__order_info_spent,
                    dratalia.ru.auto3n.modules.app.utils.TextUtils.getBonusesText(context, (int) spentBonuses, false),
                    (int) context.getResources().getDimension(R.dimen.dimen__margin_28dp)
            ));
        }
        if (waitingToAcquire != 0) {
            orderParams.add(new OrderCardItemParameter(
                    R.string.string__view__cabinet_page_fragment__order_card__order_info_waiting_to_acquire,
                    dratalia.ru.auto3n.modules.app.utils.TextUtils.getBonusesText(context, (int) waitingToAcquire, true),
                    (int) context.getResources().getDimension(spentBonuses != 0 ? R.dimen.dimen__margin_8dp : R.dimen.dimen__margin_28dp),
                    R.color.color__text_color_3
            ));
        }
        if (acquired != 0) {
            orderParams.add(new OrderCardItemParameter(
                    R.string.string__view__cabinet_page_fragment__order_card__order_info_acquired,
                    dratalia.ru.auto3n.modules.app.utils.TextUtils.getBonusesText(context, (int) acquired, true),
                    (int) context.getResources().getDimension(spentBonuses != 0 || waitingToAcquire != 0 ? R.dimen.dimen__margin_8dp : R.dimen.dimen__margin_28dp),
                    R.color.color__text_color_21
            ));
        }
    }

    /**
     * Выполняет расчет верхнего отступа для текущей информации о заказе.
     * @param context
     * @return размер отступа.
     */
    private int getStandardTopMargin(Context context) {
        // getDimension returns pixels as float, truncated by the cast; 16dp applies while the list
        // is null or empty, 4dp once it holds a row.
        return (int) ((orderParams != null && !orderParams.isEmpty())
                ? context.getResources().getDimension(R.dimen.dimen__margin_4dp)
                : context.getResources().getDimension(R.dimen.dim_margin_16dp));
    }

    public boolean isPayableFlag() {
        return payableFlag;
    }

    public void setPayableFlag(boolean payableFlag) {
        this.payableFlag = payableFlag;
    }

    @Override
    public OrderInfo clone() {
        try {
            super.clone();
            // Filled through setters on a fresh instance: both dates are copied with
            // Delivery.clone(), the OEM list is new but holds the same OEMItem objects, and
            // orderParams stays null, so the copy builds its own card rows on its first
            // getOrderParams call.
            OrderInfo clone = new OrderInfo();
            clone.setOrderNumber(mOrderNumber);
            clone.setOrderDate(mOrderDate != null ? mOrderDate.clone() : null);
            clone.setOrderId(mOrderId);
            clone.setPrice(mPrice);
            clone.setOrderStatus(mOrderStatus);
            clone.setDeliveryCost(mDeliveryCost);
            clone.setComment(mComment);
            clone.setDeliveryAddress(mDeliveryAddress);
            clone.setDeliveryInfo(mDeliveryInfo);
            clone.setShipmentDate(mShipmentDate != null ? mShipmentDate.clone() : null);
            clone.setShipmentIntervalDays(mShipmentIntervalDays);
            for (OEMItem oemItem : oemItems) {
                clone.addOEMitem(oemItem);
            }
            clone.setPayableFlag(payableFlag);

            return clone;
        } catch (CloneNotSupportedException e) {
            return null;
        }

    }
}
