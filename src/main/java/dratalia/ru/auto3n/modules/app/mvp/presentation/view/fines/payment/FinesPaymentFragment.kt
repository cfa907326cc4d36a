/*
 * Hosts a payment page in a WebView and turns the page's navigation into presenter calls.
 * instance() accepts only a form in PAYMENT_FORM state and stores it, and that form must be set
 * before Moxy calls providePresenter and providePresenterTag. The presenter drives the fragment
 * back through FinesPaymentView: it toggles the progress bar, loads the start URL, opens PDFs in
 * another app and asks the host to pop the back stack. PaymentClient passes page starts and
 * finishes to the presenter and reports URLs with failure, success or PDF markers instead of
 * loading them.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import dratalia.ru.auto3n.modules.app.enums.PageStates
import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaFinesPaymentBinding
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.payment.FinesPaymentPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.Utils
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.scenario.RootFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class FinesPaymentFragment : RootFragment(), FinesPaymentView, View.OnClickListener {

    companion object {
        @JvmStatic
        fun instance(form: FinesForm): FinesPaymentFragment =
            when (form.state) {
                FinesForm.FinesState.PAYMENT_FORM -> {
                    val fragment =
                        FinesPaymentFragment()
                    fragment.form = form
                    fragment
                }
                else -> throw RuntimeException("Invalid initialization fragment state.")
            }
    }

    /**
     * Set only by instance(); on a fragment built any other way, providePresenter and the tag
     * would throw because the field is lateinit.
     */
    private lateinit var form: FinesForm

    @InjectPresenter
    lateinit var presenter: FinesPaymentPresenter

    /**
     * Called through the binder when Moxy has no presenter stored under the tag below; the
     * presenter is built from the form passed to instance().
     */
    @ProvidePresenter
    fun providePresenter(): FinesPaymentPresenter {
        return Auto3NApplication.dummyFinesPaymentPresenter(form)
    }

    @ProvidePresenterTag(presenterClass = FinesPaymentPresenter::class)
    fun providePresenterTag(): String = "scenario_FinesPaymentPresenter_${form.state.value}"

    private var _binding: AaFinesPaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any view method below called outside that
     * window throws on the !!.
     */
    private val binding get() = _binding!!

    override fun onClick(v: View) {
        when (v.id) {
            R.id.toBack -> presenter.clickedToBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AaFinesPaymentBinding.bind(
            inflater.inflate(
                R.layout.aa_fines_payment,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not held while the fragment object lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.paymentForm) {
            // Every navigation in the page goes through PaymentClient.handleOverride, so outcome
            // markers are seen only once this client is installed.
            webViewClient = PaymentClient()
            settings.javaScriptEnabled = true
        }

        binding.toBack.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard that page input may have opened before the fragment goes to the
        // background.
        Utils.hideKeyboard(activity)
    }

    override fun hideProgress() {
        binding.progress.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun start(url: String) {
        binding.paymentForm.loadUrl(url)
    }

    override fun openPdfFile(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(url), "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            Toast.makeText(
                requireContext(),
                "Не удается найти приложение для выполнения этого действия.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun goToBack() {
        // Posts a PS_POP_BACK_STACK message with no obj to the handler inherited from
        // RootFragment, which decides how to go back.
        val hand = handler
        val msg: Message = Message()
        msg.what = PageStates.PS_POP_BACK_STACK
        hand.sendMessage(msg)
    }

    override fun dropToTables() {
        val hand = handler
        val msg: Message = Message()
        msg.what = PageStates.PS_POP_BACK_STACK
        // Same message as goToBack, but the obj DROP_SCENARIO_TO_BASE asks the handler to drop the
        // scenario to its base.
        msg.obj = FragmentTransactionFlags.DROP_SCENARIO_TO_BASE
        hand.sendMessage(msg)
    }

    inner class PaymentClient : WebViewClient() {

        /**
         * Plain substrings, matched anywhere in the URL, including the path and the query string.
         */
        private val PDF_KEY = ".pdf"
        private val FAILURE_KEY = "fail=true"
        private val SUCCESS_KEY = "success=true"

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            presenter.pageLoadingStarted()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            presenter.pageLoadingFinished()
            super.onPageFinished(view, url)
        }

        /**
         * Older platform versions call this String overload and newer ones the request overload;
         * both go through handleOverride, so they behave the same.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleOverride(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleOverride(request.url.toString())
        }

        /**
         * Returning true cancels the WebView's own navigation and false lets it load. The checks
         * run in order, so failure wins over success and both win over PDF:
         * receipt.pdf?success=true reports success and is not opened, and a URL with both
         * fail=true and success=true reports an error.
         */
        private fun handleOverride(url: String): Boolean {
            return when {
                url.contains(FAILURE_KEY) -> {
                    presenter.checkedError()
                    true
                }
                url.contains(SUCCESS_KEY) -> {
                    presenter.checkedSuccess()
                    true
                }
                url.contains(PDF_KEY) -> {
                    presenter.openPdfFile(url)
                    true
                }
                else -> {
                    // Any other URL loads in the WebView as usual.
                    false
                }
            }
        }
    }

}
