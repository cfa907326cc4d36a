/*
 * Drives a catalog-selection screen for one vehicle. It first loads the user's garage, then fills
 * the list either from group data already held on GroupsCacheBus or by fetching a modification's
 * catalogs through CatalogsCase. onFirstViewAttach sets the titles and runs
 * prepareGarageAvailability, whose callbacks call prepareContent, so the garage lookup has
 * finished, successfully or not, before content is prepared. After loading, the presenter may jump
 * straight to a requested group or sub-group through goToConcrete or next, publishing child groups
 * on GroupsCacheBus for the following screen. Selecting the entry with id -10000 starts a VIN or
 * frame-number lookup of original catalogs for the matching garage vehicle.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog

import android.net.Uri

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.CatalogsByModificationIdData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.ModificationCatalogsDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetGarageDataResult
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.VehicleCodeSearchCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos.FrameCodeSearchData
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos.VinCodeSearchData
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroupModification
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.groupcache.GroupsCacheBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserChangedEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsInitDataByData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsInitDataById
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.SelectorView
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.utils.GarageUtils

import moxy.InjectViewState

import dratalia.ru.auto3n.BuildConfig
import dratalia.ru.auto3n.R

@InjectViewState
class CatalogSelectorPresenter(
	title: String,
	private val garageUtils: GarageUtils,
	private val ucGarage: GarageCase,
	private val ucCatalogs: CatalogsCase,
	private val ucVehicleCodeSearch: VehicleCodeSearchCase,
	private var garageAvailability: Boolean = false
) : SelectorPresenter(title) {

	/**
	 * Garage profiles from the last successful GetGarageData call; stays empty until that call
	 * returns, and next searches it for the vehicle behind the original-catalogs entry.
	 */
	private var cachedVehicles: List<EVehicleProfile> = emptyList()
	private var kits: HashMap<String, HashSet<EGroup>>? = null
	/**
	 * Top-level CAR or TRUCK group found by searchMainGroupForGroup for a requested group; reset
	 * to empty at the start of each search and left empty when nothing matches.
	 */
	var mainCatalogGroup: Group = Group.empty()

	override fun bindData(dataSet: SelectorDataSet) {
		super.bindData(dataSet)
		// The subtitle comes from the vehicle's short name and is later passed along with every
		// selected group in next.
		subTitle = (dataSet as SelectorCatalogsDataSet).data.vehicleData.shortName
	}

	override fun onFirstViewAttach() {
		viewState.disableAddToGarage()

		// A screen opened from cached data takes its parent group's name as title; otherwise a
		// non-empty nameTitle is used and then cleared, so it is consumed only once.
		if ((dataSet as SelectorCatalogsDataSet).data is SelectorCatalogsInitDataByData) {
			title = ((dataSet as SelectorCatalogsDataSet).data as SelectorCatalogsInitDataByData).parent.name
		} else if (dataSet.nameTitle.isNotEmpty()) {
			title = dataSet.nameTitle
			dataSet.nameTitle = ""
		}

		subscribeOnVehiclesBus()

		viewState.initToolbar(title, subTitle, dataSet.chainType != ChainType.NONE)
		viewState.initContainer(title, subTitle)

		// Seeds availability from the vehicle data, so the UI has a value even if the garage
		// request below fails.
		garageAvailability = (dataSet as SelectorCatalogsDataSet).data.vehicleData.garageAvailability

		// Content loading waits for the garage request and runs in both its success and error
		// callbacks.
		prepareGarageAvailability {
			prepareContent()
		}

		if (isVehicleBusInitialized) {
			vehiclesBus.subject.subscribe()
		}

		updateGarageAvailabilityUI()
	}

	private fun getVehicleSubtitle(vehicle: VehicleData): String {

		// Starts with the brand, then adds the model type when present, else the model; brand "X"
		// with an empty model type and model "Y" gives "X Y".
		val subtitle = StringBuilder(vehicle.brand.name)

		if (vehicle.modelType.isEmpty() && vehicle.model.isNotEmpty()) {
			subtitle.append(" ").append(vehicle.model.name)
		}
		if (vehicle.modelType.isNotEmpty()) {
			subtitle.append(" ").append(vehicle.modelType.name)
		}

		return subtitle.toString()
	}

	override fun getCachedVehicles(): List<EVehicleProfile> = cachedVehicles

	override fun setGAvailability(availability: Boolean) {
		garageAvailability = availability
	}

	override fun prepareSnackGarageMessage() =
		when ((dataSet as SelectorCatalogsDataSet).vehicleType) {
			VehicleType.CAR -> "Автомобиль успешно добавлен в гараж"
			else -> "Транспортное средство успешно добавлено в гараж"
		}


	/**
	 * Loads one modification's catalogs, drops tire and protection groups from the list, and for
	 * cars and trucks appends the original-catalogs entry. Bikes go through prepareContentByData;
	 * other types show the list directly. Depending on the data set's flags, it then opens a
	 * requested group, opens the first result in special mode, or shows the not-found snackbar.
	 */
	private fun prepareContentById(modificationId: Long) {
		viewState.showProgress()
		// The use case is disposed and refreshed before new input is set, the same order used for
		// the garage request.
		ucCatalogs.dispose()
		ucCatalogs.refresh()
		ucCatalogs.setData(CatalogsByModificationIdData(modificationId))
		ucCatalogs.execute({
			if (it is ModificationCatalogsDataResult) {
				val groups: ArrayList<Pair<Long, EGroup>> = arrayListOf()
				for (pair in it.pairs) {
					if (pair.second.catalogsMapItemType != CatalogsMapItemType.APPLICABILITY_GROUP_TIRE && pair.second.catalogsMapItemType != CatalogsMapItemType.APPLICABILITY_GROUP_PROTECTION) {
						groups.add(pair)
					}
				}
				// cars and trucks get an extra "original catalogs" entry with id -10000
				val catalogGroups = when ((dataSet as SelectorCatalogsDataSet).vehicleType) {
					VehicleType.CAR, VehicleType.TRUCK -> {
						val newGroups = ArrayList(groups)
						newGroups.add(
							Pair(
								(-10000).toLong(), Group(
									(-10000).toLong(),
									1,
									"Оригинальные каталоги",
									Uri.parse("android.resource://" + BuildConfig.APPLICATION_ID + "/" + R.drawable.search_origin).toString()
								)
							)
						)
						newGroups
					}
					else -> ArrayList(groups)
				}

				when ((dataSet as SelectorCatalogsDataSet).vehicleType) {
					VehicleType.BIKE -> {
						// For bikes a requested group becomes goToSubGroup, which
						// prepareContentByData opens; because goToSubGroup is then non-empty, the
						// checks further down skip the tree search.
						if (
							(dataSet as SelectorCatalogsDataSet).isGroupInitialized()
							&& (dataSet as SelectorCatalogsDataSet).group.isNotEmpty()
						) {
							(dataSet as SelectorCatalogsDataSet).goToSubGroup = (dataSet as SelectorCatalogsDataSet).group
						}

						prepareContentByData(catalogGroups)
					}
					else -> {
						applyContent("", "", "", catalogGroups)
						updateGarageAvailabilityUI()
						viewState.hideProgress()
					}
				}

				// Group navigation runs only when a non-empty group was requested and no
				// vehicle-change error is pending; with showChangeVehicleError set, the last
				// branch shows the not-found snackbar instead.
				if (dataSet.isGroupInitialized()
					&& dataSet.group.isNotEmpty()
					&& !dataSet.showChangeVehicleError
				) {
					// Tire, protection, lamp and service-catalog groups skip the tree search and
					// are opened directly with next.
					if (
						dataSet.group.catalogsMapItemType != CatalogsMapItemType.APPLICABILITY_GROUP_PROTECTION
						&& dataSet.group.catalogsMapItemType != CatalogsMapItemType.APPLICABILITY_GROUP_TIRE
						&& dataSet.group.catalogsMapItemType != CatalogsMapItemType.APPLICABILITY_GROUP_LAMP
						&& dataSet.group.catalogsMapItemType != CatalogsMapItemType.APPLICABILITY_GROUP_SERVICE_CATALOG
					) {
						if ((dataSet as SelectorCatalogsDataSet).goToSubGroup!!.isEmpty()) {
							// find the requested group in the catalog tree together with its main (car/truck) group
							val res = searchMainGroupForGroup(dataSet.group, it.catalogs.top, true)
							// The jump needs both a match and an enclosing CAR or TRUCK group; the
							// main group's children are published on GroupsCacheBus for the screen
							// opened next.
							if (res.isNotEmpty() && mainCatalogGroup.isNotEmpty()) {
								GroupsCacheBus.sendEvent(GroupsCacheBus.GroupsCacheData(mainCatalogGroup.groups, mainCatalogGroup.pairs))
								// If the requested group is the main group itself, the screen
								// opens on it; otherwise the requested group is passed as an extra
								// target.
								if (mainCatalogGroup.id == res.id) {
									viewState.goToConcrete(
										getVehicleSubtitle((dataSet as SelectorCatalogsDataSet).data.vehicleData),
										mainCatalogGroup,
										(dataSet as SelectorCatalogsDataSet).data.vehicleData,
										dataSet.chainType,
										(dataSet as SelectorCatalogsDataSet).vehicleType,
									)
								}
								else {
									viewState.goToConcrete(
										getVehicleSubtitle((dataSet as SelectorCatalogsDataSet).data.vehicleData),
										mainCatalogGroup,
										(dataSet as SelectorCatalogsDataSet).data.vehicleData,
										dataSet.chainType,
										(dataSet as SelectorCatalogsDataSet).vehicleType,
										dataSet.group
									)
								}
							}
						}
					}
					else if ((dataSet as SelectorCatalogsDataSet).goToSubGroup!!.isEmpty()) {
						next(dataSet.group)
					}
				} else if ((dataSet as SelectorCatalogsDataSet).special && !dataSet.showChangeVehicleError) {
					// Opens the first entry of the unfiltered result, so tire and protection
					// groups can still be chosen here. Nothing is opened if the result is empty.
					it.pairs.firstOrNull()?.let { pair -> next(pair.second) }
				} else if (dataSet.showChangeVehicleError) {
					viewState.showSnackBar(
						when ((dataSet as SelectorCatalogsDataSet).vehicleType) {
							VehicleType.CAR -> "К сожалению, мы не нашли этот товар, посмотрите другие товары для выбранного автомобиля"
							else -> "К сожалению, мы не нашли этот товар, посмотрите другие товары для выбранного транспортного средства"
						}
					)
				}
			}
		}, {
			// On failure only the progress indicator is hidden; the list is left as it was.
			viewState.hideProgress()
			it.printStackTrace()
		})
	}

	/**
	 * Depth-first search for the group with groupForCheck's id; returns that group or an empty
	 * one. Only the top call (last = true) records mainCatalogGroup: the most recent CAR or TRUCK
	 * group met at the top level, at or before the branch holding the match. For top groups [A
	 * (CAR), B (other, with the target as a child)] the result is the target and mainCatalogGroup
	 * is A.
	 */
	private fun searchMainGroupForGroup(groupForCheck: EGroup, groups: List<EGroup>, last: Boolean): EGroup {
		// Recursive calls also reset the field, but only the outermost call writes it afterwards,
		// so its final value comes from the top level.
		mainCatalogGroup = Group.empty()
		var localGroup: Group = Group.empty()
		var mainGroup: Group = Group.empty()
		for (group in groups) {
			if (
				group.catalogsMapItemType == CatalogsMapItemType.APPLICABILITY_GROUP_CAR
				|| group.catalogsMapItemType == CatalogsMapItemType.APPLICABILITY_GROUP_TRUCK
			) {
				mainGroup = group as Group
			}
			if (group.id == groupForCheck.id) {
				if (last) {
					mainCatalogGroup = mainGroup
				}
				localGroup = group as Group
				break
			}
			if (group.childrenCount > 0) {
				// Nested calls pass last = false, so the mainGroup they track is discarded.
				val maybeGroup = searchMainGroupForGroup(groupForCheck, group.groups, false) as Group
				if (maybeGroup.isNotEmpty()) {
					if (last) {
						mainCatalogGroup = mainGroup
					}
					localGroup = maybeGroup
					break
				}
			}
		}
		return localGroup
	}

	/**
	 * Shows the given groups, replacing a single entry with id 1033 by its own child pairs. A
	 * pending goToSubGroup is then opened: with children it is published on GroupsCacheBus and
	 * shown through goToConcrete, without children it is passed to next.
	 */
	private fun prepareContentByData(pairs: List<Pair<Long, EGroup>>) {
		if (pairs.size == 1 && pairs.first().second.id == 1033.toLong()) {
			applyContent("Поиск", "", "", pairs.first().second.pairs)
		} else {
			applyContent("Поиск", "", "", pairs)
		}

		updateGarageAvailabilityUI()

		// The special flag is reset here so the not-found snackbar appears only once.
		if ((dataSet as SelectorCatalogsDataSet).special) {
			(dataSet as SelectorCatalogsDataSet).special = false
			viewState.showSnackBar(
				when ((dataSet as SelectorCatalogsDataSet).vehicleType) {
					VehicleType.CAR -> "К сожалению, мы не нашли этот товар, посмотрите другие товары для выбранного автомобиля"
					else -> "К сожалению, мы не нашли этот товар, посмотрите другие товары для выбранного транспортного средства"
				}
			)
		}

		viewState.hideProgress()

		if (dataSet is SelectorCatalogsDataSet) {
			if ((dataSet as SelectorCatalogsDataSet).goToSubGroup!!.isNotEmpty()) {
				if ((dataSet as SelectorCatalogsDataSet).goToSubGroup.childrenCount > 0) {
					GroupsCacheBus.sendEvent(
						GroupsCacheBus.GroupsCacheData(
							(dataSet as SelectorCatalogsDataSet).goToSubGroup.groups,
							(dataSet as SelectorCatalogsDataSet).goToSubGroup.pairs
						)
					)
					viewState.goToConcrete(
						getVehicleSubtitle((dataSet as SelectorCatalogsDataSet).data.vehicleData),
						(dataSet as SelectorCatalogsDataSet).goToSubGroup,
						(dataSet as SelectorCatalogsDataSet).data.vehicleData,
						dataSet.chainType,
						(dataSet as SelectorCatalogsDataSet).vehicleType,
					)
				} else {
					next((dataSet as SelectorCatalogsDataSet).goToSubGroup)
				}
			}
		}
	}

	private fun updateGarageAvailabilityUI() {
		// Pushes the current availability to the view item at position 0.
		viewState.updateAt(0, garageAvailability)
	}

	/**
	 * Cached data is used when the screen was opened with SelectorCatalogsInitDataByData and
	 * GroupsCacheBus holds a value; otherwise catalogs are loaded by modification id.
	 */
	override fun prepareContent() {
		viewState.showProgress()

		(dataSet as SelectorCatalogsDataSet).data.let {
			when (it) {
				is SelectorCatalogsInitDataByData -> {
					GroupsCacheBus.subject.value?.let { data ->
						prepareContentByData(data.pairs)
						// The bus keeps its value when a sub-group was just opened, because
						// prepareContentByData has just published that sub-group's data for the
						// next screen.
						if (dataSet !is SelectorCatalogsDataSet || !(dataSet as SelectorCatalogsDataSet).goToSubGroup.isNotEmpty()) {
							GroupsCacheBus.clear()
						}
					} ?: run {
						prepareContentById((dataSet as SelectorCatalogsDataSet).data.vehicleData.modification.id)
					}
				}
				is SelectorCatalogsInitDataById -> {
					GroupsCacheBus.subject.value?.let { g ->
						if (g.isSpecial()) {
							GroupsCacheBus.clear()
							(dataSet as SelectorCatalogsDataSet).special = false
							viewState.showSnackBar(
								when ((dataSet as SelectorCatalogsDataSet).vehicleType) {
									VehicleType.CAR -> "К сожалению, мы не нашли этот товар, посмотрите другие товары для выбранного автомобиля"
									else -> "К сожалению, мы не нашли этот товар, посмотрите другие товары для выбранного транспортного средства"
								}
							)
						}
						prepareContentById(((dataSet as SelectorCatalogsDataSet).data as SelectorCatalogsInitDataById).modificationId)
					} ?: run {
						prepareContentById(((dataSet as SelectorCatalogsDataSet).data as SelectorCatalogsInitDataById).modificationId)
					}
				}
			}
		}

	}

	/*
	length of the common prefix of s1 and s2
	*/
	private fun sameSymbolsLength(s1: String, s2: String): Int {
		var currentSubstringLength = 0
		var s1_substring: String
		// Grows a prefix of s1 one character at a time until s2 no longer starts with it; "ABCD"
		// and "ABX" give 2, and an empty s1 gives 0.
		for (i in 1..s1.length) {
			s1_substring = s1.substring(0, i)
			if (s2.startsWith(s1_substring)) {
				currentSubstringLength = s1_substring.length
			} else {
				break
			}
		}
		return currentSubstringLength
	}

	/**
	 * Picks the group whose catalogId matches the profile, or the only group, or else an empty
	 * group. It then narrows that group's modifications to the one whose ssd shares the longest
	 * prefix with the profile's ssd. Only modifications with the profile's vehicle and catalog ids
	 * compete, and on equal prefix lengths the later one wins because it overwrites the map entry.
	 * With no candidate the modifications stay as they were; the chosen group is changed in place.
	 */
	private fun prepareModifcationGroup(
		groups: List<VehicleModificationGroup>, profileData: EVehicleProfile
		): List<VehicleModificationGroup> {
		val targetGroup = if (groups.size != 1) {
			groups.find { it.catalogId == profileData.catalogsCatalogId } ?: VehicleModificationGroup()
		} else {
			groups.first()
		}

		if (targetGroup.modifications.size == 1) return listOf(targetGroup)
		// keep the modification whose ssd shares the longest prefix with the profile's ssd
		val hashMod = HashMap<Int, VehicleModificationGroupModification>()
		targetGroup.modifications.forEach {
			if (it.vehicleId == profileData.catalogsVehicleId && it.catalogId == profileData.catalogsCatalogId) {
				val key = sameSymbolsLength(profileData.catalogsModificationSsd, it.ssd)
				hashMod[key] = it
			}
		}
		if (hashMod.size > 0) {
			// Profile ssd "abc12" with candidates "abc9" (key 3) and "ab77" (key 2) keeps only
			// "abc9".
			targetGroup.modifications = listOf(hashMod.getValue(hashMod.keys.maxOrNull() as Int))
		}
		return listOf(targetGroup)
	}

	/**
	 * Routes a selected group. The original-catalogs entry (id -10000) leads to a code search or
	 * the plain original-catalogs screen, and id 3 goes to the parent wrapped in Pair(true, ...).
	 * Any other group goes to the parent as a Triple with the subtitle and garage availability.
	 */
	override fun next(variant: Any) {

		if ((variant as EGroup).id == (-10000).toLong()) {
			// Looks up this vehicle's garage profile in cachedVehicles, so it depends on the
			// garage request having succeeded; with no match, or a match without VIN and frame
			// number, the plain original-catalogs screen opens.
			garageUtils.search(cachedVehicles, (dataSet as SelectorCatalogsDataSet).data.vehicleData)?.let {
				if (it.vin.isNotEmpty() || it.frameNo.isNotEmpty()) {
					val code: String
					// A VIN takes precedence over a frame number; the chosen code is searched
					// together with the profile's modification ssd and is passed on to the result
					// screen.
					if (it.vin.isNotEmpty()) {
						ucVehicleCodeSearch.setData(VinCodeSearchData(it.vin, it.catalogsModificationSsd))
						code = it.vin
					} else {
						ucVehicleCodeSearch.setData(FrameCodeSearchData(it.frameNo, it.catalogsModificationSsd))
						code = it.frameNo
					}
					viewState.showProgress()
					ucVehicleCodeSearch.execute({ data ->
						viewState.hideProgress()
						(viewState as SelectorView).goToOriginalCatalogsByCode(
							prepareModifcationGroup(data.groups as List<VehicleModificationGroup>, it), code, it.id
						)
					}, { error ->
						error.printStackTrace()
						// On error only the progress indicator is hidden and no navigation
						// happens.
						viewState.hideProgress()
					})
				} else {
					viewState.goToOriginalCatalogs()
				}
			} ?: run {
				viewState.goToOriginalCatalogs()
			}
		} else if (variant.id == 3.toLong()) {
			super.next(Pair(true, Triple(variant, subTitle, garageAvailability)))
		} else {
			super.next(Triple(variant, subTitle, garageAvailability))
		}

	}

	/**
	 * Only a logged-in user, one whose UserChangedEvent carries a non-empty token, gets the
	 * add-to-garage confirmation; others get a snackbar with a sign-in action.
	 */
	fun clickedAddVehicle() {
		val value = userBus.subject.value
		if (value != null && (value as UserChangedEvent).data.token.isNotEmpty()) {
			viewState.showDialog(dialogTitle(), "Добавить", "Отмена")
		} else {
			viewState.showSnackBar("Только зарегистрированные пользователи могут добавлять транспортные средства в гараж.", "Войти или зарегистрироваться", false)
		}
	}

	/**
	 * Fetches the garage, caches its vehicles and recomputes whether this vehicle is already in
	 * it, storing the result in both the field and the vehicle data. The add-to-garage action
	 * stays disabled until the request finishes. meth runs afterwards in both outcomes, and on
	 * error the availability keeps its earlier value.
	 */
	private fun prepareGarageAvailability(meth: () -> Unit) {
		viewState.disableAddToGarage()
		viewState.showProgress()
		ucGarage.dispose()
		ucGarage.refresh()
		ucGarage.setData(GetGarageData)
		ucGarage.execute({ data ->
			cachedVehicles = (data as GetGarageDataResult).vehicles

			garageAvailability = garageUtils.contains(data.vehicles, (dataSet as SelectorCatalogsDataSet).data.vehicleData)
			(dataSet as SelectorCatalogsDataSet).data.vehicleData.garageAvailability = garageAvailability

			viewState.updateAt(0, garageAvailability)

			meth()

			viewState.enableAddToGarage()
		},{
			it.printStackTrace()
			meth()
			viewState.enableAddToGarage()
		})
	}

	fun clickedAddVehicleApply() {
		// Confirms the dialog from clickedAddVehicle by handing the garage and catalog use cases
		// and this vehicle to the parent's applyAddVehicle.
		applyAddVehicle(ucGarage, ucCatalogs, (dataSet as SelectorCatalogsDataSet).data.vehicleData, (dataSet as SelectorCatalogsDataSet).vehicleType)
	}

	fun clickedChangeVehicle() {
		// Opens the change-vehicle sheet with the current vehicle and its type; the title wording
		// depends on whether the type is CAR.
		viewState.showSheet((dataSet as SelectorCatalogsDataSet).data.vehicleData to (dataSet as SelectorCatalogsDataSet).vehicleType, prepareSheetTitle())
	}

	private fun prepareSheetTitle() = when ((dataSet as SelectorCatalogsDataSet).vehicleType) {
			VehicleType.CAR -> "Изменить автомобиль"
			else -> "Изменить ТС"
	}

	private fun dialogTitle() = "Добавить в гараж?"
}
