/*
 * Shows a personal discount and a contact phone line on a screen layered over a child container.
 * The companion start puts both values in the argument bundle and adds the fragment with slide
 * animations and a back-stack entry. onCreateView inflates the binding, and onViewCreated then
 * copies the arguments into the views.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.personal_discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentPersonalDiscountBinding
import dratalia.ru.auto3n.modules.app.utils.extensions.removeLinksUnderline

class PersonalDiscountFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it is only usable from then on; because it is lateinit, reading
     * it earlier throws.
     */
    private lateinit var binding: FragmentPersonalDiscountBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPersonalDiscountBinding.bind(
            inflater.inflate(R.layout.fragment_personal_discount, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pops the back-stack entry that start added, which removes this screen with its exit
        // animation.
        binding.back.setOnClickListener { parentFragmentManager.popBackStack() }

        binding.discount.text = requireArguments().getString(KEY_DISCOUNT)

        // Falls back to the main phone string only when the arguments hold no phone; start always
        // supplies one.
        val phone = requireArguments().getString(KEY_PHONE, getString(R.string.main_phone))
        // Non-breaking spaces keep the phone number on one line
        binding.phone.text = getString(R.string.personal_discount_info, phone.replace(" ", "\u00a0"))
        binding.phone.removeLinksUnderline()
    }

    companion object {
        private const val KEY_DISCOUNT = "KEY_DISCOUNT"
        private const val KEY_PHONE = "KEY_PHONE"

        fun start(childFragmentManager: FragmentManager, discount: String, phone: String) {
            val fragment = PersonalDiscountFragment()
            val bundle = Bundle()
            bundle.putString(KEY_DISCOUNT, discount)
            bundle.putString(KEY_PHONE, phone)
            fragment.arguments = bundle

            // A fragment already tagged with this class name means the screen is open, so a
            // repeated call, such as a double tap, adds nothing.
            if (childFragmentManager.findFragmentByTag(fragment.javaClass.name) != null) return

            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.addToBackStack(null)
            // On entry the screen slides in from the right while the screen below stays in place;
            // on pop it slides back out to the right.
            fragmentTransaction.setCustomAnimations(
                R.anim.anim_from_right,
                R.anim.anim_on_place,
                R.anim.anim_on_place,
                R.anim.anim_to_right
            )
            fragmentTransaction.add(R.id.id_child_fragment_container, fragment, fragment.javaClass.name)
            fragmentTransaction.commit()
        }
    }
}
