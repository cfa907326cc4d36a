/*
 * Image geometry: width, height, a float factor and an orientation.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

interface MediaImageInfoEntity : Entity {
    val factor: Float
    val orientation: ImageOrientation
    val width: Int
    val height: Int
}
