package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder

import android.view.View

/**
 * Placeholder row for item types with no view of their own; it binds nothing.
 */
class HolderEmpty(itemView: View) : Holder(itemView)
