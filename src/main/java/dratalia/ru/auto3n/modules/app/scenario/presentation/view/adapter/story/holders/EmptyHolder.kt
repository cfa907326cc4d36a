/*
 * Holder type that adds no fields or behavior beyond ASHolder.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View

class EmptyHolder(itemView: View) :
    ASHolder(itemView)
