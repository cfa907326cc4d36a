/*
 * Shows the balance operations between two dates, with a date-range filter in the toolbar,
 * pull-to-refresh and a back button. The companion factory packs the first operations, the range
 * bounds and the last balance into the fragment arguments, and providePresenter unpacks them to
 * build the presenter through Auto3NApplication. Clicks and refresh pulls go to the presenter. The
 * presenter's calls come back, through the Moxy view state, as the BalanceHistoryView methods
 * here: filling the list, setting the date labels, toggling the spinner, opening date pickers and
 * posting navigation messages to the inherited handler. Methods that touch binding need a live
 * view, between onCreateView and onDestroyView.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history

import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment
import dratalia.ru.auto3n.modules.app.enums.PageStates
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaBalanceHistoryBinding
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.balance.BalanceHistoryPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.BalanceHistoryAdapter
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.DateUtil
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * The fragment is its own click listener, so one onClick serves the toolbar buttons and the list
 * cells the adapter passes it to.
 */
class BalanceHistoryFragment : RootFragment(), BalanceHistoryView, View.OnClickListener {

    companion object {
        private const val KEY_OPERATIONS = "key_operations"
        private const val KEY_DATE_FROM = "key_date_from"
        private const val KEY_DATE_TO = "key_date_to"
        private const val KEY_LAST_BALANCE = "key_last_balance"

        @JvmStatic
        fun instance(dataset: BalanceHistoryDataset): BalanceHistoryFragment {
            return when (dataset) {
                is BHNoInitDataset -> BalanceHistoryFragment()
                is BHDefaultInitDataset -> {
                    val fragment = BalanceHistoryFragment()
                    val arguments = Bundle()
                    arguments.putParcelableArray(KEY_OPERATIONS, dataset.operations.toTypedArray())
                    arguments.putLong(KEY_DATE_FROM, dataset.from.time)
                    arguments.putLong(KEY_DATE_TO, dataset.to.time)
                    arguments.putInt(KEY_LAST_BALANCE, dataset.lastBalance)
                    fragment.arguments = arguments
                    fragment
                }
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: BalanceHistoryPresenter

    /**
     * A fixed tag makes Moxy look up the presenter stored under this string. A recreated fragment
     * gets the stored presenter back, and providePresenter runs only when none is stored.
     */
    @ProvidePresenterTag(
            presenterClass = BalanceHistoryPresenter::class
    )
    fun providePresenterTag(): String {
        return "scenario_BalanceHistoryPresenter"
    }

    @ProvidePresenter
    fun providePresenter(): BalanceHistoryPresenter {
        // Missing arguments fall back to defaults. With the no-init dataset the balance is 0, the
        // list is empty and both dates are Date(0), the epoch start. The array is cast to a list
        // without checking its elements, so it must hold only the BalanceOperationModel items that
        // instance put there.
        return Auto3NApplication.dummyBalanceHistoryPresenter(
                arguments?.getInt(KEY_LAST_BALANCE) ?: 0,
                (arguments?.getParcelableArray(KEY_OPERATIONS) ?: arrayOf<Parcelable>()).toList() as List<@JvmSuppressWildcards BalanceOperationModel>,
                Date(arguments?.getLong(KEY_DATE_FROM) ?: 0L),
                Date(arguments?.getLong(KEY_DATE_TO) ?: 0L)
        )
    }

    /**
     * Non-null only while the view exists. Reading binding before onCreateView or after
     * onDestroyView throws NullPointerException.
     */
    private var _binding: AaBalanceHistoryBinding? = null

    private val binding: AaBalanceHistoryBinding
        get() = _binding!!

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dateFrom -> {
                presenter.clickedDateFrom()
            }
            R.id.dateTo -> {
                presenter.clickedDateTo()
            }
            R.id.orderNumber -> {
                // The clicked view's tag must hold its BalanceOperationModel, or the cast throws
                // ClassCastException.
                presenter.clickedOrderNumber(v.tag as @JvmSuppressWildcards BalanceOperationModel)
            }
            R.id.toBack -> {
                presenter.clickedToBack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called before _binding is assigned, so binding cannot be read at this point.
        onInitialization(container)
        _binding = AaBalanceHistoryBinding.bind(inflater.inflate(R.layout.aa_balance_history, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the reference lets the old view hierarchy be released while the fragment object
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are wired here because binding is only readable after onCreateView has set
        // it.
        binding.toolbarContainerToolbar.toBack.setOnClickListener(this)
        binding.toolbarContainerToolbar.dateFrom.setOnClickListener(this)
        binding.toolbarContainerToolbar.dateTo.setOnClickListener(this)
        binding.refresher.setOnRefreshListener {
            presenter.toRefresh()
        }
    }

    override fun goToBack() {
        // Message code understood by the host's handler
        handler.sendMessage(
                Message().apply {
                    this.what = PageStates.PS_POP_BACK_STACK
                    this.obj = FragmentTransactionFlags.RESTORE_CLICK_EVENTS
                }
        )
    }

    override fun showDateFilter() {
        binding.toolbarContainerToolbar.dateFilterBlock.visibility = View.VISIBLE
    }

    override fun hideDateFilter() {
        binding.toolbarContainerToolbar.dateFilterBlock.visibility = View.GONE
    }

    /**
     * Calendar.MONTH and the picker's monthOfYear are both zero-based, so March goes in as 2 and
     * comes back as 2 without adjustment. The chosen day is rebuilt at local midnight, which drops
     * the preset date's time of day.
     */
    override fun goToDateFromSelection(date: Date) {
        val calendar = GregorianCalendar().apply {
            this.time = date
        }
        // fragmentManager!! throws if the fragment is detached when the presenter asks for the
        // picker. The tag CalendarFrom keeps this dialog apart from the CalendarTo one.
        CalendarDatePickerDialogFragment()
                .setPreselectedDate(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                )
                .setThemeCustom(R.style.DatePickerAccent)
                .setFirstDayOfWeek(Calendar.MONDAY)
                .setOnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val selected = GregorianCalendar(
                            year,
                            monthOfYear,
                            dayOfMonth
                    )
                    presenter.changedDateFrom(
                            selected.time
                    )
                }
                .show(
                        fragmentManager!!,
                        "CalendarFrom"
                )
    }

    /**
     * Same flow as goToDateFromSelection, except that the result goes to changedDateTo under the
     * dialog tag CalendarTo.
     */
    override fun goToDateToSelection(date: Date) {
        val calendar = GregorianCalendar().apply {
            this.time = date
        }
        CalendarDatePickerDialogFragment()
                .setPreselectedDate(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                )
                .setThemeCustom(R.style.DatePickerAccent)
                .setFirstDayOfWeek(Calendar.MONDAY)
                .setOnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val selected = GregorianCalendar(
                            year,
                            monthOfYear,
                            dayOfMonth
                    )
                    presenter.changedDateTo(
                            selected.time
                    )
                }
                .show(
                        fragmentManager!!,
                        "CalendarTo"
                )
    }

    override fun goToOrder(orderNumber: String, orderId: Long, something: String) {
        // Message code understood by the host's handler
        handler.sendMessage(
                Message().apply {
                    this.what = PageStates.PS_CABINET_ORDER_CARD_PAGE_FRAGMENT
                    // The receiver reads the values by position: index 0 is the order number,
                    // index 1 is the id as text and index 2 is the third value.
                    this.obj = arrayOf(
                            orderNumber,
                            orderId.toString(),
                            something
                    )
                }
        )
    }

    /**
     * A new view comes with a RecyclerView that has no adapter and no decorations. Both checks
     * rebuild them once per view, and later calls reuse them.
     */
    override fun updateOperations(operations: List<BalanceOperationModel>) {
        if (binding.container.adapter !is BalanceHistoryAdapter) {
            binding.container.adapter = BalanceHistoryAdapter()
            (binding.container.adapter as BalanceHistoryAdapter).setOnClickListener(this)
        }
        // Guarding on the count stops each update from stacking one more divider. context!! and
        // the drawable's !! throw if the fragment is detached or the resource is missing.
        if (binding.container.itemDecorationCount == 0) {
            binding.container.addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                            .apply {
                                this.setDrawable(
                                        context!!.getDrawable(R.drawable.aa_shape_divider)!!
                                )
                            }
            )
        }
        (binding.container.adapter as BalanceHistoryAdapter).update(operations)
        (binding.container.adapter as BalanceHistoryAdapter).notifyDataSetChanged()
    }

    override fun setDateFrom(date: Date) {
        // The text comes from DateUtil.asType03. The Date itself is not kept in the fragment, so
        // the presenter stays the owner of the range.
        binding.toolbarContainerToolbar.dateFrom.text = DateUtil.asType03(date)
    }

    override fun setDateTo(date: Date) {
        binding.toolbarContainerToolbar.dateTo.text = DateUtil.asType03(date)
    }

    override fun showProgress() {
        // This is the same refresher whose pull gesture calls toRefresh, so the user's pull and
        // these two methods both set its isRefreshing flag.
        binding.refresher.isRefreshing = true
    }

    override fun hideProgress() {
        binding.refresher.isRefreshing = false
    }

}
