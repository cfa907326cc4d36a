/*
 * A service office with selection flags and an optional linked DeliveryPoint; Jackson reads
 * companyName through a custom deserializer.
 */
package dratalia.ru.auto3n.domain.entity.office

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class ServiceOffice(
    val id: Int = 0,
    val name: String = "",
    val selected: Boolean = false,
    val suggested: Boolean = false,
    val changeable: Boolean = false,
    val localMarketId: Int = 0,
    val deliveryPoint: DeliveryPoint? = null,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val companyName: String = ""
)
