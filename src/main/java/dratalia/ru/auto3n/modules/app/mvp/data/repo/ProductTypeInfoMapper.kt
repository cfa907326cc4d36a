/*
 * Maps each entry of a product type info response to a ProductTypeInfo and returns them in
 * response order as EProductTypeInfo.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products.ProductTypeInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.EProductTypeInfo
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductsTypeInfoDTO

internal object ProductTypeInfoMapper : Function1<ProductsTypeInfoDTO, List<EProductTypeInfo>> {
    override fun invoke(it: ProductsTypeInfoDTO): List<EProductTypeInfo> {
        val list = mutableListOf<EProductTypeInfo>()
        // Null data gives an empty list instead of failing.
        it.data?.forEach { dto ->
            list.add(ProductTypeInfo(dto))
        }
        return list
    }
}
