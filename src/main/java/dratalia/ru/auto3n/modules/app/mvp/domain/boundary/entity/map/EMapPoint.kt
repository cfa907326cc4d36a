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
  val id: String get() = "$pointId $agencyId"

  /**
   * Point identifier.
   */
  val pointId: Long

  /**
   * TODO вот это поле вообще видимо имеет смысл добавить в EOffice
   * Agency that owns this point.
   */
  val agencyId: Long

  /**
   * Point coordinates.
   */
  val position: DoubleArray

  val price: Int
  val offices: List<EOffice>

  /**
   * [office] - EOffice
   */
  fun addOffice(office: EOffice)
  fun hasOwn(): Boolean
}
