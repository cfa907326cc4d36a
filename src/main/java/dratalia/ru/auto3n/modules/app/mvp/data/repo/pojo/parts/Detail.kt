/*
 * Adapts a nullable detail DTO to EDetail; every getter reads the DTO on access and yields "", 0
 * or 0f when the DTO is null.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.parts

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.parts.EDetail
import dratalia.ru.auto3n.modules.web.model.dto.pricing.DetailDTO

class Detail(private val dto: DetailDTO?) : EDetail {

    /**
     * Lets callers tell a missing detail from one whose real values are blank or zero.
     */
    override fun isEmpty(): Boolean = dto == null

    override val oem: String
        get() = dto?.oem ?: ""

    override val name: String
        get() = dto?.name ?: ""

    override val score: Float
        get() = dto?.score ?: 0f

    override val brand: String
        get() = dto?.brand ?: ""

    override val brandId: Long
        get() = dto?.brandId ?: 0

    override val detailId: Long
        get() = dto?.detailId ?: 0
}
