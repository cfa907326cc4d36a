/*
 * Message variant pairing a key with a UIMessageData payload for the receiver to read.
 */
package dratalia.ru.auto3n.modules.screens

class UIMessageObjectWithData(
    override val messageKey: UIMessages,
    val messageData: UIMessageData,
): UIMessageObjectBase(messageKey = messageKey) {
}
