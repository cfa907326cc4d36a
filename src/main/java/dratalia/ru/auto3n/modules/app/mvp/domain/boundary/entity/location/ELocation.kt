/*
 * Serves as the base location contract, whose only member is an integer radius.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface ELocation : Entity {

  val radius: Int
}
