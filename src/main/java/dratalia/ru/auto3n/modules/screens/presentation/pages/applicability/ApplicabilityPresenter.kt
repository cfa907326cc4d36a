/*
 * Shows a product's vehicle applicability to a Moxy view as a brand, then model, then modification
 * drill-down, in one of two modes chosen by the runtime type of the bound initial data. In catalog
 * mode, brands and models come straight from the bound list, and modifications are fetched through
 * the modifications case. In original (OE) mode, models are loaded per brand through the models
 * case and grouped by name in a sorted cache, and scheme links are fetched per vehicle.
 * bindInitialData must run before the first view attach, because onFirstViewAttach reads the
 * lateinit initialData.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability

import java.util.TreeMap

import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.ECatalogReference
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EVehicleBrand
import dratalia.ru.auto3n.modules.domain.ucase.applicability.ModelsListCase
import dratalia.ru.auto3n.modules.domain.ucase.applicability.OnSchemeLinkCase
import dratalia.ru.auto3n.modules.domain.ucase.applicability.dto.ProductApplicabilityData
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.ModificationsCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.dtos.ModificationsTypesDataWithIds
import dratalia.ru.auto3n.modules.screens.data.models.catalog.VehicleUnitCategory
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.AttributesContentItem
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.ApplicabilityView
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto.ApplicabilityInitialData
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto.CatalogsApplicabilityData
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto.OriginalApplicabilityData

import moxy.InjectViewState

@InjectViewState
class ApplicabilityPresenter(
	private val modificationsCase: ModificationsCase,
	private val originalsModelsCase: ModelsListCase,
	private val onSchemeLinkCase: OnSchemeLinkCase
) : BasePresenter<ApplicabilityView>() {

	/**
	 * Maps each model name to the vehicles that share it, in TreeMap key order. It is rebuilt on
	 * every OE brand load and read by the model, model-removal and scheme handlers, so those
	 * handlers need a finished brand load first.
	 */
	private lateinit var cachedRenderedModelsByOriginals: MutableMap<String, MutableList<EApplicableVehicle>>
	private lateinit var originalVehicles: List<ECatalogReference>
	private lateinit var vehicles: List<EVehicleBrand>
	private lateinit var brands: List<String>
	private var pinnedModelPosition = 0
	private var pinnedBrandPosition = 0
	/**
	 * Key into the cache that was set by the last OE model click; onSchemeClick uses it to find
	 * the vehicle list.
	 */
	private var pinnedModelName = ""
	private var originalBrandSelectedPosition = 0
	private lateinit var initialData: ApplicabilityInitialData

	/**
	 * BIND VIEW INITIAL DATA
	 *
	 * Initial data needed to show concrete product applicability information.
	 * Can be one of two types.
	 *
	 * @param data: ApplicabilityInitialData - initial data needed
	 */
	fun bindInitialData(data: DataSet) {
		// A DataSet that is not ApplicabilityInitialData fails here with a ClassCastException.
		initialData = (data as ApplicabilityInitialData)
	}


	override fun onFirstViewAttach() {
		super.onFirstViewAttach()

		viewState.initElements()
		with(viewState) {
			setProductName(initialData.name)
			// Copied into a local val because Kotlin cannot smart-cast a mutable lateinit property
			// in the type checks below.
			val initialData = initialData
			if (initialData is CatalogsApplicabilityData) {
				vehicles =
					initialData.list.sortedWith(compareBy { it.name }) //источник данных для брендов для СОЕ
				brands = vehicles.map { it.name } //отображаемые названия брендов для СОЕ
			} else if (initialData is OriginalApplicabilityData) {
				// Only the first entry's catalog references become brands, and first() throws on
				// an empty list.
				originalVehicles =
					initialData.list.first().catalogReferences.sortedWith(compareBy { it.name }) //источник данных для брендов для ОЕ
				brands = originalVehicles.map { it.name } //отображаемые названия брендов для ОЕ
			}
		}
		viewState.showBrands(brands)
	}

	fun setOriginalBrandSelectedPosition(position: Int) {
		originalBrandSelectedPosition = position
	}

	fun getOriginalBrandSelectedPosition() = originalBrandSelectedPosition

	fun brandClicked(position: Int) {
		pinnedBrandPosition = position
		val initialData = initialData

		if (initialData is CatalogsApplicabilityData) {//закрепили бренд в селекторе,отобразили модели для бренда в списке
			viewState.pinBrand(
				vehicles[position].name
			)
			// Sorted case-insensitively, and getModificationsByCatalogs repeats this exact sort so
			// a clicked position maps back to the same model. For example, ["bmw", "Audi"] becomes
			// ["Audi", "bmw"], so position 1 is "bmw".
			val models = vehicles[position].models.sortedWith(
				compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
			)
			viewState.showModels(models.map { it.name })
		} else if (initialData is OriginalApplicabilityData) {
			viewState.setLoading(true)
			// Stored so that modelRemoved can re-pin this brand without reloading it.
			originalBrandSelectedPosition = position
			// The ssd is passed empty for the brand-level model query, while onSchemeClick passes
			// the vehicle's own ssd.
			originalsModelsCase.setData(ProductApplicabilityData(
				oem = initialData.oem, //артикул ОЕ детали по которой нужны совместимости
				catalog = originalVehicles[position].code, //код каталога
				ssd = ""
			))
			// Vehicles that share a name are appended to one cache entry. For example, vehicles
			// named A4, A4 and A6 give the key A4 with 2 vehicles and the key A6 with 1.
			originalsModelsCase.execute(
				next = { eVehicles ->
					viewState.setLoading(false)
					cachedRenderedModelsByOriginals = TreeMap()
					eVehicles.forEach { vehicle ->
						if (cachedRenderedModelsByOriginals.containsKey(vehicle.name))
							cachedRenderedModelsByOriginals[vehicle.name]?.add(vehicle)
						else
							cachedRenderedModelsByOriginals[vehicle.name] = mutableListOf(vehicle)
					}
					with(viewState) {
						pinBrand(originalVehicles[position].name)
						// Model names come out in case-sensitive natural string order, which is
						// the order getModificationsByOriginals relies on when it resolves a
						// position.
						showModels(cachedRenderedModelsByOriginals.keys.toList().sortedBy { it })
					}
				},
				error = {
					it.printStackTrace()
					viewState.setLoading(false)
				}
			)
		}

	}

	fun brandRemoved() {
		viewState.dropBrand() //открепили отображаемый бренд в селекторе
		viewState.showBrands(brands) // показали список брендов и только список
	}

	fun modelClicked(position: Int) {
		pinnedModelPosition = position
		val initialData = initialData
		if (initialData is CatalogsApplicabilityData) {
			getModificationsByCatalogs(position)
		} else if (initialData is OriginalApplicabilityData) {
			getModificationsByOriginals(position)
		}
	}

	/**
	 * Получение модификаций автомобиля ОЕ, который совместим
	 */
	private fun getModificationsByOriginals(position: Int) {
		// The position comes from the shown model list, whose order matches the TreeMap key order
		// used here.
		val keys = cachedRenderedModelsByOriginals.keys.toList()
		pinnedModelName = keys[position]

		val model = cachedRenderedModelsByOriginals[pinnedModelName]
		viewState.pinModel(pinnedModelName)
		// No extra request is made: the modifications are the vehicles already cached under the
		// pinned name.
		model?.let {
			viewState.showModificationsByOriginals(it)
		}
	}

	/**
	 * Получение модификаций автомобиля по каталогам, который совместим
	 */
	private fun getModificationsByCatalogs(position: Int) {
		// Uses the brand pinned by the last brandClicked call, so the model list is rebuilt in the
		// same order it was shown.
		val model = vehicles[pinnedBrandPosition].models.sortedWith(
			compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
		)[position]
		viewState.pinModel(model.name)
		viewState.setLoading(true)
		modificationsCase.setData(ModificationsTypesDataWithIds(model.modificationIds))
		modificationsCase.execute(
			next = {
				with(viewState) {
					showModificationsByCatalogs(
						it.modifications.filter {
						model.modificationIds.contains(it.id)
					}.map {
						mapModification((it))
					})
					setLoading(false)
				}
			},
			error = { viewState.setLoading(false) }
		)
	}


	fun modelRemoved() {
		val initialData = initialData
		// OE mode re-shows models from the cache without a new request, while catalog mode simply
		// replays the pinned brand click.
		if (initialData is OriginalApplicabilityData) {
			viewState.pinBrand(originalVehicles[originalBrandSelectedPosition].name)
			viewState.showModels(
				cachedRenderedModelsByOriginals.keys.toList().sortedBy { it }
			)
		} else
			brandClicked(pinnedBrandPosition)
	}

	fun onSchemeClick(position: Int) {
		val vehiclesByOriginals = cachedRenderedModelsByOriginals[pinnedModelName]
		vehiclesByOriginals?.let { vehicles ->
			val currentVehicle = vehicles[position]
			viewState.setLoading(true)
			onSchemeLinkCase.setData(ProductApplicabilityData(
				oem = initialData.oem,
				catalog = currentVehicle.catalog,
				ssd = currentVehicle.ssd
			))
			// The result is cast to VehicleUnitCategory, and any other type throws inside next. On
			// error, a no-scheme snackbar is shown instead of navigating.
			onSchemeLinkCase.execute(
				next = {
					viewState.setLoading(false)
					viewState.goToScheme(
						currentVehicle.vehicleId,
						currentVehicle.brand,
						initialData.oem,
						currentVehicle.catalog,
						it as VehicleUnitCategory
					)
				},
				error = {
					viewState.showErrorNoSchemeSnackBar()
					it.printStackTrace()

					viewState.setLoading(false)
				}
			)
		}
	}

	/**
	 * Converts a modification into a selector list item, carrying its id, its main attribute id
	 * and its attribute pairs.
	 */
	private fun mapModification(source: EModification) =
		AttributesContentItem(
			id = source.id,
			mainId = source.mainAttributeId,
			attributes = source.attributesPairs,
			highlight = ""
		)


}
