/*
 * Creates four catalogue-related endpoint clients from a ServiceFactory: products, catalogs, shop
 * info and maintenance catalogs. All share this instance's base address, so a different server
 * needs a new instance.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.CatalogsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.MaintenanceCatalogsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.ProductsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.ShopsInfoEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

/**
 * Its functions are member extensions of ServiceFactory and resolve only with an instance in
 * scope, such as inside with(instance) { ... }.
 */
class ProductsServicesExtensions(private val baseAddress: String) {

    fun ServiceFactory.createProductsService(
        deviceToken: String = "",
        userToken: String = ""
    ): ProductsEndpoints {
        return createService(ProductsEndpoints::class.java, baseAddress, deviceToken, userToken)
    }

    fun ServiceFactory.createCatalogsService(
        deviceToken: String = "",
        userToken: String = ""
    ): CatalogsEndpoints {
        return createService(CatalogsEndpoints::class.java, baseAddress, deviceToken, userToken)
    }

    /**
     * ShopsAndOfficesServicesExtensions.createShopService builds the same ShopsInfoEndpoints type
     * with the same arguments.
     */
    fun ServiceFactory.createShopsInfoService(
        deviceToken: String = "",
        userToken: String = ""
    ): ShopsInfoEndpoints {
        return createService(ShopsInfoEndpoints::class.java, baseAddress, deviceToken, userToken)
    }

    /**
     * Tokens default to empty strings and reach createService unchanged.
     */
    fun ServiceFactory.createMaintenanceCatalogsService(
        deviceToken: String = "",
        userToken: String = ""
    ): MaintenanceCatalogsEndpoints {
        return createService(MaintenanceCatalogsEndpoints::class.java, baseAddress, deviceToken, userToken)
    }
}
