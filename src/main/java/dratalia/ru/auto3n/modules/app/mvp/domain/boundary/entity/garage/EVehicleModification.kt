package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

/**
 * Unlike getCommon in EVehicle, the attribute list here holds no null entries.
 */
interface EVehicleModification : Entity {
  fun getCatalog(): String?
  fun getSSD(): String?

  /**
   * VehicleID
   */
  fun getVehicleId(): String?
  fun getBrand(): String?
  fun getName(): String?
  fun getAttributes(): List<Attribute>?
}
