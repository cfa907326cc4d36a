/*
 * Holder that keeps every base no-op, so binding leaves its view untouched.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.holders

import android.view.View

class EmptyHolder(itemView: View) : AOCHolder(itemView)
