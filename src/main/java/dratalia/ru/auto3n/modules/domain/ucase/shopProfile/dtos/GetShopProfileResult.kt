/*
 * Output of the shop profile fetch, holding the profile the repository returned.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shopProfile.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile

data class GetShopProfileResult(val shopProfile: EShopProfile)
