package dratalia.ru.auto3n.modules.screens.presentation.base.adapter

import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.databinding.ItemLoadingViewBinding

/**
 * Holder of the loading cell shown at the end of a paged list; it has nothing to bind.
 */
class LoadingViewHolder(binding: ItemLoadingViewBinding) : RecyclerView.ViewHolder(binding.root)
