/*
 * Runs a stepwise vehicle picker for one product's applicability. The presenter drives it through
 * the ApplicabilityView callbacks: first brands, then models, then modifications. A single
 * RecyclerView switches between a name adapter for brands and models and a modifications adapter.
 * Each show call rewires the click listener so a tapped position reaches the matching presenter
 * method. The chosen brand and model appear as removable chips in one container, the brand at
 * index 0 and the model at index 1. The presenter is built from the arguments written by instance
 * and is kept under a tag unique to each page.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui

import android.animation.LayoutTransition
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemApplicabilityBinding
import dratalia.ru.auto3n.databinding.PageApplicabilityBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.screens.data.models.catalog.VehicleUnitCategory
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.AttributesContentItem
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.listener.RecyclerViewItemClickListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ApplicabilityPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.adapter.ApplicabilityAdapter
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.adapter.ApplicabilityClickListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.adapter.ApplicabilityModificationsAdapter
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto.ApplicabilityInitialData
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto.ApplicabilitySchemeDataSet
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag
import java.util.UUID

class ApplicabilityPage : BaseFragment(), ApplicabilityView {

    @InjectPresenter
    lateinit var presenter: ApplicabilityPresenter

    companion object {
        /**
         * Requires data to implement Parcelable, or the cast throws ClassCastException. A fresh
         * random UUID is stored in the arguments, so every page built here gets its own presenter
         * tag, while a recreated fragment reads the same UUID back from its arguments.
         */
        fun instance(data: DataSet): ApplicabilityPage {
            val page = ApplicabilityPage()
            val args = Bundle()
            args.putParcelable("initial_data_set_key", data as Parcelable)
            args.putString("presenter_tag_key", UUID.randomUUID().toString())
            page.arguments = args

            return page
        }
    }

    @ProvidePresenter
    fun provideProductCardPresenter(): ApplicabilityPresenter {
        // Seeds the new presenter with the initial data read from the arguments. If the arguments
        // or that parcelable are absent, the presenter is returned without initial data.
        val presenter = MagicPresenterProvider.generateApplicabilityPresenter()
        arguments?.let {
            it.getParcelable<ApplicabilityInitialData>("initial_data_set_key")?.run {
                presenter.bindInitialData(this)
            }
        }
        return presenter
    }

    @ProvidePresenterTag(presenterClass = ApplicabilityPresenter::class)
    fun providePresenterTag(): String {
        // Joins the fixed prefix with the UUID stored by instance. Two open applicability pages
        // therefore never share a presenter, but the same page finds its presenter again after
        // recreation.
        return "presenter_at_ApplicabilityPresenter_tag" + arguments?.getString("presenter_tag_key").orEmpty()
    }

    private lateinit var binding: PageApplicabilityBinding

    /**
     * Both adapters are created with the fragment, not with its view, so their data and listeners
     * survive a view recreation.
     */
    private val adapter = ApplicabilityAdapter()
    private val modificationsAdapter = ApplicabilityModificationsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageApplicabilityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initElements() {
        binding.applicabilityPageBack.setOnClickListener { navigator.back() }

        with(binding.applicabilityPageRecycler) {
            layoutManager = LinearLayoutManager(this@ApplicabilityPage.context, RecyclerView.VERTICAL, false)
            adapter = this@ApplicabilityPage.adapter
        }
        binding.applicabilityPageChosenContainer.run {
            // Animates chips as they are pinned or dropped, using a 50 ms duration.
            layoutTransition = LayoutTransition().apply { setDuration(50) }
        }
        binding.applicabilityPageRecycler.run {
            addItemDecoration(
                DividerItemDecoration(this@ApplicabilityPage.context, DividerItemDecoration.VERTICAL).apply {
                    // The custom divider is applied only when the drawable resolves; otherwise the
                    // decoration keeps its default divider.
                    ContextCompat.getDrawable(requireContext(), R.drawable.list_item_divider)
                        ?.let { setDrawable(it) }
                }
            )
        }
    }

    override fun setProductName(productName: String) {
        binding.applicabilityPageName.text = productName
    }

    override fun showBrands(brands: List<String>) {
        binding.applicabilityPageModificationsHeader.text = getString(R.string.chose_brand)

        // A modifications list may have swapped the adapter out, so the name adapter is
        // reattached. The comparison skips the reassignment when it is already attached.
        if(binding.applicabilityPageRecycler.adapter != adapter) {
            binding.applicabilityPageRecycler.adapter = adapter
        }

        // The listener is replaced on every call, so one adapter sends taps to brandClicked here
        // and to modelClicked in showModels. For example, tapping the third row calls
        // brandClicked(2).
        adapter.setClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(position: Int) {
                presenter.brandClicked(position)
            }

        })
        adapter.setNames(brands)
    }

    override fun showModels(models: List<String>) {
        binding.applicabilityPageModificationsHeader.text = getString(R.string.chose_model)

        if(binding.applicabilityPageRecycler.adapter != adapter) {
            binding.applicabilityPageRecycler.adapter = adapter
        }

        adapter.setClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(position: Int) {
                presenter.modelClicked(position)
            }

        })
        adapter.setNames(models)
    }

    override fun showModificationsByOriginals(modifications: List<EApplicableVehicle>) {
        binding.applicabilityPageModificationsHeader.text = getString(R.string.applicability_modifications_info)
        // Empties the modifications list first, then attaches this adapter, sets its listener and
        // fills it. Scheme taps go to presenter.onSchemeClick with the row position. The name
        // adapter is also cleared, so no brand or model rows remain in it.
        modificationsAdapter.setModificationsByOriginals(emptyList())
        binding.applicabilityPageRecycler.adapter = modificationsAdapter
        modificationsAdapter.setClickListener(object : ApplicabilityClickListener {
            override fun onSchemeClick(position: Int) {
                presenter.onSchemeClick(position)
            }
        })
        modificationsAdapter.setModificationsByOriginals(modifications)
        adapter.setNames(emptyList())
    }

    override fun showModificationsByCatalogs(modifications: List<AttributesContentItem>) {
        binding.applicabilityPageModificationsHeader.text = getString(R.string.applicability_modifications_info)
        // Follows the same swap as for originals, but sets no click listener here, so catalog rows
        // use whatever listener the adapter already holds.
        modificationsAdapter.setModificationsByCatalogs(emptyList())
        binding.applicabilityPageRecycler.adapter = modificationsAdapter
        modificationsAdapter.setModificationsByCatalogs(modifications)
        adapter.setNames(emptyList())
    }

    override fun pinBrand(pinnedBrand: String) {
        // Skipped while the fragment has no context. Clearing every view first makes the brand
        // chip child 0 and also removes a model chip pinned under an earlier brand.
        context?.let {
            binding.applicabilityPageChosenContainer.removeAllViews()
            ItemApplicabilityBinding.inflate(LayoutInflater.from(it)).run {
                applicabilityItemDrop.visibility = View.VISIBLE
                applicabilityItemDrop.setOnClickListener {
                    // Only reports the removal to the presenter; this handler does not take the
                    // chip out of the container itself.
                    presenter.brandRemoved()
                }
                applicabilityItemName.text = pinnedBrand
                binding.applicabilityPageChosenContainer.addView(root)
            }
        }
    }

    override fun dropBrand() {
        // Also removes any model chip, since both chips live in this container.
        binding.applicabilityPageChosenContainer.removeAllViews()
    }

    override fun pinModel(pinnedModel: String) {
        context?.let {
            val holder = binding.applicabilityPageChosenContainer
            // Index 1 holds the model chip behind the brand chip, so an existing model chip is
            // replaced. For example, [brand, oldModel] becomes [brand] and then [brand, newModel].
            if(holder.childCount > 1) {
                holder.removeView(holder.getChildAt(1))
            }

            ItemApplicabilityBinding.inflate(LayoutInflater.from(it)).run {
                applicabilityItemDrop.visibility = View.VISIBLE
                applicabilityItemDrop.setOnClickListener {
                    presenter.modelRemoved()
                }
                applicabilityItemName.text = pinnedModel
                root.apply {
                    layoutParams = LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // One density-independent pixel converted to pixels and truncated. For
                        // example, a density of 2.75 gives a 2 px gap above the model chip.
                        topMargin = (resources.displayMetrics.density).toInt()
                    }
                }
                holder.addView(root)
            }
        }
    }

    override fun dropModel() {
    }

    override fun setLoading(loading: Boolean) {
        // Uses GONE rather than INVISIBLE so the hidden indicator takes no layout space.
        binding.applicabilityPageLoading.visibility = if(loading) View.VISIBLE else View.GONE
    }

    override fun showErrorNoSchemeSnackBar() {
        SnackBar.show(binding.applicabilityPageContainer, getString(R.string.error_toast_no_applicability_scheme))
    }

    override fun goToScheme(
        vehicleId: String,
        brand: String,
        oem: String,
        catalogId: String,
        data: VehicleUnitCategory
    ) {
        // Packs the five scheme arguments into one data set for the navigator to open.
        navigator.goTo(ApplicabilitySchemeDataSet(vehicleId, brand, oem, catalogId, data))
    }
}
