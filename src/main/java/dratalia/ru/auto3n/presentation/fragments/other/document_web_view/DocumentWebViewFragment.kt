/*
 * Shows a named document's HTML in a WebView, fetched through DocumentViewModel. onViewCreated
 * sets the title and back button, observes the view model's state and then starts the load. Each
 * state change redraws the progress indicator, the error snackbar or the page. The companion start
 * functions add the fragment to a given container with bottom-slide animations and a back-stack
 * entry.
 */
package dratalia.ru.auto3n.presentation.fragments.other.document_web_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentDocumentWebViewBinding
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.presentation.utils.SnackBar

class DocumentWebViewFragment : Fragment() {

    private lateinit var binding: FragmentDocumentWebViewBinding

    /**
     * Scoped to this fragment, so its state survives a configuration change; lazy defers creating
     * it until its first use in onViewCreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(DocumentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDocumentWebViewBinding.bind(
            inflater.inflate(R.layout.fragment_document_web_view, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument gives an empty name, which still becomes both the title and the
        // request key.
        val documentName = requireArguments().getString(KEY_DOCUMENT_NAME, "")

        binding.title.text = documentName

        binding.back.setOnClickListener { parentFragmentManager.popBackStack() }

        viewModel.state.observe(viewLifecycleOwner) {
            // Hiding the indicator first means only the Progress branch leaves it visible.
            binding.progress.visibility = View.GONE

            when (it) {
                is Progress -> binding.progress.visibility = View.VISIBLE
                is Error -> {
                    SnackBar.show(
                        binding.coordinator,
                        getString(R.string.failed_to_get_data),
                        getString(R.string.s_refresh), 0, false, SnackBar.Duration.INDEFINITE
                    ) {
                        // Refresh sends the request again with the same name, so the state goes
                        // back to Progress before the new outcome arrives.
                        viewModel.loadData(documentName)
                    }
                }
                is Result -> {
                    // Renders the HTML string directly, with no base URL and no history URL.
                    binding.webView.loadDataWithBaseURL(
                        null,
                        it.text,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
        }

        // Runs on every view creation, so coming back from the back stack or a configuration
        // change fetches again even when a Result is kept.
        viewModel.loadData(documentName)
    }

    companion object {
        private const val KEY_DOCUMENT_NAME = "KEY_DOCUMENT_NAME"

        /**
         * Opens the document over the whole screen, in the root activity's container.
         */
        fun start(documentName: String) =
            start(RootActivityHandler.getInstance(null).getmFragmentManager(), R.id.activity_child_fragment_container, documentName)

        fun start(fragmentManager: FragmentManager, container: Int, documentName: String) {
            val fragment = DocumentWebViewFragment()
            val bundle = Bundle()
            bundle.putString(KEY_DOCUMENT_NAME, documentName)
            fragment.arguments = bundle

            // Returns early when a fragment with this class-name tag is already in the manager, so
            // the screen is never stacked twice.
            if (fragmentManager.findFragmentByTag(fragment.javaClass.name) != null) return

            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.anim_from_bottom,
                R.anim.anim_on_place,
                R.anim.anim_on_place,
                R.anim.anim_to_bottom
            )
            transaction.add(container, fragment, fragment.javaClass.name)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }
}
