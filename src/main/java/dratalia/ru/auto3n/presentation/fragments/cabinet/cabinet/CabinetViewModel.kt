/*
 * Loads the cabinet summary for an authorized user and turns each screen action into a state
 * object pushed through one LiveData. loadData fetches the cabinet info once, keeps the mapped
 * user, bonus, order, balance, vehicle and raw DTO in private fields, and then emits
 * UpdateCabinet. Most click handlers reuse those cached fields, so before loadData finishes they
 * pass nulls or defaults. The garage, VIN request and story clicks each run their own fetch,
 * emitting ShowProgress first and then either an Open state or an Error state. tryDeepLinks reads
 * the pending deep link from StateUtil and routes it to the matching state.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import dratalia.ru.auto3n.data.repository.CabinetRepositoryImpl
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinRequestImpl
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EStatus
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetNSelectedOfficeCase
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.Status
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.Balance
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.bonuses.Bonus
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.orders.Order
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile.User
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.StoryOwnCase
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks.DeepLinksUtils.DeepLinkVariant
import dratalia.ru.auto3n.modules.web.model.dto.orders.OrderInfoDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestsDTO
import dratalia.ru.auto3n.data.network.balance.BalanceDTO
import dratalia.ru.auto3n.data.network.cabinet.CabinetInfoDTO
import dratalia.ru.auto3n.data.network.cabinet.VehicleBookmarkInfoDTO
import dratalia.ru.auto3n.data.network.garage.VehiclesDTO

/**
 * Has a no-argument constructor; the repository, UsersManager and StateUtil are reached statically
 * rather than passed in.
 */
class CabinetViewModel : ViewModel()
{
    /**
     * Every outcome, both screen updates and navigation requests, is written here; LiveData keeps
     * only the latest value, so a newly attached observer sees just the last state set.
     */
    private val _state = MutableLiveData<CabinetState>()
    val state: LiveData<CabinetState> get() = _state

    /**
     * Assigned only inside loadData and read by the click handlers; each stays null until a load
     * reaches its assignment.
     */
    private var user: User? = null
    private var bonus: Bonus? = null
    private var order: Order? = null
    private var balance: Balance? = null
    private var vehicle: VehicleProfileN? = null
    private var cabinetInfo: CabinetInfoDTO? = null

    fun setInitialState()
    {
        _state.value = Initial
    }

    fun loadData()
    {
        // Unauthorized users get no state change at all, so the screen keeps whatever state it
        // had.
        if (!UsersManager.isAuthorized()) return
        _state.value = ShowProgress
        _state.value = HideLoader
        // An exception thrown by the fetch or by the mapping below ends the coroutine and is
        // turned into ErrorLoadCabinet; fields assigned before the failure keep their new values.
        val exceptionHandler = CoroutineExceptionHandler { _, ex ->
            ex.printStackTrace()
            _state.value = ErrorLoadCabinet
        }
        viewModelScope.launch(exceptionHandler) {
            val dto: CabinetInfoDTO = CabinetRepositoryImpl.getCabinetInfo()
            cabinetInfo = dto
            // As a side effect, the wrapped user data is also stored in StateUtil.bufferUserData,
            // where it is shared outside this ViewModel.
            user = User(dto.registrationInfo).also { StateUtil.bufferUserData = it.old }
            // An all-zero agent id means no agent is assigned
            val hasAgentId: Boolean = user!!.agentId.isNotEmpty() && user!!.agentId != "0000000000"
            val isUserReadOnly: Boolean = user!!.isReadOnly
            val isBonusSystemEnabled: Boolean = user!!.old.isBonusSystemEnabled
            bonus = Bonus(dto.bonusBalanceInfo)
            // order stays null when ordersInfo or its orderInfo is missing; a missing status name
            // or code, number or comment becomes an empty string.
            order = dto.ordersInfo?.orderInfo?.let { orderInfo: OrderInfoDTO ->
                val status: EStatus = Status(orderInfo.status.name ?: "", orderInfo.status.code ?: "")
                Order(
                    orderInfo.id,
                    orderInfo.number ?: "",
                    orderInfo.comment ?: "",
                    status,
                    orderInfo.payable,
                    orderInfo.createdAt,
                    orderInfo.sumPrice
                )
            }
            val balanceInfo: BalanceDTO = dto.balanceInfo
            // Each missing amount falls back to 0.0 and a missing order count to 0, so the
            // formatters used below get no null numbers; changedAt is passed unchanged.
            balance = Balance(
                balanceInfo.value ?: 0.0,
                balanceInfo.accountingBalance ?: 0.0,
                balanceInfo.holdValue ?: 0.0,
                balanceInfo.debt ?: 0.0,
                balanceInfo.toPay ?: 0.0,
                balanceInfo.payableOrdersSum ?: 0.0,
                balanceInfo.payableOrdersCount ?: 0,
                balanceInfo.changedAt
            )
            vehicle = VehicleProfileN(dto.garageInfo.vehicleProfileInfo)
            val vehicleBookmarkInfo: VehicleBookmarkInfoDTO = dto.vehicleBookmarkInfo
            // When the response names a service office, it is mapped and stored as the focused
            // user's selected office; without one, the earlier selection is left as it was.
            dto.serviceOffice?.let { UsersManager.getInstance().focusedUser.setSelectedServiceOffice2(GetNSelectedOfficeCase.map(it)) }
            // The !! reads hold because these fields were assigned earlier in this same coroutine.
            // The integer balance truncates, so 1234.99 becomes 1234, and missing vehicle data
            // becomes empty strings.
            _state.value = UpdateCabinet(
                user!!.name,
                user!!.personalDiscount(),
                hasAgentId,
                isUserReadOnly,
                isBonusSystemEnabled,
                bonus!!.bonusValue(),
                bonus!!.formattedBonus(),
                bonus!!.formattedExpireDate(),
                order,
                dto.ordersInfo?.total ?: 0,
                balance!!.old.balance.toInt(),
                balance!!.formattedBalance(),
                balance!!.formattedNeedToPay(),
                dto.garageInfo.total,
                vehicle?.getImage() ?: "",
                vehicle?.formattedModel() ?: "",
                vehicle?.formattedCode() ?: "",
                vehicleBookmarkInfo.total
            )
        }
    }

    fun onClickClientCard()
    {
        val agentId = user?.agentId ?: "0000000000"
        _state.value = OpenClientCard(agentId)
    }

    /**
     * Falls back to "0%" and an empty phone when the cabinet has not loaded yet or the office has
     * no delivery point phones.
     */
    fun onClickPersonalDiscount()
    {
        val discount = user?.personalDiscount() ?: "0%"
        val phoneNumber: String = cabinetInfo?.serviceOffice?.deliveryPoint?.phones ?: ""
        _state.value = OpenPersonalDiscount(discount, phoneNumber)
    }

    fun onClickBonus()
    {
        _state.value = OpenBonus(bonus)
    }

    fun onClickOrders()
    {
        _state.value = OpenOrders(balance)
    }

    fun onClickPayByOrders()
    {
        // The payable sum is truncated to an Int, so 1499.9 becomes 1499; 0 is sent when no
        // balance is loaded.
        _state.value = OpenPayByOrders(balance?.old?.payableOrdersSum?.toInt() ?: 0)
    }

    fun onClickOrder()
    {
        _state.value = OpenOrder(balance, order)
    }

    fun onClickBalance()
    {
        _state.value = OpenBalance(balance)
    }

    fun onClickGarage()
    {
        _state.value = ShowProgress
        val exceptionHandler = CoroutineExceptionHandler { _, ex ->
            ex.printStackTrace()
            _state.value = ErrorLoadGarage
        }
        viewModelScope.launch(exceptionHandler) {
            val result: VehiclesDTO = CabinetRepositoryImpl.getVehicles()
            // Each vehicle DTO is wrapped in VehicleProfileN; an empty list still opens the
            // garage.
            val vehicles: List<VehicleProfileN> = result.data.map { VehicleProfileN(it) }.toList()
            _state.value = OpenGarage(vehicles)
        }
    }

    fun onClickCar()
    {
        _state.value = OpenCar(vehicle)
    }

    fun onClickVinRequests()
    {
        _state.value = ShowProgress
        val exceptionHandler = CoroutineExceptionHandler { _, ex ->
            ex.printStackTrace()
            _state.value = ErrorLoadVinRequests
        }
        viewModelScope.launch(exceptionHandler) {
            val result: ClientRequestsDTO = CabinetRepositoryImpl.vinRequests()
            val vinRequests: List<VinRequestImpl> = result.data.map { VinRequestImpl(it) }.toList()
            // Only whether any request exists is passed on, not the list itself; with no requests,
            // OpenVinRequests(false) is emitted.
            _state.value = OpenVinRequests(vinRequests.isNotEmpty())
        }
    }

    fun onClickStory(ucStory: StoryOwnCase)
    {
        _state.value = ShowProgress
        ucStory.dispose()
        ucStory.refresh()
        // The success callback reports only whether reviews and comments are non-empty; the error
        // callback sets ErrorLoadStory.
        ucStory.execute(
            { r -> _state.value = OpenStory(r.reviews.isNotEmpty(), r.comments.isNotEmpty()) },
            { e ->
                _state.value = ErrorLoadStory
                e.printStackTrace()
            }
        )
    }

    /**
     * Acts only when StateUtil holds a link whose variant is not NONE and the user is authorized;
     * otherwise nothing is emitted. The ORDER, ORDERS, BASKET and VIN_REQUEST_REVIEW branches
     * clear the pending link, so the same call does not run them twice.
     */
    fun tryDeepLinks()
    {
        val isAuthorized: Boolean = UsersManager.isAuthorized()
        val deepLink = StateUtil.deepLinkPair
        if (deepLink != null && deepLink.first !== DeepLinkVariant.NONE && isAuthorized)
        {
            if (deepLink != null && deepLink.first !== DeepLinkVariant.NONE && isAuthorized) when (deepLink.first)
            {
                DeepLinkVariant.ORDER ->
                {
                    _state.value = HideProgress
                    // The payload is cast to String and parsed as the order id, so "42" opens
                    // order 42; a non-String or non-numeric payload throws out of this call before
                    // the link is cleared. balance is null if loadData has not finished.
                    _state.value = OpenOrder(balance, Order((deepLink.second as String).toInt()))
                    StateUtil.deepLinkPair = null
                }
                DeepLinkVariant.ORDERS ->
                {
                    _state.value = HideProgress
                    _state.value = OpenOrders(balance)
                    StateUtil.deepLinkPair = null
                }
                DeepLinkVariant.BASKET ->
                {
                    _state.value = HideProgress
                    _state.value = SwitchToBasket
                    StateUtil.deepLinkPair = null
                }
                DeepLinkVariant.VIN_REQUEST_REVIEW ->
                {
                    // A non-numeric payload throws here, before any state is set or the link is
                    // cleared.
                    val id: Long = (deepLink.second as String).toLong()
                    _state.value = ShowProgress
                    val exceptionHandler = CoroutineExceptionHandler { _, ex ->
                        ex.printStackTrace()
                        _state.value = ErrorLoadVinRequests
                    }
                    viewModelScope.launch(exceptionHandler) {
                        val result: ClientRequestsDTO = CabinetRepositoryImpl.vinRequests()
                        // OpenVinRequestRate is emitted only when the fetched requests include
                        // that id; otherwise this branch sets no state after ShowProgress.
                        if (result.data.filter { it.id == id }.isNotEmpty()) _state.value = OpenVinRequestRate(id)
                    }
                    // Cleared right after launching, before the fetch completes, so a repeated
                    // tryDeepLinks call does not start a second fetch.
                    StateUtil.deepLinkPair = null
                }
                DeepLinkVariant.NEW_SHOP_REVIEW ->
                {
                    _state.value = HideProgress
                    _state.value = SwitchToOther
                }
                else ->
                {
                }
            }
            else _state.value = HideProgress
        }
    }
}
