/*
 * Shows the balance screen: it forwards every click, checkbox change and text edit from a
 * BalanceAdapter list to BalancePresenter, and the presenter drives the screen back through the
 * BalanceView methods. The adapter is created once in initBalance, and the methods that touch it
 * afterwards do nothing until then. Screen changes are not made here; each goTo method posts a
 * Message to the inherited handler with a PageStates code and a dataset in obj. Paying by bank
 * downloads a PDF invoice and opens it in an external viewer, and paying by card may first ask for
 * a storage permission.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.CompoundButton

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider

import dratalia.ru.auto3n.modules.app.enums.PageStates
import java.io.File
import java.util.Date

import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaBalanceBinding
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PaymentInitialDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.PaymentBySumDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOrderModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.balance.BalancePresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.BHDefaultInitDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.BalanceAdapter
import dratalia.ru.auto3n.modules.app.net.providers.FileDownloader
import dratalia.ru.auto3n.modules.app.net.tasks.ConnectionParams
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.ParserUtil
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

import org.json.JSONException
import org.json.JSONObject

class BalanceFragment : RootFragment(), BalanceView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    @InjectPresenter
    lateinit var presenter: BalancePresenter

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the fragment does not
     * keep the view hierarchy alive after its view is gone.
     */
    private var _binding: AaBalanceBinding? = null
    /**
     * Throws if read while _binding is null, so callers must only use it while the view exists.
     */
    private val binding: AaBalanceBinding get() = _binding!!

    /**
     * Registered when the fragment is constructed, because the result API needs registration
     * before the fragment starts. If the permission is granted, control goes on to the card
     * payment check; if it is refused, nothing happens.
     */
    private val writePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if(it)
            presenter.canGoToPayByCard()
    }


    companion object {
    private const val KEY_VALUE = "key_value"
    private const val KEY_HOLD_VALUE = "key_hold_value"
    private const val KEY_TO_PAY = "key_to_pay"
    private const val KEY_DEBT = "key_debt"
    private const val KEY_PAYABLE_ORDER_SUM = "key_payable_order_sum"
    private const val KEY_PAYABLE_ORDER_COUNT = "key_payable_order_count"
    private const val KEY_CHANGED_AT = "key_changed_at"

        /**
         * Builds a new fragment from a dataset. The when expression has no else branch, so these
         * two cases cover every BalanceDataset the compiler allows.
         */
        @JvmStatic
        fun instance(dataset: BalanceDataset): BalanceFragment {
            return when(dataset) {
                is DefaultInitDataset -> {
                    val fragment = BalanceFragment()
                    val args = Bundle()
                    args.putDouble(KEY_VALUE, dataset.value)
                    args.putDouble(KEY_HOLD_VALUE, dataset.holdValue)
                    args.putDouble(KEY_TO_PAY, dataset.toPay)
                    args.putDouble(KEY_DEBT, dataset.debt)
                    args.putDouble(KEY_PAYABLE_ORDER_SUM, dataset.payableOrderSum)
                    args.putInt(KEY_PAYABLE_ORDER_COUNT, dataset.payableOrderCount)
                    // The Date is stored as epoch milliseconds because a Bundle cannot hold a Date
                    // directly.
                    args.putLong(KEY_CHANGED_AT, dataset.changedAt.time)
                    fragment.arguments = args
                    fragment
                }
                is NoInitDataset -> {
                    val fragment = BalanceFragment()
                    fragment
                }
            }

        }
    }

    /**
     * Moxy calls this through the generated binder whenever it needs a new presenter for this tag.
     */
    @ProvidePresenter
    fun providePresenter(): BalancePresenter {
        val presenter = Auto3NApplication.dummyBalancePresenter()
        return presenter
    }

    /**
     * Moxy stores presenters by tag, so any fragment that asks for this tag gets the same
     * BalancePresenter back after it is recreated.
     */
    @ProvidePresenterTag(presenterClass = BalancePresenter::class)
    fun providePresenterTag(): String {
        return "scenario_BalancePresenter"
    }


    override fun onClick(v: View) {
        when(v.id) {
            // The checked state is read from the clicked view itself, which must be a
            // CheckedTextView.
            R.id.ordersSelection -> presenter.clickedOrderSelection((v as CheckedTextView).isChecked)
            R.id.fieldNameOnYourAccount -> presenter.clickedToOrders()
            R.id.toReplenish -> presenter.clickedToReplenish()
            R.id.toBack -> presenter.clickedToBack()
            R.id.toHistory -> presenter.clickedHistory()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        presenter.checkedOrder()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Sends the whole field text to the presenter after every edit, so the presenter always holds
     * the latest replenish amount.
     */
    override fun afterTextChanged(s: Editable?) {
        presenter.cacheReplenishValue(s.toString())
    }

    /**
     * The inherited navigation view is hidden while this screen is in front and shown again in
     * onDestroy.
     */
    override fun onResume() {
        super.onResume()
        navigation.visibility = View.INVISIBLE
    }
    override fun onDestroy() {
        super.onDestroy()
        navigation.visibility = View.VISIBLE
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onInitialization(container)
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned root view itself.
        _binding = AaBalanceBinding.bind(inflater.inflate(R.layout.aa_balance, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarContainerToolbar.toBack.setOnClickListener(this)
        binding.toolbarContainerToolbar.toHistory.setOnClickListener(this)
        binding.refresher.setOnRefreshListener { presenter.toRefresh() }
    }

    /**
     * Creates the adapter only on the first call, with this fragment as its click, check and text
     * listener. Later calls reuse it and only push the new balance and locker into it.
     */
    override fun initBalance(balance: BalanceModel, locker: BalanceView.Locker) {
        if(binding.container.adapter !is BalanceAdapter) {
            // The read-only flag is taken from the focused user once, when the adapter is created.
            binding.container.adapter = BalanceAdapter(UsersManager.getInstance().focusedUser.isReadOnly).apply {
                setOnClickListener(this@BalanceFragment)
                setOnCheckedListener(this@BalanceFragment)
                setOnTextWatcher(this@BalanceFragment)
            }
        }

        // Removing the item animator stops the full notifyDataSetChanged refresh from animating
        // every row.
        binding.container.itemAnimator = null
        (binding.container.adapter as BalanceAdapter).updateBalance(balance, locker)
        (binding.container.adapter as BalanceAdapter).notifyDataSetChanged()
    }

    /**
     * Like the other adapter calls below, this does nothing if initBalance has not yet set a
     * BalanceAdapter.
     */
    override fun doBindPaymentDone() {
        if(binding.container.adapter is BalanceAdapter)
            (binding.container.adapter as BalanceAdapter).bindPaymentDone()
    }

    override fun doUnBinePaymentDone() {
        if(binding.container.adapter is BalanceAdapter)
            (binding.container.adapter as BalanceAdapter).unbindPaymentDone()

    }

    override fun refreshReplenishValue() {
        if(binding.container.adapter is BalanceAdapter)
            (binding.container.adapter as BalanceAdapter).refreshReplenishValue()
    }

    override fun refreshOrders() {
        if(binding.container.adapter is BalanceAdapter)
            (binding.container.adapter as BalanceAdapter).refreshOrders()
    }

    override fun refreshScroll() {
        binding.container.stopScroll()
    }

    override fun showOrders(orders: List<BalanceOrderModel>) {
        if(binding.container.adapter is BalanceAdapter)
            (binding.container.adapter as BalanceAdapter).showOrders(orders)
    }

    override fun hideOrders() {
        if(binding.container.adapter is BalanceAdapter)
            (binding.container.adapter as BalanceAdapter).hideOrders()
    }



    override fun showHistory() { binding.toolbarContainerToolbar.toHistory.visibility = View.VISIBLE }
    override fun hideHistory() { binding.toolbarContainerToolbar.toHistory.visibility = View.GONE }


    override fun showProgress() { binding.refresher.isRefreshing = true }
    override fun hideProgress() { binding.refresher.isRefreshing = false }


    /**
     * On API level 33 and above no permission is requested and the flow goes straight to the card
     * payment check. Below that level, the check runs only after WRITE_EXTERNAL_STORAGE is
     * granted, through writePermissionLauncher.
     */
    override fun checkPermissions() {
        if(Build.VERSION.SDK_INT >= 33)
            presenter.canGoToPayByCard()
        else
            writePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Hides the keyboard first, then asks the handler to pop the back stack. The flag in obj is
     * passed along with the request.
     */
    override fun goToBack() {
        UIModificationUtil.hideKeyboard(activity)
        handler.sendMessage(Message().apply {
            what = PageStates.PS_POP_BACK_STACK
            obj = FragmentTransactionFlags.RESTORE_CLICK_EVENTS
        })
    }
    override fun goToHistory(lastBalance: Int, operations: List<BalanceOperationModel>, from: Date, to: Date) {
        UIModificationUtil.hideKeyboard(activity)
        handler.sendMessage(Message().apply {
            what = PageStates.PS_BALANCE_HISTORY
            obj = BHDefaultInitDataset(operations, from, to, lastBalance)
        })
    }

    override fun goToPayByCard(value: Int) {
        UIModificationUtil.hideKeyboard(activity)
        handler.sendMessage(Message().apply {
            what = PageStates.PS_PAGE_PAYMENT_WEB_VIEW_BY_PRICE
            obj = PaymentBySumDataset(value)
        })
    }

    /**
     * Sends a POST request for an invoice and saves the PDF reply in the public Downloads folder.
     * For example, a value of 1500 sends the body {"PaymentRequest":{"amount":1500}}.
     */
    override fun goToPayByBank(value: Int) {
        val fileDownloader = FileDownloader().apply {
            // The first observer argument is taken as a success flag and the second as the saved
            // file path. The file is opened only on success and only while the fragment is still
            // added.
            setObserver { param1, param2 ->
                if (param1 is Boolean) {
                    if (param1 && isAdded) {
                        startActivityViewPDF(param2 as String)
                    }
                    // Runs on both success and failure, but only when the first argument is a
                    // Boolean, so the presenter can leave its pay-by-bank state either way.
                    presenter.finishPayByBank()
                }
            }
        }
        fileDownloader.execute(ConnectionParams().apply {
            setAuthConnection(true)
            setContentType("application/json")
            setRequestType(ConnectionParams.Type.POST)
            setResultType(ConnectionParams.RType.PDF)
            setSaveDirectory(Environment.DIRECTORY_DOWNLOADS)
            // Example: with value 1500, a name like 05-03-2024-14-07-09_1500 is made from the
            // pattern "dd-MM-yyyy-HH-mm-ss" and the sum.
            setSaveFileName(buildFileName(value))
            setURI(buildURI())
            setData(getJsonData(value))
        })
    }

    override fun goToPayByVariants(value: Int) {
        UIModificationUtil.hideKeyboard(activity)
        handler.sendMessage(Message().apply {
            what = PageStates.PS_PAGE_PAYMENT_TYPE
            obj = PaymentInitialDataset(true, false, value).apply { setIsBalance(true) }
        })
    }

    override fun goToOrders(balance: Int) {
        UIModificationUtil.hideKeyboard(activity)
        handler.sendMessage(Message().apply {
            what = PageStates.PS_CABINET_ORDERS_PAGE_FRAGMENT
            obj = balance
        })
    }

    fun makeRootSnackbar(message: String, length: Int, isAlwaysAboveNavigationBar: Boolean) {
        if (isAdded) {
            SnackBar.show(binding.root, message)
        } else {
            Log.e(javaClass.simpleName, "unable to make Root Snackbar, because mRootPageLayout is null or fragment is not added")
        }
    }

    /**
     * Shares the downloaded file through the FileProvider authority instead of a raw file path. If
     * no app can view PDFs, the user gets a snackbar instead of a crash.
     */
    private fun startActivityViewPDF(filePath: String) {
        try {
            val context: Context = requireContext()
            val path = FileProvider.getUriForFile(context, "dratalia.ru.auto3n.provider.GenericFileProvider", File(filePath))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(path, "application/pdf")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Without this flag, the viewer app could not read the content URI that the
            // FileProvider gives out.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            makeRootSnackbar("Просмотр файлов pdf не поддерживается вашим устройством", 0, true)
        }
    }

    private fun buildURI(): String? {
        return "ui-server/v2/service/payments/invoice"
    }

    private fun buildFileName(value: Int): String? {
        var result: String? = ParserUtil.parseDate(Date(), "dd-MM-yyyy-HH-mm-ss")
        result += "_"
        result += value
        return result
    }

    /**
     * Wraps the sum as {"PaymentRequest":{"amount":sum}}. If JSON building fails, it returns null
     * instead.
     */
    private fun getJsonData(sum: Int): String? {
        var json: JSONObject? = JSONObject()
        try {
            val innerJson = JSONObject()
            innerJson.put("amount", sum)
            json!!.put("PaymentRequest", innerJson)
        } catch (e: JSONException) {
            e.printStackTrace()
            json = null
        }
        return json?.toString()
    }
}
