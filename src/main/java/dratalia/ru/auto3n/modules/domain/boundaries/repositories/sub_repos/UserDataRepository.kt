package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Single
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile

/**
 * Данные о пользователе и сущностях, связанных с ним.
 */
interface UserDataRepository {

    /**
     * This takes no arguments, unlike getShopProfileWithAgentId, which needs a Long agent id.
     */
    fun getClientProfile(): Single<ERegistrationInfo>

    // для получения поставщика услуг
    fun getShopProfileWithAgentId(agentId: Long): Single<EShopProfile>

}
