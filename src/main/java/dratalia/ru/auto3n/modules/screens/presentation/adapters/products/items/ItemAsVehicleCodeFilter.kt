/*
 * Holds a name, an image and a vehicle code for one row of a product list, filled by the secondary
 * constructor. The has-methods report whether each field is non-empty. getCode turns the code into
 * a labelled SpannedString. updateAs copies all fields, including itemType, from another item of
 * the same class.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items

import android.text.SpannedString

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode

/**
 * Being a data class, equals, hashCode, toString and copy use only itemType, because name, code
 * and image are declared in the body.
 */
data class ItemAsVehicleCodeFilter(override var itemType: ItemType) : Item(itemType) {

    private var name: String = ""
    private var code: VehicleCode = VehicleCode.empty()
    private var image: String = ""

    constructor(name: String,
                image: String,
                code: VehicleCode,
                itemType: ItemType
    ) : this(itemType) {
        this.name = name
        this.code = code
        this.image = image
    }

    fun hasName(): Boolean {
        return name.isNotEmpty()
    }

    fun hasCode(): Boolean {
        return code.isNotEmpty()
    }

    fun hasImage(): Boolean {
        return image.isNotEmpty()
    }

    fun getImage(): String {
        return image
    }

    fun getName(): SpannedString {
        return SpannedString(name)
    }

    fun getCode(): SpannedString {
        // The label follows the code type, e.g. a FRAME code "X1" gives "FRAME: X1"; any other
        // type gives an empty string and drops the code text.
        val codeStr = when (code.type) {
            VehicleCode.Type.VIN -> "VIN: ${code.code}"
            VehicleCode.Type.FRAME -> "FRAME: ${code.code}"
            VehicleCode.Type.CHASSIS -> "CHASSIS: ${code.code}"
            else -> ""
        }
        return SpannedString(codeStr)
    }

    override fun updateAs(item: Item) {
        // An item of any other class is ignored, and this one keeps its current values.
        when (item) {
            is ItemAsVehicleCodeFilter -> {
                name = item.name
                code = item.code
                image = item.image
                itemType = item.itemType
            }
        }
    }

    override fun getItemTypes(): List<ItemType> {
        return listOf(
            ItemType.VEHICLE_CODE_ACTIVE,
            ItemType.VEHICLE_CODE_DEFAULT,
            ItemType.VEHICLE_CODE_PREPARED
        )
    }
}
