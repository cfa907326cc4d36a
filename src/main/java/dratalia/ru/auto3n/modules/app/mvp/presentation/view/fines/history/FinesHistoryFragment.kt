/*
 * Shows the paid and blocked fines history in a RecyclerView and turns clicks into presenter
 * calls, while navigation that the presenter requests goes out as Message codes through the
 * handler inherited from RootFragment. The fragment must be built through instance with a form in
 * TABLES_HISTORY state, because form is read when the presenter and its tag are provided. The
 * binding exists only between onCreateView and onDestroyView. showHistory sets up the adapter on
 * its first call and refreshes the lists on every later one.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaFinesHistoryBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.history.FinesHistoryPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.DividerItemDecoration
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.HistoryAdapter
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class FinesHistoryFragment : RootFragment(), FinesHistoryView, View.OnClickListener {

  companion object {

    @JvmStatic
    fun instance(form: FinesForm): FinesHistoryFragment {
      // Any state other than TABLES_HISTORY throws, so this fragment can only be created for the
      // history table.
      return when (form.state) {
        FinesForm.FinesState.TABLES_HISTORY -> {
          val view = FinesHistoryFragment()
          view.form = form
          view
        }
        else -> {
          throw RuntimeException("Invalid initialization fragment state.")
        }
      }
    }
  }

  private var _binding: AaFinesHistoryBinding? = null
  /**
   * Set only by instance; providePresenter and providePresenterTag both read it, so using them
   * before it is set throws UninitializedPropertyAccessException.
   */
  private lateinit var form: FinesForm
  @InjectPresenter
  lateinit var presenter: FinesHistoryPresenter

  @ProvidePresenter
  fun providePresenter(): FinesHistoryPresenter {
    return Auto3NApplication.dummyFinesHistoryPresenter(form)
  }

  /**
   * Returns tag for presenter instance.
   */
  @ProvidePresenterTag(presenterClass = FinesHistoryPresenter::class)
  fun providePresenterTag(): String {
    // The tag depends only on the form state's value, so fragments whose forms share that value
    // are given the same presenter instance.
    return "scenario_FinesHistoryPresenter_" + form.state.value
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.toBack -> presenter.clickedToBack()
      // The cast expects the clicked view's tag to hold an EFine.
      R.id.toFine -> presenter.clickedToFineInfo(v.tag as EFine)
      R.id.toDocuments -> presenter.clickedToDocuments(v.tag as EFine)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    _binding = AaFinesHistoryBinding.bind(inflater.inflate(R.layout.aa_fines_history, container, false))
    return binding().root
  }

  private fun binding(): AaFinesHistoryBinding {
    // Throws if called outside the view lifetime, when _binding is null.
    return _binding!!
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding lets the old view hierarchy be released while the fragment itself stays
    // alive.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding().toBack.setOnClickListener(this)
  }

  // Navigation is delegated to the host handler through message codes.
  override fun goToBack() {
    handler.sendMessage(Message().apply {
      what = PageStates.PS_POP_BACK_STACK
    })
  }

  override fun goToFine(form: FinesForm) {
    handler.sendMessage(Message().apply {
      what = PageStates.PS_FINE_INFO
      obj = form
    })
  }

  override fun goToDocuments(form: FinesForm) {
    handler.sendMessage(Message().apply {
      what = PageStates.PS_FINES_PAYMENT_DOCUMENTS
      obj = form
    })
  }

  override fun showHistory(paid: List<EFine>, blocked: List<EFine>) {
    // This runs only on the first call. It installs the adapter, turns off item animations and
    // adds the divider once, so repeated calls do not stack decorations.
    if (binding().container.adapter !is HistoryAdapter) {
      binding().container.adapter = HistoryAdapter().apply {
        setOnClickListener(this@FinesHistoryFragment)
      }
      binding().container.itemAnimator = null
      binding().container.addItemDecoration(DividerItemDecoration(context!!.getDrawable(R.drawable.aa_divider)!!))
    }
    (binding().container.adapter as HistoryAdapter).apply {
      update(paid, blocked)
      // The whole list is redrawn on every update, for example after a replayed showHistory.
      notifyDataSetChanged()
    }
  }
}
