/*
 * Describes one marketing action: its id, name, activity dates, brand coverage, linked article and
 * a formatted interval. Several getters return nullable values.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EMarketingActionDetail : Entity {
  fun getId(): Int
  fun getName(): String?
  fun getActiveFrom(): Date?
  fun getActiveTo(): Date?
  fun isForAllBrands(): Boolean
  fun getBrands(): List<String?>?
  fun getArticleId(): Int
  fun getArticleUrl(): String?
  fun formattedInterval(): String
}
