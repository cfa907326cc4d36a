/*
 * Builds and controls the TabLayout that filters fines by document. bind supplies the layout and
 * bindListener stores the selection callback. prepare rebuilds the tabs and then attaches that
 * callback, and select moves the selection later. Both bind calls must come first: prepare throws
 * without them and select does nothing. Selections made in code happen while listeners are
 * detached, unless select is asked to refresh.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines

import com.google.android.material.tabs.TabLayout
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument

class TabsHolder {

    private lateinit var tabs: TabLayout
    private lateinit var onTabSelectedListener: TabLayout.OnTabSelectedListener

    fun bind(tabs: TabLayout) {
        this.tabs = tabs
    }

    fun bindListener(onTabSelectedListener: TabLayout.OnTabSelectedListener) {
        // This removes every listener on the layout, not only an earlier callback; the new
        // callback is only stored here and is attached later by prepare or select.
        if (this::tabs.isInitialized) tabs.clearOnTabSelectedListeners()
        this.onTabSelectedListener = onTabSelectedListener
    }

    fun select(tag: String, refresh: Boolean = false) {
        if (!this::tabs.isInitialized || !this::onTabSelectedListener.isInitialized) return
        // Without refresh, listeners are detached during the selection so it does not reach the
        // callback; with refresh the callback stays attached and fires as if the user picked the
        // tab.
        if (!refresh) tabs.clearOnTabSelectedListeners()
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i)
            if (tab?.tag == tag) {
                tab?.select()
                break
            }
        }
        if (!refresh) tabs.addOnTabSelectedListener(onTabSelectedListener)
    }

    fun prepare(documents: List<EDocument>, selected: String = "") {
        if (!this::tabs.isInitialized || !this::onTabSelectedListener.isInitialized) {
            throw IllegalArgumentException("Не инициализированы табы и слушатель табов")
        }
        tabs.removeAllTabs()
        if (documents.size > 1) {
            tabs.addTab(tabs.newTab().apply {
                tag = ""
                text = "Все"
            })
        }
        for (document in documents) {
            tabs.addTab(tabs.newTab().apply {
                tag = document.value
                text = document.formattedName()
            })
        }
        // An empty document list always ends in the exception below, after the tabs were already
        // removed.
        if (selected.isNotEmpty() || documents.isEmpty()) {
            if (selected.isEmpty() || documents.isEmpty()) throw IllegalStateException("Не обработанное состояние табов.")
            for (i in documents.indices) {
                if (documents[i].name == selected) {
                    // With more than one document the first tab is the "all" tab
                    if (documents.size > 1) {
                        // For example, documents A and B with selected equal to B's name give i =
                        // 1 and select tab 2, which follows the "all" tab and A.
                        tabs.getTabAt(i + 1)?.select()
                        break
                    }
                    tabs.getTabAt(i)?.select()
                    break
                }
            }
        } else {
            tabs.getTabAt(0)?.select()
        }
        // The callback is attached only after the initial selection, so building the tabs does not
        // report a selection.
        tabs.addOnTabSelectedListener(onTabSelectedListener)
    }

}
