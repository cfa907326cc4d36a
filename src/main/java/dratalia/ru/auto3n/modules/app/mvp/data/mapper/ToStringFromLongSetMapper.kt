package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper

/**
 * Маппер для превращения множества значений типа [Set<Long>] в строку
 */
class ToStringFromLongSetMapper : Mapper<Set<Long>, String> {

    /**
     * setOf(1L, 2L, 3L) becomes "1,2,3"; an empty set becomes an empty string.
     */
    override fun map(from: Set<Long>): String =
            from.toString().replace("[", "").replace(" ", "").replace("]", "")

}
