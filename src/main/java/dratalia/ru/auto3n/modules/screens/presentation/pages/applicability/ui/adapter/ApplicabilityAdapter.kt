/*
 * Shows a list of names as rows, each bound with the shared click listener and a flag that marks
 * the final row.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.databinding.ItemApplicabilityBinding
import dratalia.ru.auto3n.modules.screens.presentation.base.listener.RecyclerViewItemClickListener

class ApplicabilityAdapter : RecyclerView.Adapter<ApplicabilityViewHolder>() {

    /**
     * Must be set through setClickListener before any row binds, otherwise reading it throws.
     */
    private lateinit var clickListener: RecyclerViewItemClickListener
    private lateinit var names: List<String>

    fun setClickListener(clickListener: RecyclerViewItemClickListener) {
        this.clickListener = clickListener
    }

    fun setNames(names: List<String>) {
        this.names = names
        // Every row is rebound, because the adapter does not track which names changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicabilityViewHolder {
        val binding = ItemApplicabilityBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ApplicabilityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ApplicabilityViewHolder, position: Int) {
        // The last flag is true only for the final index: with three names, only position 2 gets
        // true.
        holder.bind(names[position], clickListener, position == names.lastIndex)
    }

    override fun getItemCount(): Int {
        // Before setNames is first called the list is uninitialized, and this check reports zero
        // rows instead of throwing.
        return if (::names.isInitialized) names.size else 0
    }
}
