/*
 * Shows the user which service office or delivery option applies to a city, and turns their button
 * presses into navigation events for the host. At construction it reads an OfficePreviewDataset
 * from the SavedStateHandle and derives the city, the office, the origin fragment type and the
 * started flag. prepare() then fills one OfficeByCityUiState, which is exposed through uiState.
 * Each public go-to method picks a one-shot OfficeByCityUiEvent by origin type and by asStarted,
 * mostly through doByType, and sends it on the uiEvents flow. goToContinue may also request the
 * office by id in the background and store the result on the focused user.
 */
package dratalia.ru.auto3n.presentation.fragments.offices

import android.os.Message
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetOfficeByIdCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointVariantsLockedDataset
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.screens.presentation.utils.fromHtml
import dratalia.ru.auto3n.presentation.fragments.offices.models.OfficeByCityUiEvent
import dratalia.ru.auto3n.presentation.fragments.offices.models.OfficeByCityUiState
import dratalia.ru.auto3n.presentation.fragments.offices.models.OfficePreviewDataset
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.FragmentTypes

class OfficeByCityViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * When nothing is stored under this key, dataSet is null and every field below falls back: the
     * city becomes empty, the office null, and asStarted false.
     */
    private val dataSet: OfficePreviewDataset? =
        savedStateHandle.get<OfficePreviewDataset>("OFFICE_PREVIEW_DATA_SET_KEY")

    private val city: String = dataSet?.city.orEmpty()

    private val office: EOffice? = dataSet?.office

    /**
     * Without a dataset, -1 is passed to byInt. A null result is later handled like SETTINGS by
     * doByType.
     */
    private val fromType: FragmentTypes? = FragmentTypes.byInt(dataSet?.otherPageLocalityFragmentType ?: -1)

    /**
     * prepare() in init replaces this default before any caller can reach uiState, so collectors
     * see the filled state as their first value.
     */
    private val _uiState = MutableStateFlow(OfficeByCityUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Channel() is a rendezvous channel, so trySend delivers only while a collector is suspended
     * receiving. Otherwise the event is not queued. receiveAsFlow hands each event to a single
     * collector.
     */
    private val _uiEvents = Channel<OfficeByCityUiEvent>()
    val uiEvents = _uiEvents.receiveAsFlow()

    /**
     * When true, most actions switch from page messages to registration-flow events such as
     * GoToMapRegistration, RegistrationWebViewActivity, GoToCity and PopBackStack.
     */
    private val asStarted = dataSet?.asStarted ?: false

    /**
     * For these types city selection is hidden. REGISTRATION, FROM_BASKET or
     * FROM_EVALUATION give isCitySelectionVisible = false, while SETTINGS or null give true.
     */
    private val listFragmentTypes = listOf(
        FragmentTypes.REGISTRATION,
        FragmentTypes.FROM_BASKET,
        FragmentTypes.FROM_EVALUATION
    )

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below listFragmentTypes and the dataset fields. If it moved above them, prepare() would read
     * them before they are set.
     */
    init {
        prepare()
    }

    /**
     * REGISTRATION always sends StartUserRegistration, whatever asStarted is. For other types that
     * are not started, SETTINGS or null ends in goToBack(), which pops two pages. FROM_BASKET or
     * FROM_EVALUATION pops three pages through a plain SendMessage.
     */
    fun goToContinue() {
        if (fromType == FragmentTypes.REGISTRATION) {
            _uiEvents.trySend(OfficeByCityUiEvent.StartUserRegistration)
        } else {
            if (!asStarted) {
                // The office request is asynchronous, so the navigation event below is sent
                // without waiting for its response.
                updateUserOffice()
                doByType(
                    fromType,
                    doBySettings = { goToBack() },
                    doByRegistration = { },
                    doByBasketOrEvaluation = {
                        _uiEvents.trySend(
                            OfficeByCityUiEvent.SendMessage(
                                Message().apply {
                                    what = PageStates.PS_POP_BACK_STACK
                                    obj = FragmentTransactionFlags.GET_THREE_PAGES_BACK
                                }
                            )
                        )
                    }
                )
            } else {
                _uiEvents.trySend(OfficeByCityUiEvent.RegistrationWebViewActivity)
            }
        }
    }

    /**
     * Checks run in a fixed order. INITIAL pops the back stack and SETTINGS pops the settings
     * stack, both regardless of asStarted. Only the remaining types look at asStarted.
     */
    fun goToCitySelection() {
        if (fromType == FragmentTypes.INITIAL) {
            _uiEvents.trySend(OfficeByCityUiEvent.PopBackStack)
        } else {
            if (fromType == FragmentTypes.SETTINGS) {
                _uiEvents.trySend(OfficeByCityUiEvent.PopBackStackSettings)
            } else {
                if (!asStarted) {
                    // The true obj goes with the PS_PAGE_LOCALITY request for the host's message
                    // handler.
                    _uiEvents.trySend(
                        OfficeByCityUiEvent.SendMessage(
                            Message().apply {
                                what = PageStates.PS_PAGE_LOCALITY
                                obj = true
                            }
                        )
                    )
                } else {
                    // When started, the city screen opens with type UNDEFINED and both lockable
                    // flags set.
                    _uiEvents.trySend(
                        OfficeByCityUiEvent.GoToCity(
                            bundleOf(
                                "FRAGMENT_TYPE" to FragmentTypes.UNDEFINED.toInt(),
                                "KEY_LOCKABLE" to true,
                                "KEY_LOCKABLE_FROM" to true
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Differs from goToOfficeSelection only for REGISTRATION. Here it pops one page through the
     * auth registration parent, while office selection pops three.
     */
    fun goToPointSelection() {
        if (!asStarted) {
            doByType(
                fromType,
                doBySettings = {
                    messagePageNewMap()
                },
                doByRegistration = {
                    messagePopBackStackWithFlag()
                },
                doByBasketOrEvaluation = {
                    messagePopBackStackWithFlag()
                }
            )
        } else {
            _uiEvents.trySend(OfficeByCityUiEvent.GoToMapRegistration)
        }
    }

    fun goToOfficeSelection() {
        if (!asStarted) {
            doByType(
                fromType,
                doBySettings = {
                    messagePageNewMap()
                },
                doByRegistration = {
                    messagePopBackStackThreePages()
                },
                doByBasketOrEvaluation = {
                    messagePopBackStackWithFlag()
                }
            )
        } else {
            _uiEvents.trySend(OfficeByCityUiEvent.GoToMapRegistration)
        }
    }

    /**
     * With the flag unset: SETTINGS or null pops two pages, REGISTRATION sends
     * PopBackStackSettings, and basket or evaluation sends a plain pop with no obj. When started,
     * it always sends PopBackStack.
     */
    fun goToBack() {
        if (!asStarted) {
            doByType(
                fromType,
                doBySettings = {
                    _uiEvents.trySend(
                        OfficeByCityUiEvent.SendMessage(
                            Message().apply {
                                what = PageStates.PS_POP_BACK_STACK
                                obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
                            }
                        )
                    )
                },
                doByRegistration = {
                    _uiEvents.trySend(OfficeByCityUiEvent.PopBackStackSettings)
                },
                doByBasketOrEvaluation = {
                    messagePopBackStack()
                }
            )
        } else {
            _uiEvents.trySend(OfficeByCityUiEvent.PopBackStack)
        }
    }

    fun onGoToCallClick() {
        _uiEvents.trySend(OfficeByCityUiEvent.GoToCall("78000000000"))
    }

    /**
     * Does nothing when office is null. The request is built from the agency's suggested agent id,
     * the point id and the focused user's settlement id. On success it stores the office on the
     * focused user, flags the basket page for reload and publishes EventOfficeChanged on
     * OfficeSubject.bus. The error callback is empty, so a failed request leaves the user's office
     * as it was.
     */
    private fun updateUserOffice() {
        if (office != null) {
            val gobic = GetOfficeByIdCase(Schedulers.io(),
                AndroidSchedulers.mainThread(), Auto3NApplication.webRepo,
                Auto3NApplication.fileRepo)
            gobic.set(RequestOffice(office.agency.suggestedAgentId, office.point.id,
                UsersManager.getInstance().focusedUser.settlement.id.toLong()))
            gobic.execute({
                UsersManager.getInstance().focusedUser.setNewOfficeInformation(it)
                BasketPageFragment.setRequiredReload(true)
                OfficeSubject.bus.onNext(EventOfficeChanged)
            }, { })
        }
    }

    /**
     * GMapPointVariantsLockedDataset is referenced without a constructor call, so the same object
     * instance goes in obj each time.
     */
    private fun messagePageNewMap() {
        _uiEvents.trySend(
            OfficeByCityUiEvent.SendMessage(
                Message().apply {
                    what = PageStates.PS_PAGE_NEW_MAP
                    obj = GMapPointVariantsLockedDataset
                }
            )
        )
    }

    private fun messagePopBackStack() {
        _uiEvents.trySend(
            OfficeByCityUiEvent.SendMessage(
                Message().apply { what = PageStates.PS_POP_BACK_STACK }
            )
        )
    }

    /**
     * Same message as messagePopBackStack, but wrapped in
     * SendMessageAuthRegistrationParentFragment so that a different target receives it.
     */
    private fun messagePopBackStackWithFlag() {
        _uiEvents.trySend(
            OfficeByCityUiEvent.SendMessageAuthRegistrationParentFragment(
                Message().apply { what = PageStates.PS_POP_BACK_STACK }
            )
        )
    }

    private fun messagePopBackStackThreePages() {
        _uiEvents.trySend(
            OfficeByCityUiEvent.SendMessageAuthRegistrationParentFragment(
                Message().apply {
                    what = PageStates.PS_POP_BACK_STACK
                    obj = FragmentTransactionFlags.GET_THREE_PAGES_BACK
                }
            )
        )
    }

    /**
     * Chooses one of three layouts. A physical agency with a physical point shows the map layout
     * with the address. Any other non-empty point shows the delivery layout with point selection.
     * A null office or an empty point shows the no-offices layout with a clickable description.
     */
    private fun prepare() {
        // A blank city, which includes the no-dataset case, falls back to the focused user's
        // anonymous settlement name. That name is used both for the title and inside the
        // description text.
        val s =
            if (city.isBlank())
                UsersManager.getInstance().focusedUser.settlementAnonymous.name
            else city

        // This is false when office is null, because null == false does not hold, and false when
        // the point is empty. Both cases fall to the no-offices branch.
        if (office?.point?.isEmpty() == false) {
            // A physical office of a physical agency was found for the city
            if (office.agency.isNotEmpty() && office.point.isNotEmpty() && office.agency.isPhysic && (office.point as TransportationPoint).isPhysic) {
                _uiState.update { state ->
                    state.copy(
                        isCitySelectionVisible = !listFragmentTypes.contains(fromType),
                        title = s!!,
                        icon = R.drawable.ic_map,
                        descriptionOne = "Мы выбрали для вас офис обслуживания по адресу:".fromHtml(),
                        descriptionTwo = office.point.address.fromHtml(),
                        descriptionOneIsVisible = true,
                        descriptionTwoIsVisible = true,
                        isPointBlockVisible = true,
                        isOfficeBlockVisible = true,
                        isSelectOfficeVisible = true,
                        toContinueSVisible = true
                    )
                }
            } else {
                // Reached when the point is non-empty but the agency is empty, or either side is
                // not physical. Only the F continue button is shown, with point selection.
                _uiState.update { state ->
                    state.copy(
                        isCitySelectionVisible = !listFragmentTypes.contains(fromType),
                        title = s!!,
                        icon = R.drawable.ic_delivery,
                        descriptionOne = "В г. $s мы доставляем товары транспортными компаниями. <br>Пожалуйста, выберите удобный вам пункт доставки.".fromHtml(),
                        descriptionOneIsVisible = true,
                        isPointBlockVisible = true,
                        isOfficeBlockVisible = true,
                        isSelectOfficeVisible = false,
                        isSelectPointVisible = true,
                        toContinueFVisible = true
                    )
                }
            }
        } else {
            // The continue button shown here is the F one, as in the delivery branch, but no point
            // block is shown.
            _uiState.update { state ->
                state.copy(
                    isCitySelectionVisible = !listFragmentTypes.contains(fromType),
                    title = s!!,
                    icon = R.drawable.ic_map_2,
                    descriptionOne =
                    ("К сожалению, в г. $s у нас нет офисов обслуживания.<br>" +
                            "Пожалуйста, свяжитесь с менеджером по телефону <font color=\"#ff6a00\">8 800 000-00-00</font>.").fromHtml(),
                    descriptionOneIsVisible = true,
                    isOfficeBlockVisible = true,
                    isSelectOfficeVisible = false,
                    toContinueFVisible = true,
                    descriptionHaveClickListener = true
                )
            }
        }

        // This runs after the layout branch, so for REGISTRATION its labels replace whatever
        // continue texts the branch left in place.
        prepareContinueState()
    }

    /**
     * A null isLegalEntity is treated like false. For example, null or false gives the
     * registration label, and true gives the application label. Other origin types keep the
     * default texts.
     */
    private fun prepareContinueState() {
        if (fromType == FragmentTypes.REGISTRATION) {
            val l = if (StateUtil.isLegalEntity != null && StateUtil.isLegalEntity!!) "Подать заявку" else "Зарегистрироваться"
            val l2 = if (StateUtil.isLegalEntity != null && StateUtil.isLegalEntity!!) "Подать заявку" else "Зарегистрироваться"
            _uiState.update {
                it.copy(
                    toContinueF = l,
                    toContinueS = l2
                )
            }
        }
    }

    // An unknown (null) type is handled like SETTINGS
    private inline fun <T : FragmentTypes> doByType(
        type: T?,
        doBySettings: () -> Unit,
        doByRegistration: () -> Unit,
        doByBasketOrEvaluation: () -> Unit
    ) {
        // Types not listed, such as INITIAL or UNDEFINED, match else and run no callback, so the
        // caller sends no event.
        when (type) {
            FragmentTypes.SETTINGS, null -> doBySettings()
            FragmentTypes.REGISTRATION -> doByRegistration()
            FragmentTypes.FROM_BASKET, FragmentTypes.FROM_EVALUATION -> doByBasketOrEvaluation()
            else -> {}
        }
    }
}
