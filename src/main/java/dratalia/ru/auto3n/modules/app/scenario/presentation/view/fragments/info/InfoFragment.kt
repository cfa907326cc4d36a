/*
 * Shows a title and a text passed in as arguments, with a close button. The fragment inflates its
 * layout in onCreateView, and Moxy then calls initializeViews and initializeListeners through the
 * presenter. A close click goes to InfoPresenter, which calls back doClose, and doClose posts a
 * pop-back-stack message to the handler.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.info

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.InfoFragmentBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.InfoPresenter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class InfoFragment : RootFragment(), InfoView {

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_INFORMATION = "key_information"
        @JvmStatic
        fun instance(title: String, information: String): InfoFragment {
            // Both strings go into arguments so they survive fragment recreation; a missing key
            // later shows as empty text.
            return InfoFragment().apply {
                arguments = Bundle().apply {
                    this.putString(KEY_TITLE, title)
                    this.putString(KEY_INFORMATION, information)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The navigation view is hidden on every resume but shown again only in onDestroy, so it
        // stays hidden while the fragment is paused or its view is torn down without the fragment
        // being destroyed.
        navigation.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        navigation.visibility = View.VISIBLE
        super.onDestroy()
    }

    @InjectPresenter
    lateinit var presenter: InfoPresenter
    @ProvidePresenter
    fun providePresenter(): InfoPresenter {
        return InfoPresenter()
    }
    @ProvidePresenterTag(presenterClass = InfoPresenter::class)
    fun providePresenterTag(): String {
        return "scenario_InfoPresenter"
    }


    private var _binding: InfoFragmentBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that span
     * throws a NullPointerException.
     */
    private val binding: InfoFragmentBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onInitialization(container)
        _binding = InfoFragmentBinding.bind(inflater.inflate(R.layout.info_fragment, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initializeViews() {
        binding.title.text = arguments?.getString(KEY_TITLE) ?: ""
        binding.text.text = arguments?.getString(KEY_INFORMATION) ?: ""
    }

    override fun initializeListeners() {
        binding.close.setOnClickListener {
            presenter.clickedClose()
        }
    }

    override fun doClose() {
        // Closing goes through the shared handler as a message, not through a direct back-stack
        // call.
        handler.sendMessage(Message().apply {
            what = PageStates.PS_POP_BACK_STACK
        })
    }

}
