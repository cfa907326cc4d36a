/*
 * Singleton vehicle-code filter whose only member is its overriding value.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

object NoFilterVehicleCode : FilterVehicleCode() {

    override val value: String
        get() = ""
}
