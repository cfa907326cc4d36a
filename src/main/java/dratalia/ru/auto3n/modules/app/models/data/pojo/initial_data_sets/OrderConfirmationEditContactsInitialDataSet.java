/*
 * Holds a contact name, phone and warning flag for the order-confirmation contact editor, and can
 * pack them into a Bundle.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import android.os.Bundle;

public class OrderConfirmationEditContactsInitialDataSet {

    private final String name, phone;
    private final boolean isShowingWarning;

    public OrderConfirmationEditContactsInitialDataSet (String name, String phone, boolean isShowingWarning) {

        this.name = name;
        this.phone = phone;
        this.isShowingWarning = isShowingWarning;
    }

    public String getName () {

        return name;
    }

    public String getPhone () {

        return phone;
    }

    public boolean isShowingWarning () {

        return isShowingWarning;
    }

    /**
     * Builds a new Bundle on each call. CONTACTS holds a two-element array with the name at index
     * 0 and the phone at index 1, and IS_SHOWING_WARNING holds the flag.
     */
    public Bundle getBundle () {

        Bundle args = new Bundle();
        args.putStringArray("CONTACTS", new String[] { name, phone });
        args.putBoolean("IS_SHOWING_WARNING", isShowingWarning);
        return args;
    }
}
