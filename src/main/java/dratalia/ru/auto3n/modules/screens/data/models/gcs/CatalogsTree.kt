/*
 * Tree over top-level groups that finds a group anywhere in the hierarchy by numeric id or
 * external id, and counts its nodes. The public searchBy overloads check each top group, then
 * descend through its nested groups via the private overloads. They return the first match in
 * depth-first pre-order, or Group.empty() when nothing matches. Callers therefore test the result
 * with isNotEmpty rather than against null.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.ECatalogsTree
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup

class CatalogsTree(private val groups: List<EGroup>) : ECatalogsTree {

  companion object {

    const val KITS_CATALOGS_ID = "2118"
  }

  private var total = 0

  override val top get() = groups

  override fun isEmpty() = groups.isEmpty()

  override fun searchBy(id: Long): EGroup {
    groups.forEach { group ->
      if (group.id == id) return group
      val found = searchBy(id, group)
      if (found.isNotEmpty()) return found
    }
    return Group.empty()
  }

  override fun searchWith(query: String): List<EGroup> {
    TODO("Not yet implemented")
  }

  override val levels: Int get() {
    TODO("Not yet implemented")
  }

  /**
   * Counts the top groups plus each group's childrenCount: 2 groups with 3 and 4 children give 9.
   * The sum is kept in total and reused while it stays above zero.
   */
  override val children: Int get() {
    return if (total > 0) total
    else {
      total = groups.size
      groups.forEach { total += it.childrenCount }
      total
    }
  }

  override fun getChildrenBy(id: Long): Int {
    TODO("Not yet implemented")
  }

  /**
   * Top-level external ids are compared ignoring case, but the nested overload compares them
   * exactly.
   */
  override fun searchBy(externalId: String): EGroup {
    groups.forEach { group ->
      if (group.externalId.equals(externalId, true)) return group
      val found = searchBy(externalId, group)
      if (found.isNotEmpty()) return found
    }
    return Group.empty()
  }

  private fun searchBy(id: Long, group: EGroup): EGroup {
    group.groups.forEach { subgroup ->
      if (subgroup.id == id) return subgroup
      val found = searchBy(id, subgroup)
      if (found.isNotEmpty()) return found
    }
    return Group.empty()
  }

  private fun searchBy(externalId: String, group: EGroup): EGroup {
    group.groups.forEach { subgroup ->
      if (subgroup.externalId == externalId) return subgroup
      val found = searchBy(externalId, subgroup)
      if (found.isNotEmpty()) return found
    }
    return Group.empty()
  }
}
