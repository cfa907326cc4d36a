/*
 * View-type ids for the parameter and subhead rows, kept only at source level, which
 * CabinetOrderCardAdapter switches on.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.order_card;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderCardItemIds {
    int PARAMETER = 10;
    int SUBHEAD = 11;
}
