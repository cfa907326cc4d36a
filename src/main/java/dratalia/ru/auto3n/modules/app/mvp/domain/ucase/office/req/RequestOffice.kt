/*
 * Bundles agency, point and settlement ids; any omitted id defaults to zero.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req

data class RequestOffice(val agencyId: Long = 0,
                         val pointId: Long = 0,
                         val settlementId: Long = 0)
