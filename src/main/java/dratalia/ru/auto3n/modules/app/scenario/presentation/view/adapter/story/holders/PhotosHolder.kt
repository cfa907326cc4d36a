/*
 * Shows a row of review photos and sends image taps on to OnPhotosHolderClickListenerImpl. bind
 * stores the item, then fills the container and attaches a new listener, which captures that item.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.databinding.ItemReviewsPhotosBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.PhotosItem

class PhotosHolder(itemView: View) : ASHolder(itemView) {

    private lateinit var item: PhotosItem

    private var _binding: ItemReviewsPhotosBinding? = null
    /**
     * The getter throws if _binding is null, and init sets it at construction.
     */
    private val binding get() = _binding!!

    init {
        _binding = ItemReviewsPhotosBinding.bind(itemView)
    }

    override fun bind(item: ASItem) {
        // An item of another type is ignored, and the holder keeps its last item and views.
        if (item !is PhotosItem) return

        // The item must be assigned first, because initializeViews and initializeListeners read
        // this lateinit field.
        this.item = item

        initializeViews()

        initializeListeners()
    }

    override fun initializeViews() {
        binding.photosContainer.setSources(item.photos())
    }

    override fun initializeListeners() {
        binding.photosContainer.setOnImageClickListener(OnPhotosHolderClickListenerImpl(itemView, item))
    }
}
