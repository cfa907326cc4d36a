/*
 * Maps a ShopProfileDTO to the EShopProfile entity by passing the DTO to the ShopProfile
 * constructor, which does all the field work.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop.ShopProfile
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopProfileDTO

class ToEShopProfileMapper : Mapper<ShopProfileDTO, EShopProfile> {

    override fun map(from: ShopProfileDTO): EShopProfile {
        return ShopProfile(from)
    }

}
