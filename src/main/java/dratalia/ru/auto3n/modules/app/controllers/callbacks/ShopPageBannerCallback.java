/*
 * Single-method callback that passes a Banner to the host so the host can attempt navigation to
 * that banner's category.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

import dratalia.ru.auto3n.modules.app.models.data.collections.Banner;

public interface ShopPageBannerCallback {

    void tryToGoToBannerItemCategory(Banner banner);
}
