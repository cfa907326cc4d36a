/*
 * Shows an external payment page in a WebView and reports a completed payment back to the
 * activity. start pushes a single instance onto the back stack, passing the page URL and order id
 * as arguments. onViewCreated reads them and wires WebViewClientYookassa, so that the success URL
 * triggers paymentSuccess and the shop URL closes the screen, and then loads the page. Back
 * presses first walk the WebView history and leave the fragment only when there is none.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.payment_yookassa

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentPaymentYookassaBinding

class PaymentYookassaFragment : Fragment() {

    companion object {

        private const val KEY_URL = "KEY_URL"

        private const val KEY_EXTERNAL_ORDER_ID = "KEY_EXTERNAL_ORDER_ID"

        fun start(
            fragmentManager: FragmentManager,
            container: Int,
            url: String,
            externalOrderId: String
        ) {

            PaymentYookassaFragment().apply {

                arguments = Bundle().apply {

                    putString(KEY_URL, url)

                    putString(KEY_EXTERNAL_ORDER_ID, externalOrderId)
                }
            }.apply {

                // The tag is the class name, so a second call while an instance is already present
                // returns without adding a duplicate.
                if (fragmentManager.findFragmentByTag(this.javaClass.name) != null) {

                    return
                }

                // The back stack entry lets popBackStack return to the previous screen; the
                // state-loss commit still runs after the activity has saved its state, but the
                // transaction may be lost if that state is restored.
                fragmentManager.beginTransaction().apply {

                    addToBackStack(null)

                    setCustomAnimations(

                        R.anim.anim_from_right,
                        R.anim.anim_on_place,
                        R.anim.anim_on_place,
                        R.anim.anim_to_right
                    )

                }.replace(container, this, this.javaClass.name).commitAllowingStateLoss()
            }
        }
    }

    private lateinit var binding: FragmentPaymentYookassaBinding

    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentPaymentYookassaBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener {

            parentFragmentManager.popBackStack()
        }

        // Missing arguments fall back to empty strings; with an empty order id, the success match
        // in the client needs the bare URL prefix.
        val url: String = requireArguments().getString(KEY_URL, "")

        val externalOrderId: String = requireArguments().getString(KEY_EXTERNAL_ORDER_ID, "")

        binding.webView.webViewClient = WebViewClientYookassa(
            externalOrderId = externalOrderId,
            goBack = {
                parentFragmentManager.popBackStack()
            },
            onSuccess = {
                paymentSuccess()
            }
        )

        // Scripts and DOM storage are switched on so that pages relying on them can run, and wide
        // viewport with overview mode fits the page to the screen width.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.domStorageEnabled = true

        binding.webView.loadUrl(url)
    }

    private fun paymentSuccess() {

        Log.i("YOOKASSA", "SUCCESS")

        // The result goes to the activity's fragment manager under KEY_SUCCESS_LISTENER, so only a
        // listener registered there receives it; the bundle holds a single flag key with an empty
        // value.
        requireActivity().supportFragmentManager.setFragmentResult("KEY_SUCCESS_LISTENER", bundleOf("KEY_SUCCESS_YOOKASSA" to ""))

        // The immediate pop removes this screen synchronously, right after the result has been
        // posted.
        parentFragmentManager.popBackStackImmediate()
    }

    override fun onResume() {
        super.onResume()

        // Removing the previous callback before adding a new one leaves exactly one handler after
        // each resume; tying it to viewLifecycleOwner also drops it when the view is destroyed.
        backPressedCallback?.remove()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {

                // Back navigates inside the WebView while it has history and leaves the fragment
                // only once no earlier page remains.
                if (binding.webView.canGoBack()) binding.webView.goBack()

                else parentFragmentManager.popBackStack()
            }
        }.also { backPressedCallback = it })
    }
}
