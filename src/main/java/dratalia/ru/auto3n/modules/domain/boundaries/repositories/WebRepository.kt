/*
 * Combines thirteen sub-repository interfaces into one type, so a single object implementing it
 * must provide every method of all of them. Code that needs only one area can depend on that
 * sub-interface alone and still be handed a WebRepository instance.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.ActivityTrackerRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.CatalogRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.FeedbackRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GarageRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.MediaRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.OpinionsRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.OptionsRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.PricesRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.ProductInfoRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.ShopCartRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.UserDataRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.VehicleSearchRepository

/**
 * OptionsRepository and PricesRepository declare no members and add nothing here. NetRepository is
 * not among these supertypes, so its getGarage is not part of this type.
 */
interface WebRepository :
        GCSRepository, GarageRepository, PricesRepository, OptionsRepository,
        ShopCartRepository, OpinionsRepository, ProductInfoRepository, MediaRepository, ActivityTrackerRepository,
        CatalogRepository, VehicleSearchRepository, FeedbackRepository, UserDataRepository
