/*
 * Fragment that shows a vehicle's name, model, registration code and a list of characteristics,
 * with the Moxy presenter pushing values in through the VehicleTechInfoView methods. initViews
 * wires the edit-name and back buttons, then asks the presenter to prepare info from the resources
 * and the current profile. Editing the year runs as a loop. A row button calls
 * presenter.editYearClick. showYearsDialog attaches this page as the callback on the
 * ChangeYearDataSet and navigates to the year step. onYearSelected then hands the chosen year back
 * to presenter.setNewYear.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.PageVehicleTechInfoBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.VehicleTechInfoPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.VehicleTechInfoView
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.callback.VehicleTechInfoCallback
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.dto.ChangeYearDataSet

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class VehicleTechInfoPage : BaseFragment(),
    VehicleTechInfoView,
    VehicleTechInfoCallback {

    companion object{
        fun instance(): VehicleTechInfoPage {
            return VehicleTechInfoPage()
        }
    }

    /**
     * Assigned in onCreateView; every view method touches it, so none may run before the view
     * exists.
     */
    private lateinit var binding : PageVehicleTechInfoBinding
    /**
     * One adapter instance is kept for the fragment's life and reattached on each characteristics
     * update.
     */
    private val adapter = VehicleTechInfoAdapter()

    @ProvidePresenterTag(presenterClass = VehicleTechInfoPresenter::class)
    fun providePresenterTag(): String {
        return "presenter_at_VehicleTechInfoPresenter_tag"
    }

    @InjectPresenter
    lateinit var presenter: VehicleTechInfoPresenter

    @ProvidePresenter
    fun provideTechInfoPresenter(): VehicleTechInfoPresenter =
        MagicPresenterProvider.generateTechInfoPresenter()

    /**
     * Must be assigned, directly or through updateProfile, before initViews, which reads it.
     */
    lateinit var profile: EVehicleProfile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageVehicleTechInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setLoading(set: Boolean) {
        binding.techInfoLoading.visibility = if (set) View.VISIBLE else View.GONE
    }

    override fun initViews() {
        if (isMainMenuInitialized()) mainMenu.showMenu()

        binding.techInfoEditName.setOnClickListener{ presenter.editNameClick() }

        binding.techInfoBack.setOnClickListener { navigator.back() }

        presenter.prepareInfo(resources, profile)
    }

    override fun updateProfile(profile: EVehicleProfile) {
        this.profile = profile
    }

    override fun setName(name: String?) {
        binding.techInfoName.text = name
    }

    override fun setModelInfo(modelString: String?) {
        binding.techInfoModel.text = modelString
    }

    override fun setRegCode(code: String?) {
        // An empty code hides the field. A non-empty code sets the text and shows the
        // field.
        if (code.isNullOrEmpty()) binding.techInfoRegCode.visibility = View.GONE
        else {
            binding.techInfoRegCode.text = code
            binding.techInfoRegCode.visibility = View.VISIBLE
        }
    }

    override fun setCharacteristicsList(list: List<Pair<String, String>>) {
        // Only a row whose label equals the production-year string resource gets showBtn set to
        // true. For example, a pair whose first element matches that text shows the year button,
        // and every other row hides it.
        val data = list.map { VehicleData(it.first, it.second, it.first == resources.getString(R.string.production_year_string)) }

        binding.dataRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.dataRecycler.adapter = adapter
        if (binding.dataRecycler.adapter != adapter)
            binding.dataRecycler.adapter = adapter
        // Set before setVehicleData so the listener exists when rows bind; every row's button
        // triggers the same year edit.
        adapter.setClickListener { presenter.editYearClick() }
        adapter.setVehicleData(data)
    }

    override fun goToEditVehicleName() {
        mainMenu.hideMenu()
        navigator.goTo(StepMatrix.EDIT_VEHICLE_NAME.id)
    }

    /**
     * The cast throws if any other DataSet is passed. The page sets itself as the callback so the
     * year step can report back through onYearSelected.
     */
    override fun showYearsDialog(dataSet: DataSet) {
        (dataSet as ChangeYearDataSet).callback = this
        navigator.goTo(StepMatrix.CHANGE_YEAR.id, dataSet)
    }

    override fun onYearSelected(selected: Int) {
        presenter.setNewYear(selected)
    }
}
