/*
 * Shows the fines screen as a Moxy view. Clicks, checkbox changes and tab selections go to
 * FinesPresenter, and the presenter calls back through FinesView to show or hide the progress,
 * error, empty-state, tab and action blocks. The fragment's FinesForm is used to build the
 * presenter and its tag, and the tag includes the state's int value, so each state gets its own
 * presenter. Navigation requests become Messages posted to handler, with a PageStates code in what
 * and usually a new FinesForm in obj. The form must be set before the presenter is requested, and
 * binding may be used only between onCreateView and onDestroyView.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.net.ConnectivityManager
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import dratalia.ru.auto3n.modules.app.enums.PageStates
import kotlin.jvm.JvmStatic
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaFinesBinding
import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.fines.FinesPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesDocumentsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesHistoryDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesPaymentInfoDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.FinesAdapter
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class FinesFragment : RootFragment(), FinesView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * Set by instance() or rebuilt in onCreate. Moxy reads it in providePresenter and
     * providePresenterTag, so it must be set before the presenter is requested.
     */
    private lateinit var form: FinesForm

    /**
     * Holds the view binding from onCreateView until onDestroyView; reading binding outside that
     * window throws, because of the non-null assertion.
     */
    private var _binding: AaFinesBinding? = null
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: FinesPresenter;

    @ProvidePresenter
    fun providePresenter(): FinesPresenter {
        Log.d("restoreTag", "provide presenter")
        // Builds the presenter from the current form; if form has not been assigned yet, the
        // lateinit read throws UninitializedPropertyAccessException.
        return Auto3NApplication.dummyFinesPresenter(form)
    }

    @ProvidePresenterTag(presenterClass = FinesPresenter::class)
    fun providePresenterTag(): String {
        Log.d("restoreTag", "provide tag")
        // The tag is built from the state's int value: a state whose value is 3 gives
        // "scenario_FinesPresenter_3". Two fragments with the same state therefore get the same
        // tag.
        return "scenario_FinesPresenter_${form.state.value}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Rebuilds form only when restoring. On first creation form must already have been
        // assigned by instance(). The assignment comes before super.onCreate.
        if ((savedInstanceState != null)) {
            form = FinesForm(
                when (savedInstanceState.get(FINES_FORM_KEY)) {
                    FinesForm.FinesState.TABLES.value -> FinesForm.FinesState.TABLES
                    FinesForm.FinesState.FINES_LIST.value -> FinesForm.FinesState.FINES_LIST
                    FinesForm.FinesState.MAIN_ANON_FINES_LIST.value -> FinesForm.FinesState.MAIN_ANON_FINES_LIST
                    else -> {FinesForm.FinesState.FINES_LIST}
                },
                null
            )
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        Log.d("restoreTag", "restore ${savedInstanceState != null}")
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Both retry buttons go to clickedAgain. A toFine view must carry its EFine in its tag, or the
     * cast throws.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.swAgain -> presenter.clickedAgain()
            R.id.errorNoInternetAgain -> presenter.clickedAgain()
            R.id.toBack -> presenter.clickedToBack()
            R.id.toHistory -> presenter.clickedToHistory()
            R.id.toDocuments -> presenter.clickedToDocuments()
            R.id.toNewDocument -> presenter.clickedToNewDocument()
            R.id.toFine -> presenter.clickedToFine(v.tag as EFine)
            R.id.toPayByFines -> presenter.clickedToPay()
            R.id.toAuthorization -> presenter.clickedToAuthorization()
        }
    }

    /**
     * Only selectAll is matched by id. Every other checkbox is treated as a fine row and must
     * carry an EFine tag.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == R.id.selectAll) {
            presenter.clickedSelectAll(isChecked)
        } else {
            presenter.clickedSelectFine(buttonView.tag as EFine, isChecked)
        }
    }

    /**
     * Passes the tab's position and its tag to the presenter; the tag must be a String, or the
     * cast throws.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        presenter.refreshFines(tab.position, tab.tag as String)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Accepts the same three states as instance() and inflates aa_fines for all of them; any
        // other state throws.
        return when (form.state) {
            FinesForm.FinesState.TABLES, FinesForm.FinesState.FINES_LIST, FinesForm.FinesState.MAIN_ANON_FINES_LIST -> {
                // Inflates with attachToRoot false and returns the root, so the view is not added
                // to container here.
                _binding = AaFinesBinding.bind(inflater.inflate(R.layout.aa_fines, container, false))
                return binding.root
            }
            else -> throw RuntimeException("Invalid initialization fragment state.")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Routes all fixed buttons to onClick. Fine rows and checkboxes get their listeners through
     * the adapter in prepareFinesContainer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toBack.setOnClickListener(this)
        binding.layoutSomethingWrongBlock.swAgain.setOnClickListener(this)
        binding.toHistory.setOnClickListener(this)
        binding.toDocuments.setOnClickListener(this)
        binding.toPayByFines.setOnClickListener(this)
        binding.toNewDocument.setOnClickListener(this)
        binding.layoutNoFinesBlock.toAuthorization.setOnClickListener(this)
        binding.layoutNoInternetBlock.errorNoInternetAgain.setOnClickListener(this)

        // The observer removes itself after the first onResume, so connectivity is checked once
        // per created view, not on every resume.
        this.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                checkInternetConnection()
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    override fun checkInternetConnection() {
        // Treated as online only when there is an active network that reports it is connected; a
        // null network counts as offline.
        val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected) {
            presenter.internetAvailable()
        } else {
            presenter.internetUnAvailable()
        }
    }

    override fun hideErrorNoInternet() {
        binding.layoutNoInternetBlock.errorNoInternet.visibility = View.GONE
    }

    override fun showErrorNoInternet() {
        binding.layoutNoInternetBlock.errorNoInternet.visibility = View.VISIBLE
    }

    /**
     * Sends the same message as goToFine: PS_FINE_INFO with the given form as obj.
     */
    override fun PUSHgoToFine(form: FinesForm) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_FINE_INFO
            obj = form
        })
    }

    override fun goToBack() {
        // Carries only the what code; no form is attached.
        handler.sendMessage(Message().apply {
            what = PageStates.PS_POP_BACK_STACK
        })
    }

    override fun goToHistory(paid: List<EFine>, blocked: List<EFine>) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_FINES_HISTORY
            // Packs the paid and blocked lists into a history dataset for the next page.
            obj = FinesForm(
                FinesForm.FinesState.TABLES_HISTORY,
                FinesHistoryDataset(paid, blocked)
            )
        })
    }

    override fun goToDocuments(documents: List<EDocument>) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_FINES_DOCUMENTS
            obj = FinesForm(
                FinesForm.FinesState.DOCUMENTS,
                FinesDocumentsDataset(documents)
            )
        })
    }

    override fun goToNewDocument() {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_CHECK_FINES_BY_STS
            // The STS checker form is created without a dataset.
            obj = FinesForm(FinesForm.FinesState.TABLES_STS_CHECKER)
        })
    }

    /**
     * Unlike the other navigation methods, this one does not post to handler; it switches
     * RootActivity to the CABINET branch directly.
     */
    override fun goToAuthorization() {
        (activity as RootActivity).switchTo(RootNavigator.Branch.CABINET)
    }

    override fun goToFine(form: FinesForm) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_FINE_INFO
            obj = form
        })
    }

    override fun goToPayByFines(list: List<EFine>) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_FINE_PAYMENT_PREPARATION
            obj = FinesForm(
                FinesForm.FinesState.PAYMENT_INFO,
                FinesPaymentInfoDataset(list)
            )
        })
    }

    override fun hideProgress() {
        // Hides only the outer block; progress and progressText keep whatever visibility they had.
        binding.progressBlock.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        // Differs from showFinesProgress only in that progressText stays invisible here.
        binding.progress.visibility = View.VISIBLE
        binding.progressText.visibility = View.INVISIBLE
        binding.progressBlock.visibility = View.VISIBLE
    }

    override fun showFinesProgress() {
        binding.progress.visibility = View.VISIBLE
        binding.progressText.visibility = View.VISIBLE
        binding.progressBlock.visibility = View.VISIBLE
    }

    override fun viewAsAnonymous() {
        // The prompt is rendered from HTML, so the br tags break lines and the font tag colours
        // part of the text.
        binding.layoutNoFinesBlock.toAuthorization.text = Html.fromHtml("Чтобы сохранять документы <br />и оплачивать штрафы, нужно <br /><font color='#ff7121'>войти в Личный кабинет</font>.")
        binding.layoutNoFinesBlock.toAuthorization.visibility = View.VISIBLE
        binding.actions.visibility = View.GONE
    }

    override fun viewAsAuthorized() {
        // History is hidden in this mode, while the action bar is shown.
        binding.toHistory.visibility = View.GONE
        binding.actions.visibility = View.VISIBLE
        binding.layoutNoFinesBlock.toAuthorization.visibility = View.GONE
    }

    override fun dropScenario() {
        // Asks for the fines scenario to be restored, starting from a form in MAIN state.
        handler.sendMessage(Message().apply {
            what = PageStates.PS_RESTORE_FINES_SCENARIO
            obj = FinesForm(FinesForm.FinesState.MAIN)
        })
    }

    override fun hideBack() {
        binding.toBack.visibility = View.GONE
    }

    override fun showBack() {
        binding.toBack.visibility = View.VISIBLE
    }

    override fun hideActions() {
        binding.actions.visibility = View.GONE
    }

    override fun paidWithError() {
        // Payment results are only forwarded: an error goes to checkErr, a success goes to check
        // with the document name and value.
        presenter.checkErr()
    }

    /**
     * Does nothing in this view.
     */
    override fun clearOrder() {}

    override fun paidWithCorrect(
        docName: String,
        docValue: String
    ) {
        presenter.check(docName, docValue)
    }

    override fun hideTabs() {
        binding.tabsBlock.visibility = View.GONE
    }

    override fun showTabs() {
        binding.tabsBlock.visibility = View.VISIBLE
    }

    /**
     * Created on the first showTabs call and reused after that. Until then, the select calls below
     * do nothing.
     */
    private var tabs: TabsHolder? = null

    /**
     * Rebinds to the current tabsBlock on every call, because binding is replaced each time the
     * view is recreated.
     */
    override fun showTabs(documents: List<EDocument>, tag: String) {
        if (tabs == null) tabs = TabsHolder()
        tabs!!.bind(binding.tabsBlock)
        tabs!!.bindListener(this)
        tabs!!.prepare(documents, tag)
    }

    override fun selectTabWithoutRefresh(tag: String) {
        tabs?.select(tag)
    }

    override fun selectTabWithoutRefresh2(tag: String) {
        tabs?.select(tag)
    }

    override fun hideHistory() {
        binding.toHistory.visibility = View.GONE
    }

    override fun showHistory() {
        binding.toHistory.visibility = View.VISIBLE
    }

    override fun hideNewDocument() {
        binding.toNewDocument.visibility = View.GONE
    }

    override fun showNewDocument() {
        binding.toNewDocument.visibility = View.VISIBLE
    }

    override fun hideNoFines() {
        // Uses INVISIBLE, which keeps the block's layout space; hideErrorNoInternet uses GONE,
        // which does not.
        binding.layoutNoFinesBlock.root.visibility = View.INVISIBLE
    }

    override fun hideContainer() {
        binding.container.visibility = View.INVISIBLE
    }

    override fun showContainer() {
        binding.container.visibility = View.VISIBLE
    }

    /**
     * The two no-fines variants differ only in whether the authorization button is shown.
     */
    override fun showNoFinesAnonymous() {
        binding.layoutNoFinesBlock.toAuthorization.visibility = View.VISIBLE
        binding.layoutNoFinesBlock.root.visibility = View.VISIBLE
    }

    override fun showNoFinesAuthorized() {
        binding.layoutNoFinesBlock.toAuthorization.visibility = View.GONE
        binding.layoutNoFinesBlock.root.visibility = View.VISIBLE
    }

    override fun hidePaymentAction() {
        binding.toPayByFines.visibility = View.INVISIBLE
    }

    /**
     * Sets the button label to the given text each time it is shown.
     */
    override fun showPaymentAction(name: String) {
        binding.toPayByFines.text = name
        binding.toPayByFines.visibility = View.VISIBLE
    }

    override fun hideErrorSomethingWrong() {
        binding.layoutSomethingWrongBlock.errorSomethingWrongBlock.visibility = View.INVISIBLE
    }

    override fun showErrorSomethingWrong() {
        binding.layoutSomethingWrongBlock.errorSomethingWrongBlock.visibility = View.VISIBLE
    }

    override fun hideErrorServiceUnavailable() {
        binding.layoutServiceUnavailableBlock.errorServiceUnavailableBlock.visibility = View.INVISIBLE
    }

    override fun showErrorServiceUnavailable() {
        binding.layoutServiceUnavailableBlock.errorServiceUnavailableBlock.visibility = View.VISIBLE
    }

    override fun showFinesAsListAnonymous(type: EFine.Type, list: List<EFine>) {
        // Makes sure the adapter exists before casting. Each update is followed by a full
        // notifyDataSetChanged rather than item-level changes.
        prepareFinesContainer()
        (binding.container.adapter as FinesAdapter).updateAsListAnonymous(type, list)
        (binding.container.adapter as FinesAdapter).notifyDataSetChanged()
    }

    override fun showFinesAsListAuthorized(type: EFine.Type, list: List<EFine>) {
        prepareFinesContainer()
        (binding.container.adapter as FinesAdapter).updateAsListAuthorized(type, list)
        (binding.container.adapter as FinesAdapter).notifyDataSetChanged()
    }

    override fun updateAllSelect(selected: Boolean) {
        // The type check means selection updates are ignored until a fines list has been shown
        // once.
        if (binding.container.adapter is FinesAdapter) (binding.container.adapter as FinesAdapter).updateAllSelection(selected)
    }

    override fun updateSelectAllFines(selected: Boolean) {
        if (binding.container.adapter is FinesAdapter) (binding.container.adapter as FinesAdapter).updateSelectionForAll(selected)
    }

    override fun updateSelectByFine(fine: EFine, selected: Boolean) {
        if (binding.container.adapter is FinesAdapter) (binding.container.adapter as FinesAdapter).updateSelectionByFine(fine, selected)
    }

    private fun prepareFinesContainer() {
        // The adapter is created only once per view and reused by later list updates. Its click
        // and check events route back to this fragment's onClick and onCheckedChanged.
        if (binding.container.adapter !is FinesAdapter) {
            binding.container.adapter = FinesAdapter().apply {
                setOnClickListener(this@FinesFragment)
                setOnCheckChangeListener(this@FinesFragment)
            }
            // no item animations on list updates
            binding.container.itemAnimator = null
        }
        // Always makes the container visible, even if hideContainer was called earlier.
        binding.container.visibility = View.VISIBLE
    }

    override fun showErrorPayment() {
        // Shows a fixed message in a snackbar anchored to the list container.
        SnackBar.show(binding.container, "Сервис недоступен, пожалуйста, попробуйте позже")
    }

    override fun showMessagePayment() {
        // Builds the payment success dialog with this fragment as its host.
        DialogBuilder.buildPaymentSuccess(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Log.d("restoreTag", "save")
        // Stored as the state's int value. onCreate maps it back to a FinesState.
        outState.putInt(FINES_FORM_KEY, form.state.value)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Bundle key under which the form state's int value is saved.
         */
        const val FINES_FORM_KEY = "fines_form_key"

        /**
         * The only factory for this fragment. It accepts only the TABLES, FINES_LIST and
         * MAIN_ANON_FINES_LIST states; other states, such as DOCUMENTS or TABLES_HISTORY, throw
         * RuntimeException.
         */
        @JvmStatic fun instance(form: FinesForm): FinesFragment {
            Log.d("restoreTag", "instance")

            return when (form.state) {
                FinesForm.FinesState.TABLES, FinesForm.FinesState.FINES_LIST, FinesForm.FinesState.MAIN_ANON_FINES_LIST -> {
                    FinesFragment().apply {
                        this.form = form
                    }
                }
                else -> throw RuntimeException("Invalid initialization fragment state.")
            }
        }
    }

}
