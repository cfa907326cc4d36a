/*
 * Adapts a ProductInfoDTO to the EProductInfo entity by wrapping it in a ProductInfo; all field
 * handling lives in that constructor.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products.ProductInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.EProductInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductInfoDTO

class ToEProductInfoMapper : Mapper<ProductInfoDTO, EProductInfo> {

    override fun map(from: ProductInfoDTO): EProductInfo {
        return ProductInfo(from)
    }

}
