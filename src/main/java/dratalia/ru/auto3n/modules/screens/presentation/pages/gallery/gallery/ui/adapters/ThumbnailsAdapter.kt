/*
 * Shows a thumbnail for each media link in a RecyclerView and marks one row as selected.
 * updateImagesList replaces the whole list and redraws every row. setSelectedPosition moves the
 * mark by redrawing only the old and new rows. Each bound row sets its view's selected state by
 * comparing its position with selectedPosition. Clicks go back to the listener through the view
 * holder.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.ItemThumbnailBinding

class ThumbnailsAdapter(val listener: ThumbnailClickListener)
    : RecyclerView.Adapter<ThumbnailsViewHolder>(){

    /**
     * Both rows are redrawn so the old one loses its selected state and the new one gains it. For
     * example, moving from 2 to 5 rebinds rows 2 and 5.
     */
    fun setSelectedPosition(position: Int){
        val oldSelectedPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    private var selectedPosition = 0

    private lateinit var imageLinks: List<String>

    fun updateImagesList(list: List<String>) {
        this.imageLinks = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailsViewHolder {
        val binding = ItemThumbnailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ThumbnailsViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ThumbnailsViewHolder, position: Int) {

        holder.bind(imageLinks[position])
        holder.itemView.isSelected = selectedPosition == position
    }

    override fun getItemCount(): Int {
        // Until the first updateImagesList call, imageLinks is uninitialized, so the list reports
        // zero rows and nothing is bound.
        return if(this::imageLinks.isInitialized) imageLinks.count() else 0
    }

    interface ThumbnailClickListener{
        fun thumbnailClicked(position: Int)
    }
}
