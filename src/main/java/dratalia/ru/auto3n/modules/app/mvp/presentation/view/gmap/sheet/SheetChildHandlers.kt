/*
 * Receives a child sheet's expanded, collapsed and hidden states from SheetChildHolder.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet

interface SheetChildHandlers {
    fun onSheetChildExpanded()
    fun onSheetChildCollapsed()
    fun onSheetChildHid()
}
