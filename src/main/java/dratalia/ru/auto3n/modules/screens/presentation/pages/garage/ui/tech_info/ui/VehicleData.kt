/*
 * Holds one characteristic row: its label, its value and whether the year button shows.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.ui

class VehicleData(var name: String, var value: String, var showBtn: Boolean)
