/*
 * Immutable pair of agent and marketing-action ids for the category request.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.categories.dto

data class FiltersCategoriesData(val agentId: Long,
                                 val marketingActionId: Long)
