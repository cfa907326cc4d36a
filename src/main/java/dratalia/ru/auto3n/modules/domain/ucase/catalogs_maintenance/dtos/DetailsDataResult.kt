/*
 * Output of the maintenance details use case: the details and, in the same order, each id paired
 * with its detail.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs_maintenance.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail

data class DetailsDataResult(
  val details: List<EDetail>,
  val pairs: List<Pair<Long, EDetail>>
)
