/*
 * Shows a shop's billing details, a company section and a bank section, as a Moxy view whose
 * presenter decides what is visible. A caller builds it through instance() with a ShopForm, which
 * supplies both the agent id given to the presenter factory and the presenter tag. The view
 * binding exists only from onCreateView to onDestroyView, and every show, hide and visualize
 * method reaches the layout through it. Clicks on the back and retry buttons go to the presenter,
 * which answers through goToBack, the progress, container and error toggles, or the per-field
 * methods.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.billings

import android.os.Bundle
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.modules.app.enums.PageStates
import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaShopBillingsBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.ShopBillingsPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopBillingsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.scenario.RootFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ShopBillingsFragment :
    RootFragment(), ShopBillingsView {
    companion object {
        /**
         * Accepts only a form in the SHOP_BILLINGS state and throws a plain Throwable for any
         * other state. The form is assigned right after construction because providePresenter and
         * providePresenterTag both read it, and reading an unset lateinit throws.
         */
        @JvmStatic
        fun instance(form: ShopForm): ShopBillingsFragment = when (form.state) {
            ShopForm.ShopState.SHOP_BILLINGS -> {
                ShopBillingsFragment().also {
                    it.form = form
                }
            }

            else -> throw Throwable("Invalid initialization fragment state.")
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; clearing it there drops the reference
     * to the destroyed view hierarchy.
     */
    private var _binding: AaShopBillingsBinding? = null
    /**
     * Unwraps with !!, so touching binding outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Set only by instance(); read for the agent id and for the presenter tag.
     */
    private lateinit var form: ShopForm

    @InjectPresenter
    lateinit var presenter: ShopBillingsPresenter

    /**
     * The form's dataset must be a ShopBillingsDataset, or this cast throws ClassCastException;
     * its agentId is passed to the application's presenter factory.
     */
    @ProvidePresenter
    fun providePresenter(): ShopBillingsPresenter =
        Auto3NApplication.dummyShopBillingsPresenter((form.dataset as ShopBillingsDataset).agentId)

    /**
     * Because instance() admits only SHOP_BILLINGS, every instance of this fragment builds the
     * same tag string.
     */
    @ProvidePresenterTag(
        presenterClass = ShopBillingsPresenter::class
    )
    fun providePresenterTag(): String =
        "scenario_ShopBillingsPresenter_${form.state.value}"

    override fun onResume() {
        super.onResume()
        // Navigation is hidden on every resume and restored only in onDestroyView, so it stays
        // hidden while this screen's view exists.
        hideNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        restoreNavigation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onInitialization(container)

        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // bind then maps the layout's ids to typed fields.
        _binding =
            AaShopBillingsBinding.bind(inflater.inflate(R.layout.aa_shop_billings, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the click listeners are registered, so whatever it does to the handler that
        // goToBack uses is finished before any click can reach the presenter.
        this.overrideHandler()

        binding.toBack.setOnClickListener {
            presenter.clickedToBack()
        }

        binding.layoutSomethingWrongBlock.swAgain.setOnClickListener {
            presenter.clickedToAgain()
        }
    }

    /**
     * Progress, container and error block use INVISIBLE rather than GONE, so they keep their
     * layout space and toggling one does not shift the others.
     */
    override fun hideProgress() {
        binding.progress.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun showContainer() {
        binding.container.visibility = View.VISIBLE
    }

    override fun hideContainer() {
        binding.container.visibility = View.INVISIBLE
    }

    override fun goToBack() {
        // Asks the fragment's handler to navigate back
        this.handler.sendMessage(
            Message().apply {
                what = PageStates.PS_POP_BACK_STACK
            }
        )
    }

    override fun showErrorSW() {
        binding.layoutSomethingWrongBlock.errorSomethingWrongBlock.visibility = View.VISIBLE
    }

    override fun hideErrorSW() {
        binding.layoutSomethingWrongBlock.errorSomethingWrongBlock.visibility = View.INVISIBLE
    }

    /**
     * The company and bank sections use GONE instead, so a hidden section and its title take no
     * space; title and body always change together.
     */
    override fun hideCompanyBlock() {
        binding.companyBlock.visibility = View.GONE
        binding.companyTitleBlock.visibility = View.GONE
    }

    override fun showCompanyBlock() {
        binding.companyBlock.visibility = View.VISIBLE
        binding.companyTitleBlock.visibility = View.VISIBLE
    }

    /**
     * Row visibility is separate from companyBlock, so a row can be made visible inside a hidden
     * section and shows once showCompanyBlock runs.
     */
    override fun hideCompanyName() {
        binding.layoutShopBillingsCompanyBlock.companyNameBlock.visibility = View.GONE
    }

    /**
     * Each visualize method parses its value as HTML, so markup renders as styling instead of
     * showing as tags, for example <b>ABC</b> appears as a bold ABC, and then shows the row. The
     * matching hide method only collapses the row and leaves the old text in place.
     */
    override fun visualizeCompanyName(companyName: String?) {
        binding.layoutShopBillingsCompanyBlock.companyName.text = Html.fromHtml(companyName)
        binding.layoutShopBillingsCompanyBlock.companyNameBlock.visibility = View.VISIBLE
    }

    override fun hideCompanyAddress() {
        binding.layoutShopBillingsCompanyBlock.companyAddressBlock.visibility = View.GONE
    }

    override fun visualizeCompanyAddress(companyAddress: String?) {
        binding.layoutShopBillingsCompanyBlock.companyAddress.text = Html.fromHtml(companyAddress)
        binding.layoutShopBillingsCompanyBlock.companyAddressBlock.visibility = View.VISIBLE
    }

    override fun hideCompanyInn() {
        binding.layoutShopBillingsCompanyBlock.companyInnBlock.visibility = View.GONE
    }

    override fun visualizeCompanyInn(companyInn: String?) {
        binding.layoutShopBillingsCompanyBlock.companyInn.text = Html.fromHtml(companyInn)
        binding.layoutShopBillingsCompanyBlock.companyInnBlock.visibility = View.VISIBLE
    }

    override fun hideCompanyKpp() {
        binding.layoutShopBillingsCompanyBlock.companyKppBlock.visibility = View.GONE
    }

    override fun visualizeCompanyKpp(companyKpp: String?) {
        binding.layoutShopBillingsCompanyBlock.companyKpp.text = Html.fromHtml(companyKpp)
        binding.layoutShopBillingsCompanyBlock.companyKppBlock.visibility = View.VISIBLE
    }

    /**
     * Mirrors the company section: the title and body are hidden together and collapse out of the
     * layout.
     */
    override fun hideBankBlock() {
        binding.bankBlock.visibility = View.GONE
        binding.bankTitleBlock.visibility = View.GONE
    }

    override fun showBankBlock() {
        binding.bankBlock.visibility = View.VISIBLE
        binding.bankTitleBlock.visibility = View.VISIBLE
    }

    override fun hideBankName() {
        binding.layoutShopBillingsBankBlock.bankNameBlock.visibility = View.GONE
    }

    override fun visualizeBankName(bankName: String?) {
        binding.layoutShopBillingsBankBlock.bankName.text = Html.fromHtml(bankName)
        binding.layoutShopBillingsBankBlock.bankNameBlock.visibility = View.VISIBLE
    }

    override fun hideBankAddress() {
        binding.layoutShopBillingsBankBlock.bankAddressBlock.visibility = View.GONE
    }

    override fun visualizeBankAddress(bankAddress: String?) {
        binding.layoutShopBillingsBankBlock.bankAddress.text = Html.fromHtml(bankAddress)
        binding.layoutShopBillingsBankBlock.bankAddressBlock.visibility = View.VISIBLE
    }

    override fun hideBankInn() {
        binding.layoutShopBillingsBankBlock.bankInnBlock.visibility = View.GONE
    }

    override fun visualizeBankInn(bankInn: String?) {
        binding.layoutShopBillingsBankBlock.bankInn.text = Html.fromHtml(bankInn)
        binding.layoutShopBillingsBankBlock.bankInnBlock.visibility = View.VISIBLE
    }

    override fun hideBankKpp() {
        binding.layoutShopBillingsBankBlock.bankKppBlock.visibility = View.GONE
    }

    override fun visualizeBankKpp(bankKpp: String?) {
        binding.layoutShopBillingsBankBlock.bankKpp.text = Html.fromHtml(bankKpp)
        binding.layoutShopBillingsBankBlock.bankKppBlock.visibility = View.VISIBLE
    }

    override fun hideBankBic() {
        binding.layoutShopBillingsBankBlock.bankBicBlock.visibility = View.GONE
    }

    override fun visualizeBankBic(bankBic: String?) {
        binding.layoutShopBillingsBankBlock.bankBic.text = Html.fromHtml(bankBic)
        binding.layoutShopBillingsBankBlock.bankBicBlock.visibility = View.VISIBLE
    }

    override fun hideBankCheckingAccount() {
        binding.layoutShopBillingsBankBlock.bankCheckingAccountBlock.visibility = View.GONE
    }

    override fun visualizeBankCheckingAccount(checkingAccountNumber: String?) {
        binding.layoutShopBillingsBankBlock.bankCheckingAccount.text = Html.fromHtml(checkingAccountNumber)
        binding.layoutShopBillingsBankBlock.bankCheckingAccountBlock.visibility = View.VISIBLE
    }

    override fun hideBankCorrespondentAccount() {
        binding.layoutShopBillingsBankBlock.bankCorrespondentAccountBlock.visibility = View.GONE
    }

    override fun visualizeBankCorrespondentAccount(correspondentAccountNumber: String?) {
        binding.layoutShopBillingsBankBlock.bankCorrespondentAccount.text = Html.fromHtml(correspondentAccountNumber)
        binding.layoutShopBillingsBankBlock.bankCorrespondentAccountBlock.visibility = View.VISIBLE
    }

    override fun hideBankCorrespondentName() {
        binding.layoutShopBillingsBankBlock.bankCorrespondentNameBlock.visibility = View.GONE
    }

    /**
     * As with the other bank rows, this row's visibility is independent of bankBlock and takes
     * effect only while showBankBlock has made the section visible.
     */
    override fun visualizeBankCorrespondentName(correspondentName: String?) {
        binding.layoutShopBillingsBankBlock.bankCorrespondentName.text = Html.fromHtml(correspondentName)
        binding.layoutShopBillingsBankBlock.bankCorrespondentNameBlock.visibility = View.VISIBLE
    }
}
