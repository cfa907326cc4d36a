/*
 * Sealed base for payloads that UIMessageObjectWithData attaches to a message key.
 */
package dratalia.ru.auto3n.modules.screens

sealed class UIMessageData {

}
