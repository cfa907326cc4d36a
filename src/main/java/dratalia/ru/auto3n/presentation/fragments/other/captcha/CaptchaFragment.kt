/*
 * Shows a server captcha page in a WebView and closes itself once the page content contains the
 * success text. After every page load, injected JavaScript passes the document's HTML to
 * JavaScriptInterface, which is registered under the name HTML. That interface pops the back stack
 * when it finds CAPTCHA_SUCCESS. The captcha URL ends with the user token. start() adds the
 * fragment at most once, keyed by its class name, with slide-from-bottom animations.
 */
package dratalia.ru.auto3n.presentation.fragments.other.captcha

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentCaptchaBinding
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager

class CaptchaFragment : Fragment() {

    private lateinit var binding: FragmentCaptchaBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCaptchaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.domStorageEnabled = true

        // The name "HTML" must match window.HTML in the script run from onPageFinished.
        binding.webView.addJavascriptInterface(JavaScriptInterface(parentFragmentManager), "HTML")

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs on every finished load, so each page the captcha moves to is checked.
                // The page's innerHTML is wrapped in head tags before it is passed to processHTML.
                binding.webView.loadUrl("javascript:window.HTML.processHTML('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');")
                binding.progressBar.visibility = View.GONE
            }
        }

        // The token is appended straight after CAPTCHA_URL, which ends with a slash. The log line
        // below leaves the token out.
        val url = "https://api.shop.example" + CAPTCHA_URL + UsersManager.getInstance().userToken
        Log.i("CaptchaFragment", "https://api.shop.example" + CAPTCHA_URL)
        binding.webView.loadUrl(url)
    }

    class JavaScriptInterface(val parentFragmentManager: FragmentManager) {
        @JavascriptInterface
        fun processHTML(html: String) {
            // This is a plain substring check on the whole page, so any page containing the text
            // closes the captcha.
            if (html.contains(CAPTCHA_SUCCESS)) {
                parentFragmentManager.popBackStack()
            }
        }
    }


    companion object {
        fun start(
            fragmentManager: FragmentManager = RootActivityHandler.getInstance(null).getmFragmentManager(),
            container: Int = R.id.activity_child_fragment_container
        ) {
            val fragment = CaptchaFragment()
            val tag = fragment::class.java.name

            // A second call while a fragment with this tag is present does nothing.
            if (fragmentManager.findFragmentByTag(tag) != null) return

            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.anim_from_bottom,
                R.anim.anim_on_place,
                R.anim.anim_on_place,
                R.anim.anim_to_bottom
            )
            transaction.add(container, fragment, tag)
            // The back stack entry lets popBackStack in processHTML, or the back button, remove
            // the fragment with the anim_to_bottom pop animation.
            transaction.addToBackStack(null)
            transaction.commit()
        }

        const val CAPTCHA_URL = "/ui-server/v2/service/registration/captcha/"
        const val CAPTCHA_SUCCESS = "Добро пожаловать"
    }
}
