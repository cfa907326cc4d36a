/*
 * Common contract for list rows: a numeric view type from the Type constants, and optional row
 * data that is null unless overridden.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views;

public interface BaseViewHolderItem {

    @interface Type {

        int SEARCH = 101;
        int GARAGE_VEHICLE = 102;
        int GARAGE_CATEGORY = 103;
        int PAYMENT_DONE = 104;
    }

    int getItemType();

    default Object getData() {
        return null;
    }
}
