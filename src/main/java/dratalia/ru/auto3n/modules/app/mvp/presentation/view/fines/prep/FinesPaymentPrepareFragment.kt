/*
 * Shows the fine-payment preparation screen. The fragment takes first, last and middle names
 * through three Cyrillic-checked text fields and passes each accepted value to the presenter. It
 * then draws whatever the presenter sends back: field errors, progress, the service-unavailable
 * block, sum, commission and the continue button state. To move between screens it posts Message
 * objects to handler. The form must be set through instance() before Moxy asks for the presenter
 * or its tag, because both read it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.prep

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaFinesPaymentPrepareBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.prep.FinesPaymentPreparePresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.Utils
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.regex.RegexWatcher
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.regex.rules.CyrillicMatcher
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.scenario.RootFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class FinesPaymentPrepareFragment : RootFragment(), FinesPaymentPrepareView, View.OnClickListener {

    /**
     * Set only by instance(). providePresenter and providePresenterTag read it, so a fragment
     * created any other way throws when Moxy asks for them.
     */
    private lateinit var form: FinesForm

    /**
     * Non-null only between onCreateView and onDestroyView; binding unwraps it.
     */
    private var _binding: AaFinesPaymentPrepareBinding? = null

    /**
     * These are lateinit because they wrap EditTexts that exist only after onViewCreated. The
     * showX methods check isInitialized before detaching or reattaching them.
     */
    private lateinit var onNameTextWatcher: RegexWatcher
    private lateinit var onLastNameTextWatcher: RegexWatcher
    private lateinit var onMiddleNameTextWatcher: RegexWatcher

    @InjectPresenter
    lateinit var presenter: FinesPaymentPreparePresenter

    /**
     * The presenter is built from form, so form has to be set before Moxy calls this.
     */
    @ProvidePresenter
    fun providePresenter(): FinesPaymentPreparePresenter = Auto3NApplication.dummyFinesPaymentPreparePresenter(form)

    /**
     * The tag includes the form state's value, so Moxy keeps presenters for different form states
     * apart.
     */
    @ProvidePresenterTag(presenterClass = FinesPaymentPreparePresenter::class)
    fun providePresenterTag(): String = "scenario_FinesPaymentPreparePresenter_${form.state.value}"

    /**
     * Both buttons route here; clicks on any other id are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.toBack -> presenter.clickedToBack()
            R.id.toContinue -> presenter.clickedToContinue()
        }
    }

    /**
     * Throws NullPointerException if used outside the view lifecycle.
     */
    private val binding: AaFinesPaymentPrepareBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, because the fragment returns the root instead of
        // adding it to container.
        _binding = AaFinesPaymentPrepareBinding.bind(
            inflater.inflate(R.layout.aa_fines_payment_prepare, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view tree alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toBack.setOnClickListener(this@FinesPaymentPrepareFragment)
            toContinue.setOnClickListener(this@FinesPaymentPrepareFragment)

            // Each watcher wraps its EditText with CyrillicMatcher. Its listener forwards only
            // newValue to the matching presenter setter, and oldValue is unused.
            onNameTextWatcher = RegexWatcher(binding.editName, CyrillicMatcher).apply {
                onValueChangedListener = object : RegexWatcher.OnValueChangedListener {
                    override fun onValueChanged(oldValue: String, newValue: String) {
                        presenter.changedName(newValue)
                    }
                }
            }
            onLastNameTextWatcher = RegexWatcher(binding.editLastName, CyrillicMatcher).apply {
                onValueChangedListener = object : RegexWatcher.OnValueChangedListener {
                    override fun onValueChanged(oldValue: String, newValue: String) {
                        presenter.changedLastName(newValue)
                    }
                }
            }
            onMiddleNameTextWatcher = RegexWatcher(binding.editMidName, CyrillicMatcher).apply {
                onValueChangedListener = object : RegexWatcher.OnValueChangedListener {
                    override fun onValueChanged(oldValue: String, newValue: String) {
                        presenter.changedMiddleName(newValue)
                    }
                }
            }

            // Listeners are attached only after all three watchers exist, so the showX guards see
            // them as initialized from here on.
            editName.addTextChangedListener(onNameTextWatcher)
            editLastName.addTextChangedListener(onLastNameTextWatcher)
            editMidName.addTextChangedListener(onMiddleNameTextWatcher)

            // Форма оплаты штрафов: ссылка на публичную оферту
            publicOffert.text.indexOf("Публичной оферты").let { position ->
                publicOffert.text = SpannableString(publicOffert.text).apply {
                    // The span starts at the phrase's first occurrence and runs for its length.
                    // For example, if it starts at index 20, the 16-character phrase gives a span
                    // of 20 to 36.
                    setSpan(object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            presenter.clickedToRules()
                        }
                    }, position, position.plus("Публичной оферты".length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                publicOffert.apply {
                    // A transparent highlight removes the tap flash. LinkMovementMethod is what
                    // lets the ClickableSpan receive clicks at all.
                    highlightColor = Color.TRANSPARENT
                    setLinkTextColor(publicOffert.resources.getColor(R.color.c_text_05))
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        Utils.hideKeyboard(activity)
    }

    override fun removeNameError() {
        binding.editNameBlock.apply {
            error = null
            isErrorEnabled = false
        }
    }

    override fun removeLastNameError() {
        binding.editLastNameBlock.apply {
            error = null
            isErrorEnabled = false
        }
    }

    override fun removeMiddleNameError() {
        binding.editMidNameBlock.apply {
            error = null
            isErrorEnabled = false
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the block's space, so the other views do not shift when it
     * toggles.
     */
    override fun hideErrorServiceUnavailable() {
        binding.layoutServiceUnavailableBlock.errorServiceUnavailableBlock.visibility = View.INVISIBLE
    }

    override fun showErrorServiceUnavailable() {
        binding.layoutServiceUnavailableBlock.errorServiceUnavailableBlock.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * The button is hidden but keeps its place in the layout.
     */
    override fun hideContinue() {
        binding.toContinue.visibility = View.INVISIBLE
    }

    /**
     * These change only whether the button can be pressed, not its visibility.
     */
    override fun enableContinue() {
        binding.toContinue.isEnabled = true
    }

    override fun disableContinue() {
        binding.toContinue.isEnabled = false
    }

    /**
     * All three empty-field errors use the same string, while each non-Cyrillic error below uses
     * its own string per field.
     */
    override fun errorEmptyName() {
        binding.editNameBlock.apply {
            isErrorEnabled = true
            error = getString(R.string.s_fine_error_text_01)
        }
    }

    override fun errorEmptyLastName() {
        binding.editLastNameBlock.apply {
            isErrorEnabled = true
            error = getString(R.string.s_fine_error_text_01)
        }
    }

    override fun errorEmptyMiddleName() {
        binding.editMidNameBlock.apply {
            isErrorEnabled = true
            error = getString(R.string.s_fine_error_text_01)
        }
    }

    override fun errorNotCyrillicName() {
        binding.editNameBlock.apply {
            isErrorEnabled = true
            error = getString(R.string.s_fine_error_text_02)
        }
    }

    override fun errorNotCyrillicLastName() {
        binding.editLastNameBlock.apply {
            isErrorEnabled = true
            error = getString(R.string.s_fine_error_text_03)
        }
    }

    override fun errorNotCyrillicMiddleName() {
        binding.editMidNameBlock.apply {
            isErrorEnabled = true
            error = getString(R.string.s_fine_error_text_04)
        }
    }

    override fun showSum(sum: String) {
       binding.prepResSum.text = sum
    }

    override fun showCommission(commission: String) {
      binding.prepCommission.text = commission
    }

    /**
     * The amount is accepted but not drawn; only sum and commission are put on screen.
     */
    override fun showAmount(amount: String) {}

    /**
     * The watcher is detached while setText runs, so text coming from the presenter is not sent
     * back through changedName. The cursor is then placed at the end of the new text.
     */
    override fun showName(name: String) {
        // Each unbraced if governs only the next line; setText and setSelection run whether or not
        // the watcher exists.
        if (::onNameTextWatcher.isInitialized)
        binding.editName.removeTextChangedListener(onNameTextWatcher)
        binding.editName.setText(name)
        binding.editName.setSelection(name.length)
        if (::onNameTextWatcher.isInitialized)
        binding.editName.addTextChangedListener(onNameTextWatcher)
    }

    /**
     * Same detach, set, reattach order as showName, for the last-name field.
     */
    override fun showLastName(lastName: String) {
        if (::onLastNameTextWatcher.isInitialized)
        binding.editLastName.removeTextChangedListener(onLastNameTextWatcher)
        binding.editLastName.setText(lastName)
        binding.editLastName.setSelection(lastName.length)
        if (::onLastNameTextWatcher.isInitialized)
        binding.editLastName.addTextChangedListener(onLastNameTextWatcher)
    }

    /**
     * Same detach, set, reattach order as showName, for the middle-name field.
     */
    override fun showMiddleName(middleName: String) {
        if (::onMiddleNameTextWatcher.isInitialized)
        binding.editMidName.removeTextChangedListener(onMiddleNameTextWatcher)
        binding.editMidName.setText(middleName)
        binding.editMidName.setSelection(middleName.length)
        if (::onMiddleNameTextWatcher.isInitialized)
        binding.editMidName.addTextChangedListener(onMiddleNameTextWatcher)
    }

    override fun goToBack() {
        // Message code for returning from the payment preparation screen
        handler.sendMessage(Message().apply {
            // Carries no obj; the state code alone tells the handler to pop the back stack.
            what = PageStates.PS_POP_BACK_STACK
        })
    }

    override fun goToContinue(form: FinesForm) {
        // Hides the keyboard before leaving. The filled form travels in obj for the payment step.
        Utils.hideKeyboard(activity)
        // Message code for continuing with the filled form
        handler.sendMessage(Message().apply {
            what = PageStates.PS_FINES_PAYMENT
            obj = form
        })
    }

    // Форма оплаты штрафов: ссылка на публичную оферту
    override fun goToPublicRules() {
         Utils.hideKeyboard(activity)
        // Does nothing while the fragment is detached from its activity; otherwise it opens the
        // document URL with an ACTION_VIEW intent.
        activity?.also { activity ->
            val launchBrowser = Intent(Intent.ACTION_VIEW)
            launchBrowser.data = Uri.parse(
                "https://offer-docs.example/docs/oferta.pdf"
            )
            activity.startActivity(launchBrowser)
        }
    }

    companion object {

        @JvmStatic
        fun instance(form: FinesForm): FinesPaymentPrepareFragment {
            // Only PAYMENT_INFO is accepted. Any other state throws, so this fragment is never
            // built around a form in another state.
            return when (form.state) {
                FinesForm.FinesState.PAYMENT_INFO -> FinesPaymentPrepareFragment().apply {
                    this.form = form
                }
                else -> throw RuntimeException("Invalid initialization fragment state.")
            }
        }
    }
}
