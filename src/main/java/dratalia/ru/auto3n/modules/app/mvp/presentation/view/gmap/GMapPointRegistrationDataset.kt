/*
 * Variant carrying two flags; isFromRegistration is false when it is left out.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

data class GMapPointRegistrationDataset(val isLegalEntity: Boolean, val isFromRegistration: Boolean = false) : GMapDataset()
