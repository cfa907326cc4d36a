/*
 * Drives the shop-selection screen. loadData fetches delivery transportation points and
 * changePoint makes one of them the user's office; each publishes request, success or error states
 * through its own LiveData. Both run in viewModelScope, so their work stops when the view model is
 * cleared. Each call checks UsersManager to choose between the authorized and anonymous request
 * paths. The click handlers post Message objects to RootActivityHandler to open the locality page
 * or a shop's details page.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.shop_selection

import android.os.Message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.data.mappers.DeliveryMappers
import dratalia.ru.auto3n.data.mappers.OfficeMapper
import dratalia.ru.auto3n.data.network.RetrofitError
import dratalia.ru.auto3n.data.network.office.OfficeApiService
import dratalia.ru.auto3n.data.network.office.ServiceOfficeChangeRequestDTO
import dratalia.ru.auto3n.domain.entity.delivery.DeliveryTransportationPointInfo
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.FragmentTypes

class ShopSelectionViewModel : ViewModel() {

    /**
     * Backing fields stay private so only this view model can post states, while the screen
     * observes the read-only views.
     */
    private val _getPointsState: MutableLiveData<GetPointsState> =
        MutableLiveData()
    val getPointsState: LiveData<GetPointsState> get() = _getPointsState

    private val _changePointState: MutableLiveData<ChangePointState> =
        MutableLiveData()
    val changePointState: LiveData<ChangePointState> get() = _changePointState

    private val officeApiService = OfficeApiService.create()

    fun loadData() {
        viewModelScope.launch(
            RetrofitError.getExceptionHandler {
                _getPointsState.postValue(ErrorGetPoints)
            },
        ) {
            // Posted first so the screen can show loading before the network calls suspend.
            _getPointsState.postValue(RequestGetPoints)
            val allPoints: List<DeliveryTransportationPointInfo> =
                if (!UsersManager.isAuthorized()) {
                    val anonymousId =
                        UsersManager.getInstance().focusedUser.settlementAnonymous.id

                    val pointsDto = officeApiService.getDeliveryTransportationPointsByRadius(anonymousId).data

                    var pointsForAnonymous: List<DeliveryTransportationPointInfo> = pointsDto.map {
                        DeliveryMappers.mapDtoToDeliveryTransportationPointInfo(it)
                    }
                    // If the radius search finds nothing, the single delivery point of the user's
                    // service office is used instead; if there is none, the list stays empty.
                    if (pointsForAnonymous.isEmpty()) {
                        pointsForAnonymous =
                            if (UsersManager.getInstance().focusedUser.serviceOffice.deliveryPoint != null) {
                                val id =
                                    UsersManager.getInstance().focusedUser.serviceOffice.deliveryPoint.id
                                val dto =
                                    officeApiService.getTransportationPointInfoByPointId(id)
                                listOf(DeliveryMappers.mapDtoToDeliveryTransportationPointInfo(dto))
                            } else {
                                emptyList()
                            }
                    }

                    // Selected points move to the top, and the stable sort keeps server order
                    // otherwise, so [A false, B true, C false] becomes [B, A, C].
                    pointsForAnonymous
                        .sortedByDescending { it.isSelected }
                } else {
                    // Authorized users take the settlement from the server's selected office, and
                    // fall back to the focused user's settlement when any link in that chain is
                    // null.
                    val selectedOffice = officeApiService.getSelectedServiceOffice()
                    val anonymousId =
                        selectedOffice.deliveryPoint?.addressInfo?.settlementId?.toInt()
                            ?: UsersManager.getInstance().focusedUser.settlementOrFromOffice.id

                    val pointsDto = officeApiService.getDeliveryTransportationPoints(anonymousId).data

                    pointsDto.map {
                        DeliveryMappers.mapDtoToDeliveryTransportationPointInfo(it)
                    }.sortedByDescending { it.isSelected }
                }


            // Reached only if every request above returned without throwing.
            _getPointsState.postValue(SuccessGetPoints(allPoints))

        }
    }

    fun changePoint(point: DeliveryTransportationPointInfo) {
        viewModelScope.launch(
            RetrofitError.getExceptionHandler {

                _changePointState.postValue(ErrorChangePoint)
            },
        ) {
            _changePointState.postValue(RequestChangePoint)
            // Only authorized users tell the server about the change; anonymous users keep the
            // choice on the device only.
            if (UsersManager.isAuthorized()) {
                // The request carries the suggested agent of the first allowed agency.
                officeApiService.changeOffice(ServiceOfficeChangeRequestDTO(point.agenciesAllowed.first().suggestedAgentId))
            }


            // The point is converted to an office and saved through fileRepo; success is reported
            // only from the subscribe callback, after OfficeSubject listeners have received
            // EventOfficeChanged.
            Auto3NApplication.fileRepo.setOffice(
                OfficeMapper.mapDeliveryTransportationPointInfoToOffice(point)
            ).subscribe {
                OfficeSubject.bus.onNext(EventOfficeChanged)
                _changePointState.postValue(SuccessChangePoint)

            }
        }
    }

    fun onClickCity() {
        // The what code selects the locality page, and obj tells that page it was opened from the
        // evaluation flow.
        RootActivityHandler.getInstance(null)
            .sendMessage(Message().apply {
                what = PageStates.PS_PAGE_LOCALITY
                obj = FragmentTypes.FROM_EVALUATION
            })
    }

    fun onClickMoreDetails(point: DeliveryTransportationPointInfo) {
        // The point is mapped to an office, so both its agency's suggested agent id and the office
        // itself fill the ShopDataset for the details page.
        val vm = OfficeMapper.mapDeliveryTransportationPointInfoToOffice(point)
        RootActivityHandler.getInstance(null)
            .sendMessage(
                Message().apply {
                    what = PageStates.PS_SHOP
                    obj = ShopForm(
                        ShopForm.ShopState.SHOP_MAIN_AS_AGENCY, ShopDataset(
                            vm.agency.suggestedAgentId, vm, false
                        )
                    )
                },
            )
    }
}
