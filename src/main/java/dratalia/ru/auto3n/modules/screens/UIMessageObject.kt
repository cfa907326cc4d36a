/*
 * Message made of its key alone, for events that need no extra payload.
 */
package dratalia.ru.auto3n.modules.screens

class UIMessageObject(
    override val messageKey: UIMessages
) : UIMessageObjectBase(messageKey) {
}
