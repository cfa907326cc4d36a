/*
 * Implements set operations on filter attributes: checking, resetting and hiding attributes, and
 * combining two attribute sets matched by id. Most methods change the passed attributes in place
 * through their drop, markAsHidden, updateAsCount and style members. mergeAttributes, intersect
 * and deactivate build and return a new collection instead. The combining methods cast elements to
 * FilterAttribute, so a set holding another EFilterAttribute implementation throws
 * ClassCastException there.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters.attributes

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFiltersAttributes

class FiltersAttributes : EFiltersAttributes {

    override fun hasActive(set: Set<EFilterAttribute>): Boolean {

        // Returns on the first active attribute, so an empty set gives false.
        set.forEach { attribute -> if (attribute.isActive) return true }

        return false
    }

    override fun drop(set: Set<EFilterAttribute>) {
        set.map { it.drop() }
    }

    override fun dropExcludeGroups(set: Set<EFilterAttribute>) {
        // Group attributes keep their state and every other attribute is reset.
        set.filterNot { it is FilterAttributeAsGroup }.map { it.drop() }
    }

    /**
     * For each id only the first attribute with that id is hidden, and ids with no match are
     * ignored.
     */
    override fun markAsHidden(ids: List<Long>, set: Set<EFilterAttribute>) =
        ids.forEach { id -> set.firstOrNull { it.id == id }?.markAsHidden() }

    override fun deactivate(
        where: Set<EFilterAttribute>,
        what: Set<EFilterAttribute>
    ): Set<EFilterAttribute> {

        val wrapped = where.toMutableSet()

        // The copied set holds the same objects, so dropping here also resets them inside where;
        // the result keeps every attribute, matched or not.
        wrapped.filter { w -> what.any { it.id == w.id } }.map(EFilterAttribute::drop)

        return wrapped
    }

    override fun mergeCounts(
        where: Set<EFilterAttribute>,
        what: Set<EFilterAttribute>
    ): Set<EFilterAttribute> {

        where.forEach { w -> what.firstOrNull { it.id == w.id }?.let { w.updateAsCount(it) } }

        // where is updated in place and returned, and attributes with no match in what keep their
        // counts.
        return where
    }

    override fun mergeAttributes(
        where: Set<EFilterAttribute>,
        what: Set<EFilterAttribute>
    ): Set<EFilterAttribute> {

        val where = where.toMutableList()

        what.forEach { a1 ->

            var merged = false

            for (w in where.indices) {

                val a2 = where[w]

                // Each attribute from what merges into the first same-id entry, or else a clone of
                // it is appended; for example, where {1,2} and what {2,3} give 1, 2 merged with
                // its match, and a clone of 3.
                if (a1.id != a2.id) continue

                where[w] = (a2 as FilterAttribute).merge(a1 as FilterAttribute)

                merged = true

                break
            }

            if (!merged) where.add((a1 as FilterAttribute).clone())
        }

        return where.toSet()
    }

    override fun intersect(
        where: Set<EFilterAttribute>,
        what: Set<EFilterAttribute>
    ): Set<EFilterAttribute> {

        val mutable = ArrayList<EFilterAttribute>()

        where.forEach { w -> what.firstOrNull { it.id == w.id }?.let { mutable.add((w as FilterAttribute).clone().merge(it as FilterAttribute)) } }

        // Only ids present in both sets survive, each as a clone of the where entry merged with
        // its match, so the where attributes are not changed.
        return mutable.toSet()
    }

    override fun markAsCharacteristicsStyle(set: Set<EFilterAttribute>): Set<EFilterAttribute> =
        set.map {
            (it as FilterAttribute).apply {
                style = FilterAttribute.Style.AS_CHARACTERISTICS
                // The boolean attribute keyed hasImage gets the photo-only style, and every other
                // attribute gets the characteristics style.
                if (it is FilterAttributeAsBoolean && it.key == "hasImage")
                    style = FilterAttribute.Style.AS_PHOTO_ONLY
            }
        }.toSet()
}
