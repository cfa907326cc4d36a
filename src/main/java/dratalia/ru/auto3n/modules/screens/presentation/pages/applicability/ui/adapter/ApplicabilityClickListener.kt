/*
 * The callback a row uses to report which position's scheme was tapped.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.adapter

interface ApplicabilityClickListener {

    fun onSchemeClick(position: Int)
}
