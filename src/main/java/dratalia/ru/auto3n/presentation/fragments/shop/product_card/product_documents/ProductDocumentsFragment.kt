/*
 * Full-screen list of a product's documents, opened through start with the documents packed into
 * the fragment arguments. start adds the fragment over the given container with a
 * slide-from-bottom animation and a back-stack entry. It does nothing if a fragment is already
 * attached under the class-name tag. onCreateView inflates the binding. onViewCreated then uses it
 * to wire the back button, read the documents back from the arguments and feed them to a
 * ProductDocumentAdapter whose clicks open each link in another app.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.product_card.product_documents

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentProductDocumentsBinding
import dratalia.ru.auto3n.domain.entity.product.Resource
import dratalia.ru.auto3n.presentation.utils.getParcelableArrayListValue

class ProductDocumentsFragment : Fragment() {

    companion object {
        private const val KEY_DOCUMENTS = "KEY_DOCUMENTS"

        fun start(fragmentManager: FragmentManager, container: Int, documents: List<Resource>) {
            val fragment = ProductDocumentsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_DOCUMENTS, documents as ArrayList<Resource>)
                }
            }

            // The class name doubles as the tag, so a second call while this screen is still
            // attached, such as from a double tap, adds nothing.
            fragment
                .takeIf { fragmentManager.findFragmentByTag(it.javaClass.name) == null }
                ?.let {
                    fragmentManager.beginTransaction().apply {
                        setCustomAnimations(
                            R.anim.anim_from_bottom,
                            R.anim.anim_on_place,
                            R.anim.anim_on_place,
                            R.anim.anim_to_bottom,
                        )
                        // add rather than replace keeps the screen underneath in place. The
                        // back-stack entry lets popBackStack or the system back button remove this
                        // one with the exit animation.
                        add(container, it, it.javaClass.name)
                        addToBackStack(null)
                        commit()
                    }
                }
        }
    }

    /**
     * Assigned in onCreateView; touching it before then throws.
     */
    private lateinit var binding: FragmentProductDocumentsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductDocumentsBinding.bind(
            inflater.inflate(R.layout.fragment_product_documents, container, false)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) { back.setOnClickListener { parentFragmentManager.popBackStack() } }

        // An absent key yields an empty list, so the screen shows no rows instead of failing.
        val productDocuments = requireArguments()
            .getParcelableArrayListValue<Resource>(KEY_DOCUMENTS)
            .toList()

        val adapter = ProductDocumentAdapter()

        adapter.onClickListener = object : ProductDocumentAdapter.OnClickListener {

            override fun onClick(link: String) {
                val url = Uri.parse(link)
                val intent = Intent(Intent.ACTION_VIEW, url)
                // If no installed app handles the URI, startActivity throws
                // ActivityNotFoundException, which is ignored so the list stays open.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }

        with(binding.rv) {
            this.adapter = adapter
            itemAnimator = null
        }

        adapter.submitList(productDocuments)
    }
}
