package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

/**
 * Точка на карте и её офисы
 *
 * @see EOffice
 */
interface EMapPoint : Entity {

  /**
   * Joins the ids with a space: point 12 and agency 7 give "12 7", so one point under two agencies
   * differs.
   */
  fun getId(): String = "${getPointId()} ${getAgencyId()}"

  /**
   * Point identifier.
   */
  fun getPointId(): Long

  /**
   * TODO вот это поле вообще видимо имеет смысл добавить в EOffice
   * Agency that owns this point.
   */
  fun getAgencyId(): Long

  /**
   * Point coordinates.
   */
  fun getPosition(): DoubleArray

  fun getPrice(): Int
  fun getOffices(): List<EOffice>

  /**
   * [office] - EOffice
   */
  fun addOffice(office: EOffice)
  fun hasOwn(): Boolean
}
