/*
 * Wraps one chosen office entity as a single request value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

data class RequestOfficeSelection(val office: EOffice)
