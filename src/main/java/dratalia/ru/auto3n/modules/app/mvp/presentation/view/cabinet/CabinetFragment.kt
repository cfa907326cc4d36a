/*
 * Drives the user cabinet screen. Taps on the cabinet rows are wired to a view model, and its
 * state stream is observed. Each state either redraws the cabinet summary (name, discount,
 * bonuses, last order, balance, garage, bookmarks) or asks for navigation. Navigation to other
 * pages sends a Message to the inherited handler, with a PageStates code in what and the page
 * payload in obj. The client card, personal discount and user settings instead open as child
 * fragments after childHandler is replaced. Reloads go through loadData, which the swipe refresh,
 * the snackbar retry, the update callbacks and doRefresh all call.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.CabinetChildFragmentHandler
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.helpers.DataController
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBalanceInfo
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithGarageInfo
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithOrderInfo
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetUserSettingsNoEditablePageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.dialogs.ActionBottomSheetDialog
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationOrder
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PaymentInitialDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.Balance
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.bonuses.Bonus
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.orders.Order
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.cabinet.CabinetPresenter
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.GarageUtil
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.CabinetState
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.CabinetViewModel
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.ErrorLoadCabinet
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.ErrorLoadGarage
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.ErrorLoadStory
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.ErrorLoadVinRequests
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.HideBonus
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.HideLoader
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.HideProgress
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.Initial
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenBalance
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenBonus
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenCar
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenClientCard
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenGarage
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenOrder
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenOrders
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenPayByOrders
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenPersonalDiscount
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenStory
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenVinRequestRate
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.OpenVinRequests
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.ShowProgress
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.SwitchToBasket
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.SwitchToOther
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet.UpdateCabinet
import dratalia.ru.auto3n.presentation.fragments.cabinet.client_card.ClientCardFragment
import dratalia.ru.auto3n.presentation.fragments.cabinet.personal_discount.PersonalDiscountFragment
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * Implementing the order, garage and balance info interfaces lets outside code ask the cabinet to
 * refresh. Every one of those callbacks except updateVehicleListAndGoInto ignores its argument and
 * reloads the whole cabinet.
 */
class CabinetFragment : CabinetLayer(), CabinetView, FragmentWithOrderInfo,
    FragmentWithGarageInfo, FragmentWithBalanceInfo {
    /**
     * Moxy fills this from providePresenter and the tag below. No method in this class reads it;
     * all screen logic goes through viewModel.
     */
    @InjectPresenter
    lateinit var presenter: CabinetPresenter
    /**
     * Created lazily and scoped to this fragment through ViewModelProvider(this). It is first
     * touched in observeViewModel, when state is observed.
     */
    private val viewModel: CabinetViewModel by lazy { ViewModelProvider(this)[CabinetViewModel::class.java] }

    /**
     * Builds the presenter from the application factory, passing RootFragment.dummyStoryOwnCase().
     * The story row passes the same call to viewModel.onClickStory.
     */
    @ProvidePresenter
    fun providePresenter(): CabinetPresenter {
        return Auto3NApplication.dummyCabinetPresenter(RootFragment.dummyStoryOwnCase())
    }

    /**
     * Moxy stores presenters by tag. Because this tag is a fixed string, every CabinetFragment
     * instance is handed the same stored presenter while it exists.
     */
    @ProvidePresenterTag(presenterClass = CabinetPresenter::class)
    fun providePresenterTag(): String {
        return "scenario_CabinetPresenter"
    }

    /**
     * The order matters. Listeners are set first, then setDefault hides the optional blocks, then
     * observeViewModel registers the state observer and starts the first load. Deep links are
     * tried only after that, so any state they emit reaches an observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The spinner started by pull-to-refresh is stopped only when the view model emits
            // HideLoader.
            swipeRefreshLayout.setOnRefreshListener { loadData() }

            userSettings.setOnClickListener { onClickUserSettings() }
            clientCard.setOnClickListener { onClickClientCard() }
            personalDiscount.setOnClickListener { onClickPersonalDiscount() }

            lock.setOnClickListener { onClickLock() }

            // Most rows only notify the view model. The matching Open state comes back through
            // observeViewModel, which then sends the navigation message.
            toBonus.setOnClickListener { viewModel.onClickBonus() }
            toOrders.setOnClickListener { viewModel.onClickOrders() }

            toPayByOrders.setOnClickListener { viewModel.onClickPayByOrders() }

            toOrder.setOnClickListener { viewModel.onClickOrder() }
            toBalance.setOnClickListener { viewModel.onClickBalance() }
            toGarage.setOnClickListener { viewModel.onClickGarage() }
            toCar.setOnClickListener { viewModel.onClickCar() }
            toVinRequests.setOnClickListener { viewModel.onClickVinRequests() }
            // Bookmarks needs no data from the view model, so it navigates directly.
            toBookmarks.setOnClickListener { openBookmarks() }
            toStory.setOnClickListener { viewModel.onClickStory(RootFragment.dummyStoryOwnCase()) }
        }

        setDefault()

        observeViewModel()

        viewModel.tryDeepLinks()

        // Each emission of the shared DataController data shows the progress bar. It then retries
        // deep links after a fixed 2000 ms delay on the main looper. The observer is bound to
        // viewLifecycleOwner, so emissions stop reaching it once the view is destroyed.
        DataController.getInstance()
            .data
            .observe(viewLifecycleOwner) {
                showProgress()

                Handler(Looper.getMainLooper())
                    .postDelayed({ viewModel.tryDeepLinks() }, 2000)
            }
    }

    /**
     * Puts the screen into its pre-data look: client card, lock, bonus row, orders block and car
     * row hidden, and all three value lines under the balance gone. updateCabinet later shows
     * whatever the loaded data allows.
     */
    private fun setDefault() {
        showClientCard(false)
        setReadOnly(false)
        hideBonuses()
        hideOrders()
        hideGarage()

        binding.valueBySum.visibility = View.GONE
        binding.valueByOrders.visibility = View.GONE
        binding.valueByDebts.visibility = View.GONE
    }

    /**
     * Every branch forwards the state fields unchanged to one private handler. Because the
     * observer uses viewLifecycleOwner, states are drawn only while the view exists.
     */
    private fun observeViewModel() {
        viewModel.state
            .observe(viewLifecycleOwner) { state: CabinetState ->
                when (state) {
                    is ErrorLoadCabinet -> errorLoadCabinet()
                    is ErrorLoadGarage -> errorLoadGarage()
                    is ErrorLoadStory -> errorLoadStory()
                    is ErrorLoadVinRequests -> errorLoadVinRequests()
                    is HideBonus -> hideBonuses()
                    is HideLoader -> hideLoader()
                    is HideProgress -> hideProgress()
                    is Initial -> setInitialState()
                    is OpenBalance -> openBalance(state.balance)
                    is OpenBonus -> openBonus(state.bonus)
                    is OpenCar -> openCar(state.vehicle)
                    is OpenClientCard -> openClientCard(state.agentId)
                    is OpenGarage -> openGarage(state.vehicles)
                    is OpenOrder -> openOrder(state.balance, state.order)
                    is OpenOrders -> openOrders(state.balance)
                    is OpenPayByOrders -> openPayByOrders(state.price)
                    is OpenPersonalDiscount -> openPersonalDiscount(state.discount, state.phone)
                    is OpenStory -> openStory(state.hasReviews, state.hasComments)
                    is OpenVinRequestRate -> openVinRequestRate(state.requestId)
                    is OpenVinRequests -> openVinRequests(state.isNotEmpty)

                    is ShowProgress -> showProgress()

                    is SwitchToBasket -> switchToBasket()
                    is SwitchToOther -> switchToOther()
                    is UpdateCabinet -> updateCabinet(
                        state.fullName,
                        state.discount,
                        state.showClientCard,
                        state.isReadOnly,
                        state.isBonusEnabled,
                        state.bonusValue,
                        state.bonuses,
                        state.expireDate,
                        state.order,
                        state.ordersCount,
                        state.balance,
                        state.balanceString,
                        state.needToPay,
                        state.vehiclesCount,
                        state.vehicleImage,
                        state.vehicleTitle,
                        state.vehicleDescription,
                        state.bookmarksCount,
                    )

                }
            }

        // The first load starts only after the observer is registered, so the states it produces
        // are received here.
        loadData()
    }

    /**
     * HideLoader ends a load cycle. It dismisses the snackbar shown through SnackBar, such as the
     * indefinite retry bar from errorLoadCabinet, and stops the pull-to-refresh spinner.
     */
    private fun hideLoader() {
        SnackBar.hide()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Single entry point for reloads: swipe refresh, the snackbar retry button, the three update
     * callbacks and doRefresh all call it.
     */
    private fun loadData() {
        viewModel.loadData()
    }

    /**
     * A cabinet load failure shows an indefinite snackbar whose refresh button reruns loadData.
     * The garage, story and VIN failures below show a plain snackbar with no retry button.
     */
    private fun errorLoadCabinet() {
        hideProgress()

        SnackBar.show(
            binding.coordinator,
            getString(R.string.failed_to_get_data),
            getString(R.string.s_refresh),
            duration = SnackBar.Duration.INDEFINITE,
            onButtonClick = { loadData() }
        )
    }

    /**
     * The message is shown first and progress is hidden afterwards. errorLoadGarage and
     * errorLoadStory follow the same pattern.
     */
    private fun errorLoadVinRequests() {
        SnackBar.show(
            binding.coordinator,
            getString(R.string.failed_to_get_data)
        )

        hideProgress()
    }

    private fun errorLoadGarage() {
        SnackBar.show(
            binding.coordinator,
            getString(R.string.failed_to_get_data)
        )

        hideProgress()
    }

    private fun errorLoadStory() {
        SnackBar.show(
            binding.coordinator,
            getString(R.string.failed_to_get_data)
        )

        hideProgress()
    }

    /**
     * Showing the card leaves personalDiscountSpacer untouched, but hiding the card also hides the
     * spacer. updateCabinet sets the spacer from the discount first and calls this afterwards. So
     * a discount of "5%" with showClientCard false still ends with the spacer gone.
     */
    private fun showClientCard(showClientCard: Boolean) {
        if (showClientCard)
            binding.clientCard.visibility = View.VISIBLE
        else {
            binding.clientCard.visibility = View.GONE
            binding.personalDiscountSpacer.visibility = View.GONE
        }
    }

    /**
     * The notification payload is not used. Any order change triggers a full cabinet reload, as do
     * updateVehicleList and updateBalance.
     */
    override fun updateOrderData(notificationOrder: FirebaseNotificationOrder?) {
        loadData()
    }

    override fun updateVehicleList(notification: FirebaseNotificationVehicleProfile?) {
        loadData()
    }

    /**
     * Unlike the other callbacks, this does not reload. It switches root navigation to the cabinet
     * branch and asks the view model for the garage; the resulting OpenGarage state then opens the
     * garage page.
     */
    override fun updateVehicleListAndGoInto() {
        doPageAsActive()
        viewModel.onClickGarage()
    }

    override fun updateBalance() {
        loadData()
    }

    /**
     * The cast and !! require the fragment to be attached to a RootActivity when called. A null
     * activity throws, and so does a host of another type. switchToBasket and switchToOther have
     * the same requirement.
     */
    private fun doPageAsActive() {
        (activity as RootActivity?)!!.switchTo(RootNavigator.Branch.CABINET)
    }

    private fun switchToBasket() {
        (activity as RootActivity?)!!.switchTo(RootNavigator.Branch.BASKET)
    }

    private fun switchToOther() {
        (activity as RootActivity?)!!.switchTo(RootNavigator.Branch.OTHER)
    }

    /**
     * Resets the view through the view model's initial state, then reloads. Deep links are retried
     * only when a user is authorized and StateUtil.deepLinkPair holds a value.
     */
    override fun doRefresh() {
        viewModel.setInitialState()
        loadData()

        if (UsersManager.isAuthorized() && StateUtil.deepLinkPair != null) {
            viewModel.tryDeepLinks()
        }
    }

    /**
     * The lock icon is visible only for read-only accounts; tapping it opens the feedback action
     * sheet.
     */
    private fun setReadOnly(isReadOnly: Boolean) {
        binding.lock.visibility = if (isReadOnly) View.VISIBLE else View.GONE
    }

    /**
     * The sheet reports the chosen action back to this fragment through setActionCallback(this).
     * Its list of actions comes from getAvailableActions.
     */
    private fun onClickLock() {
        ActionBottomSheetDialog(requireContext())
            .setType(ActionBottomSheetDialog.Type.FEEDBACK)
            .setActionCallback(this)
            .setActions(getAvailableActions())
            .show()
    }

    /**
     * Each open method builds a fresh Message for the inherited handler. A null vehicle sends
     * nothing; otherwise the payload is the vehicle's old field. openBonus and openBalance skip
     * null the same way.
     */
    private fun openCar(vehicle: VehicleProfileN?) {
        vehicle?.let {
            handler.sendMessage(
                Message().apply {
                    what = PageStates.PS_GARAGE_VEHICLE_PROFILE_INFO
                    obj = it.old
                }
            )
        }
    }

    private fun openBonus(bonus: Bonus?) {
        bonus?.let {
            handler.sendMessage(Message().apply {
                what = PageStates.PS_BONUS_BALANCE_PAGE
                obj = it.old
            })
        }
    }

    /**
     * Unlike openBalance, the orders page opens even when balance is null. In that case obj stays
     * null.
     */
    private fun openOrders(balance: Balance?) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_CABINET_ORDERS_PAGE_FRAGMENT
            balance?.let { b -> obj = b.old }
        })
    }

    private fun openBalance(balance: Balance?) {
        balance?.let {
            handler.sendMessage(Message().apply {
                what = PageStates.PS_CABINET_USER_BALANCE
                obj = it.old
            })
        }
    }

    /**
     * The payload is the result of GarageUtil.doCategorized for the vehicle list, not the list
     * itself.
     */
    private fun openGarage(vehicles: List<VehicleProfileN>) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_CABINET_GARAGE_PAGE_FRAGMENT
            obj = GarageUtil.doCategorized(vehicles)
        })
    }

    /**
     * The bookmarks page message carries only its page code, with no payload.
     */
    private fun openBookmarks() {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_BOOKMARKS
        })
    }

    /**
     * The payload is a three-element array of number, id as text, and null. With a balance and an
     * order numbered "A1" with id 42, it is ["A1","42",null]. With a null balance or an empty
     * number it is ["","42",null]. With a null order the message is still sent, with obj left
     * null.
     */
    private fun openOrder(balance: Balance?, order: Order?) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_CABINET_ORDER_CARD_PAGE_FRAGMENT
            if (balance != null && order != null && order.number.isNotEmpty())
                obj = arrayOf(order.number, order.id.toString(), null)
            else if (order != null)
                obj = arrayOf("", order.id.toString(), null)
        })
    }

    /**
     * Only a positive price opens the payment page. A price of 0 or below sends nothing. The
     * dataset is built with true as its first argument.
     */
    private fun openPayByOrders(price: Int) {
        if (price > 0)
            handler.sendMessage(Message().apply {
                what = PageStates.PS_PAGE_PAYMENT_TYPE
                obj = PaymentInitialDataset(true, price)
            })
    }

    /**
     * Chooses the page code from isNotEmpty. true opens PS_VIN_REQUEST_HISTORY and false opens
     * PS_VIN_REQUEST; neither message has a payload.
     */
    private fun openVinRequests(isNotEmpty: Boolean) {
        hideProgress()

        handler.sendMessage(
            Message().apply {
                what =
                    if (isNotEmpty)
                        PageStates.PS_VIN_REQUEST_HISTORY
                    else
                        PageStates.PS_VIN_REQUEST
            }
        )
    }

    /**
     * Reuses the history page code and passes the request id as a Long payload.
     */
    private fun openVinRequestRate(requestId: Long) {
        hideProgress()

        handler.sendMessage(
            Message().apply {
                what = PageStates.PS_VIN_REQUEST_HISTORY
                obj = requestId
            }
        )
    }

    /**
     * The payload is true only when there are no reviews but there are comments. (true, any) gives
     * false, (false, true) gives true and (false, false) gives false.
     */
    private fun openStory(hasReviews: Boolean, hasComments: Boolean) {
        hideProgress()

        handler.sendMessage(
            Message().apply {
                what = PageStates.PS_PAGE_OWN_STORY_PAGE
                obj =
                    if (hasReviews)
                        false
                    else hasComments
            }
        )
    }

    /**
     * A new CabinetChildFragmentHandler bound to childFragmentManager is installed before each
     * child page starts. openClientCard and openPersonalDiscount do the same.
     */
    private fun onClickUserSettings() {
        childHandler = CabinetChildFragmentHandler(childFragmentManager)
        CabinetUserSettingsNoEditablePageFragment.start(childFragmentManager)
    }

    /**
     * The client card and discount taps go through the view model. It returns agentId, or discount
     * and phone, inside the matching Open state.
     */
    private fun onClickClientCard() {
        viewModel.onClickClientCard()
    }

    private fun onClickPersonalDiscount() {
        viewModel.onClickPersonalDiscount()
    }

    private fun openClientCard(agentId: String) {
        childHandler = CabinetChildFragmentHandler(childFragmentManager)
        ClientCardFragment.start(childFragmentManager, agentId)
    }

    private fun openPersonalDiscount(discount: String, phone: String) {
        childHandler = CabinetChildFragmentHandler(childFragmentManager)
        PersonalDiscountFragment.start(childFragmentManager, discount, phone)
    }

    /**
     * Clears the screen while data is pending. It sets the name to "...", hides every optional
     * block and clears the order, garage and bookmark counts. The balance is shown grey in regular
     * style with the no-balance string.
     */
    private fun setInitialState() {
        hideProgress()

        with(binding) {
            name.text = "..."

            personalDiscount.visibility = View.GONE
            personalDiscountSpacer.visibility = View.GONE
            showClientCard(false)

            lock.visibility = View.GONE

            hideBonuses()

            blockOrders.visibility = View.GONE
            ordersCount.text = ""

            balance.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_cccfd6
                )
            )
            balance.setTextAppearance(R.style.RegularText)

            balance.text = resources.getString(R.string.s_no_balance)
            valueByDebts.visibility = View.GONE
            valueByOrders.visibility = View.GONE
            valueBySum.visibility = View.GONE

            garageCount.text = ""
            toCar.visibility = View.GONE

            bookmarksCount.text = ""
        }
    }

    /**
     * Public, unlike the other view helpers. The DataController observer and ShowProgress turn it
     * on, and most other states turn it off.
     */
    fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    private fun hideGarage() {
        binding.toCar.visibility = View.GONE
    }

    private fun hideOrders() {
        binding.blockOrders.visibility = View.GONE
    }

    private fun hideBonuses() {
        binding.toBonus.visibility = View.GONE
    }

    /**
     * Redraws every section from one UpdateCabinet state. Each optional view is set explicitly
     * visible or gone, so a reload that lacks some data also hides what was shown before.
     */
    private fun updateCabinet(
        fullName: String,
        discount: String,
        showClientCard: Boolean,
        isReadOnly: Boolean,
        isBonusEnabled: Boolean,
        bonusValue: Int,
        bonuses: String,
        expireDate: String,
        order: Order?,
        ordersCount: Int,
        balance: Int,
        balanceString: String,
        needToPay: String,
        vehiclesCount: Int,
        vehicleImage: String,
        vehicleTitle: String,
        vehicleDescription: String,
        bookmarksCount: Int,
    ) {
        hideProgress()

        with(binding) {
            header.visibility = View.VISIBLE
            name.text = fullName

            // The discount row and its spacer follow whether the discount text is empty. The
            // client card call just below may hide the spacer again.
            if (discount.isNotEmpty()) {
                this.discount.text = discount
                personalDiscount.visibility = View.VISIBLE
                personalDiscountSpacer.visibility = View.VISIBLE
            } else {
                personalDiscount.visibility = View.GONE
                personalDiscountSpacer.visibility = View.GONE
            }
            this@CabinetFragment.showClientCard(showClientCard)

            setReadOnly(isReadOnly)

            // A bonus value of 0 is drawn grey in regular style; any other value is drawn dark
            // blue in bold. The expiry line appears only when expireDate is not empty.
            if (isBonusEnabled) {
                toBonus.visibility = View.VISIBLE
                bonus.text = bonuses
                bonus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), if (bonusValue == 0) R.color.gray_cccfd6 else R.color.darkBlue
                    )
                )
                bonus.setTextAppearance(
                    if (bonusValue == 0) R.style.RegularText
                    else R.style.BoldText
                )

                bonusExpireDate.text = expireDate
                bonusExpireDate.visibility =
                    if (expireDate.isNotEmpty()) View.VISIBLE
                    else View.GONE
            } else {
                hideBonuses()
            }

            // The orders count is always made visible here, while paymentBlock is always hidden by
            // this method.
            this.ordersCount.visibility = View.VISIBLE
            paymentBlock.visibility = View.GONE

            // The orders block is shown only when a last order exists; ordersCount is then drawn
            // as a number. Without an order, the count shows the fixed text "Нет" in grey.
            if (order != null) {
                blockOrders.visibility = View.VISIBLE

                this.ordersCount.text = "$ordersCount"
                this.ordersCount.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_button
                    )
                )

                orderItemNumber.text = order.formattedNumber()

                // Date, status and price each appear only when the order reports having them.
                // Otherwise each view is hidden rather than left with old text.
                if (order.hasDate()) {
                    orderItemDate.text = order.formattedDate2()
                    orderItemDate.visibility = View.VISIBLE
                } else {
                    orderItemDate.visibility = View.GONE
                }

                if (order.hasStatus()) {
                    // The status string is parsed as HTML in legacy mode, so any markup it carries
                    // is rendered rather than shown as text.
                    orderItemStatus.text =
                        HtmlCompat.fromHtml(order.formattedStatus(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    orderItemStatus.visibility = View.VISIBLE
                } else {
                    orderItemStatus.visibility = View.GONE
                }

                if (order.hasPrice()) {
                    orderItemPrice.text = order.formattedPrice()
                    orderItemPrice.visibility = View.VISIBLE
                } else {
                    orderItemPrice.visibility = View.GONE
                }
            } else {
                blockOrders.visibility = View.GONE

                this.ordersCount.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_cccfd6
                    )
                )
                this.ordersCount.text = "Нет"
            }

            // The balance colour depends on its sign: 0 is grey and regular, -150 is the error
            // colour and bold, 250 is dark blue and bold. The text itself comes preformatted in
            // balanceString.
            this.balance.setTextColor(
                ContextCompat.getColor(
                    requireContext(), when {
                        balance == 0 -> R.color.gray_cccfd6
                        balance < 0 -> R.color.c_error
                        else -> R.color.darkBlue
                    }
                )
            )
            this.balance.setTextAppearance(
                if (balance == 0) R.style.RegularText
                else R.style.BoldText
            )
            this.balance.text = balanceString

            // The debts and orders lines are always hidden here. Only the sum line can appear, and
            // only when needToPay is not empty.
            valueByDebts.visibility = View.GONE
            valueByOrders.visibility = View.GONE
            if (needToPay.isNotEmpty()) {
                valueBySum.text = needToPay
                valueBySum.visibility = View.VISIBLE
            } else {
                valueBySum.visibility = View.GONE
            }

            // With 0 vehicles the car row is hidden and the count shows the empty_garage string in
            // grey. With 3 vehicles it shows "3" in the button colour.
            if (vehiclesCount > 0) {
                toCar.visibility = View.VISIBLE
                garageCount.text = vehiclesCount.toString()
                garageCount.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_button
                    )
                )
            } else {
                toCar.visibility = View.GONE
                garageCount.text = getString(R.string.empty_garage)
                garageCount.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_cccfd6
                    )
                )
            }

            // The preview is loaded whatever the vehicle count. A failed load shows
            // d_car_small_icon instead.
            Glide.with(requireContext())
                .load(vehicleImage)
                .error(R.drawable.d_car_small_icon)
                .into(this.carPreview)

            if (vehicleTitle.isNotEmpty()) {
                carModel.text = vehicleTitle
                carModel.visibility = View.VISIBLE
            } else {
                carModel.visibility = View.GONE
            }
            if (vehicleDescription.isNotEmpty()) {
                carCode.text = vehicleDescription
                carCode.visibility = View.VISIBLE
            } else {
                carCode.visibility = View.GONE
            }

            this.bookmarksCount.visibility = View.VISIBLE
            // The bookmarks count stays visible but is blank for 0 or fewer bookmarks.
            this.bookmarksCount.text = if (bookmarksCount > 0) "$bookmarksCount" else ""
        }
    }

    /**
     * Each resume forces the bottom bar to show, but only when the inherited handler is a
     * RootActivityHandler; otherwise nothing happens.
     */
    override fun onResume() {
        super.onResume()

        (handler as? RootActivityHandler)?.forceShowBottomBar()
    }
}
