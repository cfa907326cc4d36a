/*
 * Row carrying two own contacts and a support phone, reported as the FEEDBACK kind.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item

data class ItemFeedback(
    val phoneOwn: String,
    val emailOwn: String,
    val phoneSupport: String
) : Item() {
    override val type: Type get() = Type.FEEDBACK
}
