/*
 * Models a two-line row with a fixed header, a replaceable value and an optional click listener;
 * the header is set only in the constructor, while the value can be changed later.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page;

import android.view.View;

public class ItemAuthorizationFieldTwoLines implements ItemAuthorization {

    private String headerText;
    private String value;
    /**
     * Stays null unless setOnClickListener is called, since the constructor does not take one.
     */
    private View.OnClickListener onClickListener;

    public ItemAuthorizationFieldTwoLines(String headerText, String value) {
        this.headerText = headerText;
        this.value = value;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getValue() {
        return value;
    }

    @Override
    public ItemAuthorizationType getItemAuthorizationType() {
        return ItemAuthorizationType.FIELD_TWO_LINES;
    }
}
