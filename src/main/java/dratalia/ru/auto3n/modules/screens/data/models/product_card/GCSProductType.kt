package dratalia.ru.auto3n.modules.screens.data.models.product_card

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EGCSProductType

data class GCSProductType(
    // Id категории товара. Не обязательное. Значение по умолчанию 0.
    override val id: Long = 0,
    // внешний ключ. Не обязательное. Значение по умолчанию 0.
    override val externalId: Long = 0,
    // наименование категории товара. Не обязательное. Значение по умолчанию пустая строка
    override val name: String = "",
    // Флаг применяемости VIN. Не обязательное. Значение по умолчанию false.
    override val vinApplicabilitySupported: Boolean = false
) : EGCSProductType {

    companion object {
        /**
         * Each call builds a new instance with every default: id 0, externalId 0, empty name, VIN
         * flag false.
         */
        public fun empty(): GCSProductType = GCSProductType()
    }

}
