/*
 * Null-backed single review whose getters all return BaseReview defaults.
 */
package dratalia.ru.auto3n.modules.screens.data.models.review

object EmptyReview: BaseReview(null) {
    override fun isEmpty(): Boolean = true
}
