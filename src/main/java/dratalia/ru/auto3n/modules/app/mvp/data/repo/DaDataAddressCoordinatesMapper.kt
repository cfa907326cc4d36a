/*
 * Extracts an address DTO's coordinates as a Pair with latitude first and longitude second.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.web.model.dto.address.AddressInfoDTO

// Transformer of pair<lat:long>
object DaDataAddressCoordinatesMapper : (AddressInfoDTO) -> Pair<Double, Double> {

    /**
     * A null coordinate becomes 0.0, so callers cannot tell it apart from a real zero.
     */
    override fun invoke(it: AddressInfoDTO): Pair<Double, Double> =
        Pair(it.latitude ?: 0.0, it.longitude ?: 0.0)
}
