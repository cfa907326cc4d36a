/*
 * Search-more state singleton with no payload, marking an error case.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

data object ErrorSearchMoreState : SearchMoreState()
