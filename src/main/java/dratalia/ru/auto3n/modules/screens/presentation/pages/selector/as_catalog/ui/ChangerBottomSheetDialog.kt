/*
 * Shows a bottom sheet that lists the chosen brand and model, and also the model type and
 * modification when those are non-empty, each with a change button. The caller chains the bind
 * methods before the view is created, because onCreateView calls prepare, which reads every bound
 * value once. Brand, model and the listener are lateinit, so prepare throws if any of them is
 * unset. Each change button dismisses the sheet and passes its value to the OnChangerListener.
 * show first removes any fragment already registered under the tag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui

import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dratalia.ru.auto3n.databinding.LayoutVehicleChangerBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType

class ChangerBottomSheetDialog(private val vehicleType: VehicleType) : BottomSheetDialogFragment() {

    private lateinit var binding: LayoutVehicleChangerBinding
    private lateinit var brand: EBrand
    private lateinit var model: EModel
    /**
     * Nullable, unlike brand and model: a null or empty value hides its block in prepare.
     */
    private var modelType: EModelType? = null
    private var modification: EModification? = null
    private lateinit var onChangerListener: OnChangerListener
    private var title: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutVehicleChangerBinding.inflate(inflater, container, false)

        prepare()

        return binding.root
    }

    /**
     * Each bind method stores its value and returns this so calls can chain. A value bound after
     * the view exists is not displayed.
     */
    fun bindTitle(title: String): ChangerBottomSheetDialog {
        this.title = title
        return this
    }

    fun bindBrand(brand: EBrand): ChangerBottomSheetDialog {
        this.brand = brand
        return this
    }

    fun bindModel(model: EModel): ChangerBottomSheetDialog {
        this.model = model
        return this
    }

    fun bindModelType(modelType: EModelType): ChangerBottomSheetDialog {
        this.modelType = modelType
        return this
    }

    fun bindModification(modification: EModification): ChangerBottomSheetDialog {
        this.modification = modification
        return this
    }

    fun bindOnClickListener(onChangerListener: OnChangerListener): ChangerBottomSheetDialog {
        this.onChangerListener = onChangerListener
        return this
    }

    private fun prepare() {
        // Calls DialogFragment's own onDismiss first, so its handling still runs even though this
        // listener replaces it.
        this.dialog?.setOnDismissListener {
            onDismiss(it)
            this.onChangerListener.onDismiss()
        }
        binding.close.setOnClickListener {
            this.dialog?.dismiss()
        }
        binding.title.text = title

        binding.brandBlock.visibility = View.VISIBLE
        binding.brandText.text = SpannedString(brand.name)
        binding.brandChange.setOnClickListener {
            this.dialog?.dismiss()
            this.onChangerListener.onClickChangeBrand(brand)
        }

        binding.modelBlock.visibility = View.VISIBLE
        binding.modelText.text = SpannedString(model.name)
        binding.brandDivider.visibility = View.VISIBLE
        binding.modelChange.setOnClickListener {
            this.dialog?.dismiss()
            this.onChangerListener.onClickChangeModel(model)
        }

        // The == true check makes a null modification and an empty one both hide this block and
        // its divider.
        if (modification?.isNotEmpty() == true) {
            binding.modelDivider.visibility = View.VISIBLE
            // The !! is needed because a mutable property can't be smart-cast. The check above has
            // already ruled out null.
            binding.modificationText.text = SpannedString(modification!!.name)
            binding.modificationBlock.visibility = View.VISIBLE
            binding.modificationChange.setOnClickListener {
                this.dialog?.dismiss()
                this.onChangerListener.onClickChangeModification(modification!!)
            }
        } else {
            binding.modelDivider.visibility = View.GONE
            binding.modificationBlock.visibility = View.GONE
        }

        if (modelType?.isNotEmpty() == true) {
            // The divider is needed here when no modification is shown
            if (modification?.isEmpty() != false) binding.modelDivider.visibility = View.VISIBLE
            binding.modelTypeText.text = SpannedString(modelType!!.name)
            binding.modelTypeBlock.visibility = View.VISIBLE
            binding.modelTypeChange.setOnClickListener {
                this.dialog?.dismiss()
                this.onChangerListener.onClickChangeModelType(modelType!!)
            }
        } else {
            if (modification?.isEmpty() != false) binding.modelDivider.visibility = View.GONE
            binding.modelTypeBlock.visibility = View.GONE
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitNow removes the old fragment synchronously, before super.show adds the new one
        // under the same tag.
        val fragment = manager.findFragmentByTag(tag)
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitNow()
        }
        super.show(manager, tag)
    }

    fun hide(manager: FragmentManager) {
        // Finds the fragment by the tag this dialog was shown with. commitAllowingStateLoss lets
        // the removal go ahead even after state has been saved.
        val fragment = manager.findFragmentByTag(this.tag)
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * Only onDismiss must be implemented; the change callbacks default to doing nothing.
     */
    interface OnChangerListener {
        fun onClickChangeBrand(brand: EBrand) {}
        fun onClickChangeModel(model: EModel) {}
        fun onClickChangeModelType(modelType: EModelType) {}
        fun onClickChangeModification(modification: EModification) {}
        fun onDismiss()
    }

    companion object {
        /**
         * Default tag for show. hide uses whatever tag was actually passed to show.
         */
        const val TAG = "ChangerBottomSheetDialog"
    }
}
