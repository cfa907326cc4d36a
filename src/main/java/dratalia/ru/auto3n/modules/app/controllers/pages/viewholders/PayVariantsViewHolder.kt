/*
 * Holds the card and cash payment option rows, a block title and two dividers, all looked up once
 * when the holder is created so binding code can reuse them.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R

class PayVariantsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val byCardVariant = itemView.findViewById<LinearLayout>(R.id.byCardVariant)
    val byCashVariant = itemView.findViewById<LinearLayout>(R.id.byCashVariant)

    val topDivider = itemView.findViewById<View>(R.id.topDivider)
    val titleBlock = itemView.findViewById<TextView>(R.id.blockTitle)
    val bottomDivider = itemView.findViewById<View>(R.id.bottomDivider)
}
