/*
 * A dialog that lets the user pick one of four sort variants and sends the choice back to its
 * target fragment. Taps on the four checkboxes and the two buttons go to the presenter. The
 * presenter calls back through the view methods to enable the apply button, mark the current
 * choice, and finally cancel or apply. The starting choice is an int that instance() puts into the
 * arguments, and initializeViews() reads it back. On apply, the chosen Type.value is delivered
 * through the target fragment's onActivityResult under the extra "type", and then the dialog is
 * dismissed.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.story

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.StorySortVariantsDialogBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.dialogs.SortVariantsPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.RootDialog

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class SortVariantsDialog : RootDialog(), SortVariantsView {

    // Presenter
    @InjectPresenter
    lateinit var presenter: SortVariantsPresenter

    /**
     * Moxy stores the presenter under this tag, so a fixed string lets a recreated dialog get the
     * same presenter back instead of a fresh one.
     */
    @ProvidePresenterTag(presenterClass = SortVariantsPresenter::class)
    fun providePresenterTag(): String = "scenario_dialog_SortVariantsPresenter"

    @ProvidePresenter
    fun providePresenter(): SortVariantsPresenter =
        SortVariantsPresenter()

    // view binding
    private var _binding: StorySortVariantsDialogBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView, so view code must run only
     * while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false because the fragment attaches the
        // returned root itself.
        this._binding = StorySortVariantsDialogBinding.bind(
            inflater.inflate(R.layout.story_sort_variants_dialog, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the fragment's view is gone.
        this._binding = null
    }

    override fun initializeViews() {
        // A missing arguments bundle or key yields 0, which maps to NONE, and an unknown int such
        // as 7 makes fromInt return null, which also falls back to NONE.
        presenter.changedVariant(
            SortVariantsView.Type
                .fromInt(
                    arguments?.getInt(KEY_SELECTED) ?: 0
                ) ?: SortVariantsView.Type.NONE
        )
    }

    override fun initializeListeners() {
        binding.cancel.setOnClickListener { presenter.clickedCancel() }
        binding.apply.setOnClickListener { presenter.clickedApply() }

        // Each checkbox reports only its fixed variant, and the checked marks are redrawn
        // afterwards by showSelect.
        binding.checkAsNew.setOnClickListener { presenter.changedVariant(SortVariantsView.Type.AS_NEW) }
        binding.checkAsUseful.setOnClickListener { presenter.changedVariant(SortVariantsView.Type.AS_USEFUL) }
        binding.checkAsAscending.setOnClickListener { presenter.changedVariant(SortVariantsView.Type.AS_ASCENDING) }
        binding.checkAsDescending.setOnClickListener { presenter.changedVariant(SortVariantsView.Type.AS_DESCENDING) }
    }

    override fun enableApply() {
        if (!binding.apply.isEnabled) binding.apply.isEnabled = true
    }

    override fun disableApply() {
        if (binding.apply.isEnabled) binding.apply.isEnabled = false
    }

    /**
     * All four boxes are cleared first, so at most one stays checked, and NONE leaves them all
     * unchecked.
     */
    override fun showSelect(type: SortVariantsView.Type) {
        binding.checkAsNew.isChecked = false
        binding.checkAsUseful.isChecked = false
        binding.checkAsAscending.isChecked = false
        binding.checkAsDescending.isChecked = false

        when(type) {
            SortVariantsView.Type.AS_NEW -> binding.checkAsNew.isChecked = true
            SortVariantsView.Type.AS_USEFUL -> binding.checkAsUseful.isChecked = true
            SortVariantsView.Type.AS_ASCENDING -> binding.checkAsAscending.isChecked = true
            SortVariantsView.Type.AS_DESCENDING -> binding.checkAsDescending.isChecked = true
            else -> {}
        }
    }

    override fun doCancel() { dialog?.dismiss() }
    /**
     * For example, AS_USEFUL sends 2 under "type", which the receiver can turn back into a Type
     * with Type.fromInt. Without a target fragment, no result is sent and the dialog just closes.
     */
    override fun doApply(type: SortVariantsView.Type) {
        targetFragment?.apply {
            onActivityResult(
                this@SortVariantsDialog.targetRequestCode,
                Activity.RESULT_OK,
                Intent().putExtra("type", type.value)
            )
        }
        dialog?.dismiss()
    }

    companion object {
        const val KEY_SELECTED = "key_selected"

        /**
         * The selection goes into the arguments rather than a field because fragment arguments
         * survive recreation.
         */
        @JvmStatic
        fun instance(selected: SortVariantsView.Type): SortVariantsDialog {
            return SortVariantsDialog()
                .apply { arguments = Bundle().apply { putInt(KEY_SELECTED, selected.value) } }
        }
    }
}
