package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

/**
 * getModification may be null even when getModifications is not empty, since setModification
 * accepts null; the list and its entries are nullable too.
 */
interface EVehicle : Entity {

  /**
   * User defined title.
   */
  val title: String

  /**
   * Image URL
   */
  val image: String

  /**
   * Catalog(Brand) of user Vehicle.
   */
  val catalog: String

  /**
   * Brand name
   */
  val brand: String

  /**
   * Currently selected or active modification
   */
  val modification: EVehicleModification

  /**
   * Sets currently active modification
   *
   * @param modification
   */
  fun setModification(modification: EVehicleModification?)

  /**
   * Modifications available for selection.
   */
  val modifications: List<EVehicleModification>
  val common: List<Attribute>

  /**
   * Formatted vehicle name
   */
  fun formattedVehicleName(): String
}
