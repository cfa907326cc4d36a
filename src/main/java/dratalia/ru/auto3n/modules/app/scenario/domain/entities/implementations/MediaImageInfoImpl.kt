/*
 * Holds image metadata whose fields default to NONE or zero. isEmpty is true only when all four
 * fields keep those defaults, while isNotEmpty looks only at factor, width and height.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ImageOrientation
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageInfoEntity

class MediaImageInfoImpl(
  override val orientation: ImageOrientation = ImageOrientation.NONE,
  override val factor: Float = 0F,
  override val width: Int = 0,
  override val height: Int = 0
) : MediaImageInfoEntity {

  override val isEmpty: Boolean
    get() =
      orientation == ImageOrientation.NONE &&
        factor == 0F &&
        width == 0 &&
        height == 0

  override val isNotEmpty: Boolean
    get() =
      factor != 0F ||
        width != 0 ||
        height != 0
}
