package dratalia.ru.auto3n.modules.web.model.dto.garage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Паспорт транспортного средства
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("VehiclePassport")
data class VehiclePassportDTO(

    val id: Long = 0, // Уникальный идентификатор записи

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val vin: String = "", // VIN код транспортного средства

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val frameNo: String = "", // Номер кузова (рамы)

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val engineNo: String = "", // Номер двигателя

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val chassisNo: String = "", // Номер шасси

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val manufacturerName: String = "", // Наименование изготовителя

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val modelName: String = "", // Модель транспортного средства

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val ownerName: String = "", // Владелец ТС

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val documentNo: String = "", // Номер документа

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val issueDate: String = "", // Дата выдачи (строкой)

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val issueBy: String = "", // Кем выдан документ

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val registrationPlate: String = "", // Регистрационный знак

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val vehiclePassportNo: String = "", // Номер ПТС

    val active: Boolean = false // Активность записи
)
