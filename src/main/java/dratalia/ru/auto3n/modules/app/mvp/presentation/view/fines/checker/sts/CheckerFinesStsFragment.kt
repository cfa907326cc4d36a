/*
 * Screen for entering an STS document value, plus an optional name, to check fines or save
 * changes. Clicks, name edits, masked value input and a clickable span in the rules text go to a
 * Moxy presenter. The presenter calls back the view methods here to switch modes, show errors,
 * enable buttons and toggle progress. Navigation is never done directly: each go-to method posts a
 * Message with a PageStates code to the inherited handler. The form passed to instance() must be
 * set before Moxy asks for the presenter or its tag, because both read it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.sts

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dratalia.ru.auto3n.modules.app.enums.PageStates
import kotlin.jvm.JvmStatic
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaSearchFinesByStsBinding
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker.sts.CheckerFinesStsPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.Utils
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules.STSCorrect
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules.STSMatcher
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules.STSRules
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.help.HelpFragment
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class CheckerFinesStsFragment : RootFragment(),
    CheckFinesStsView, View.OnClickListener, MaskWatcher.OnValueChangedListener{

    /**
     * Set only by instance(); providePresenter and providePresenterTag both read it, so it must be
     * assigned before Moxy binds the presenter.
     */
    private lateinit var form : FinesForm

    @InjectPresenter lateinit var presenter : CheckerFinesStsPresenter

    @ProvidePresenter
    fun providePresenter() : CheckerFinesStsPresenter = Auto3NApplication.dummySearchFinesStsPresenter(form)

    @ProvidePresenterTag(presenterClass = CheckerFinesStsPresenter::class)
    fun providePresenterTag() : String = "scenario_CheckerFinesStsPresenter" + "_${form.state.value}"

    private var _binding : AaSearchFinesByStsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; used outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * The presenter only learns that the value changed, not its content.
     */
    override fun onValueChanged(value : String, trimmed : String) {
        presenter.valueChanged()
    }

    /**
     * Only the trimmed form of the entered value reaches the presenter.
     */
    override fun onValueEntered(value : String, trimmed : String) {
        presenter.valueEntered(trimmed)
    }

    override fun onClick(v : View) {
        when (v.id) {
            R.id.toBack -> presenter.clickedToBack()
            R.id.toInfo -> presenter.clickedToInfo()
            R.id.remove -> presenter.clickedRemove()
            R.id.toCheckFines -> presenter.clickedToCheckFines()
            R.id.toSaveChanges -> presenter.clickedToSaveChanges()
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        _binding = AaSearchFinesByStsBinding.bind(inflater.inflate(R.layout.aa_search_fines_by_sts, container, false))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the view hierarchy while the fragment and its presenter
        // may live on.
        _binding = null
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toBack.setOnClickListener(this)
        binding.toInfo.setOnClickListener(this)
        binding.remove.setOnClickListener(this)
        binding.toCheckFines.setOnClickListener(this)
        binding.toSaveChanges.setOnClickListener(this)
        binding.editStsName.addTextChangedListener(object : TextWatcher {
            // Every edit of the name field sends the full current text to the presenter.
            override fun afterTextChanged(s : Editable) = presenter.changedName(s.toString())

            override fun beforeTextChanged(
                s : CharSequence?, start : Int, count : Int, after : Int
            ) = Unit

            override fun onTextChanged(
                s : CharSequence?, start : Int, before: Int, count: Int
            ) = Unit
        })

        // The mask watcher formats editValue by the STS rules and reports back through
        // onValueChanged and onValueEntered; it only sees input once added as a text listener
        // below.
        MaskWatcher(
            binding.editValue, STSRules, STSMatcher, STSCorrect
        ).apply {
            onValueChangedListener = this@CheckerFinesStsFragment

            binding.editValue.addTextChangedListener(this)
        }

        binding.rules.apply {
            // The clickable range is fixed at character offsets 31 to 58 of the layout's rules
            // text, so that text must be at least 58 characters long and rewording it moves the
            // link.
            text = SpannableString(binding.rules.text).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget : View) = presenter.clickedToPrivacyRules()
                }, 31, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // A transparent highlight avoids a coloured flash when the span is tapped.
            highlightColor = Color.TRANSPARENT

            // Without LinkMovementMethod the ClickableSpan would receive no taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard whenever the screen leaves the foreground.
        Utils.hideKeyboard(activity)
    }

    override fun clearErrorValue() {
        // Error text and isErrorEnabled are set as a pair in each error method; clearing removes
        // the text, then disables the error slot.
        binding.editValueBlock.error = null
        binding.editValueBlock.isErrorEnabled = false
    }

    /**
     * Each error method writes a different string into the same slot, replacing whatever error was
     * shown.
     */
    override fun errorEmptyValue() {
        binding.editValueBlock.isErrorEnabled = true
        binding.editValueBlock.error = getString(R.string.s_fine_error_01)
    }

    override fun errorSearchValue() {
        binding.editValueBlock.isErrorEnabled = true
        binding.editValueBlock.error = getString(R.string.s_fine_error_02)
    }

    override fun errorSearchValue2() {
        binding.editValueBlock.isErrorEnabled = true
        binding.editValueBlock.error = getString(R.string.s_fine_error_04)
    }

    /**
     * The three modes toggle the same controls: anonymous and authorized show info and check,
     * hiding or showing the name block; edit shows remove and save instead.
     */
    override fun viewAsAnonymous() {
        binding.remove.visibility = View.GONE
        binding.toInfo.visibility = View.VISIBLE
        binding.pushChecker.visibility = View.GONE
        binding.toSaveChanges.visibility = View.GONE
        binding.toCheckFines.visibility = View.VISIBLE
        binding.editStsNameBlock.visibility = View.GONE
    }

    override fun viewAsAuthorized() {
        binding.remove.visibility = View.GONE
        binding.toInfo.visibility = View.VISIBLE
        binding.toSaveChanges.visibility = View.GONE
        binding.toCheckFines.visibility = View.VISIBLE
        binding.editStsNameBlock.visibility = View.VISIBLE
    }

    override fun viewAsEdit() {
        binding.toInfo.visibility = View.GONE
        binding.remove.visibility = View.VISIBLE
        binding.toCheckFines.visibility = View.GONE
        binding.toSaveChanges.visibility = View.VISIBLE
        binding.editStsNameBlock.visibility = View.VISIBLE
    }

    override fun showDocument(
        name : String?, value : String?
    ) {
        // Setting the value passes through the attached mask watcher like typed input.
        binding.editValue.setText(value)
        binding.editStsName.setText(name)
    }

    override fun enabledCheck() {
        binding.toCheckFines.isEnabled = true
    }

    override fun disabledCheck() {
        binding.toCheckFines.isEnabled = false
    }

    override fun enableSave() {
        binding.toSaveChanges.isEnabled = true
    }

    override fun disableSave() {
        binding.toSaveChanges.isEnabled = false
    }

    override fun clearBackStack() {
        // The what code selects the page action; obj, where set, carries its argument.
        handler.sendMessage(
            Message().apply {
                this.what = PageStates.PS_CLEAR_BACK_STACK
            }
        )
    }

    override fun goToBack() {
        // From DOCUMENTS_STS_CHECKER the pop carries GET_TWO_PAGES_BACK; every other state sends a
        // plain pop.
        if (form.state == FinesForm.FinesState.DOCUMENTS_STS_CHECKER) {
            handler.sendMessage(
                Message().apply {
                    this.what = PageStates.PS_POP_BACK_STACK
                    this.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK
                }
            )
        } else {
            handler.sendMessage(
                Message().apply {
                    this.what = PageStates.PS_POP_BACK_STACK
                }
            )
        }
    }

    override fun goToInfo() {
        // The keyboard is hidden before help opens so it does not stay over the next page.
        Utils.hideKeyboard(activity)

        handler.sendMessage(
            Message().apply {
                this.what = PageStates.PS_OPEN_INFO
                this.obj = HelpFragment.HelpType.AS_STS
            }
        )
    }

    override fun goToNext(form : FinesForm) {
        handler.sendMessage(
            Message().apply {
                this.what = PageStates.PS_FINES
                // The form given by the presenter, not this fragment's field, is passed to the
                // next page.
                this.obj = form
            }
        )
    }

    override fun goToPrivacyRules() {
        handler.sendMessage(
            Message().apply {
                this.what = PageStates.PS_PAGE_WEB_VIEW
                // Reached from the clickable span in the rules text via the presenter.
                obj = WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PRIVACY_POLICY)
            }
        )
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the progress view's space, so hiding it does not shift the layout.
        binding.progress.visibility = View.INVISIBLE
    }

    companion object {

        /**
         * Only the five listed STS states are accepted; any other state throws RuntimeException,
         * so a fragment built here always holds a form in one of them.
         */
        @JvmStatic
        fun instance(form : FinesForm) =
            when(form.state) {
                FinesForm.FinesState.MAIN_STS_CHECKER,
                FinesForm.FinesState.TABLES_STS_CHECKER,
                FinesForm.FinesState.DOCUMENTS_STS_UPDATE,
                FinesForm.FinesState.MAIN_ANON_STS_CHECKER,
                FinesForm.FinesState.DOCUMENTS_STS_CHECKER ->
                    CheckerFinesStsFragment().apply {
                        this.form = form
                    }

                else -> {
                    throw RuntimeException("Invalid initialization fragment state.")
                }
            }
    }
}
