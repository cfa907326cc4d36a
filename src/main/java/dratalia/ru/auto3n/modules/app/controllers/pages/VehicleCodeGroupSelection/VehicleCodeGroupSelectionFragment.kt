/*
 * Screen that lists vehicle modification groups and reports the one the user picks. The static
 * start method puts the groups into the fragment's arguments as a Parcelable list, sets the
 * callback as a plain property, and replaces the container view, adding the change to the back
 * stack. When the view is created, the fragment reads the list back, hands it to the adapter, and
 * on a tap pops itself off the stack and notifies the callback. The callback is not saved in the
 * arguments, so a fragment the system recreates has no callback, which is why a check guards the
 * call.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.VehicleCodeGroupSelection

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.VinFrameModificationGroupsPageFragmentBinding
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.VehicleCodeSelectModificationCallback

class VehicleCodeGroupSelectionFragment: Fragment() {

    private lateinit var binding: VinFrameModificationGroupsPageFragmentBinding
    lateinit var callback: VehicleCodeSelectModificationCallback
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VinFrameModificationGroupsPageFragmentBinding.bind(inflater.inflate(R.layout.vin_frame_modification_groups_page_fragment, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // API 33 and above use the type-safe overload, and older versions use the untyped one. A
        // missing key gives an empty list instead of null.
        val modelGroups = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(KEY_VEHICLE_GROUPS_SELECTION, VehicleModificationGroup::class.java)
            } else {
                it.getParcelableArrayList<VehicleModificationGroup>(KEY_VEHICLE_GROUPS_SELECTION)
            } ?: arrayListOf()
        }.toList()

        val adapter = VehicleCodeGroupSelectionAdapter()
        adapter.onClickListener = object : VehicleCodeGroupSelectionAdapter.OnClickListener{
            override fun onClick(group: VehicleModificationGroup) {
                // Pops the back stack first, then reports the group; popBackStack is queued, so
                // the callback still runs while this fragment is attached.
                parentFragmentManager.popBackStack()
                if (::callback.isInitialized) callback.groupDidSelect(group)
            }
        }

        binding.rv.adapter = adapter
        // Turns off row animations, so submitted changes show at once.
        binding.rv.itemAnimator = null

        adapter.submitList(modelGroups)

    }

    companion object {
        private const val KEY_VEHICLE_GROUPS_SELECTION = "KEY_VEHICLE_GROUPS_SELECTION"
        fun start(
            fragmentManager: FragmentManager,
            vehicleGroups: List<VehicleModificationGroup>,
            container: Int,
            callback: VehicleCodeSelectModificationCallback
        ) {

            val fragment = VehicleCodeGroupSelectionFragment().apply {
                arguments  = Bundle().apply {
                    // The cast works only if the list passed in is a java.util.ArrayList at
                    // runtime; for example, a list made with listOf() fails here with
                    // ClassCastException.
                    putParcelableArrayList(KEY_VEHICLE_GROUPS_SELECTION, vehicleGroups as java.util.ArrayList<out Parcelable>)
                }
                this.callback = callback
            }
            // The tag is the class name, so if this screen is already shown, for example after a
            // quick double tap, a second copy is not stacked and the new fragment is dropped.
            if (fragmentManager.findFragmentByTag(fragment::class.java.name) != null) {
                return
            }

            fragmentManager.beginTransaction().apply {
                addToBackStack(null)
                // In order, these are the animations for enter, exit, pop enter and pop exit.
                setCustomAnimations(
                    R.anim.anim_from_right,
                    R.anim.anim_on_place,
                    R.anim.anim_on_place,
                    R.anim.anim_to_right
                )
                replace(
                    container,
                    fragment,
                    fragment::class.java.name
                )
                // commit is asynchronous, so the fragment appears once the manager next runs its
                // pending transactions.
                commit()
            }
        }

    }
}
