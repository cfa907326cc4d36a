/*
 * Extends ELocation with a latitude and longitude pair beside the inherited radius.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location

interface ECoordinatesLocation : ELocation {

  val latitude: Double

  val longitude: Double
}
