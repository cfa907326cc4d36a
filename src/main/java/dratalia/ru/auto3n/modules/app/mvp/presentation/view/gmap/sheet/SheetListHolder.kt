/*
 * Drives a bottom sheet that lists offices, with a row of transport-company filter chips above the
 * list. SheetListHolder registers itself as the sheet's callback and forwards the expanded,
 * collapsed and hidden states to SheetListHandlers. It feeds one AdapterOffices with either an
 * office list or an empty-state message. Each office load builds a new inner Filters, which resets
 * all eleven chips, shows one chip per company found and keeps the set of active company ids.
 * filterOnAt and filterOffAt change that set and pass it to the adapter.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet

import android.graphics.Point
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.AdapterOffices
import dratalia.ru.auto3n.modules.app.views.buttons.CompanyFilter

class SheetListHolder(itemView: View) : SheetHolder(itemView) {

    /**
     * Created once in init and reused. It is attached to the RecyclerView lazily by whichever
     * visualize or update method runs first.
     */
    private val adapterOffices: AdapterOffices
    /**
     * Built only by visualizeAsOffices and updateAsOffices. Until one of them runs, filterOnAt
     * throws on this lateinit property, while filterOffAt returns an empty set.
     */
    lateinit private var filters: Filters

    /**
     * Stored only here. It reaches the chips when a Filters is constructed, so it must be set
     * before offices are loaded.
     */
    private var ofFilterClickListener: CompanyFilter.OnChangeStateListener? = null
    private var sheetHandlers: SheetListHandlers? = null

    init {
        // The holder is its own callback, so the onStateChanged override below receives the
        // sheet's state changes.
        setBottomSheetCallback(this)
        adapterOffices = AdapterOffices()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        super.onStateChanged(bottomSheet, newState)
        // Any state other than expanded, collapsed or hidden is not forwarded, and nothing is sent
        // while no handlers are set.
        when(newState) {
            BottomSheetBehavior.STATE_EXPANDED -> sheetHandlers?.onSheetListExpanded()
            BottomSheetBehavior.STATE_COLLAPSED -> sheetHandlers?.onSheetListCollapsed()
            BottomSheetBehavior.STATE_HIDDEN -> sheetHandlers?.onSheetListHid()
        }
    }

    fun visualizeAsOffices(offices: List<EOffice>) {
        asDraggable()

        // Builds new Filters before the adapter call, so the adapter gets the fresh active set.
        // For a non-empty list that set holds only ALL.
        filters = Filters(offices)

        if (itemView.findViewById<RecyclerView>(R.id.container).adapter == null) {
            itemView.findViewById<RecyclerView>(R.id.container).adapter = adapterOffices
        }

        adapterOffices.updateAs(offices, filters.active())

        state = BottomSheetBehavior.STATE_COLLAPSED
        // Counts distinct raw company ids, not chips. Offices with ids 5 and 4 give 2, so the row
        // is shown even though both map to the single Auto3N chip.
        if (deliveriesCount(offices) <= 1) {
            itemView.findViewById<LinearLayout>(R.id.filtersContainer).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.filtersContainer).visibility = View.VISIBLE
            // Runs recalculate as a posted task, after the container just made visible has been
            // laid out. Chip x and width are only meaningful then.
            itemView.findViewById<LinearLayout>(R.id.filtersContainer).post {
                filters.recalculate()
            }
        }
    }

    /**
     * Keeps each transportCompanyId the first time it appears. For example, ids 1, 6, 1 collect
     * [1, 6] and return 2; an empty list returns 0.
     */
    private fun deliveriesCount(offices: List<EOffice>): Int {
        val ids = ArrayList<Long>()
        for (office in offices) {
            if (ids.filter { it == office.point.transportCompanyId }.size <= 0) {
                ids.add(office.point.transportCompanyId)
            }
        }

        return ids.size
    }

    fun visualizeAsEmpty(city: String, phone: String, isRegistration: Boolean) {
        asNoDraggable()

        // Hides the filter block but leaves filters as it was, possibly still uninitialized.
        itemView.findViewById<CardView>(R.id.layoutCompaniesFiltersBlock).visibility = View.GONE

        if (itemView.findViewById<RecyclerView>(R.id.container).adapter == null) {
            itemView.findViewById<RecyclerView>(R.id.container).adapter = adapterOffices
        }

        adapterOffices.updateAs(city, phone, isRegistration)

        state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Rebuilds the chips and the active set, which drops any chosen filter back to ALL. It passes
     * no active set to the adapter, and leaves drag mode and sheet state as they are.
     */
    fun updateAsOffices(offices: List<EOffice>) {
        filters = Filters(offices)

        if (itemView.findViewById<RecyclerView>(R.id.container).adapter == null) {
            itemView.findViewById<RecyclerView>(R.id.container).adapter = adapterOffices
        }

        adapterOffices.updateAs(offices)
    }

    /**
     * Choosing ALL clears every chip and id and keeps only ALL. Choosing a company drops ALL and
     * adds the id to the others. Example: {666} then filterOnAt(6) gives {6}, and filterOnAt(1)
     * then gives {6, 1}. The returned set is the live backing set of Filters.
     */
    fun filterOnAt(id: Long): Set<Long> {
        if (id == ALL) {
            filters.deactivateFilters()
            filters.activateFilterAt(ALL)
        } else {
            filters.deactivateAllFilter()
            filters.activateFilterAt(id)
        }
        adapterOffices.filter(filters.active())

        return filters.active()
    }

    /**
     * Turning off ALL changes nothing. Turning off the last company brings ALL back: {6} off 6
     * leaves {}, so ALL is activated and {666} is returned.
     */
    fun filterOffAt(id: Long): Set<Long> {
        if (!this::filters.isInitialized) {
            return setOf()
        }

        if (id != ALL) {
            filters.deactivateFilterAt(id)
            if (filters.isAllFiltersDeactivated()) {
                filters.activateFilterAt(ALL)
            }
            adapterOffices.filter(filters.active())
        }

        return filters.active()
    }

    /**
     * Passes the list to the adapter only; filters and sheet state stay unchanged.
     */
    fun changeOwnOffice(offices: List<EOffice>) {
        adapterOffices.updateAs(offices)
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        adapterOffices.setOnClickListener(onClickListener)
    }

    /**
     * asHiddable or asNoHiddable is called before the value goes to the superclass. Every state
     * except STATE_HIDDEN goes through asNoHiddable.
     */
    override var state: Int
        get() = super.state
        set(state) {
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                asHiddable()
            } else {
                asNoHiddable()
            }

            super.state = state
        }

    fun setOnFilterClickListener(onFilterClickListener: CompanyFilter.OnChangeStateListener) {
        ofFilterClickListener = onFilterClickListener
    }

    fun setSheetHandlers(sheetListHandlers: SheetListHandlers) {
        this.sheetHandlers = sheetListHandlers
    }

    /**
     * filterIds holds ALL plus every company id seen at construction. filterActiveIds holds the
     * ids currently selected, and active() hands out that same set.
     */
    inner class Filters(offices: List<EOffice>) {

        private val filterIds = HashSet<Long>()
        private val filterActiveIds = HashSet<Long>()

        init {
            // With no offices, the block is hidden and both sets stay empty. active() then returns
            // an empty set.
            if (offices.isEmpty()) {
                itemView.findViewById<CardView>(R.id.layoutCompaniesFiltersBlock).visibility = View.GONE
            } else {
                // Starts from all chips hidden and unchecked. ALL is then checked and disabled,
                // and each office's company chip is shown unchecked and enabled. Chips of absent
                // companies stay hidden.
                hideFilters()
                activateFilterAt(ALL)
                filterIds.add(ALL)
                filterActiveIds.add(ALL)

                for (office in offices) {
                    deactivateFilterAt(office.point.transportCompanyId)
                    filterIds.add(office.point.transportCompanyId)
                }

                if (filterActiveIds.isNotEmpty()) {
                    itemView.findViewById<CardView>(R.id.layoutCompaniesFiltersBlock).visibility = View.VISIBLE
                }
            }

            // The same listener goes on all eleven chips, including ALL and the shared Auto3N and
            // unknown chips.
            ofFilterClickListener?.let { listener ->
                itemView.findViewById<CompanyFilter>(R.id.filterAll).setOnChangedStateListener(listener)
                itemView.findViewById<CompanyFilter>(R.id.filterIML).setOnChangedStateListener(listener)
                itemView.findViewById<CompanyFilter>(R.id.filterPost).setOnChangedStateListener(listener)
                itemView.findViewById<CompanyFilter>(R.id.filterLuch).setOnChangedStateListener(listener)
                itemView.findViewById<CompanyFilter>(R.id.filterAuto3N).setOnChangedStateListener(listener)
                itemView.findViewById<CompanyFilter>(R.id.filterShiptor).setOnChangedStateListener(listener)
                itemView.findViewById<CompanyFilter>(R.id.filterUnknown).setOnChangedStateListener(listener)
                itemView.findViewById<CompanyFilter>(R.id.filterBoxBerry).setOnChangedStateListener(listener)
                itemView.findViewById<CompanyFilter>(R.id.filterPickPoint).setOnChangedStateListener(listener)
                itemView.findViewById<CompanyFilter>(R.id.filterCdekPlugin).setOnChangedStateListener(listener)
                itemView.findViewById<CompanyFilter>(R.id.filterYandexGo).setOnChangedStateListener(listener)
            }
        }

        private fun hideFilters() {
            itemView.findViewById<CompanyFilter>(R.id.filterAll).visibility = View.GONE
            itemView.findViewById<CompanyFilter>(R.id.filterIML).visibility = View.GONE
            itemView.findViewById<CompanyFilter>(R.id.filterPost).visibility = View.GONE
            itemView.findViewById<CompanyFilter>(R.id.filterLuch).visibility = View.GONE
            itemView.findViewById<CompanyFilter>(R.id.filterAuto3N).visibility = View.GONE
            itemView.findViewById<CompanyFilter>(R.id.filterShiptor).visibility = View.GONE
            itemView.findViewById<CompanyFilter>(R.id.filterUnknown).visibility = View.GONE
            itemView.findViewById<CompanyFilter>(R.id.filterBoxBerry).visibility = View.GONE
            itemView.findViewById<CompanyFilter>(R.id.filterPickPoint).visibility = View.GONE
            itemView.findViewById<CompanyFilter>(R.id.filterCdekPlugin).visibility = View.GONE
            itemView.findViewById<CompanyFilter>(R.id.filterYandexGo).visibility = View.GONE

            itemView.findViewById<CompanyFilter>(R.id.filterAll).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterIML).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterPost).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterLuch).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterAuto3N).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterShiptor).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterUnknown).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterBoxBerry).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterPickPoint).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterCdekPlugin).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterYandexGo).setChecked(false)
        }

        /**
         * Ids 4, 5 and 8 share the Auto3N chip, and any id not listed shares the unknown chip.
         * setCompanyId runs on every lookup, so a shared chip carries the last id looked up. For
         * example, offices with 5 then 4 leave the Auto3N chip with 4.
         */
        private fun findFilter(id: Long): CompanyFilter {
            val filter: CompanyFilter = when {
                id == ALL -> itemView.findViewById(R.id.filterAll)
                id == IML -> itemView.findViewById(R.id.filterIML)
                id == POST -> itemView.findViewById(R.id.filterPost)
                id == LUCH -> itemView.findViewById(R.id.filterLuch)
                id == SHIPTOR -> itemView.findViewById(R.id.filterShiptor)
                id == BOX_BERRY -> itemView.findViewById(R.id.filterBoxBerry)
                id == PICK_POINT -> itemView.findViewById(R.id.filterPickPoint)
                id == CDEK_PLUGIN -> itemView.findViewById(R.id.filterCdekPlugin)
                id == YANDEX_GO -> itemView.findViewById(R.id.filterYandexGo)
                id == AUTO3N_PICK_UP || id == AUTO3N_COURIER || id == AUTO3N_REGION_COURIER_PLUGIN -> itemView.findViewById(R.id.filterAuto3N)
                else -> itemView.findViewById(R.id.filterUnknown)
            }

            filter.setCompanyId(id)

            return filter
        }

        private fun deactivateAllFilters() {
            itemView.findViewById<CompanyFilter>(R.id.filterAll).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterIML).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterPost).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterLuch).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterAuto3N).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterShiptor).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterUnknown).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterBoxBerry).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterPickPoint).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterCdekPlugin).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterYandexGo).setChecked(false)
        }

        /**
         * True when nothing is selected or when only ALL is. filterOffAt uses it to decide when
         * ALL must be switched back on.
         */
        fun isAllFiltersDeactivated(): Boolean {
            return filterActiveIds.size == 0 || ((filterActiveIds.size == 1) && (filterActiveIds.first() == ALL))
        }

        fun activateFilterAt(id: Long) {
            findFilter(id)?.let { cFilter ->
                cFilter.setChecked(true)
                cFilter.isEnabled = true
                cFilter.visibility = View.VISIBLE
            }

            // Runs after the checked and enabled steps above, so the ALL chip ends up checked but
            // disabled.
            if (id == ALL) {
                findFilter(id)?.let {
                    it.isEnabled = false
                }
            }

            filterActiveIds.add(id)
        }

        /**
         * Leaves the chip visible. Removing an id that is not active is a no-op on the set.
         */
        fun deactivateFilterAt(id: Long) {
            findFilter(id)?.let {
                it.isEnabled = true
                it.setChecked(false)
                it.visibility = View.VISIBLE
            }
            filterActiveIds.remove(id)
        }

        /**
         * Unchecks every chip and empties the active set, but changes no chip's visibility or
         * enabled flag. filterOnAt(ALL) relies on this before re-activating ALL.
         */
        fun deactivateFilters() {
            itemView.findViewById<CompanyFilter>(R.id.filterAll).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterIML).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterPost).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterLuch).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterAuto3N).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterShiptor).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterUnknown).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterBoxBerry).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterPickPoint).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterCdekPlugin).setChecked(false)
            itemView.findViewById<CompanyFilter>(R.id.filterYandexGo).setChecked(false)

            filterActiveIds.clear()
        }

        /**
         * Re-enables the ALL chip so it can be checked again later. Only ALL is removed from the
         * set; company ids stay.
         */
        fun deactivateAllFilter() {
            findFilter(ALL)?.let {
                it.isEnabled = true
                it.setChecked(false)
            }
            filterActiveIds.remove(ALL)
        }

        private fun isActiveAllWithWithoutALL(id: Long): Boolean {
            for (filterId in filterIds) {
                if (filterId != id && filterId != ALL) {
                    if (!findFilter(filterId).isChecked()) {
                        return false
                    }
                }
            }
            return true
        }

        // Shrinks the first filter when a visible filter ends within 12px of the screen edge
        fun recalculate() {
            // maxX keeps the right edge of the most recent visible chip plus 12. A hidden child is
            // checked against the previous value. Example: screen width 1080, with a visible chip
            // at x 900 and width 160, gives maxX 1072. The gap of 8 is at most 12, so chip 0 loses
            // 20px of width and the loop stops. Each call shrinks it at most once.
            val metrics = itemView.resources.displayMetrics
            val screenSize = Point(metrics.widthPixels, metrics.heightPixels)
            var maxX = 0f
            val containerSize = itemView.findViewById<LinearLayout>(R.id.filtersContainer).childCount
            for (i in 0 until containerSize) {
                val child = itemView.findViewById<LinearLayout>(R.id.filtersContainer).getChildAt(i) as CompanyFilter
                if (child.visibility == View.VISIBLE) {
                    maxX = child.x + child.width + 12
                }
                if ((Math.abs(screenSize.x - maxX)).toDouble() <= 12.0 && 0.toDouble() <= (Math.abs(screenSize.x - maxX)).toDouble()) {
                    val layoutParams = (itemView.findViewById<LinearLayout>(R.id.filtersContainer).getChildAt(0) as CompanyFilter).layoutParams
                    layoutParams.width = layoutParams.width - 20
                    (itemView.findViewById<LinearLayout>(R.id.filtersContainer).getChildAt(0) as CompanyFilter).layoutParams = layoutParams
                    (itemView.findViewById<LinearLayout>(R.id.filtersContainer).getChildAt(0) as CompanyFilter).invalidate()
                    break
                }
            }
        }

        /**
         * Counts ALL as well, so two companies give 3.
         */
        fun count(): Int {
            return filterIds.size
        }

        /**
         * Returns the backing set itself, so anyone holding it sees later filter changes.
         */
        fun active(): Set<Long> {
            return filterActiveIds
        }
    }

    companion object {
        /**
         * ALL is the id of the "all companies" chip. It lives in the same Long space as company
         * ids, which is why filterIds and filterActiveIds hold it too.
         */
        private val ALL = 666L
        private val IML = 6L
        private val POST = 1L
        private val LUCH = 13L
        private val AUTO3N_PICK_UP = 5L
        private val SHIPTOR = 11L
        private val AUTO3N_COURIER = 4L
        private val BOX_BERRY = 12L
        private val PICK_POINT = 2L
        private val CDEK_PLUGIN = 9L
        private val AUTO3N_REGION_COURIER_PLUGIN = 8L
        private val YANDEX_GO = 14L
    }
}
