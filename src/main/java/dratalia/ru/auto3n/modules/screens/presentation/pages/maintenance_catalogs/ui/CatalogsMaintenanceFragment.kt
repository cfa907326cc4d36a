/*
 * Declares a class with no body, supertype or members.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.maintenance_catalogs.ui

class CatalogsMaintenanceFragment
