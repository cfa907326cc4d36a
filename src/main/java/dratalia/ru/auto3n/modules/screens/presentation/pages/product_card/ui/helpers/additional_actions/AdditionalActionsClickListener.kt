/*
 * Declares six callbacks, one for each product card action: create review, show reviews, ask,
 * wrong analog, description and replace.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.additional_actions

interface AdditionalActionsClickListener {
    fun onCreateReviewClick()
    fun onShowReviewsClick()
    fun onAskClick()
    fun onWrongAnalogClick()
    fun onDescriptionClick()
    fun onReplaceClick()
}
