/*
 * Holds three contact strings for the feedback screen, and counts as empty only when all three are
 * empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback

data class Support(
    val phoneOwn: String = "",
    val emailOwn: String = "",
    val phoneSupport: String = "",
)
{
    fun isEmpty(): Boolean = phoneOwn.isEmpty() && phoneSupport.isEmpty() && emailOwn.isEmpty()
    fun isNotEmpty(): Boolean = !isEmpty()
}
