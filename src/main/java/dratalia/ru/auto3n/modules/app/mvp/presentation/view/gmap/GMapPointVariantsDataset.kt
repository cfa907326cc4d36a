/*
 * Variant whose date defaults to construction time and takes part in equality; isFromBasket
 * defaults to false.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

import java.util.Date

data class GMapPointVariantsDataset(val date: Date = Date(), val isFromBasket: Boolean = false) : GMapDataset()
