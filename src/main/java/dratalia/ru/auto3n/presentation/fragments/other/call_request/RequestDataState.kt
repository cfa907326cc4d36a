/*
 * Posted first by send(), before the request is built or sent.
 */
package dratalia.ru.auto3n.presentation.fragments.other.call_request

data object RequestDataState : FeedbackState()
