/*
 * Runs the fines documents screen, with a document list and buttons for going back, checking
 * fines, adding a document and paying by receipt. Button and row clicks all reach onClick, which
 * passes them to FinesDocumentsPresenter. The presenter answers through the FinesDocumentsView
 * methods, which toggle visibility, fill the DocumentsAdapter or post navigation messages to the
 * inherited handler. Build it through instance, because form must be set before Moxy asks for the
 * presenter or its tag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaFinesDocumentsBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.documents.FinesDocumentsPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.DocumentsAdapter
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class FinesDocumentsFragment : RootFragment(), FinesDocumentsView,
    OnClickListener {
    /**
     * Set only by instance, and read when Moxy creates the presenter and its tag. On a fragment
     * built any other way, reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var form: FinesForm

    @InjectPresenter
    lateinit var presenter: FinesDocumentsPresenter

    @ProvidePresenter
    fun providePresenter(): FinesDocumentsPresenter {
        return Auto3NApplication.dummyFinesDocumentsPresenter(form)
    }

    @ProvidePresenterTag(presenterClass = FinesDocumentsPresenter::class)
    fun providePresenterTag(): String {
        // Moxy keys the presenter by this tag, so a recreated view with the same form state gets
        // the same presenter back. form.state must be non-null here, which instance ensures by
        // accepting only DOCUMENTS.
        return "scenario_FinesDocumentsPresenter_" + form.state!!.value
    }

    /**
     * One listener serves the three header buttons and the adapter rows; ids with no case are
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.toBack -> {
                presenter!!.clickedToBack()
            }
            R.id.toCheckFines -> {
                presenter!!.clickedToCheckFines()
            }
            R.id.toNewDocument -> {
                presenter!!.clickedToNewDocument()
            }
            R.id.toSts -> {
                // A view with id toSts is expected to carry its EDocument in the tag, and any
                // other tag makes this cast throw ClassCastException.
                presenter!!.clickedToSts(v.tag as EDocument)
            }
            R.id.toPayByReceipt -> {
                presenter!!.clickedToPayByReceipt()
            }
            else -> {}
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and every view method dereferences it
     * with !!, so a call outside that window throws.
     */
    private var binding: AaFinesDocumentsBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AaFinesDocumentsBinding.bind(
            inflater.inflate(
                R.layout.aa_fines_documents,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the three fixed buttons are wired here; row clicks are wired when
        // prepareDocumentsContainer installs the adapter.
        binding!!.toBack.setOnClickListener(this)
        binding!!.toCheckFines.setOnClickListener(this)
        binding!!.toNewDocument.setOnClickListener(this)
    }

    override fun hideCheckFines() {
        // INVISIBLE keeps the button's space in the layout, whereas hideNewDocument uses GONE and
        // lets the layout close the gap.
        binding!!.toCheckFines.visibility = View.INVISIBLE
    }

    override fun showCheckFines() {
        binding!!.toCheckFines.visibility = View.VISIBLE
    }

    override fun hideNewDocument() {
        binding!!.toNewDocument.visibility = View.GONE
    }

    override fun showNewDocument() {
        binding!!.toNewDocument.visibility = View.VISIBLE
    }

    /**
     * Navigation is posted as a Message to the inherited handler rather than done here: what
     * selects the page state, and in the methods below obj carries the form.
     */
    override fun goToBack() {
        handler!!.sendMessage(Message().apply {
            what = PageStates.PS_POP_BACK_STACK
        })
    }

    override fun goToStsUpdate(form: FinesForm) {
        handler!!.sendMessage(Message().apply {
            what = PageStates.PS_CHECK_FINES_BY_STS
            obj = form
        })
    }

    override fun goToNewDocument(form: FinesForm) {
        handler!!.sendMessage(Message().apply {
            what = PageStates.PS_CHECK_FINES_BY_STS
            obj = form
        })
    }

    override fun goToPayByReceipt(form: FinesForm) {
        handler!!.sendMessage(Message().apply {
            what = PageStates.PS_CHECK_FINES_BY_RECEIPT
            obj = form
        })
    }

    override fun updateAsDocuments(documents: List<EDocument>) {
        // Runs first so the adapter exists before the casts below, which keeps their !! from
        // failing on the first update; notifyDataSetChanged then redraws the whole list.
        prepareDocumentsContainer()
        (binding!!.container.adapter as DocumentsAdapter?)!!
            .updateAsSts(documents, getString(R.string.s_fine_text_25))
        (binding!!.container.adapter as DocumentsAdapter?)!!.notifyDataSetChanged()
    }

    override fun updateAsNoDocuments() {
        prepareDocumentsContainer()
        (binding!!.container.adapter as DocumentsAdapter?)!!
            .updateAsNoSts(getString(R.string.s_fine_text_24))
        (binding!!.container.adapter as DocumentsAdapter?)!!.notifyDataSetChanged()
    }

    override fun hideProgress() {
        binding!!.progress.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding!!.progress.visibility = View.VISIBLE
    }

    private fun prepareDocumentsContainer() {
        // Installs the adapter only once, so later updates reuse it and the fragment is registered
        // as its click listener a single time.
        if (binding!!.container.adapter !is DocumentsAdapter) {
            binding!!.container.adapter = DocumentsAdapter().apply {
                setOnClickListener(this@FinesDocumentsFragment)
            }
            binding!!.container.itemAnimator = null
        }
        binding!!.container.visibility = View.VISIBLE
    }

    companion object {
        @kotlin.jvm.JvmStatic
        @Throws(Throwable::class)
        fun instance(form: FinesForm): FinesDocumentsFragment {
            // For example, a form whose state is DOCUMENTS yields a fragment holding that form,
            // while any other state, or null, throws a Throwable that callers must handle.
            return when (form.state) {
                FinesForm.FinesState.DOCUMENTS -> {
                    FinesDocumentsFragment().apply {
                        this.form = form
                    }
                }
                else -> {
                    throw Throwable("Invalid initialization fragment state.")
                }
            }
        }
    }
}
