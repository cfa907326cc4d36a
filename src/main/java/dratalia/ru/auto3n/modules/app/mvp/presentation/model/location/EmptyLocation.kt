/*
 * A location whose radius is always 0, with no coordinates or settlement of its own.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.location

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ELocation

class EmptyLocation : ELocation {
    override val radius get() = 0
}
