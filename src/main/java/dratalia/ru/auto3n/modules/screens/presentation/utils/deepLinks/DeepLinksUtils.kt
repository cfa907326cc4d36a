/*
 * Turns an incoming Android Intent's data URI into a target screen plus a payload, and maps
 * catalog deep links onto items of the user's cached catalogs. check is the entry point. It
 * rejects intents with no data or with the bare app host. It then matches the slug table from
 * getDeepLinksMap by substring and tests fixed path fragments in a set order, reading required
 * query parameters and throwing Throwable when they are missing. For category links,
 * getLinkCategoryType and getCGSCategoryFromDeepLinkCategory turn the same link into a
 * GCSLinkCategory by pairing the slug table with the catalog types found in a CacheCatalogsEvent.
 * Nothing is kept between calls, since both tables are rebuilt on every call; the one exception is
 * the id lookup map in DeepLinkCategoryType's companion.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks

import android.content.Intent
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CacheCatalogsEvent

object DeepLinksUtils {

    /**
     * Returns the variant with its payload. The payload is Object() for MAIN, BASKET, ORDERS,
     * CHANGE_PASSWORD and NONE, and a String for ORDER and VIN_REQUEST_REVIEW. NEW_SHOP_REVIEW
     * carries a Pair of the shop_profile_id and selectedTab strings, and CATEGORIES carries a
     * DeepLinkCategoryType. When a required parameter is absent the method raises a plain
     * Throwable rather than an Exception, so callers that catch only Exception will not catch it.
     */
    fun check(intent: Intent?): Pair<DeepLinkVariant, Any> {
        // only links whose host isn't the bare app host are parsed
        if (intent == null || intent.data == null || intent.data?.host.equals("partsshop", true)
        ) return Pair(DeepLinkVariant.NONE, Object())
        // The !! cannot fail here because the guard above has already returned for a null data
        // URI.
        val link = intent.data!!
        // Every substring test below runs against the whole URI string, including scheme, host and
        // query.
        val linkPath: String = link.toString()

        // Category slugs are tested before every fixed path. So any URI whose text contains a slug
        // such as tires is reported as CATEGORIES, even if it also holds
        // /component/auto/cart/show. checkLinkInMap is evaluated twice and rebuilds the table each
        // time; both calls give the same result.
        if (checkLinkInMap(linkPath) != DeepLinkCategoryType.NONE) {
            return Pair(DeepLinkVariant.CATEGORIES, checkLinkInMap(linkPath))
        }

        // MAIN needs the whole string to equal the root URL, ignoring case. The same address with
        // a query, or without the trailing slash, falls through to the later branches and, if it
        // matches none of them, to NONE.
        return if (linkPath.equals(
                "https://partsshop.example/",
                true
            )
        ) Pair(DeepLinkVariant.MAIN, Object())
        else if (linkPath.contains("/component/auto/cart/show", true)) Pair(
            DeepLinkVariant.BASKET, Object()
        )
        else if (linkPath.contains("/component/auto/order/list", true)) Pair(
            DeepLinkVariant.ORDERS, Object()
        )
        else if (linkPath.contains("/component/auto/order/view", true)) {
            // Example: .../component/auto/order/view?order_external_id=42 gives (ORDER, "42").
            // getQueryParameter returns the decoded first value, or null when the parameter is
            // absent, in which case the call throws.
            val paramName = "order_external_id"
            val value =
                link.getQueryParameter(paramName) ?: throw Throwable(
                    "Не удалось получить параметр $paramName в ссылке: /component/auto/order/view."
                )
            Pair(DeepLinkVariant.ORDER, value)
        } else if (linkPath.contains("/index.php", true)) {
            // Only the task value selects the target here. It is compared after lowercasing, so
            // task=Shop.View is accepted as well.
            val paramName = "task"
            val value =
                link.getQueryParameter(paramName) ?: throw Throwable(
                    "Не удалось получить параметр $paramName в ссылке: /index.php."
                )
            // This return leaves check directly from inside the if-else chain. Any task other than
            // shop.view throws instead of yielding NONE.
            return when {
                value.lowercase() == "shop.view" -> {
                    val paramNameItemId = "shop_profile_id"
                    val itemId =
                        link.getQueryParameter(paramNameItemId)

                    val paramNameTab = "selectedTab"
                    val tab =
                        link.getQueryParameter(paramNameTab)

                    // Both parameters are required; if either is missing the call throws and no
                    // partial result is returned. Example:
                    // task=shop.view&shop_profile_id=7&selectedTab=2 yields (NEW_SHOP_REVIEW,
                    // ("7", "2")).
                    if (itemId != null && tab != null) Pair(
                        DeepLinkVariant.NEW_SHOP_REVIEW,
                        Pair(itemId, tab)
                    )
                    else throw Throwable(
                        "Один из параметров запроса /index.php (shop.view) отсутствует: shop_id - $itemId; selectedTab - $tab."
                    )
                }
                else -> throw Throwable(
                    "Необработанный параметр для перехода /index.php."
                )
            }
        } else if (linkPath.contains("/component/auto/vinRequest/create", true)) {
            // The id is passed on as an unparsed String; nothing here checks that it is numeric.
            val paramName = "id"
            val itemId =
                link.getQueryParameter(paramName) ?: throw Throwable(
                    "Не удалось получить параметр id в ссылке: component/auto/vinRequest/create."
                )
            Pair(
                DeepLinkVariant.VIN_REQUEST_REVIEW,
                itemId
            )
        } else if (linkPath.contains("/component/auto/user/login", true)) {
            // No parameters are read from the login link; the variant alone carries the meaning.
            Pair(
                DeepLinkVariant.CHANGE_PASSWORD,
                Object()
            )
        } else {
            // Links with a different host that match no slug and no known fragment end here, with
            // no payload.
            Pair(
                DeepLinkVariant.NONE,
                Object()
            )
        }
    }

    /**
     * Resolves only the category part of check. intent.data is asserted non-null, so an intent
     * without data throws NullPointerException. Unlike check, this method does not filter out the
     * bare app host.
     */
    fun getLinkCategoryType(intent: Intent): DeepLinkCategoryType {
        val link = intent.data!!
        val linkPath: String = link.toString()

        return checkLinkInMap(linkPath)
    }

    fun getCGSCategoryFromDeepLinkCategory(
        type: DeepLinkCategoryType,
        event: CacheCatalogsEvent
    ): GCSLinkCategory? {
        // NONE has no table entry, so it yields null here and the whole method returns null.
        val category = this.getLinkCategoryFromType(type)

        if (category != null) {
            /* если такая категория не будет найдена и пользователь запустит приложение по deepLink `category.deepLink` - ничего не сработает */
            val linkConstant =
                getDeepLinksToGCSConstantsMap(event).filter { it.first == category.deepLinkCategory }
                    .toMutableList()

            // The constants list holds one pair per matching cached item, so it can contain
            // duplicates; only the first pair's catalog type is used. For CATEGORY_ENGINE the pair
            // exists whenever the cache is non-empty, so the lookup below decides whether there is
            // a result.
            if (linkConstant.isNotEmpty()) {
                // Finds the cached items of that catalog type, and the first one supplies the id.
                // Example: CATEGORY_TIRES with a cached CATEGORY_TIRE item whose id is 5 gives
                // GCSLinkCategory(its table name, CATEGORY_TIRES, 5).
                val catalog = event.cache.map.filter {
                    it.catalogsMapItemType == linkConstant.first().second
                }

                if (catalog.isNotEmpty()) {
                    return GCSLinkCategory(
                        category.categoryName,
                        category.deepLinkCategory,
                        catalog.first().id.toInt()
                    )
                }
            }
        }

        // Null covers three cases: a type with no table entry, a type with no catalog pair in the
        // constants list, and a cache with no item of the wanted catalog type.
        return null
    }

    /**
     * Both table entries of a type share the same name and type, so taking the first loses
     * nothing. NONE has no entry and gives null. The table is rebuilt on each call.
     */
    fun getLinkCategoryFromType(type: DeepLinkCategoryType): DeepLinkCategory? {
        return this.getDeepLinksMap().filter { it.deepLinkCategory == type }
            .toMutableList().firstOrNull()
    }

    /**
     * Returns the type of the first table entry whose slug occurs anywhere in the link text. Table
     * order matters only when a link holds slugs of two different types. Example: a link ending in
     * /engine-17 contains engine and gives CATEGORY_ENGINE.
     */
    private fun checkLinkInMap(link: String): DeepLinkCategoryType {
        val category =
            this.getDeepLinksMap().filter { link.contains(it.categoryLinkPath) }.toMutableList()

        return if (category.isNotEmpty()) category.first().deepLinkCategory else DeepLinkCategoryType.NONE
    }

    /**
     * The target screens that check can report; the payload carried with each variant is described
     * on check.
     */
    enum class DeepLinkVariant {
        NONE,
        MAIN,
        BASKET,
        ORDER,
        ORDERS,
        NEW_SHOP_REVIEW,
        VIN_REQUEST_REVIEW,
        CATEGORIES,
        CHANGE_PASSWORD
    }

    /**
     * Each of the 14 category types other than NONE has two entries: a bare slug and a second
     * slug, which in most cases is the bare slug plus a numeric suffix. Matching is case-sensitive
     * substring search, unlike the ignore-case tests in check.
     */
    private fun getDeepLinksMap(): MutableList<DeepLinkCategory> {
        return mutableListOf<DeepLinkCategory>().apply {
            add(
                DeepLinkCategory(
                    "Каталог колесных дисков",
                    DeepLinkCategoryType.CATEGORY_DISKS,
                    "diski"
                )
            )
            add(
                DeepLinkCategory(
                    "Каталог колесных дисков",
                    DeepLinkCategoryType.CATEGORY_DISKS,
                    "diski-2467"
                )
            )

            add(
                DeepLinkCategory(
                    "Каталог шин",
                    DeepLinkCategoryType.CATEGORY_TIRES,
                    "tires"
                )
            )
            add(
                DeepLinkCategory(
                    "Каталог шин",
                    DeepLinkCategoryType.CATEGORY_TIRES,
                    "shinyi-2466"
                )
            )

            add(
                DeepLinkCategory(
                    "Свечи зажигания",
                    DeepLinkCategoryType.CATEGORY_SPARK_PLUGS,
                    "svechi-zazhigania"
                )
            )
            add(
                DeepLinkCategory(
                    "Свечи зажигания",
                    DeepLinkCategoryType.CATEGORY_SPARK_PLUGS,
                    "svechi-zajigania-188"
                )
            )

            add(
                DeepLinkCategory(
                    "Амортизаторы",
                    DeepLinkCategoryType.CATEGORY_SHOCK_ABSORBERS,
                    "amortizatori"
                )
            )
            add(
                DeepLinkCategory(
                    "Амортизаторы",
                    DeepLinkCategoryType.CATEGORY_SHOCK_ABSORBERS,
                    "amortizatori-469"
                )
            )

            add(
                DeepLinkCategory(
                    "Пружины",
                    DeepLinkCategoryType.CATEGORY_SPRINGS,
                    "pruzhini"
                )
            )
            add(
                DeepLinkCategory(
                    "Пружины",
                    DeepLinkCategoryType.CATEGORY_SPRINGS,
                    "pruzhini-492"
                )
            )

            add(
                DeepLinkCategory(
                    "Тормозные колодки дисковые",
                    DeepLinkCategoryType.CATEGORY_DISK_BRAKES,
                    "tormoznie-kolodki"
                )
            )
            add(
                DeepLinkCategory(
                    "Тормозные колодки дисковые",
                    DeepLinkCategoryType.CATEGORY_DISK_BRAKES,
                    "tormoznie-kolodki-561"
                )
            )

            add(
                DeepLinkCategory(
                    "Бензонасосы",
                    DeepLinkCategoryType.CATEGORY_FUEL_PUMPS,
                    "benzonasosi"
                )
            )
            add(
                DeepLinkCategory(
                    "Бензонасосы",
                    DeepLinkCategoryType.CATEGORY_FUEL_PUMPS,
                    "benzonasosi-281"
                )
            )

            add(
                DeepLinkCategory(
                    "Аккумуляторы",
                    DeepLinkCategoryType.CATEGORY_BATTERIES,
                    "akkumulatori"
                )
            )
            add(
                DeepLinkCategory(
                    "Аккумуляторы",
                    DeepLinkCategoryType.CATEGORY_BATTERIES,
                    "akkumulatori-2485"
                )
            )

            add(
                DeepLinkCategory(
                    "Радиаторы",
                    DeepLinkCategoryType.CATEGORY_RADIATORS,
                    "radiatori"
                )
            )
            add(
                DeepLinkCategory(
                    "Радиаторы",
                    DeepLinkCategoryType.CATEGORY_RADIATORS,
                    "radiatori-236"
                )
            )

            add(
                DeepLinkCategory(
                    "Рулевые рейки",
                    DeepLinkCategoryType.CATEGORY_STEERING_RAILS,
                    "rulevyie-reyki"
                )
            )
            add(
                DeepLinkCategory(
                    "Рулевые рейки",
                    DeepLinkCategoryType.CATEGORY_STEERING_RAILS,
                    "rulevyie-reyki-663"
                )
            )

            add(
                DeepLinkCategory(
                    "Стартеры",
                    DeepLinkCategoryType.CATEGORY_STARTERS,
                    "starteri"
                )
            )
            add(
                DeepLinkCategory(
                    "Стартеры",
                    DeepLinkCategoryType.CATEGORY_STARTERS,
                    "starteri-893"
                )
            )

            add(
                DeepLinkCategory(
                    "Автомобильные коврики",
                    DeepLinkCategoryType.CATEGORY_CAR_FLOOR_MATS,
                    "avtomobilnye-kovriki"
                )
            )
            add(
                DeepLinkCategory(
                    "Автомобильные коврики",
                    DeepLinkCategoryType.CATEGORY_CAR_FLOOR_MATS,
                    "avtomobilnye-kovriki-2726"
                )
            )

            add(
                DeepLinkCategory(
                    "Комплекты прокладок двигателя",
                    DeepLinkCategoryType.CATEGORY_ENGINE_GASKET_SETS,
                    "komplektyi-prokladok-dvigatelya"
                )
            )
            add(
                DeepLinkCategory(
                    "Комплекты прокладок двигателя",
                    DeepLinkCategoryType.CATEGORY_ENGINE_GASKET_SETS,
                    "komplektyi-prokladok-dvigatelya-96"
                )
            )

            add(
                DeepLinkCategory(
                    "Двигатель",
                    DeepLinkCategoryType.CATEGORY_ENGINE,
                    "engine"
                )
            )
            add(
                DeepLinkCategory(
                    "Двигатель",
                    DeepLinkCategoryType.CATEGORY_ENGINE,
                    "engine-17"
                )
            )
        }
    }

    /**
     * Builds pairs that link deep-link types to the catalog item types present in the cache, one
     * pair per cached item of a handled type, in cache order. Items of any other type are skipped
     * by the empty else branch.
     */
    private fun getDeepLinksToGCSConstantsMap(
        catalogsEvent: CacheCatalogsEvent
    ): MutableList<Pair<DeepLinkCategoryType, CatalogsMapItemType>> {

        val userCatalogsMap = catalogsEvent.cache.map
        val result = mutableListOf<Pair<DeepLinkCategoryType, CatalogsMapItemType>>()

        // An empty cache returns an empty list, which makes getCGSCategoryFromDeepLinkCategory
        // return null for every type.
        if (userCatalogsMap.isNotEmpty()) {
            userCatalogsMap.forEach {
                when (it.catalogsMapItemType) {
                    CatalogsMapItemType.CATEGORY_DISK -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_DISKS,
                                CatalogsMapItemType.CATEGORY_DISK
                            )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_TIRE -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_TIRES,
                                CatalogsMapItemType.CATEGORY_TIRE
                            )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_SPARK_PLUG -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_SPARK_PLUGS,
                                CatalogsMapItemType.CATEGORY_SPARK_PLUG
                            )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_SHOCK_ABSORBER -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_SHOCK_ABSORBERS,
                                CatalogsMapItemType.CATEGORY_SHOCK_ABSORBER
                            )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_SPRING -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_SPRINGS,
                                CatalogsMapItemType.CATEGORY_SPRING
                            )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_DISK_BRAKE_PADS -> {
                        result.add(
                            Pair(
                            DeepLinkCategoryType.CATEGORY_DISK_BRAKES,
                            CatalogsMapItemType.CATEGORY_DISK_BRAKE_PADS
                        )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_FUEL_PUMP -> {
                        result.add(
                            Pair(
                            DeepLinkCategoryType.CATEGORY_FUEL_PUMPS,
                            CatalogsMapItemType.CATEGORY_FUEL_PUMP
                        )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_BATTERY -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_BATTERIES,
                                CatalogsMapItemType.CATEGORY_BATTERY
                            )
                    ) }
                    CatalogsMapItemType.CATEGORY_RADIATOR -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_RADIATORS,
                                CatalogsMapItemType.CATEGORY_RADIATOR
                            )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_STEERING_RAIL -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_STEERING_RAILS,
                                CatalogsMapItemType.CATEGORY_STEERING_RAIL
                            )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_STARTER -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_STARTERS,
                                CatalogsMapItemType.CATEGORY_STARTER
                            )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_CAR_FLOOR_MAT -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_CAR_FLOOR_MATS,
                                CatalogsMapItemType.CATEGORY_CAR_FLOOR_MAT
                            )
                        )
                    }
                    CatalogsMapItemType.CATEGORY_ENGINE_GASKET_SET -> {
                        result.add(
                            Pair(
                                DeepLinkCategoryType.CATEGORY_ENGINE_GASKET_SETS,
                                CatalogsMapItemType.CATEGORY_ENGINE_GASKET_SET
                            )
                        )
                    }
                    else -> {}
                }
            }

            // The engine pair is added once after the loop whenever the cache holds any item,
            // whether or not a CATEGORY_ENGINE item exists. The later search of the cache decides
            // the final result.
            result.add(
                Pair(
                    DeepLinkCategoryType.CATEGORY_ENGINE,
                    CatalogsMapItemType.CATEGORY_ENGINE
                )
            )
        }

        return result
    }

    /**
     * The ids run from 0 for NONE to 14 with no gaps, and byId turns an id back into its constant.
     */
    enum class DeepLinkCategoryType(val id: Int) {
        NONE(0),
        CATEGORY_DISKS(1),
        CATEGORY_TIRES(2),
        CATEGORY_SPARK_PLUGS(3),
        CATEGORY_SHOCK_ABSORBERS(4),
        CATEGORY_SPRINGS(5),
        CATEGORY_DISK_BRAKES(6),
        CATEGORY_FUEL_PUMPS(7),
        CATEGORY_BATTERIES(8),
        CATEGORY_RADIATORS(9),
        CATEGORY_STEERING_RAILS(10),
        CATEGORY_STARTERS(11),
        CATEGORY_CAR_FLOOR_MATS(12),
        CATEGORY_ENGINE_GASKET_SETS(13),
        CATEGORY_ENGINE(14);

        companion object {

            /**
             * Filled once in the init block below, which runs after all constants exist. getMap
             * hands out this same mutable map, so changes made through it alter what byId returns.
             */
            private val map: MutableMap<Int, DeepLinkCategoryType> = HashMap()
            fun getMap(): MutableMap<Int, DeepLinkCategoryType> {
                return map
            }

            init {
                for (deepLinkCategoryType in values()) {
                    map[deepLinkCategoryType.id] = deepLinkCategoryType
                }
            }

            /**
             * Unknown ids fall back to NONE instead of failing: byId(3) gives
             * CATEGORY_SPARK_PLUGS, and byId(99) gives NONE.
             */
            fun byId(id: Int): DeepLinkCategoryType {
                val deepLinkCategoryType: DeepLinkCategoryType? = getMap()[id]
                if (deepLinkCategoryType == null) return NONE
                else return deepLinkCategoryType
            }
        }
    }
}
