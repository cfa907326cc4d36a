/*
 * Sealed root for the reviews screen's inputs, so each subtype is a DataSet.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.ui.dto

import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

sealed class ReviewsDataSet : DataSet
