/*
 * Declares read-only data for one vehicle modification: its catalog, ssd, vehicle identifier,
 * brand, name and attribute list.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EVehicleModification : Entity {
  val catalog: String
  val ssd: String

  /**
   * VehicleID
   */
  val vehicleId: String
  val brand: String
  val name: String
  val attributes: List<Attribute>
}
