/*
 * Extends ELocation by identifying a settlement through a numeric identifier.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location

interface ESettlementLocation : ELocation {

  val settlementId: Long
}
