/*
 * Sealed root for deep-link categories, holding the name and category type that subclasses
 * override.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks

sealed class DeepLinkCategoryBase(
    open val categoryName:String,
    open val deepLinkCategory: DeepLinksUtils.DeepLinkCategoryType) {
}
