/*
 * Shows a complaint form where the user picks one of three reasons and types text, passes each
 * user action to MyComplaintPresenter, and draws whatever the presenter asks for through
 * MyComplaintView. A new fragment is built by instance(), which stores the complaint id and review
 * flag in its arguments; onViewCreated reads them back and caches them in the presenter. The
 * binding lives from onCreateView to onDestroyView. While it lives, a layout listener on the root
 * scrolls the text block into view whenever the text field has focus.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomplaint

import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.MyComplaintFragmentBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyComplaintTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.MyComplaintPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.addAfterTextChanged
import dratalia.ru.auto3n.modules.app.utils.KeyboardUtil
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class MyComplaintFragment: RootFragment(), MyComplaintView {

    private var _binding: MyComplaintFragmentBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView,
     * so the view methods below may only run while the view exists.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: MyComplaintPresenter

    @ProvidePresenter
    fun providePresenter(): MyComplaintPresenter{
        return dummyPPMyComplaintPresenter()
    }

    /**
     * Moxy keeps presenters by tag, so fragments returning this fixed string are served the same
     * stored presenter.
     */
    @ProvidePresenterTag(presenterClass = MyComplaintPresenter::class)
    fun providePresenterTag(): String {
        return "scenario_MyComplaintPresenter"
    }

    companion object {
        private const val KEY_ID = "key_id"
        private const val KEY_IS_REVIEW = "key_is_review"

        /**
         * Arguments survive recreation of the fragment, so the id and review flag are restored in
         * onViewCreated instead of being kept in fields.
         */
        @JvmStatic
        fun instance(transferable: MyComplaintTransferable): MyComplaintFragment {
            return MyComplaintFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_ID, transferable.id)
                    putBoolean(
                        KEY_IS_REVIEW,
                        transferable.isReview,
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onInitialization(container)
        _binding = MyComplaintFragmentBinding.bind(inflater.inflate(
            R.layout.my_complaint_fragment,container,false
        ))


        binding.root.getWindowVisibleDisplayFrame(visibleRect)
        binding.root.addOnLayoutChangeListener(listener)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed before _binding is cleared, because the listener reads binding and would throw
        // on a layout pass after the null.
        view?.removeOnLayoutChangeListener(listener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments at all the id falls back to 0 and the review flag to true; with a
        // Bundle that lacks a key, Bundle's own defaults give 0 and false instead.
        presenter.cacheId(arguments?.getLong(KEY_ID) ?: 0)
        presenter.cacheIsReview(arguments?.getBoolean(KEY_IS_REVIEW) ?: true)
    }

    override fun initializeViews() {
        binding.layoutToolbarBlock.title.setText(
            getString(R.string.s_my_complaint_title)
        )
    }

    override fun initializeListeners() {
        // Each reason only reports its Type to the presenter; selectVariant is what clears the
        // other boxes.
        binding.checkAsSpam.setOnClickListener {
            presenter.changedVariant(MyComplaintView.Type.AS_SPAM)
        }
        binding.checkAsInsult.setOnClickListener {
            presenter.changedVariant(MyComplaintView.Type.AS_INSULT)
        }
        binding.checkAsOther.setOnClickListener {
            presenter.changedVariant(MyComplaintView.Type.AS_OTHER)
        }
        binding.layoutToolbarBlock.back.setOnClickListener {
            presenter.clickedBack()
        }
        binding.send.setOnClickListener {
            presenter.clickedSend()
        }

        // Sends the whole current text on every edit, not just the changed part.
        binding.text.addAfterTextChanged {
            presenter.changedText(
                value = binding.text.text.toString()
            )
        }
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the progress view's space in the layout, so hiding it does not shift the
        // other views.
        binding.progress.visibility = View.INVISIBLE
    }

    override fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(binding.text)
    }

    override fun showError(message: String) {
        SnackBar.show(
            rootView = binding.content,
            message = message,
        )
    }

    override fun showErrorEmpty(message: String) {
        // Marks the text field itself, unlike showError, which shows a snackbar over
        // binding.content.
        binding.text.error = message
    }

    override fun hideErrorEmpty() {
        binding.text.error = null
    }

    /**
     * Unchecks all three boxes first so that exactly one stays checked; for example, AS_SPAM
     * followed by AS_INSULT leaves only checkAsInsult checked.
     */
    override fun selectVariant(variant: MyComplaintView.Type) {
        binding.checkAsSpam.isChecked = false
        binding.checkAsInsult.isChecked = false
        binding.checkAsOther.isChecked = false

        when(variant) {
            MyComplaintView.Type.AS_SPAM -> binding.checkAsSpam.isChecked = true
            MyComplaintView.Type.AS_INSULT -> binding.checkAsInsult.isChecked = true
            MyComplaintView.Type.AS_OTHER -> binding.checkAsOther.isChecked = true
        }
    }

    private var visibleRect = Rect()

    // On layout changes (e.g. the keyboard appearing) scrolls the focused text input into view
    private val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val rect = Rect()
        view?.getWindowVisibleDisplayFrame(rect)
        // The scroll target sits one dim_def_16 above the text block's top, truncated to whole
        // pixels; for example, a top of 400 px and a 32 px dimension give 368.
        val targetY = (binding.textBlock.top - resources.getDimension(R.dimen.dim_def_16)).toInt()

        // Layout changes while the field is unfocused leave the scroll position alone.
        if (binding.text.isFocused) {
            binding.scrollContainer.smoothScrollTo(0, targetY)
        }
    }

    override fun doBack() {
        // Back navigation is dispatched through the handler of RootFragment
        handler.sendMessage(Message().apply {
            // A fresh Message is made for each call, since a Message handed to a Handler belongs
            // to its queue.
            what = PageStates.PS_POP_BACK_STACK
        })
    }
}
