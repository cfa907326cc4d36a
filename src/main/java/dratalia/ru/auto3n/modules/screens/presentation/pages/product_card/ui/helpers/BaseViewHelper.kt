/*
 * Builds standard views for the product card layout, at present a thin full-width divider line
 * meant for a LinearLayoutCompat parent.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers

import android.content.Context
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import dratalia.ru.auto3n.R

/**
 * Методы для создания типовых вью-элементов карточки товара
 * */
open class BaseViewHelper {
    /**
     * Создаёт разделительную вью
     * */
    fun generateDivider(context: Context): View {
        val view = View(context)
        // The height is 1 raw pixel, not dp, so the line stays one pixel thick at every screen
        // density.
        val params = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1)
        view.layoutParams = params
        // The color is resolved through the context theme.
        view.setBackgroundColor(view.resources.getColor(R.color.c_33000d33, context.theme))
        return view
    }
}
