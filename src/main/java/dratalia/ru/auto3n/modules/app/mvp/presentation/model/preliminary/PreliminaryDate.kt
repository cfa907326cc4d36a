/*
 * Holds a millisecond offset and a price, and daysDays rounds the offset to whole days with ties
 * going to even, so 1.5 days gives 2.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.preliminary

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EPreliminaryDate

class PreliminaryDate(override val days: Long, override val price: Int) : EPreliminaryDate {
    override val daysDays: Int get() = Math.rint(days / 24.0 / 60.0 / 60.0 / 1000.0).toInt()
}
