/*
 * Shows the shop bonuses screen. It is a Moxy fragment that builds its view from a layout binding
 * and forwards three button clicks to ShopBonusesPresenter. It carries out the presenter's
 * commands by toggling progress, error and content visibility and by filling text blocks with
 * formatted bonus figures. The presenter is built from the agent id in the ShopForm given to
 * instance, so form must be set before Moxy asks for the presenter or its tag. Navigation is not
 * done here; it is posted as messages to the inherited handler.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.bonuses

import android.os.Bundle
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dratalia.ru.auto3n.modules.app.enums.PageStates
import kotlin.jvm.JvmStatic
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaShopBonusesBinding
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.ShopBonusesPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopBonusesDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.extensions.asSpaced
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ShopBonusesFragment : RootFragment(), ShopBonusesView, View.OnClickListener {

    /**
     * Only a form whose state is SHOP_BONUSES yields a fragment, with form already set; any other
     * state throws.
     */
    companion object {
        @JvmStatic
        fun instance(form: ShopForm) = when (form.state) {
            ShopForm.ShopState.SHOP_BONUSES -> ShopBonusesFragment().apply {
                this.form = form
            }
            else -> throw Throwable("Invalid initialization fragment state.")
        }
    }

    /**
     * Set only by instance; providePresenter and providePresenterTag throw
     * UninitializedPropertyAccessException if the fragment was created some other way.
     */
    private lateinit var form: ShopForm

    @InjectPresenter lateinit var presenter: ShopBonusesPresenter
    /**
     * Casts the dataset to ShopBonusesDataset, so a SHOP_BONUSES form carrying another dataset
     * type fails here with ClassCastException.
     */
    @ProvidePresenter fun providePresenter(): ShopBonusesPresenter =
            Auto3NApplication.dummyShopBonusesPresenter((form.dataset as ShopBonusesDataset).agentId)
    /**
     * instance admits only the SHOP_BONUSES state, so every fragment it builds yields this same
     * tag.
     */
    @ProvidePresenterTag(presenterClass = ShopBonusesPresenter::class) fun providePresenterTag() =
            "scenario_ShopBonusesPresenter_${form.state.value}"

    /**
     * The binding exists only between onCreateView and onDestroyView; binding throws
     * NullPointerException through !! if used outside that span.
     */
    private var _binding: AaShopBonusesBinding? = null
    private val binding get() = _binding!!

    /**
     * Clicks from views with other ids are ignored; swAgain sits inside the included error block.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.toBack -> presenter.clickedToBack()
            R.id.toRules -> presenter.clickedToRules()
            R.id.swAgain -> presenter.clickedToAgain()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the matching restoreNavigation call is in onDestroyView.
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
            savedInstanceState: Bundle?,
    ): View {
        onInitialization(container)
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // container itself.
        _binding = AaShopBonusesBinding.bind(inflater.inflate(R.layout.aa_shop_bonuses, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overrideHandler()
        binding.apply {
            toBack.setOnClickListener(this@ShopBonusesFragment)
            toRules.setOnClickListener(this@ShopBonusesFragment)
            layoutSomethingWrongBlock.swAgain.setOnClickListener(this@ShopBonusesFragment)
        }
    }

    /**
     * INVISIBLE keeps the progress, error block and container in the layout, unlike the GONE used
     * for the bonus blocks below.
     */
    override fun hideProgress() {
        binding.progress.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideErrorSW() {
        binding.layoutSomethingWrongBlock.errorSomethingWrongBlock.visibility = View.INVISIBLE
    }

    override fun showErrorSW() {
        binding.layoutSomethingWrongBlock.errorSomethingWrongBlock.visibility = View.VISIBLE
    }

    override fun hideContainer() {
        binding.container.visibility = View.INVISIBLE
    }

    override fun showContainer() {
        binding.container.visibility = View.VISIBLE
    }

    override fun goToBack() {
        handler.sendMessage(Message().apply {
            // message code handled by the scenario root handler
            what = PageStates.PS_POP_BACK_STACK
        })
    }

    override fun goToRules() {
        handler.sendMessage(Message().apply {
            // message code handled by the scenario root handler
            what = PageStates.PS_PAGE_WEB_VIEW
            // obj carries the data set that selects the loyalty policy page for the web view.
            obj = WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.LOYALTY_POLICY)
        })
    }

    override fun hideBonusesByRegistration() {
        binding.discountByRegistrationBlock.visibility = View.GONE
    }

    override fun visualizeBonusesByRegistration(scores: Int) {
        binding.apply {
            // Bold count followed by fixed text; the number's formatting comes from asSpaced.
            discountByRegistration.text = Html.fromHtml(
                    "<b>${scores.asSpaced()}</b> бонусных баллов за регистрацию",
            )
            discountByRegistrationBlock.visibility = View.VISIBLE
        }
    }

    override fun hideDiscountBySelfOrdering() {
        binding.discountBySelfOrderingBlock.visibility = View.GONE
    }

    override fun visualizeDiscountBySelfOrdering(percent: Double) {
        binding.apply {
            // A whole percent drops its fraction: 15.0 prints as 15, while 12.5 prints as 12.5. A
            // value beyond Int range is clamped by toInt, fails the equality and prints through
            // toString.
            discountBySelfOrdering.text = Html.fromHtml(
                    "Скидка за самозаказ — <b>до " +
                            "${if (percent == percent.toInt().toDouble()) percent.toInt().toString() else percent.toString()}" +
                            "%</b>",
            )
            discountBySelfOrderingBlock.visibility = View.VISIBLE
        }
    }

    override fun hidePercentByItems() {
        binding.discountByItemsContainer.visibility = View.GONE
    }

    override fun visualizePercentByItems(pairs: List<Pair<Double, String>>) {
        // Each pair becomes one inflated row appended to the container, first as the percent and
        // second as trailing text: (5.0, X) reads as До 5% … X. An empty list adds no rows.
        for (i in pairs) {
            binding.discountByItemsContainer.addView(
                    LayoutInflater.from(context)
                            .inflate(R.layout.aa_item_discount_text, binding.discountByItemsContainer, false)
                            .apply {
                                // Same whole-number formatting as the self-ordering percent.
                                findViewById<TextView>(R.id.discountByItems).text = Html.fromHtml("До " +
                                        "${if (i.first == i.first.toInt().toDouble()) i.first.toInt().toString() else i.first.toString()}" +
                                        "% на бонусный счет при покупке товаров ${i.second}",
                                )
                            },
            )
        }
        binding.discountByItemsContainer.invalidate()
    }
}
