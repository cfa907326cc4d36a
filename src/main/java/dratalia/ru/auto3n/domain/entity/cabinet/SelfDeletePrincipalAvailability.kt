/*
 * Data-only cabinet page item holding an availability flag, active-order and non-zero-balance
 * flags and a balance, all defaulting to false or zero.
 */
package dratalia.ru.auto3n.domain.entity.cabinet

import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.CabinetPageItem

data class SelfDeletePrincipalAvailability(
  val available: Boolean = false,
  val hasActiveOrders: Boolean = false,
  val hasNonZeroBalance: Boolean = false,
  val balance: Double = 0.0,
) : CabinetPageItem {

  /**
   * The state is fixed at OK whatever the field values are.
   */
  override fun getState(): CabinetPageItem.State = CabinetPageItem.State.OK

  override fun getCabinetPageItemType(): CabinetPageItem.CabinetPageItemType =
    CabinetPageItem.CabinetPageItemType.CABINET_USER_SETTINGS_DELETE_AVAILABILITY
}
