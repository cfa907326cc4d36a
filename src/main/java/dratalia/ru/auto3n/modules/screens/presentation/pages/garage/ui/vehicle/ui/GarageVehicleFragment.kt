/*
 * Shows one garage vehicle as a scrolling card and acts as the passive Moxy view for
 * GarageVehiclePresenter: the presenter pushes the name, model, identifier, notes count, category,
 * photos and catalog rows through the GarageVehicleView setters, and the fragment turns taps back
 * into presenter calls. The data set passed to instance() is stored in the arguments Bundle and
 * handed to the presenter once, when Moxy asks provideProductCardPresenter for it. Navigation
 * requests from the presenter come back through the goTo* and open* methods. Each of these wraps
 * its values in a screen data set and passes it to the navigator, most of them with a StepMatrix
 * step id.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.NestedScrollView

import com.bumptech.glide.Glide
import com.zhpan.indicator.utils.IndicatorUtils

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemApplicabilityGroupBinding
import dratalia.ru.auto3n.databinding.PageVehicleBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.adapters.slider.VehicleCardAdapter
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.FullScreenGalleryNavigator
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.helpers.NavigatorByCatalogsHelper
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.GalleryPositionChangeListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryEditorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryParent
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui.dto.CropImageDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.GarageVehiclePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.GarageVehicleView
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.OriginalsCatalogDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.VehicleCategoriesDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.VehicleDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.VehicleInformationDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.VehicleNotesDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui.dto.SelectorCatalogMaintenanceDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorBrandDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleModificationDataSet

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * Besides the presenter's view contract, the fragment is passed as the position listener when the
 * full-screen gallery is opened, so the gallery can call back into it.
 */
class GarageVehicleFragment : BaseFragment(), GarageVehicleView, GalleryPositionChangeListener {
    companion object {
        /**
         * Bundle key under which instance() stores the data set and provideProductCardPresenter
         * reads it back; both sides must use this same constant.
         */
        private const val initial_data_set_key = "initial_data_set_key"

        /**
         * The argument is cast to Parcelable before it is stored, so a DataSet that is not
         * Parcelable throws ClassCastException here. The presenter factory later casts the same
         * value to VehicleDataSet, so any other type fails when the presenter is created.
         */
        fun instance(initialDataSet: DataSet) = GarageVehicleFragment().apply {
            arguments = Bundle().apply {
                putParcelable(initial_data_set_key, initialDataSet as Parcelable)
            }
        }
    }

    /**
     * Assigned in onCreateView; every setter and listener below reads it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: PageVehicleBinding

    @InjectPresenter
    lateinit var presenter: GarageVehiclePresenter

    @ProvidePresenter
    fun provideProductCardPresenter(): GarageVehiclePresenter {
        // Moxy calls this only when it has no presenter stored under providePresenterTag, so the
        // argument data set is bound once per presenter, not once per view creation.
        return MagicPresenterProvider.generateGarageVehiclePresenter().apply {
            // Without arguments (a fragment built without instance()) the presenter is returned
            // with no data set bound.
            arguments?.let {
                bindDataSet(it.getParcelable<Parcelable>(initial_data_set_key) as VehicleDataSet)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PageVehicleBinding.inflate(inflater, container, false)

        // The main menu may not exist yet on first inflation, so it is only shown when the host
        // reports it as initialized.
        if (isMainMenuInitialized()) {
            getMainMenu().showMenu()
        }

        return binding.root
    }

    /**
     * Only an EModification is accepted as external data; values of any other type are silently
     * ignored.
     */
    override fun setExternalData(data: Any) {
        if (data is EModification) {
            presenter.setBindModification(data)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the card is reloaded whenever the user returns from a screen
        // opened from it, such as notes or categories.
        presenter.updateData()
    }

    override fun onResume() {
        super.onResume()

        // Posting defers the call until the main thread has handled the view work already queued,
        // so the menu is shown after this resume finishes; the initialized check is repeated
        // because the posted block runs later.
        binding.root.post {
            if (isMainMenuInitialized()) {
                getMainMenu().showMenu()
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        binding.vehicleCardLoading.setVisibility(if (loading) View.VISIBLE else View.GONE)
    }

    override fun setCatalogsLoading(loading: Boolean) {
        // Cleared in both states, so a spinner and catalog rows never appear together;
        // setCatalogsCategories and setOriginalCatalogsCategories also clear this container before
        // filling it.
        binding.vehicleCardCatalogsContainer.removeAllViews()
        if (loading) {
            binding.vehicleCardCatalogsContainer.addView(
                ProgressBar(context).apply {
                    // SRC_ATOP tints the spinner's drawable with the color resource while keeping
                    // its shape.
                    indeterminateDrawable.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            resources.getColor(R.color.c_ff8800, context.theme),
                            BlendModeCompat.SRC_ATOP
                        )
                })
        }
    }

    override fun setNotesLoading(loading: Boolean) {
        // The count and its spinner swap visibility, so exactly one of them is shown at any time.
        binding.vehicleCardNotesCount.setVisibility(if (loading) View.GONE else View.VISIBLE)
        binding.vehicleCardNotesLoading.setVisibility(if (loading) View.VISIBLE else View.GONE)
    }

    override fun initViews() {
        binding.vehicleCardBackArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.vehicleCardHiddenBackArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Deletion needs a confirmation: only the positive button calls the presenter, the
        // negative one just closes the dialog.
        binding.vehiclePageRemoveVehicle.setOnClickListener {
            context?.let {
                AlertDialog.Builder(it)
                    .setPositiveButton("Удалить") { _, _ ->
                        presenter.onDeleteCarClicked()
                    }
                    .setNegativeButton("отмена") { _, _ ->
                    }
                    .setTitle(getString(R.string.delete_vehicle_header))
                    .show()
            }
        }

        binding.vehicleCardAddPhoto.setOnClickListener {
            presenter.onAddPhotoClicked()
        }

        binding.vehicleCardVehicleHiddenTitleInfoBtn.setOnClickListener {
            presenter.techInfoClick()
        }

        // Show the compact toolbar once the vehicle name has scrolled out of view
        binding.vehicleCardScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            val nameRect = Rect()

            // Fills nameRect with the scroll view's hit rectangle; getLocalVisibleRect on the next
            // line then overwrites it with the name's visible part.
            binding.vehicleCardScrollView.getHitRect(nameRect)

            // getLocalVisibleRect returns false once no part of the name view is on screen; only
            // then is the compact toolbar made visible.
            if (binding.vehicleCardName.getLocalVisibleRect(nameRect)) {
                binding.vehicleCardHiddenToolbar.visibility = View.INVISIBLE
            } else {
                binding.vehicleCardHiddenToolbar.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Called when the vehicle has photos; it hides the empty add-photo placeholder and swaps the
     * toolbar to the dark style that showEmptyGallery reverses.
     */
    override fun initGallery(images: List<String>) {
        binding.addPhotoContainer.visibility = View.GONE

        binding.vehicleSlider.apply {
            setAdapter(VehicleCardAdapter(requireContext()).apply {
                onVehicleCardClickListener = (object : VehicleCardAdapter.OnVehicleCardClickListener {
                    override fun onClick(position: Int) {
                        presenter.photoClicked(position)
                    }
                })
            })
                .setIndicatorMargin(
                    IndicatorUtils.dp2px(0f),
                    IndicatorUtils.dp2px(0f),
                    IndicatorUtils.dp2px(0f),
                    IndicatorUtils.dp2px(0f)
                )
                .registerLifecycleObserver(viewLifecycleOwner.lifecycle)
                .setIndicatorView(binding.vehicleSliderIndicator)
                .create(images)
        }
        // The page indicator is hidden for a single photo, and the add button disappears at ten
        // photos: with 1 image the slider shows without dots, with 9 the add button remains, with
        // 10 it is gone.
        binding.vehicleSliderGroup.visibility =
            if (images.isEmpty()) View.GONE else View.VISIBLE
        binding.vehicleSliderIndicator.visibility =
            if (images.size <= 1) View.GONE else View.VISIBLE
        binding.vehicleSliderIndicator.showRoundedBackground = true
        binding.vehicleCardAddPhoto.visibility =
            if (images.size < 10) View.VISIBLE else View.GONE

        // Black toolbar, raised elevation and white back arrow are the counterpart of the white,
        // flat, black-arrow look set in showEmptyGallery.
        binding.vehicleCardToolbar.setBackgroundColor(Color.BLACK)
        binding.vehicleCardToolbar.elevation = 1f
        binding.vehicleCardBackArrow.setColorFilter(Color.WHITE)
    }

    override fun showEmptyGallery() {
        // Returns early when the fragment is detached, since the slider refresh and listener setup
        // need a live view.
        if (context == null) return
        // The slider is emptied before the placeholder is shown, so photos left from an earlier
        // initGallery call are cleared.
        binding.vehicleSlider.refreshData(listOf<String>())

        binding.addPhotoContainer.visibility = View.VISIBLE

        binding.addPhotoContainer.setOnClickListener {
            presenter.onAddPhotoClicked()
        }
        binding.vehicleCardToolbar.setBackgroundColor(Color.WHITE)
        binding.vehicleCardAddPhoto.visibility = View.GONE
        binding.vehicleCardToolbar.elevation = 0f
        binding.vehicleCardBackArrow.setColorFilter(Color.BLACK)
    }

    override fun setName(name: String) {
        binding.vehicleCardName.text = name
        binding.vehicleHiddenTitleName.text = name
    }

    /**
     * The info icon stays hidden until a model arrives; after that both it and the compact toolbar
     * button open the technical information through techInfoClick.
     */
    override fun setModel(model: String) {
        binding.vehicleCardModel.text = model
        binding.vehicleCardInfoIcon.visibility = View.VISIBLE
        binding.vehicleHiddenTitleAdditionalData.text = model
        binding.vehicleCardInfoIcon.setOnClickListener {
            presenter.techInfoClick()
        }
    }

    /**
     * An empty identifier hides its field entirely instead of showing a blank line.
     */
    override fun setIdentificationNumber(iNumber: String) {
        binding.vehicleCardIdentificationNumber.visibility =
            if (iNumber.isNotEmpty()) View.VISIBLE else View.GONE
        binding.vehicleCardIdentificationNumber.text = iNumber
    }

    override fun setNotes(notesCount: Int) {
        binding.vehicleCardNotesCount.text = notesCount.toString()
        binding.vehicleCardNotesBlock.setOnClickListener {
            presenter.notesClick()
        }
    }

    /**
     * An empty category shows a fixed placeholder label; the block still opens the category picker
     * in both cases.
     */
    override fun setCategory(category: String) {
        binding.vahicleCardCategory.text = if (category.isEmpty()) "Не выбрана" else category
        binding.vehicleCardCategoryBlock.setOnClickListener {
            presenter.categoriesClick()
        }
    }

    override fun onCarDeletedFromGarage() {
        // After the presenter confirms deletion the screen drops itself from navigation.
        getNavigator().drop()
    }

    /**
     * Rebuilds the catalog list from scratch, one inflated row per group, in list order.
     */
    override fun setCatalogsCategories(categories: List<EGroup>) {
        binding.vehicleCardCatalogsContainer.removeAllViews()

        categories.forEachIndexed { index, group ->
            val itemBinding = ItemApplicabilityGroupBinding.inflate(
                LayoutInflater.from(context),
                binding.vehicleCardCatalogsContainer,
                false
            )

            // The product type name is preferred; the group name is only the fallback when it is
            // empty.
            itemBinding.agroupName.text =
                group.productTypeName.ifEmpty { group.name }
            Glide
                .with(binding.vehicleCardCatalogsContainer)
                .load(if (categories[index].id == 0L) R.drawable.ic_original_catalogs else categories[index].mainImage)
                .into(itemBinding.agroupImage)
            itemBinding.agroupRoot.setOnClickListener {
                // Rows of the service catalog type open the maintenance catalog; every other row
                // passes its group id to clickedCatalogGroup.
                if (categories[index].catalogsMapItemType == CatalogsMapItemType.APPLICABILITY_GROUP_SERVICE_CATALOG) {
                    presenter.clickedMaintenanceCatalog()
                } else {
                    presenter.clickedCatalogGroup(categories[index].id.toInt())
                }
            }

            binding.vehicleCardCatalogsContainer.addView(itemBinding.root)

            // Dividers go under every row except the last: with 3 groups, rows 0 and 1 get one and
            // row 2 does not.
            if (index != categories.lastIndex) {
                itemBinding.agroupDivider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same row layout as setCatalogsCategories, but for original-part brands; both methods share
     * the catalogs container, so whichever runs last decides what is shown.
     */
    override fun setOriginalCatalogsCategories(originals: List<EOriginalBrand>) {
        binding.vehicleCardCatalogsContainer.removeAllViews()

        originals.forEachIndexed { index, eOriginalBrand ->
            val itemBinding = ItemApplicabilityGroupBinding.inflate(
                LayoutInflater.from(context),
                binding.vehicleCardCatalogsContainer,
                false
            )

            // The when covers all four VehicleType values: NONE uses the brand's own original
            // name, the others put a type-specific prefix before the brand name.
            itemBinding.agroupName.text = when (originals[index].type) {
                VehicleType.NONE -> eOriginalBrand.originalName
                VehicleType.CAR -> "Каталоги легковых запчастей " + originals[index].brand.name
                VehicleType.BIKE -> "Каталоги мотозапчастей " + originals[index].brand.name
                VehicleType.TRUCK -> "Каталоги грузовых запчастей " + originals[index].brand.name
            }
            Glide
                .with(binding.vehicleCardCatalogsContainer)
                .load(
                    when (originals[index].type) {
                        VehicleType.NONE -> R.drawable.ic_original_catalogs
                        VehicleType.CAR -> R.drawable.ic_cars
                        VehicleType.BIKE -> R.drawable.ic_moto
                        VehicleType.TRUCK -> R.drawable.ic_trucks
                    }
                )
                .into(itemBinding.agroupImage)
            // The brand id and vehicle type are passed on so the presenter can choose which
            // original catalog to open.
            itemBinding.agroupRoot.setOnClickListener {
                presenter.clickedOriginalCatalogGroup(originals[index].id, originals[index].type)
            }

            binding.vehicleCardCatalogsContainer.addView(itemBinding.root)

            if (index != originals.lastIndex) {
                itemBinding.agroupDivider.visibility = View.VISIBLE
            }
        }
    }

    override fun goToNotes(id: Long, notes: List<EVehicleNote>) {
        getNavigator().goTo(StepMatrix.VEHICLE_NOTES.id, VehicleNotesDataSet(id, notes))
    }

    override fun goToCategories(vehicleId: Long, vehicleCategoryId: Long) {
        getNavigator().goTo(
            StepMatrix.VEHICLE_CATEGORIES.id,
            VehicleCategoriesDataSet(
                vehicleId,
                vehicleCategoryId
            )
        )
    }

    /**
     * parentGroup is optional: when null the data set keeps its default parent group.
     */
    override fun goToMaintenanceCatalog(
        vehicleType: VehicleType,
        vehicleData: VehicleData,
        subTitle: String,
        parentGroup: EGroup?
    ) {
        getNavigator().goTo(
            StepMatrix.VEHICLE_CATALOG_MAINTENANCE_SELECTOR.id,
            SelectorCatalogMaintenanceDataSet(
                subTitle,
                vehicleData.modification.id,
                vehicleData,
                vehicleType,
                ChainType.CATALOGS_MAINTENANCE
            ).apply {
                // isFromGarage marks the selector as opened from the garage card; it is set on
                // every maintenance call, as it is in goToCatalogGroup.
                parentGroup?.let { this.parentGroup = it }
                isFromGarage = true
            }
        )
    }

    override fun goToBrandCatalogs(dataSet: SelectorBrandDataSet) {
        getNavigator().goTo(StepMatrix.VEHICLE_BRAND_SELECTOR.id, dataSet)
    }

    override fun goToModelCatalogs(dataSet: SelectorModelDataSet) {
        getNavigator().goTo(StepMatrix.VEHICLE_MODEL_SELECTOR.id, dataSet)
    }

    /**
     * This navigator call takes no StepMatrix id; the target comes from the helper's data set,
     * which is marked as coming from the garage before it is passed on.
     */
    override fun goToCatalogGroup(dataSet: NavigatorByCatalogsHelper.NavigatorByCatalogsSourceData) {
        getNavigator().goTo(dataSet.apply {
            isFromGarage = true
        })
    }

    override fun goToOriginalCatalogs(id: Long, name: String, brands: EVehicleBindableBrands) {
        getNavigator().goTo(
            StepMatrix.ORIGINAL_CATALOGS.id,
            OriginalsCatalogDataSet(
                id,
                name,
                brands
            )
        )
    }

    /**
     * data must not be empty: only its first group is forwarded, and first() throws
     * NoSuchElementException on an empty list.
     */
    override fun goToOriginalCatalogsByCode(
        data: List<VehicleModificationGroup>,
        code: String,
        profileId: Long
    ) {
        getNavigator().goTo(
            StepMatrix.ORIGINAL_CATALOGS_BY_CODE.id,
            VehicleModificationDataSet(
                code,
                data.first(),
                profileId
            )
        )
    }

    override fun goToVehicleInformation(vehicleProfile: EVehicleProfile) {
        getNavigator().goTo(
            StepMatrix.VEHICLE_INFORMATION.id,
            VehicleInformationDataSet(vehicleProfile)
        )
    }

    /**
     * showMenuOnDestroy asks the crop screen to bring the main menu back when it closes.
     */
    override fun openImageCropper(id: Long, images: List<String>) {
        getNavigator().goTo(
            StepMatrix.IMAGE_CROP.id,
            CropImageDataSet(
                id,
                images
            ).apply { showMenuOnDestroy = true })
    }

    override fun showSomeToast() {
        Toast.makeText(context, "биндабл бренды не прогрузились", Toast.LENGTH_SHORT).show()
    }

    /**
     * Requires the navigator to implement FullScreenGalleryNavigator, otherwise the cast throws
     * ClassCastException; the fragment and slider are passed along with the gallery data.
     */
    override fun showFullScreenGalleryPage(position: Int, images: List<String>, id: Long) {
        (getNavigator() as FullScreenGalleryNavigator).openFullScreenGallery(
            GalleryEditorDataSet(
                links = images,
                position = position,
                parent = GalleryParent.Garage,
                id = id
            ),
            this,
            binding.vehicleSlider
        )
    }

    /**
     * Moves the slider to the given page.
     */
    override fun showExactImage(position: Int) {
        binding.vehicleSlider.setCurrentItem(position)
    }

    /**
     * Moxy looks presenters up by this tag; the string is fixed, so every instance of this
     * fragment yields the same tag.
     */
    @ProvidePresenterTag(presenterClass = GarageVehiclePresenter::class)
    fun providePresenterTag(): String {
        return "presenter_at_GarageVehiclePresenter_tag"
    }
}
