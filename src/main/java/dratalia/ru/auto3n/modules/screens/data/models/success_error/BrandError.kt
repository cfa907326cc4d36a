/*
 * Error payload holding two brand strings, both empty by default.
 */
package dratalia.ru.auto3n.modules.screens.data.models.success_error

data class BrandError(
    val originalBrand : String = "",
    val maintenanceBrand : String = ""
) : ErrorObject()
