/*
 * Placeholder row that inherits AORHolder's no-op bind, so its view is never touched.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.holders

import android.view.View

class EmptyHolder(itemView: View) : AORHolder(itemView)
