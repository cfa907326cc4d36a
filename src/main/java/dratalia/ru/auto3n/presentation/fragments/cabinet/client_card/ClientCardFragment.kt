/*
 * Shows a client card with a barcode built from an agent id. The companion's start adds the
 * fragment with the id in its arguments. When the view is created, the fragment passes that id to
 * ClientCardViewModel and draws each ShowBarCode state into the image and text views.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.client_card

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentClientCardBinding

class ClientCardFragment : Fragment() {

    /// singleton scope
    companion object {

        private const val KEY_AGENT_ID = "KEY_AGENT_ID"

        fun start(childFragmentManager: FragmentManager, agentId: String) {
            val fragment = ClientCardFragment()
            val args = Bundle()
            args.putString(KEY_AGENT_ID, agentId)
            fragment.arguments = args

            // check if fragment already added, if so don't add it again
            val existingFragment = childFragmentManager.findFragmentByTag(fragment::class.java.name)
            // The tag is the class name, so any card already present blocks this one, even one for
            // a different agent id.
            if (existingFragment != null) return

            val transaction = childFragmentManager.beginTransaction()
            // Being on the back stack lets the back button's popBackStack undo this add with the
            // closing animation.
            transaction.addToBackStack(null)
            transaction.setCustomAnimations(
                R.anim.anim_from_right, // fragment entering
                R.anim.anim_on_place,   // current fragment exit
                R.anim.anim_on_place,   // current fragment enter after the last opened fragment is closed
                R.anim.anim_to_right    // new opened fragment closed exit
            )
            transaction.add(R.id.id_child_fragment_container, fragment, fragment::class.java.name)
            transaction.commit()
        }
    }


    /// fragment scope
    private lateinit var binding: FragmentClientCardBinding

    private val viewModel: ClientCardViewModel by lazy {
        ViewModelProvider(this)[ClientCardViewModel::class.java]
    }


    // instance
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClientCardBinding.bind(inflater.inflate(R.layout.fragment_client_card, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener {
            // The parent manager here is the one passed to start, so this pops the transaction
            // that start added.
            parentFragmentManager.popBackStack()
        }

        observeViewModel()
    }


    // local scope
    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and a
        // recreated view receives the last state again.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShowBarCode -> updateBarCode(state.image, state.agentId)
            }
        }

        // The fallback id is used only when the argument is missing. loadData runs on every view
        // creation, so the barcode is generated again each time.
        val agentId = requireArguments().getString(KEY_AGENT_ID, "0000000000")
        viewModel.loadData(agentId)
    }

    private fun updateBarCode(image: Bitmap, value: String) {
        binding.barCodeImage.setImageBitmap(image)
        binding.barCodeValue.setText(value)
    }

}
