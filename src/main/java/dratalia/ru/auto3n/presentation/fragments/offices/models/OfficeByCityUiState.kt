/*
 * Holds the screen's texts, icon and visibility flags; because every field has a default, the
 * empty constructor gives hidden blocks and empty texts, and copy can change single fields.
 */
package dratalia.ru.auto3n.presentation.fragments.offices.models

import android.text.SpannableString
import android.text.Spanned
import dratalia.ru.auto3n.R

data class OfficeByCityUiState (
    val isCitySelectionVisible: Boolean = false,
    val toContinueF: String = "",
    val toContinueS: String = "",
    val title: String = "",
    val icon: Int = R.drawable.ic_map,
    val descriptionOne: Spanned = SpannableString(""),
    val descriptionTwo: Spanned = SpannableString(""),
    val descriptionOneIsVisible: Boolean = false,
    val descriptionTwoIsVisible: Boolean = false,
    val isPointBlockVisible: Boolean = false,
    val isOfficeBlockVisible: Boolean = false,
    val isSelectOfficeVisible: Boolean = false,
    val isSelectPointVisible: Boolean = false,
    val toContinueFVisible : Boolean = false,
    val toContinueSVisible : Boolean = false,
    val descriptionHaveClickListener: Boolean = false
)
