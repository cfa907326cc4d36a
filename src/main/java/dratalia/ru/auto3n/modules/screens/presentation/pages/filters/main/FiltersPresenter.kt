/*
 * Runs a filters screen: it keeps a FiltersDataSet of filter attributes, renders them through
 * Moxy's viewState and talks to other screens through the filters bus. The caller must bind
 * dataSet and filtersAttributes before the view first attaches, because onFirstViewAttach and
 * prepareVisual read these lateinit fields at once. Clicks change dataSet.attributes in place and
 * then recount matching positions through ucParamsFilter. If a group attribute is picked and the
 * optional attributes case is bound, the whole attribute set is reloaded for that product type
 * instead. Apply and drop-all each post a bus event and close the screen.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main

import io.reactivex.disposables.Disposable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.FiltersAttributesVariantsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsData
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.GCSProductTypesCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.GCSProductTypesData
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsData
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FiltersAttributes
import dratalia.ru.auto3n.modules.screens.data.models.filters.presets.FiltersPresets
import dratalia.ru.auto3n.modules.screens.data.models.product_card.ProductAttribute
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.EventFiltersApply
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.EventFiltersDrop
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.EventVariantFilterChanged
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.FiltersView
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.dto.FiltersDataSet

import moxy.InjectViewState

/**
 * An empty title falls back to a fixed heading in prepareVisual, and isPromotionsCase is only
 * exposed through its getter.
 */
@InjectViewState
class FiltersPresenter(
    private val title: String,
    private val filtersType: FiltersType,
    private val ucParamsFilter: FiltersAttributesVariantsCase,
    private val ucProductType: GCSProductTypesCase,
    private val dataParamsFilter: FiltersAttributesVariantsData,
    private val isPromotionsCase: Boolean
) : BasePresenter<FiltersView>() {

    fun isPromotionsCase(): Boolean {
        return isPromotionsCase
    }

    /**
     * This must be bound before onFirstViewAttach, or reading the lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataSet: FiltersDataSet
    fun bindData(data: FiltersDataSet) {
        dataSet = data
    }

    /**
     * It is read only in the PRESETS_MULTIPLE branch of clickedFilterVariant, so only that filters
     * type needs it bound.
     */
    private lateinit var filtersPresets : FiltersPresets
    fun bindFiltersPresets(filtersPresets: FiltersPresets){
        this.filtersPresets = filtersPresets
    }

    lateinit var filtersAttributes: FiltersAttributes
    fun bindFiltersAttributes(filtersAttributes: FiltersAttributes) {
        this.filtersAttributes = filtersAttributes
    }

    /**
     * This pair is optional, and only when both are set does isInitialized let a group selection
     * reload the attributes.
     */
    private var ucFiltersAttributes: FiltersAttributesCase? = null
    private var filtersAttributesData: FiltersAttributesData? = null
    fun bindFiltersAttributesCase(
        ucFiltersAttributes: FiltersAttributesCase,
        filtersAttributesData: FiltersAttributesData
    ) {
        this.ucFiltersAttributes = ucFiltersAttributes
        this.filtersAttributesData = filtersAttributesData
    }

    /**
     * Redraws the whole list from dataSet and is called again after every reload, so the drop
     * button and visible rows always follow the current attributes.
     */
    internal fun prepareVisual() {
        if (filtersAttributes.hasActive(dataSet.attributes)) {
            viewState.showDrop()
        } else {
            viewState.hideDrop()
        }

        // The drop title is set only in the lamps presets case; otherwise it is left as the view
        // has it.
        if (dataSet.isLampsPresetsCase) {
            viewState.setDropBtnTitle("СБРОСИТЬ")
        }

        viewState.visualizeTitle(if (title.isEmpty()) "Фильтры" else title)
        viewState.update(getClearedFiltersData(dataSet.attributes), filtersType)
    }

    /**
     * Sums the per-variant counts, so an empty set gives 0. For example, counts 3 and 0 give 3.
     */
    private fun countFilterVariants(variants: Set<FilterVariant>): Int {
        var result = 0
        variants.forEach {
            result += it.count
        }
        return result
    }

    /**
     * Hides any attribute whose id already appears among the product's attribute values. Each
     * value is cast to ProductAttribute, so any other element type throws ClassCastException.
     */
    override fun onFirstViewAttach() {
        //Получить значения параметров и скрыть соответствующие атрибуты
        if (dataSet.dataFiltersAttributesVariants is ProductsData) {
            if ((dataSet.dataFiltersAttributesVariants as ProductsData).attributeValues.isNotEmpty()) {
                val attrIds =
                    (dataSet.dataFiltersAttributesVariants as ProductsData).attributeValues.map {
                        (it as ProductAttribute).attributeId
                    }
                filtersAttributes.markAsHidden(attrIds, dataSet.attributes)
            }
        }

        prepareVisual()

        // Disposes an earlier bus subscription so that the same event is not handled twice.
        disposableFiltersBus?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        // For each EventVariantFilterChanged it redraws that attribute, refreshes the drop button
        // and recounts positions. In RxJava an error ends the subscription, so after the stack
        // trace is printed no further events arrive.
        disposableFiltersBus =
            getFiltersBus().get()
                .filter { it is EventVariantFilterChanged }
                .subscribe({
                    viewState.updateAt((it as EventVariantFilterChanged).attribute)
                    updateDrop()
                    prepareFilteredPositions()
                }, {
                    it.printStackTrace()
                })
    }

    private var disposableFiltersBus: Disposable? = null
    /**
     * Releases the bus subscription before the base teardown so that no event reaches a destroyed
     * view.
     */
    override fun onDestroy() {
        disposableFiltersBus?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        super.onDestroy()
    }

    private fun updateDrop() {
        if (filtersAttributes.hasActive(dataSet.attributes)) {
            viewState.showDrop()
        } else {
            viewState.hideDrop()
        }
    }

    /**
     * Disposing and refreshing first drops any request still in flight, so an older response
     * cannot overwrite a newer count. The request carries the same attributes set that the screen
     * edits, and on success the counts are written back into those objects before the redraw.
     */
    private fun prepareFilteredPositions() {
        viewState.showProgress()
        ucParamsFilter.dispose()
        ucParamsFilter.refresh()

        dataParamsFilter.filterAttributes = dataSet.attributes
        ucParamsFilter.setData(dataParamsFilter)

        ucParamsFilter.execute(
            {
                // A count of 0 shows the empty state, and any other value is shown as the number
                // of matching positions.
                if (it.count == 0L) {
                    viewState.showNoPositions()
                } else {
                    viewState.showHasPositions(it.count)
                }
                updateFiltersCounts(it.lockableFilters)
                prepareVisual()
                viewState.hideProgress()
            },
            {
                it.printStackTrace()
                viewState.hideProgress()
            })
    }

    /**
     * For each current attribute, the first new attribute with the same id updates its counts, and
     * return@forEachIndexed then moves on to the next current attribute. For example, with current
     * ids {1,2,3} and new ids {2}, only 2 is updated, while 1 and 3 keep their earlier counts.
     */
    private fun updateFiltersCounts(newAtts: Set<EFilterAttribute>) {
        dataSet.attributes.forEachIndexed { index, oldAtt ->
            newAtts.forEach { newAtt ->
                if (newAtt.id == oldAtt.id) {
                    oldAtt.updateAsCount(newAtt)
                    return@forEachIndexed
                }
            }
        }
    }

    /**
     * Builds a new set in the original order. A multiple-choice attribute is left out when its
     * variant counts sum to 0 and it is not active. Any other attribute is kept only if its own
     * count is nonzero. For example, an inactive multiple-choice attribute with variant counts 0
     * and 0 is dropped, and a boolean attribute with count 5 is kept.
     */
    private fun getClearedFiltersData(filters: Set<EFilterAttribute>): Set<EFilterAttribute> {
        val result = mutableSetOf<EFilterAttribute>()
        filters.forEach {
            if (it is FilterAttributeAsMultiple && (countFilterVariants(it.variants) == 0 && !it.isActive)) {

            } else if(it.count != 0) result.add(it)
        }
        return result
    }

    /**
     * Runs when a group's selection id is 0. It drops every filter, cuts the cached categorized
     * set down to the attributes still present, makes that the current list and always shows
     * apply.
     */
    private fun checkerFiltersAttributesNewAsDefault(){
        filtersAttributes.drop(dataSet.attributes)

        //Получить контрольный набор атрибутов
        val cachedFiltered = dataSet.getCachedCategorizedAttributes()

        //Пересечь контрольный набор с текущими атрибутами
        dataSet.setCachedCategorizedAttributes(filtersAttributes
            .intersect(cachedFiltered, dataSet.attributes))

        //Заменить текущий набор атрибутов на фильтрованные данные.
        dataSet.attributes = dataSet.getCachedCategorizedAttributes()

        prepareVisual()
        viewState.showApply()
    }

    /**
     * Chains two requests: first the product types for the chosen ids, then the attributes. Both
     * share one error handler that leaves the apply button following the active filters.
     */
    private fun checkerFiltersAttributesNew(productTypeIds: List<Long>) {
        ucFiltersAttributes?.let { uc ->
            filtersAttributesData?.let { data ->
                viewState.showProgress()
                uc.dispose()
                uc.refresh()

                // A failed type or attributes request leaves apply as the active filters set it.
                val onError = { error: Throwable ->
                    error.printStackTrace()

                    if (filtersAttributes.hasActive(dataSet.attributes)) {
                        viewState.showApply()
                    } else {
                        viewState.hideApply()
                    }
                    viewState.hideProgress()
                }

                // The ids are written into the stored data before it is copied, so both branches
                // below send them.
                filtersAttributesData!!.productTypeIds = productTypeIds

                ucProductType.dispose()
                ucProductType.refresh()

                ucProductType.setData(GCSProductTypesData(productTypeIds))
                ucProductType.execute({
                    // Only the first returned product type is checked. When it does not support
                    // VIN applicability, a copy with an empty vin is sent, so the stored data
                    // keeps its vin for later requests.
                    if (!it.productTypes.first().vinApplicabilitySupported) {
                        filtersAttributesData?.copy()?.let {
                            it.vin = ""
                            ucFiltersAttributes!!.setData(it)
                        }
                    } else {
                        ucFiltersAttributes!!.setData(filtersAttributesData!!)
                    }

                    // Every filter except groups is dropped, so the group just picked stays
                    // selected. The cached set is then intersected with the current attributes and
                    // merged with the newly loaded attributes, which are styled as
                    // characteristics.
                    ucFiltersAttributes!!.execute({
                        //Сбросить все фильтры, кроме групп
                        filtersAttributes.dropExcludeGroups(dataSet.attributes)

                        //Получить контрольный набор атрибутов
                        val cachedFiltered = dataSet.getCachedCategorizedAttributes()

                        //Пересечь контрольный набор с текущими атрибутами
                        dataSet.setCachedCategorizedAttributes(filtersAttributes
                            .intersect(cachedFiltered, dataSet.attributes))

                        //Заменить текущий набор атрибутов на фильтрованные данные.
                        //Применить стили на полученную коллекцию
                        dataSet.attributes = filtersAttributes
                            .mergeAttributes(
                                dataSet.getCachedCategorizedAttributes(),
                                filtersAttributes.markAsCharacteristicsStyle(it
                                    .attributes)
                            )

                        prepareVisual()

                        // Apply is hidden only when nothing is active and the cached set is empty.
                        // Otherwise the total from the response is shown, where 0 means no
                        // positions.
                        if (!filtersAttributes.hasActive(dataSet.attributes)
                            && dataSet.getCachedCategorizedAttributes().isEmpty()) {
                            viewState.hideApply()
                        } else {
                            val total = it.total
                            if (total == 0L) {
                                viewState.showNoPositions()
                            } else {
                                viewState.showHasPositions(total)
                            }
                        }

                        viewState.hideProgress()
                    }, onError)
                }, onError)
            }
        }
    }

    private fun checkerFiltersAttributes(productTypeIds: List<Long>) {
        ucFiltersAttributes?.let { uc ->
            filtersAttributesData?.let { data ->
                viewState.showProgress()
                uc.dispose()
                uc.refresh()

                data.productTypeIds = productTypeIds
                uc.setData(filtersAttributesData!!)
                uc.execute({
                    dataSet.attributes = filtersAttributes.mergeAttributes(
                        dataSet.attributes,
                        it.attributes
                    )

                    prepareVisual()

                    if (filtersAttributes.hasActive(dataSet.attributes)) {
                        viewState.showApply()
                    } else {
                        viewState.hideApply()
                    }
                    viewState.hideProgress()
                }, {
                    it.printStackTrace()

                    if (filtersAttributes.hasActive(dataSet.attributes)) {
                        viewState.showApply()
                    } else {
                        viewState.hideApply()
                    }
                    viewState.hideProgress()
                })
            }
        }
    }

    /**
     * The drop event carries the bus tag, and the screen closes without waiting for any reply.
     */
    fun clickedDropAll() {
        getFiltersBus().sendEvent(
            EventFiltersDrop(
                getFiltersBus().tag
            )
        )
        viewState.goToBack()
    }

    /**
     * Only the two presets types clear the filters held in dataFiltersAttributesVariants before
     * apply posts its event.
     */
    private fun resetFilterDataIfNeeded() {
        when(filtersType) {
            FiltersType.PRESETS_VARIANT,
            FiltersType.PRESETS_MULTIPLE -> {
                filtersAttributes.drop(dataSet.dataFiltersAttributesVariants.filterAttributes)
            }
            else -> {}
        }
    }

    /**
     * The event carries the live attributes set. When a cached categorized set exists and the
     * first attribute is a group, the group's selected id is also sent as
     * productTypeSpecialForPromotionsId.
     */
    fun clickedToApply() {
        resetFilterDataIfNeeded()
        getFiltersBus().sendEvent(
            EventFiltersApply(
                dataSet.attributes,
                filtersType,
                getFiltersBus().tag
            ).apply {

                if(dataSet.getCachedCategorizedAttributes().isNotEmpty()){
                    if(dataSet.attributes.first() is FilterAttributeAsGroup){
                        productTypeSpecialForPromotionsId =
                            (dataSet.attributes.first() as FilterAttributeAsGroup).getSelected().id
                    }
                }
            }
        )

        viewState.goToBack()
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    /**
     * Clears one attribute, redraws its row and recounts, so the drop button and position count
     * stay in step.
     */
    fun clickedClearFilter(attribute: EFilterAttribute) {
        attribute.drop()
        viewState.updateAt(attribute)
        updateDrop()
        prepareFilteredPositions()
    }

    /**
     * Only recounts, because the attribute's own state is not changed here.
     */
    fun clickedFilterBoolean() {
        prepareFilteredPositions()
    }

    fun clickedFilterVariants(filter: EFilterAttribute) {
        viewState.goToSubFilters(dataSet.tag, filter)
    }

    /**
     * PRESETS_VARIANT acts as a single choice: every active attribute is cast to
     * FilterAttributeAsBoolean and turned off, then the one with the clicked id is turned on.
     * PRESETS_MULTIPLE turns everything off, then turns on every attribute whose id is among the
     * ids that getIdsSamePresets returns for the presets matching the clicked id, and redraws the
     * whole list. That branch does nothing when there are no presets.
     */
    fun clickedFilterVariant(attribute: EFilterAttribute) {
        when (filtersType) {
            FiltersType.PRESETS_VARIANT -> {
                dataSet.attributes.forEach {
                    if (it.isActive) {
                        (it as FilterAttributeAsBoolean).deactivate()
                        viewState.updateAt(it)
                    }
                }

                dataSet.attributes.find {
                    it.id == attribute.id
                }?.let {
                    (it as FilterAttributeAsBoolean).activate()
                }

                viewState.updateAt(attribute)
            }
            FiltersType.PRESETS_MULTIPLE -> {
                if(dataSet.getPresets().isNotEmpty()){
                    dataSet.attributes.forEach {
                        if (it.isActive) {
                            (it as FilterAttributeAsBoolean).deactivate()
                            viewState.updateAt(it)
                        }
                    }

                    val ida1 = attribute.id.toInt()
                    val p1List =
                        filtersPresets.getPresetById(ida1,
                            dataSet.getPresets())
                    val pListIds =
                        if(p1List.isNotEmpty()){
                            filtersPresets.getIdsSamePresets(p1List,
                                dataSet.getPresets())
                        } else{
                            emptyList()
                        }
                    for (i in pListIds) {
                        for (it in dataSet.attributes) {
                            if (it.id == i) {
                                (it as FilterAttributeAsBoolean).activate()
                                break
                            }
                        }
                    }
                    viewState.update(getClearedFiltersData(dataSet.attributes), filtersType)
                }
            }
            else -> {
                viewState.updateAt(attribute)
            }
        }

        // A group with a selected id above 0 reloads the attributes for that product type, for
        // example id 12 leads to checkerFiltersAttributesNew(listOf(12)). A selected id of 0 falls
        // back to the cached set. In every other case, including groups when the attributes case
        // is not bound, apply follows the active filters.
        if (isInitialized() && (attribute is FilterAttributeAsGroup)
            && attribute.getSelected().id > 0) {
            checkerFiltersAttributesNew(listOf(attribute.getSelected().id))
        } else if(isInitialized() && (attribute is FilterAttributeAsGroup) && attribute.getSelected().id == 0L){
            checkerFiltersAttributesNewAsDefault()
        }else {
            if (filtersAttributes.hasActive(dataSet.attributes)) {
                viewState.showApply()
            } else {
                viewState.hideApply()
            }
        }
    }

    /**
     * This is true only when bindFiltersAttributesCase has supplied both the case and its data.
     */
    private fun isInitialized(): Boolean {
        if (ucFiltersAttributes == null || filtersAttributesData == null)
            return false
        return true
    }
}
