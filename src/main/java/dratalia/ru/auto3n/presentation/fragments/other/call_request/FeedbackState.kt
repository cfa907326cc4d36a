/*
 * Closed set of states that CallRequestViewModel posts while sending requests.
 */
package dratalia.ru.auto3n.presentation.fragments.other.call_request

sealed class FeedbackState {
}
