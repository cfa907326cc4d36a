/*
 * Receives a list sheet's expanded, collapsed and hidden states.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet

interface SheetListHandlers {
    fun onSheetListExpanded()
    fun onSheetListCollapsed()
    fun onSheetListHid()
}
