/*
 * Common base for the presets filter holders. It keeps the click listener that subclasses attach
 * to their clickable views.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.presets

import android.view.View

import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.Holder

abstract class HolderAsPresetsFilter(
    itemView: View,
    protected val onClickListener: View.OnClickListener
) : Holder(itemView)
