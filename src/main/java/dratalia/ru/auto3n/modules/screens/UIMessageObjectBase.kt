/*
 * Sealed parent giving every UI message a UIMessages key, which subclasses override as their own
 * property.
 */
package dratalia.ru.auto3n.modules.screens

sealed class UIMessageObjectBase(
    open val messageKey: UIMessages
) {
}
