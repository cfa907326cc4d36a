/*
 * Sealed base for point requests; every subtype must supply a location.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ELocation

sealed class RequestPoints(val location: ELocation)
