/*
 * Operations over sets of EFilterAttribute. The two merges, intersect and deactivate each take a
 * `where` set and a `what` set and return the resulting set. hasActive only reports a boolean. The
 * drop methods and markAsHidden return Unit and act on the attributes passed in, and
 * markAsCharacteristicsStyle returns a set.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.filters

interface EFiltersAttributes {

    fun mergeCounts(where: Set<EFilterAttribute>, what: Set<EFilterAttribute>): Set<EFilterAttribute>
    fun mergeAttributes(where: Set<EFilterAttribute>, what: Set<EFilterAttribute>): Set<EFilterAttribute>
    fun intersect(where: Set<EFilterAttribute>, what: Set<EFilterAttribute>) : Set<EFilterAttribute>
    fun deactivate(where: Set<EFilterAttribute>, what: Set<EFilterAttribute>) : Set<EFilterAttribute>
    fun hasActive(attributes: Set<EFilterAttribute>): Boolean
    fun drop(attributes: Set<EFilterAttribute>)
    fun dropExcludeGroups(attributes: Set<EFilterAttribute>)
    /**
     * Takes attribute ids as Long values, the same type as EFilterAttribute.id.
     */
    fun markAsHidden(ids: List<Long>, attributes: Set<EFilterAttribute>)
    fun markAsCharacteristicsStyle(attributes: Set<EFilterAttribute>): Set<EFilterAttribute>

}
