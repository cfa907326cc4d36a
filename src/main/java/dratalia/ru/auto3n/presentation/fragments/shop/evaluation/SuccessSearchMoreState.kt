/*
 * Data-free SearchMoreState singleton whose generated toString prints its name.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

data object SuccessSearchMoreState : SearchMoreState()
