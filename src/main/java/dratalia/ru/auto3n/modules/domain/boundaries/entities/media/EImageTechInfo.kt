/*
 * Carries an image's technical data: orientation, width, height and a numeric factor.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.media

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EImageTechInfo : Entity {
    val orientation: String
    val width: Int
    val height: Int
    val factor: Double
}
