/*
 * Selects which action rows init builds; every mode includes the review row.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.additional_actions

enum class AdditionalActionsMode {
    ASK_AND_REPLACE, ASK, REPLACE, ASK_AND_REPORT, REVIEW
}
