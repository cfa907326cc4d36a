/*
 * Deep-link category identified by an integer id instead of a link path.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks

data class GCSLinkCategory(
    override val categoryName:String,
    override val deepLinkCategory: DeepLinksUtils.DeepLinkCategoryType,
    val categoryId: Int):DeepLinkCategoryBase(categoryName,deepLinkCategory)
