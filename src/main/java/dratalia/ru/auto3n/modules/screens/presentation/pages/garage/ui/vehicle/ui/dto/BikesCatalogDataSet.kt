/*
 * Holds one brand string and takes its parcel handling from CatalogDataSet.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto

data class BikesCatalogDataSet(val brand: String) : CatalogDataSet()
