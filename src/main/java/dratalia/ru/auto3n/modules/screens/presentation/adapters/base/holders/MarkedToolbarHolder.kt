/*
 * Inflates a toolbar-like card and fills it from a MarkedToolbarItem: draw stores the item, then
 * the title, marker and subtitle are each either shown with their value or hidden with GONE. The
 * private draw helpers read the stored item, so they depend on draw assigning it first. Items of
 * other types return early and leave the views as they were.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterMarkedToolbarBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.MarkedToolbarItem

/** Создание и функционирование элемента, представляющего
 *  собой заголовок с надписью, с надзаголовком и с маркером.
 *  По сути, такую карточку можно использовать в качестве
 *  тулбара.
 */
class MarkedToolbarHolder(parent: ViewGroup) :
        BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_marked_toolbar, parent,false)) {

    private val binding = CardAdapterMarkedToolbarBinding.bind(itemView)
    private lateinit var data: MarkedToolbarItem

    override fun draw(item: BaseItem) {
        if (item !is MarkedToolbarItem)
            return

        data = item

        drawTitle()
        drawMarker()
        drawSubTitle()
    }

    private fun drawTitle() {
        if (data.hasTitle()) {
            binding.title.text = data.title
            binding.title.visibility = View.VISIBLE
        }
        else
            binding.title.visibility = View.GONE
    }

    private fun drawSubTitle() {
        if (data.hasSubTitle()) {
            binding.subTitle.text = data.subTitle
            binding.subTitle.visibility = View.VISIBLE
        }
        else
            binding.subTitle.visibility = View.GONE
    }

    private fun drawMarker() {
        if (data.hasMarkerSettings()) {
            // Icon, text and colour are rewritten only when settings exist; without settings the
            // marker keeps its old content but is hidden below.
            Glide.with(itemView.context).load(data.markerSettings.iconUri).into(binding.marker.markerIcon)
            binding.marker.markerText.text = data.markerSettings.markerText
            binding.marker.markerText.setTextColor(data.markerSettings.markerColor)
        }

        // The marker shows only when settings exist and marked is true; for example, settings with
        // marked false still hide it.
        if (data.hasMarkerSettings() && data.markerSettings.marked) {
            binding.marker.root.visibility = View.VISIBLE
        }
        else
            binding.marker.root.visibility = View.GONE
    }
}
