/*
 * Settlement event carrying an ESettlement; data class equality relies on ESettlement's own
 * equals.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.settlement

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement

data class EventChangedAs(val settlement: ESettlement) : Event()
