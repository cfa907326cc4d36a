/*
 * Wraps the repository's mapperToAddress as a one-argument function, so a stream of address DTOs
 * can be mapped to Address.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.address.Address
import dratalia.ru.auto3n.modules.web.model.dto.common.AddressInfoDTO

class GetAddressByCoordinatesMapper(
    private val repo: WebRepositoryImpl
) : Function1<AddressInfoDTO, Address> {
    override fun invoke(addressInfo: AddressInfoDTO): Address = repo.mapperToAddress(
        addressInfo
    )
}
