/*
 * Holder for the delivery-selection prompt row; its layout takes no data, so bind is empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.holder

import android.view.View
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.Item

class HolderNeedDeliverySelection(itemView: View) : Holder(itemView) {
    override fun bind(data: Item) {

    }
}
