/*
 * Publishes a loaded catalogs Cache; CatalogsBus sends it after a refresh.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs

data class CacheCatalogsEvent(val cache: CatalogsEvent.Cache) : CatalogsEvent()
