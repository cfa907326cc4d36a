/*
 * Common base for the vehicle code filter holders. It keeps the click listener that each subclass
 * attaches in its init block.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.vehicle_code

import android.view.View

import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.Holder

abstract class HolderAsVehicleCodeFilter(
    itemView: View,
    protected val onClickListener: View.OnClickListener
) : Holder(itemView)
