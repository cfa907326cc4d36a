/*
 * The search field entry of the VIN/frame search page, which adds a code type and a flag for
 * showing titles to the base search item. Its item type is always SEARCH_FIELD, whatever those
 * values are.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.SearchItem;

public class VFSASearchItem extends SearchItem implements VinFrameSearchAutoItem{

    /**
     * Kept as free text, and nothing in this class checks it against known code kinds.
     */
    private String codeType;
    private boolean hasTitles;

    public VFSASearchItem(String codeType, boolean hasTitles) {
        this.codeType = codeType;
        this.hasTitles = hasTitles;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public boolean hasTitles() {
        return hasTitles;
    }

    public void setHasTitles(boolean hasTitles) {
        this.hasTitles = hasTitles;
    }

    @Override
    public VinFrameSearchAutoItemType getVinFrameSearchAutoItemType() {
        return VinFrameSearchAutoItemType.SEARCH_FIELD;
    }
}
