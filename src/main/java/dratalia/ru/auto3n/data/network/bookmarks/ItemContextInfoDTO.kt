/*
 * Holds the context of a bookmarked item for JSON exchange: vehicle identifiers, catalog position
 * ids, a detail code and brand, search query data, model and product ids with names, and a numeric
 * vehicle profile id. Each string property defaults to an empty string and is read through
 * NullAsStringDeserializer, while vehicleProfileId is a plain Long defaulting to 0.
 */
package dratalia.ru.auto3n.data.network.bookmarks

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Unknown JSON properties are skipped instead of failing the read. The type annotations wrap the
 * object under its type name on both read and write, so the JSON must look like
 * {"ItemContextInfo":{"vin":"X","extra":1}}, which yields vin "X" and drops "extra".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName(value = "ItemContextInfo")
data class ItemContextInfoDTO(
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val vin: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val frame: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val ssd: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val catalog: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val catalogVehicleId: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val catalogCategoryId: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val catalogGroupId: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val catalogUnitId: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val catalogCodeOnImage: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val detailCode: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val brand: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val searchQueryId: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val searchPositionSelected: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val modelId: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val productId: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val detailName: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val categoryName: String = "",

    val vehicleProfileId: Long = 0L
)
