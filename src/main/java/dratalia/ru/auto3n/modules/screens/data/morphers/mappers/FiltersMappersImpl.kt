/*
 * Turns product-listing and preset responses from the web service into filter models for the
 * screens layer. mapAttributes and mapAttributesAsGroup each build one set from a ProductsDTO.
 * Server attributes become multi-choice filters. Promotions, photos, manufacturers, brands and
 * product types become synthetic filters with fixed negative ids from -1 to -5. mapPreset builds
 * one FilterPreset and hands nested parameters to gcsMappers and attribute values to
 * productsMappers. Each private as* helper builds one attribute and sets its display style, and no
 * state is kept between calls.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.FiltersMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ProductsMappers
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant
import dratalia.ru.auto3n.modules.screens.data.models.filters.presets.FilterPreset
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ParameterDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IndexedItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.presets.PresetsAvailabilityAttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductAttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductsDTO

/**
 * The injected mappers handle only nested pieces: gcsMappers maps parameters for presets and
 * parameter variants, and productsMappers maps preset attribute values.
 */
class FiltersMappersImpl(
    private val gcsMappers: GCSMappers,
    private val productsMappers: ProductsMappers
) : FiltersMappers {
    /**
     * Returns an empty set when raw or its product types list is null or empty; otherwise the set
     * holds one "Категории" group built by asGroup.
     */
    override fun mapAttributesAsGroup(raw: ProductsDTO?): Set<EFilterAttribute> {
        val output = mutableSetOf<EFilterAttribute>()

        /** Список типов продуктов **/
        if (raw?.productTypes?.isNotEmpty() == true) {
            output.add(
                asGroup(
                    name = "Категории",
                    items = raw.productTypes ?: listOf()
                )
            )
        }

        return output
    }

    /**
     * The promotions attribute is always added, even when raw is null; every other filter appears
     * only when its source field is non-null.
     */
    override fun mapAttributes(raw: ProductsDTO?): Set<EFilterAttribute> {
        val output = mutableSetOf<EFilterAttribute>()

        /** Доступность такого строчного фильтра определяется по id первой акции (> 0) **/
        output.add(
            if (raw?.marketingActions.isNullOrEmpty()) asPromotions(0, listOf())
            else (raw?.marketingActions?.first()?.id ?: 0L).let {
                // The first action alone decides availability. Actions [(id 7, count 12), (id
                // null), (id 9)] give count 12 and ids [7, 9], since mapNotNull drops the null id.
                // A first id of null or 0 gives count 0 and no ids, whatever follows.
                when {
                    it > 0L -> {
                        asPromotions(
                            count = raw?.marketingActions?.first()?.count ?: 0,
                            ids = raw?.marketingActions?.mapNotNull { action -> action.id } ?: listOf()
                        )
                    }
                    else -> {
                        asPromotions(0, listOf())
                    }
                }
            }
        )

        /** Делаем сами отдельные группы от строчных фильтров **/
        raw?.manufacturers?.let { output.add(asParameters("Производитель", it,"manufacturers", -4L)) }
        // A non-null but empty list still adds a filter, just with no variants; the ids -4 and -5
        // keep the manufacturer and brand filters apart.
        raw?.vehicleBrands?.let { output.add(asParameters("Бренды", it,"vehicleBrands", -5L)) }

        /** Доступные атрибуты для фильтрации **/
        raw?.attributes?.let { output.addAll(asAttributes(it)) }

        /** Наличие фотографий у товара **/
        raw?.hasImage?.let { output.add(asPhoto(it.count ?: 0)) }

        /** Возвращаем без дублирования **/
        return output.toSet()
    }

    override fun mapPreset(raw: PresetsAvailabilityAttributeDTO?): EFilterPreset {
        // A missing preset maps to FilterPreset.empty() rather than null, so callers always
        // receive a value.
        if (raw == null) return FilterPreset.empty()
        // Inside a present DTO, absent scalars fall back to 0, "" or false, and absent required
        // values become an empty list before productsMappers is called.
        return FilterPreset(
            id = raw.id ?: 0,
            count = raw.count ?: 0,
            name = raw.name ?: "",
            /** Инфографика **/
            productType = gcsMappers.mapParameter(raw.productType),
            applicabilityGroup = gcsMappers.mapParameter(raw.applicabilityGroup),
            /** Описание ключевых атрибутов **/
            values = raw.requiredAttributeValues.orEmpty().map { productsMappers.mapAttribute(it) },
            mainSet = raw.mainSet ?: false
        )
    }

    /**
     * Имитируем вложенный названием name
     */
    private fun asGroup(
        name: String,
        items: List<IndexedItemDTO>
    ): EFilterAttribute {
        /** Серилизация по помощи других данных **/
        val output: MutableList<FilterVariant> = items.map { FilterVariant(
            id = it.id ?: 0L,
            count = it.count ?: 0,
            value = it.name ?: ""
        ) }.toMutableList().apply {
            /** Пустой вариант ставится первым, если вариантов не ровно один **/
            if (size != 1) {
                // With zero items the group holds only the empty variant. With exactly one item,
                // that item becomes the first and so preselected variant. With two or more items,
                // the empty variant comes first and is the one output.first() picks.
                add(0, FilterVariant.empty())
            }
        }

        /** Отображаем всегда как группу **/
        return FilterAttributeAsGroup(
            id = -2L,
            name = name,
            variant = output.first(),
            variants = output.toMutableSet()
        ).also { it.style = FilterAttribute.Style.AS_GROUP }
    }

    /**
     * Имитируем вложенный атрибут как вариативный
     */
    private fun asPhoto(count: Int): EFilterAttribute {
        // Always starts unchecked, with id -1 and key "hasImage"; count is the server's photo
        // count, or 0 when missing.
        return FilterAttributeAsBoolean(
            id = -1L,
            key = "hasImage",
            name = "С фото",
            state = false,
            count = count
        ).also { it.style = FilterAttribute.Style.AS_VARIETY }
    }

    /**
     * Имитируем вложенный атрибут для акционных товаров
     */
    private fun asPromotions(count: Int, ids: List<Long>): EFilterAttribute {
        // Uses id -3 and key "marketingAction"; valueIds carries the action ids collected by
        // mapAttributes, empty when promotions are unavailable.
        return FilterAttributeAsBoolean(
            id = -3L,
            key = "marketingAction",
            name = "Товары по акции",
            state = false,
            valueIds = ids,
            count = count
        ).also { it.style = FilterAttribute.Style.AS_PROMOTION }
    }

    /**
     * Доступные атрибуты для фильтрации
     */
    private fun asAttributes(attributes: List<ProductAttributeDTO>): Set<EFilterAttribute> {
        val output = mutableSetOf<EFilterAttribute>()

        // The id is id when positive, otherwise attributeId, otherwise 0, so id 0 with attributeId
        // 15 gives 15. The name likewise prefers a non-empty name over attributeName.
        attributes.forEach {
            // Attributes without values are skipped, so this helper never builds a multi-choice
            // filter with no variants.
            if (it.values.isNullOrEmpty()) return@forEach

            /** Составляем список доступных значений */
            val bits = mutableSetOf<FilterVariant>()
            // Each variant keeps its raw value DTO in data, and the built attribute keeps its
            // whole DTO in data as well.
            it.values.orEmpty().forEach { bit -> bits.add(
                FilterVariant(
                    id = bit.id ?: 0L,
                    count = bit.count ?: 0,
                    value = bit.name ?: ""
                ).also { variant -> variant.data = bit }
            ) }

            /** Вытаскиваем идентификатор **/
            val itemId = if ((it.id ?: 0L) > 0L) it.id ?: 0L else it.attributeId ?: 0L

            /** Вытаскиваем название **/
            val name = if (!it.name.isNullOrEmpty()) it.name ?: "" else it.attributeName ?: ""

            /** Добавляем 'it' к итоговому списку **/
            output.add(
                FilterAttributeAsMultiple(
                    id = itemId,
                    name = name,
                    variants = bits
                ).also { created -> created.data = it; created.style = FilterAttribute.Style.AS_MAIN }
            )
        }

        return output
    }

    /**
     * Строит фильтр с множественным выбором из списка параметров
     */
    private fun asParameters(name: String, parameters: List<ParameterDTO>, key: String, whatId: Long): EFilterAttribute {
        /** Делаем список вариантов **/
        val bits = mutableSetOf<FilterVariant>()
        // Each variant stores the parameter as mapped by gcsMappers, while the attribute's data
        // holds the raw parameter list. Unlike asAttributes, the key and id come from the caller.
        parameters.forEach {
            bits.add(
                FilterVariant(
                    id = it.id ?: 0L,
                    count = it.count ?: 0,
                    value = it.name ?: ""
                ).also { variant -> variant.data = gcsMappers.mapParameter(it) }
            )
        }

        /** Собираем итоговый атрибут **/
        return FilterAttributeAsMultiple(
            id = whatId,
            key = key,
            name = name,
            variants = bits
        ).also { created -> created.data = parameters; created.style = FilterAttribute.Style.AS_MAIN }
    }
}
