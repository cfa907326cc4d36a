/*
 * Review creation payload wrapping a single EShopProfile.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile

data class ShopCreateReviewDataset(val profile: EShopProfile) : Dataset()
