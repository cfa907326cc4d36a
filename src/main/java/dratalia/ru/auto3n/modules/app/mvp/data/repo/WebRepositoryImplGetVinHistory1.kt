/*
 * Converts a ClientRequestsDTO into a list of EVinRequest by calling mapToListOfVin on it. This
 * object adds no further processing.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestsDTO

internal object WebRepositoryImplGetVinHistory1 : (ClientRequestsDTO) -> List<EVinRequest> {

    override fun invoke(requests: ClientRequestsDTO): List<EVinRequest> {
        return requests.mapToListOfVin()
    }
}
