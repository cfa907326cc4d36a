/*
 * Shows a screen where the user enters a receipt value to check fines. It forwards input and
 * clicks to CheckerFinesReceiptPresenter and carries out that presenter's commands as
 * CheckFinesView. The instance factory sets the form, and Moxy later reads it through
 * providePresenter and providePresenterTag. A MaskWatcher on the input field reports edits to the
 * presenter, which answers through the error, progress and button-state methods. Navigation
 * methods post a Message with a PageStates code and payload to the inherited handler.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.receipt

import android.os.Bundle
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaSearchFinesByReceiptBinding
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.receipt.CheckerFinesReceiptPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.Utils
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules.ReceiptCorrect
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules.ReceiptMatcher
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules.ReceiptRules
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.CheckFinesView
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.help.HelpFragment
import dratalia.ru.auto3n.modules.app.scenario.RootFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class CheckerFinesReceiptFragment : RootFragment(), CheckFinesView, View.OnClickListener,
    MaskWatcher.OnValueChangedListener {
    /**
     * Set only by instance(). providePresenter and providePresenterTag read it, so the fragment
     * must be built through that factory.
     */
    private lateinit var form: FinesForm

    private var _binding : AaSearchFinesByReceiptBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws
     * because of the !! check.
     */
    private val binding
        get() = _binding!!

    @InjectPresenter
    lateinit var presenter: CheckerFinesReceiptPresenter

    @ProvidePresenter
    fun providePresenter(): CheckerFinesReceiptPresenter {
        return Auto3NApplication.dummySearchFinesReceiptPresenter(form)
    }

    @ProvidePresenterTag(presenterClass = CheckerFinesReceiptPresenter::class)
    fun providePresenterTag(): String {
        // Including the state keeps one presenter per form state. For example, a form in state
        // MAIN_RECEIPT_CHECKER and one in TABLES_RECEIPT_CHECKER get different tags and separate
        // presenters.
        return "scenario_CheckerFinesReceiptPresenter_${form.state.value}"
    }

    /**
     * Any edit only tells the presenter that the value changed. The text itself is passed on only
     * in onValueEntered.
     */
    override fun onValueChanged(value: String, trimmed: String) {
        presenter.valueChanged()
    }

    override fun onValueEntered(value: String, trimmed: String) {
        presenter.valueEntered(value)
    }

    override fun onClick(v: View) {
        // Clicks from views without one of these ids are ignored.
        when (v.id) {
            R.id.toBack -> presenter.clickedToBack()
            R.id.toInfo -> presenter.clickedToInfo()
            R.id.toCheckFines -> presenter.clickedToCheckFines()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = AaSearchFinesByReceiptBinding.bind(
            inflater.inflate(
                R.layout.aa_search_fines_by_receipt,
                container,
                false
            )
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be freed, since the fragment can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toBack.setOnClickListener(this)

        binding.toInfo.setOnClickListener(this)

        binding.toCheckFines.setOnClickListener(this)

        // The watcher formats the input with the receipt rules, matcher and corrector, and reports
        // back through this fragment's onValueChanged and onValueEntered.
        binding.editValue.addTextChangedListener(
            MaskWatcher(
                binding.editValue,
                ReceiptRules,
                ReceiptMatcher,
                ReceiptCorrect
            ).apply {
                onValueChangedListener = this@CheckerFinesReceiptFragment
            }
        )

        // Part of the rules text opens the privacy policy
        binding.rules.text = SpannableString(binding.rules.text).apply {
            // Offsets 31 to 58 (end exclusive) are tied to the current text of the rules string.
            // If that text is changed, the offsets must be changed too, or setSpan throws when the
            // text is shorter than 58.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    presenter.clickedToPrivacyRules()
                }
            }, 31, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // A transparent highlight color hides the colored flash on the span when it is tapped.
        binding.rules.highlightColor = 0

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // link would not respond.
        binding.rules.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard so it does not stay open over the next screen or while the app is in
        // the background.
        Utils.hideKeyboard(activity)
    }

    override fun clearErrorValue() {
        // Clearing the text and then turning off the error state also removes the space the error
        // line took under the field.
        binding.editValueBlock.error = null
        binding.editValueBlock.isErrorEnabled = false
    }

    override fun errorEmptyValue() {
        // The error state is turned on before the message is set, so the message shows in the
        // field's error slot.
        binding.editValueBlock.isErrorEnabled = true
        binding.editValueBlock.error = getString(R.string.s_fine_error_01)
    }

    override fun errorSearchValue() {
        binding.editValueBlock.isErrorEnabled = true
        binding.editValueBlock.error = getString(R.string.s_fine_error_03)
    }

    override fun disabledCheck() {
        binding.toCheckFines.isEnabled = false
    }

    override fun enabledCheck() {
        binding.toCheckFines.isEnabled = true
    }

    override fun goToBack() {
        // Navigation goes through the inherited handler, not a direct fragment transaction. The
        // message code PS_POP_BACK_STACK decides what the receiver does.
        handler.sendMessage(
            Message().apply {
                what = PageStates.PS_POP_BACK_STACK
            }
        )
    }

    override fun goToInfo() {
        Utils.hideKeyboard(activity)

        handler.sendMessage(
            Message().apply {
                what = PageStates.PS_OPEN_INFO
                // The help screen is told to show its receipt variant.
                obj = HelpFragment.HelpType.AS_RECEIPT
            }
        )
    }

    override fun goToNext(form: FinesForm) {
        handler.sendMessage(
            Message().apply {
                what = PageStates.PS_FINES
                // The form given by the presenter is the payload, not this fragment's own form
                // field.
                obj = form
            }
        )
    }

    override fun goToPrivacyRules() {
        handler.sendMessage(
            Message().apply {
                what = PageStates.PS_PAGE_WEB_VIEW
                obj = WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PRIVACY_POLICY)
            }
        )
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the progress view's space, so the layout does not shift when it is
        // hidden.
        binding.progress.visibility = View.INVISIBLE
    }

    companion object {
        @JvmStatic
        fun instance(form: FinesForm): CheckerFinesReceiptFragment =
            when (form.state) {
                FinesForm.FinesState.MAIN_RECEIPT_CHECKER,
                FinesForm.FinesState.MAIN_ANON_RECEIPT_CHECKER,
                FinesForm.FinesState.TABLES_RECEIPT_CHECKER,
                FinesForm.FinesState.DOCUMENTS_RECEIPT_CHECKER -> CheckerFinesReceiptFragment().apply {
                    this.form = form
                }
                else -> throw RuntimeException("Invalid initialization fragment state.")
            }
    }

}
