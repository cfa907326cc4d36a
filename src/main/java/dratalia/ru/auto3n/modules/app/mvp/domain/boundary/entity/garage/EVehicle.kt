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
  fun getTitle(): String?

  /**
   * Image URL
   */
  fun getImage(): String?

  /**
   * Catalog(Brand) of user Vehicle.
   */
  fun getCatalog(): String?

  /**
   * Brand name
   */
  fun getBrand(): String?

  /**
   * Currently selected or active modification
   */
  fun getModification(): EVehicleModification?

  /**
   * Sets currently active modification
   *
   * @param modification
   */
  fun setModification(modification: EVehicleModification?)

  /**
   * Modifications available for selection.
   */
  fun getModifications(): List<EVehicleModification?>?
  fun getCommon(): List<Attribute?>?

  /**
   * Formatted vehicle name
   */
  fun formattedVehicleName(): String
}
