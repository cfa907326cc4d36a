/*
 * A subheading row for the VIN/frame search page: a text plus a flag saying whether a button goes
 * with it. Both can be changed after construction, while the item type stays SUBHEAD_WITH_BUTTON.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page;

public class VFSASubheadWithButtonItem implements VinFrameSearchAutoItem{

    private String text;
    private boolean hasBtn;

    public VFSASubheadWithButtonItem(String text, boolean hasBtn) {
        this.text = text;
        this.hasBtn = hasBtn;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean hasBtn() {
        return hasBtn;
    }

    public void setHasBtn(boolean hasBtn) {
        this.hasBtn = hasBtn;
    }

    @Override
    public VinFrameSearchAutoItemType getVinFrameSearchAutoItemType() {
        return VinFrameSearchAutoItemType.SUBHEAD_WITH_BUTTON;
    }
}
