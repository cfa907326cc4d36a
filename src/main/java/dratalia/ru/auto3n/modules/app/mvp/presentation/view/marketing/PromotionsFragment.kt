/*
 * Shows the list of marketing promotions and turns presenter commands into screen changes or
 * navigation requests. Moxy builds the PromotionsPresenter through providePresenter, keyed by the
 * tag from providePresenterTag, and calls back through the PromotionsView methods, while taps go
 * back to the presenter. Navigation is not done here: goToBack, goToPromotion and
 * goToProductsCatalog post a Message with a PageStates code to the inherited handler. The binding
 * exists only between onCreateView and onDestroyView, so every view method that touches it must
 * run while the view exists, or the binding accessor throws.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing

import android.os.Bundle
import android.os.Message
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaPromotionsBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.DividerItemDecoration
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.marketing.PromotionsPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.PromotionsAdapter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.PromotionProductsDataset
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.StateUtil

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class PromotionsFragment : RootFragment(), PromotionsView, View.OnClickListener {
	
	
	/**
	 * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
	 * view hierarchy.
	 */
	private var _binding: AaPromotionsBinding? = null
	/**
	 * Non-null accessor that throws if read before onCreateView or after onDestroyView.
	 */
	private val binding: AaPromotionsBinding get() = _binding!!
	
	/**
	 * Set only by instance(), and read by providePresenter and providePresenterTag, so the
	 * fragment must come from instance() before Moxy asks for its presenter.
	 */
	private lateinit var form: Form
	
	
	companion object {
		/**
		 * Accepts only a form in PROMOTIONS state and throws for any other state, so the fragment
		 * never carries a form of another kind.
		 */
		@JvmStatic fun instance(form: Form) = when (form.state) {
			Form.State.PROMOTIONS -> PromotionsFragment().also {
				it.form = form
			}
			else                  -> throw RuntimeException("Invalid initialization fragment state.")
		}
	}
	
	
	@InjectPresenter
	lateinit var presenter: PromotionsPresenter
	
	@ProvidePresenter
	fun providePresenter(): PromotionsPresenter {
		// Builds the presenter from the form stored by instance().
		return Auto3NApplication.dummyPromotionsPresenter(form)
	}
	
	// One presenter per form state
	@ProvidePresenterTag(presenterClass = PromotionsPresenter::class)
	fun providePresenterTag(): String {
		return "scenario_PromotionsPresenter_" + form.state.value
	}
	
	override fun onClick(v: View) {
		when (v.id) {
			// Rows get this fragment as their listener through PromotionsAdapter(this) and carry
			// their EMarketingActionDetail in the view tag. The cast fails if a row is bound
			// without that tag, and clicks on other ids are ignored.
			R.id.promotion -> presenter.clickedToPromotion(v.tag as EMarketingActionDetail)
		}
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Inflated without attaching to the container, because the fragment framework attaches the
		// returned root itself.
		_binding = AaPromotionsBinding.bind(inflater.inflate(R.layout.aa_promotions, container, false))
		return binding.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
	
	override fun initToolbar() {
		binding.toolbar.title.text = SpannedString("Акции")
		binding.toolbar.title.visibility = View.VISIBLE
		binding.toolbar.subtitle.visibility = View.GONE
		binding.toolbar.filterBlock.visibility = View.GONE
		binding.toolbar.toBack.setOnClickListener { presenter.clickedToBack() }
		// The empty-state button is wired here, so it already works once showNoPromotions makes it
		// visible.
		binding.layoutNoPromotionsBlock.toSomething.setOnClickListener { presenter.clickedToProductsCatalog() }
	}
	
	override fun showNoPromotions() {
		// Hides the list and shows the empty-state block; update() reverses both.
		binding.container.visibility = View.INVISIBLE
		binding.layoutNoPromotionsBlock.noPromotionsTitle.text    = SpannedString("К сожалению, мы сейчас не проводим акций")
		binding.layoutNoPromotionsBlock.noPromotionsSubtitle.text = SpannedString("Вы можете подобрать запчасти по подходящей цене")
		binding.layoutNoPromotionsBlock.toSomething.text          = SpannedString("В каталоге товаров")
		binding.layoutNoPromotionsBlock.noPromotionsSubtitle.visibility = View.VISIBLE
		binding.layoutNoPromotionsBlock.noPromotionsBlock.visibility = View.VISIBLE
	}
	
	override fun goToBack() {
		// The page change is handed to the handler as a message, and the what code selects the
		// page.
		val message = Message()
		message.what = PageStates.PS_POP_BACK_STACK
		handler.sendMessage(message)
	}
	
	override fun goToPromotion(promotion: EMarketingActionDetail) {
		val message = Message()
		message.what = PageStates.PS_PAGE_PRODUCT_LIST
		// The next page gets a products form built from the promotion's id and the promotion
		// itself.
		message.obj = Form(Form.State.PRODUCTS_BY_PROMOTIONS, PromotionProductsDataset(promotion.getId(), promotion, true))
		handler.sendMessage(message)
	}
	
	override fun goToProductsCatalog() {
		// Category navigation state is reset before the first level of the catalog opens.
		StateUtil.categoriesContainer.toDefault()
		
		val message = Message()
		message.what = PageStates.PS_PAGE_FIRST_LEVEL_CATEGORIES_LIST
		message.obj = message
		handler.sendMessage(message)
	}
	
	override fun update(promotions: List<EMarketingActionDetail>) {
		// Shows the list again in case showNoPromotions hid it earlier.
		if (binding.container.visibility != View.VISIBLE) binding.container.visibility = View.VISIBLE
		
		// The adapter, the animator setting and the divider are set up only on the first update
		// for a given view, and later calls only replace the data. A rebuilt view starts with no
		// adapter, so setup runs again after recreation.
		if (binding.container.adapter == null) {
			binding.container.adapter = PromotionsAdapter(this)
			// A zero change duration stops refreshed rows from cross-fading.
			binding.container.itemAnimator!!.changeDuration = 0
			
			// If the fragment has no context, a null drawable is passed to the decoration.
			binding.container.addItemDecoration(DividerItemDecoration(context?.getDrawable(R.drawable.aa_shape_divider)))
		}
		
		binding.layoutNoPromotionsBlock.noPromotionsBlock.visibility = View.INVISIBLE
		
		(binding.container.adapter as PromotionsAdapter).update(promotions)
	}
	
	override fun showProgress() {
		binding.progress.visibility = View.VISIBLE
	}
	
	override fun hideProgress() {
		binding.progress.visibility = View.INVISIBLE
	}
}
