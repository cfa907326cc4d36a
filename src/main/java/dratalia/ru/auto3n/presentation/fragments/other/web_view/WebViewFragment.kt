/*
 * Shows a web page in a WebView and closes itself by popping the back stack. start puts the
 * address into the fragment's arguments under KEY_URL and adds the fragment over the child
 * container. onViewCreated reads that address and loads it with JavaScript enabled. The on-screen
 * back control and system back both pop the same back-stack entry.
 */
package dratalia.ru.auto3n.presentation.fragments.other.web_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentWebViewBinding
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler

/**
 * WebViewFragment.kt
 *
 * Фрагмент для отображения веб-страницы по переданному адресу.
 */
class WebViewFragment : Fragment() {

    private lateinit var binding: FragmentWebViewBinding

    /**
     * Kept so onResume can remove the earlier callback before it registers a new one.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_web_view, container, false)
        binding = FragmentWebViewBinding.bind(root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key gives the empty default instead of an exception, but the arguments Bundle
        // itself must exist, because requireArguments throws without it.
        val url = requireArguments().getString(KEY_URL, "")

        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        // Removing the old callback first stops repeated resumes from stacking callbacks. The new
        // callback is bound to the view lifecycle, so it goes away with the view.
        backPressedCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }.also { backPressedCallback = it })
    }

    companion object {
        const val KEY_URL = "KEY_URL"
        fun start(url: String) {
            val fragmentManager = RootActivityHandler.getInstance(null).getmFragmentManager()
            val fragment = WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                }
            }
            // The tag is the class name, so if a WebViewFragment is already present the call
            // returns and the new instance is never added.
            if (fragmentManager.findFragmentByTag(fragment::class.java.name) != null) return
            val transaction = fragmentManager.beginTransaction().apply {
                // Enter, exit, pop-enter, pop-exit: the page slides up when opened and slides down
                // when popped.
                setCustomAnimations(R.anim.anim_from_bottom, R.anim.anim_on_place, R.anim.anim_on_place, R.anim.anim_to_bottom)
                add(R.id.activity_child_fragment_container, fragment, fragment::class.java.name)
                // The back-stack entry lets both back paths undo this add and show the screen
                // underneath again.
                addToBackStack(null)
            }
            transaction.commit()
        }
    }
}
