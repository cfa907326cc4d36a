/*
 * A search-more state that holds no data, shared as one instance.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

data object RequestSearchMoreState : SearchMoreState()
