/*
 * Singleton default vehicle-code filter with no name, image or code of its own.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

object FilterAsDefaultVehicleCode : FilterVehicleCode() {

    override val value: String
        get() = ""
}
