/*
 * Final state, posted after requestCall returns without throwing an exception.
 */
package dratalia.ru.auto3n.presentation.fragments.other.call_request

data object SuccessDataState : FeedbackState()
