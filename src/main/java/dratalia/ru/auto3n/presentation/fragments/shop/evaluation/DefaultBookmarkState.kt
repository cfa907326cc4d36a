/*
 * Bookmark state singleton with no payload, the default case.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

data object DefaultBookmarkState : BookmarkState()
