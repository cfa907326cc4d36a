/*
 * Ties one vehicle detail to the buttons that mark it on a scrollable scheme, plus filter, match
 * and text fields used to display it. getNextButton walks the buttons in a cycle by a shared
 * cursor, and getTag prefers the first button's number over the detail's OEM.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.details_scheme;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.views.LScrollableScheme.ScrollableSchemeButton;

public class DetailsSchemeItem {

    private VehicleUnit.VehicleDetail detail;
    private boolean isMatch;
    private String filter;
    private String detailName;
    private String oemFieldText;

    /**
     * Cursor of getNextButton; starting at 0 means the first call already moves to index 1 when
     * there are two or more buttons.
     */
    private int lastChosenPosition = 0;
    private ArrayList<ScrollableSchemeButton> schemeButtons = new ArrayList<>();


    public DetailsSchemeItem(){}

    public DetailsSchemeItem(VehicleUnit.VehicleDetail detail) {
        this.detail = detail;
    }

    public void addButton(ScrollableSchemeButton schemeButton) {
        schemeButtons.add(schemeButton);
    }

    public ScrollableSchemeButton getFirstButtonInList() {
        if (schemeButtons.isEmpty()) {
            return null;
        }
        return schemeButtons.get(0);
    }

    /**
     * Matches by the hash code of each button's id, not by the id itself.
     */
    public boolean containsID(final int id) {
        for (ScrollableSchemeButton btn : schemeButtons) {
            if (btn.getId().hashCode() == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Advances before reading and wraps past the end: with three buttons the calls give indexes 1,
     * 2, 0, 1, and with one button always 0.
     */
    public ScrollableSchemeButton getNextButton() {
        if (schemeButtons.isEmpty()) {
            return null;
        }

        if (++lastChosenPosition > schemeButtons.size() - 1)
            lastChosenPosition = 0;

        return schemeButtons.get(lastChosenPosition);
    }

    public VehicleUnit.VehicleDetail getDetail() {
        return detail;
    }

    public void setDetail(VehicleUnit.VehicleDetail detail) {
        this.detail = detail;
    }

    /**
     * Uses the first button's number when any button exists, otherwise the OEM of the wrapped
     * detail, which throws NullPointerException if the detail was never set.
     */
    public String getTag() {
        return getFirstButtonInList() != null ? getFirstButtonInList().getButtonNumber() : getDetail().getDetail().getOem();
    }

    public boolean isMatch() {
        return isMatch;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public String getFilter() {
        return filter;
    }
    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        // A null name is stored as an empty string, but the field stays null until this setter is
        // first called.
        this.detailName = detailName == null ? "" : detailName;
    }

    public String getOemFieldText() {
        return oemFieldText;
    }

    public void setOemFieldText(String oemFieldText) {
        this.oemFieldText = oemFieldText;
    }
}
