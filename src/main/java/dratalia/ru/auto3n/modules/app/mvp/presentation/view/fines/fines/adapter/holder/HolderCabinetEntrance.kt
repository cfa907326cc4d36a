/*
 * Static row that shows a fixed HTML prompt and passes taps on it to the given listener; it never
 * overrides bind, so binding leaves it unchanged.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.holder

import android.text.Html
import android.view.View
import dratalia.ru.auto3n.databinding.AaItemFinesCabinetEntranceBinding

class HolderCabinetEntrance(itemView: View, onClickListener: View.OnClickListener) : Holder(itemView) {

    init {
        with(AaItemFinesCabinetEntranceBinding.bind(itemView)) {
            // Html.fromHtml turns the br and font tags into line breaks and a colored span.
            this.toAuthorization.text = Html.fromHtml("Чтобы сохранять документы <br />и оплачивать штрафы, нужно <br /><font color='#ff7121'>войти в Личный кабинет</font>.")
            this.toAuthorization.setOnClickListener(onClickListener)
        }
    }

}
