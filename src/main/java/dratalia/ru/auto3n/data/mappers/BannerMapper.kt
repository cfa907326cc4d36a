/*
 * Parses a JSON array of banners with Gson and keeps only banners of a known type that carry the
 * fields that type needs. Any exception during parsing or filtering gives an empty list.
 */
package dratalia.ru.auto3n.data.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dratalia.ru.auto3n.domain.entity.shop.Banner

object BannerMapper {

    fun stringToBannerList(string: String): List<Banner> {
        return try {
            val gson = Gson()
            val listType = object : TypeToken<List<Banner>>() {}.type
            val bannerList = gson.fromJson<List<Banner>>(string, listType)

            // Only two types pass. "product_category" needs a non-empty mediaId and categoryTitle
            // and a categoryId of 0 or more, so id 0 passes and -1 is dropped. "hyperlink" always
            // passes, and every other type is dropped.
            bannerList.filter { banner ->
                when (banner.type) {
                    "product_category" ->
                        banner.mediaId.isNotEmpty() &&
                                banner.categoryTitle.isNotEmpty() &&
                                banner.categoryId >= 0
                    "hyperlink" ->
                        true
                    else -> false
                }
            }
        } catch (e: Exception) {
            listOf<Banner>()
        }
    }
}
