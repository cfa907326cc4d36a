/*
 * Document list screen that asks its fragment-scoped view model for names and shows a spinner, a
 * retry snackbar or the list depending on the state. A tapped name is passed to
 * DocumentWebViewFragment.start. loadData runs every time the view is created, so a recreated view
 * reloads the list.
 */
package dratalia.ru.auto3n.presentation.fragments.other.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentDocumentsBinding
import dratalia.ru.auto3n.presentation.fragments.other.document_web_view.DocumentWebViewFragment
import dratalia.ru.auto3n.presentation.utils.SnackBar

class DocumentsFragment : Fragment() {

    private lateinit var binding: FragmentDocumentsBinding

    /**
     * This is created on first use and scoped to this fragment, so its state outlives view
     * recreation.
     */
    internal val viewModel: DocumentsViewModel by lazy {
        ViewModelProvider(this)[DocumentsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDocumentsBinding.bind(
            inflater.inflate(
                R.layout.fragment_documents,
                container,
                false
            )
        )
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        val adapter = DocumentsAdapter().apply {
            onClickListener = object : DocumentsAdapter.OnClickListener {
                override fun onClick(documentName: String) {
                    DocumentWebViewFragment.start(
                        parentFragmentManager,
                        R.id.id_other_container,
                        documentName
                    )
                }
            }
        }
        binding.rv.adapter = adapter
        binding.rv.itemAnimator = null
        // Observing with the view lifecycle stops updates once the view is destroyed. The spinner
        // is hidden first, so every state except Progress leaves it off.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.progress.visibility = View.GONE
            when (state) {
                is Progress -> {
                    binding.progress.visibility = View.VISIBLE
                    binding.content.visibility = View.GONE
                }
                is Error -> {
                    // Content visibility is left alone here because loadData always sets Progress
                    // first, which already hid the content. The list stays hidden behind an
                    // indefinite snackbar whose action retries the load.
                    SnackBar.show(
                        binding.coordinator,
                        getString(R.string.failed_to_get_data),
                        getString(R.string.s_refresh),
                        duration = SnackBar.Duration.INDEFINITE
                    ) {
                        viewModel.loadData()
                    }
                }
                is Result -> {
                    binding.content.visibility = View.VISIBLE
                    adapter.submitList(state.documentNames)
                }
            }
        }
        viewModel.loadData()
    }

    companion object {

        fun start(fragmentManager: FragmentManager, container: Int) {
            val fragment = DocumentsFragment()
            // The tag is the class name, so a second call while this screen is already in the
            // manager does nothing instead of stacking a duplicate.
            if (fragmentManager.findFragmentByTag(fragment.javaClass.name) != null) {
                return
            }
            val transaction = fragmentManager.beginTransaction()
            // In order these are enter, exit, pop-enter and pop-exit, so the screen slides in from
            // the right and leaves to the right on pop.
            transaction.setCustomAnimations(
                R.anim.anim_from_right,
                R.anim.anim_on_place,
                R.anim.anim_on_place,
                R.anim.anim_to_right
            )
            // add keeps the previous fragment underneath, and the back-stack entry lets
            // popBackStack remove this one again.
            transaction.add(container, fragment, fragment.javaClass.name)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }
}
