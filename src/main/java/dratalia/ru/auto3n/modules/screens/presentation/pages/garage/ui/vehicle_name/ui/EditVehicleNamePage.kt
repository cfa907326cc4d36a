/*
 * Fragment screen for renaming a vehicle: it inflates its view binding, wires the close cross and
 * a text watcher, then waits for the presenter to push the current name through setCurrentName.
 * That call records the name, fills the input and installs the save-button handler, which hands a
 * changed name to presenter.setNewName. While saving, the presenter drives showLoading, and it
 * calls onNameUpdated to leave the screen. Moxy creates the presenter through
 * provideTechInfoPresenter and providePresenterTag, reached via the binder in
 * EditVehicleNamePagePresentersBinder.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.PageEditVehicleNameBinding
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name.EditVehicleNamePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name.EditVehicleNameView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class EditVehicleNamePage : BaseFragment(), EditVehicleNameView {

    /**
     * Assigned in onCreateView; every other method reads it, so they may run only after the view
     * has been created.
     */
    private lateinit var binding: PageEditVehicleNameBinding

    @InjectPresenter
    lateinit var presenter: EditVehicleNamePresenter

    @ProvidePresenter
    fun provideTechInfoPresenter(): EditVehicleNamePresenter =
        MagicPresenterProvider.generateEditVehicleNamePresenter()

    /**
     * Holds the name last passed to setCurrentName; the text watcher compares against it, so it
     * has to be assigned before any text change reaches afterTextChanged.
     */
    lateinit var previousName: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PageEditVehicleNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        // Starts disabled so nothing can be saved until a different name is typed.
        binding.editVehicleNameButton.isEnabled = false
        binding.editVehicleNameCloseCross.setOnClickListener { navigator.back() }
        binding.editVehicleNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Enables only non-empty text that differs from previousName: with previousName
                // "Car", input "Car" or "" disables the button and "Car2" enables it, and the
                // background colour follows the state.
                if (s.toString().length > 0 && previousName != s.toString()) {
                    binding.editVehicleNameButton.isEnabled = true
                    binding.editVehicleNameButton.setBackgroundColor(
                        resources.getColor(
                            R.color.brand_color
                        )
                    )
                }
                else {
                    binding.editVehicleNameButton.isEnabled = false
                    binding.editVehicleNameButton.setBackgroundColor(
                        resources.getColor(
                            R.color.disable_color
                        )
                    )
                }
            }
        })

    }

    /**
     * Moxy keys the stored presenter by this fixed tag, so a recreated page gets the same
     * presenter back.
     */
    @ProvidePresenterTag(presenterClass = EditVehicleNamePresenter::class)
    fun providePresenterTag(): String = "presenter_at_EditVehicleNamePresenter_tag"

    override fun setCurrentName(name: String) {
        previousName = name
        // setText fires afterTextChanged, which sees text equal to previousName and keeps the
        // button disabled; that is why previousName is assigned first.
        binding.editVehicleNameInput.setText(name)
        // Puts the cursor after the last character.
        binding.editVehicleNameInput.setSelection(name.length)
        // The listener captures name, so a later setCurrentName call replaces it with a new
        // comparison value.
        binding.editVehicleNameButton.setOnClickListener {
            // Repeats the watcher's check, so an unchanged name never reaches the presenter.
            if (binding.editVehicleNameInput.text.toString() != name) {
                presenter.setNewName(binding.editVehicleNameInput.text.toString())
            }
        }
    }

    override fun showLoading(loading: Boolean) {
        binding.editVehicleNameButtonProgress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.editVehicleNameButtonText.visibility = if (loading) View.GONE else View.VISIBLE
        // Blocks repeated taps while saving without touching isEnabled.
        binding.editVehicleNameButton.isClickable = !loading
    }

    override fun onNameUpdated() {
        // Returns to the previous screen once the presenter reports that the new name was saved.
        navigator.back()
    }

    companion object {
        fun instance() = EditVehicleNamePage()
    }

}
