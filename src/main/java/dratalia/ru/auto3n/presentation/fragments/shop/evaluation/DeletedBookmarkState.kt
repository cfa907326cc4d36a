/*
 * Bookmark state singleton with no payload, marking a deleted bookmark.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

data object DeletedBookmarkState : BookmarkState()
