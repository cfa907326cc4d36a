package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page_unauthorized_banner;

import dratalia.ru.auto3n.modules.app.models.data.collections.BannerItem;

/**
 * Banner of the unauthorized cabinet carousel: an image resource with a caption. Its state is
 * always BANNER_ITEM_BANNER_CABINET.
 */
public class BannerCabinetUnauthorized implements BannerItem {

    private final int iconId;
    private final String text;

    public BannerCabinetUnauthorized(int iconId, String text) {
        this.iconId = iconId;
        this.text = text;
    }

    public int getIconId() {
        return iconId;
    }

    public String getText() {
        return text;
    }

    @Override
    public States getState() {
        return States.BANNER_ITEM_BANNER_CABINET;
    }
}
