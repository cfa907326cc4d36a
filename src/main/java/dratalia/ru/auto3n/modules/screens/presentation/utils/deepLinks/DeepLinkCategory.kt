/*
 * Deep-link category that carries a link path string along with the name and type it passes to the
 * sealed base.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks

data class DeepLinkCategory(override val categoryName:String,
                            override val deepLinkCategory: DeepLinksUtils.DeepLinkCategoryType,
                            val categoryLinkPath:String):DeepLinkCategoryBase(categoryName,deepLinkCategory)
