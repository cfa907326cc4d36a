/*
 * Gson-mapped shop banner whose snake_case JSON keys map through SerializedName, with every field
 * defaulted, such as categoryId -1.
 */
package dratalia.ru.auto3n.domain.entity.shop

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("media_id")
    val mediaId: String = "",
    val type: String = "",
    @SerializedName("category_title")
    val categoryTitle: String = "",
    @SerializedName("category_id")
    val categoryId: Long = -1,
    val defaultImage: Int? = null,
    val url: String = "",
    val internal: Boolean = false
)
