/*
 * Holds one list of bookmarks read by Jackson, with its total, skip and limit counts alongside the
 * BookmarkDTO items.
 */
package dratalia.ru.auto3n.data.network.bookmarks

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The fields are read from under a ListInfo key, and a missing data field leaves an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("ListInfo")
data class BookmarksDTO(
    val total: Long = 0,
    val skip: Long = 0,
    val limit: Long = 0,
    val data: List<BookmarkDTO> = emptyList()
)
