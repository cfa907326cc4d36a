/*
 * Main shop payload: an id, an office defaulting to a new Office, and a create-review flag
 * defaulting to false.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office

data class ShopDataset(
  val id: Long,
  val office: EOffice = Office(),
  val goToCreateReview: Boolean = false
) : Dataset()
