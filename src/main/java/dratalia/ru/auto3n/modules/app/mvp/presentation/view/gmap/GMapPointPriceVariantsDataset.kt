/*
 * Variant keyed by oem and brand; date defaults to construction time and takes part in equality.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

import java.util.Date

data class GMapPointPriceVariantsDataset(val oem: String, val brand: String, val date: Date = Date(), val isFromEvaluation: Boolean = false) : GMapDataset()
