/*
 * Describes one bonus history event: when it happened, the related order number, a type string,
 * the amount and a comment. getUserReadableEventType turns the type into a localized label by
 * matching it against the four type constants declared at the end of the class.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import android.content.Context;

import dratalia.ru.auto3n.R;

@SuppressWarnings("unused")
public class BonusHistoryEventInfo {
    private String occurredAt;
    private String orderNumber;
    private String eventType;

    @interface EventType {
    }

    /**
     * Время события
     */
    public String getOccurredAt() {
        return occurredAt;
    }

    /**
     * Номер заказа оплат которого повлек событие
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Тип события
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * Сумма начисления/списания
     */
    public double getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    private double amount;
    private String comment;

    public String getUserReadableEventType(Context context) {
        // Returns null when there is no context to load strings from or no type to look up.
        if (context == null || getEventType() == null) return null;
        // The switch on a String matches exactly and is case-sensitive. A type such as "spent" in
        // lower case, or any unknown type, falls through to the final null.
        switch (getEventType()) {
            case ACQUIRED: return context.getString(R.string.string__bonus_balance_page_fragment__event_type_acquired);
            case EXPIRED:  return context.getString(R.string.string__bonus_balance_page_fragment__event_type_expired);
            case SPENT:    return context.getString(R.string.string__bonus_balance_page_fragment__event_type_spent);
            case PLANNED:  return context.getString(R.string.string__bonus_balance_page_fragment__event_type_planned);
        }
        return null;
    }

    public final static String ACQUIRED = "ACQUIRED";
    public final static String PLANNED = "PLANNED";
    public final static String SPENT = "SPENT";
    public final static String EXPIRED = "EXPIRED";
}
