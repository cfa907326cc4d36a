/*
 * Final state, posted when sending the call request throws an exception.
 */
package dratalia.ru.auto3n.presentation.fragments.other.call_request

data object ErrorDataState : FeedbackState()
