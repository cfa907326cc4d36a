/*
 * Bookmark state singleton with no payload, marking a created bookmark.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

data object CreatedBookmarkState : BookmarkState()
