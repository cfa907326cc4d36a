/*
 * Wraps the EVinRequest that VinCardCase turns into its ResponseVinCard.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest

data class RequestVinCard(val data: EVinRequest)
