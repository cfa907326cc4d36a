/*
 * Shows the list of VIN requests in a pull-to-refresh list and turns user actions into presenter
 * calls, while the presenter drives the screen back through the VinRequestsView methods. Toolbar
 * buttons and the refresher call the presenter directly. Clicks inside list items come through
 * onClick, which reads each item's payload from the clicked view's tag. Navigation never happens
 * here directly: each goTo method posts a Message with a PageStates code, plus any payload in obj,
 * to the inherited handler. The binding is set only between onCreateView and onDestroyView, and
 * view methods that touch it throw if called outside that window.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.modules.app.enums.PageStates
import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaVinRequestsBinding
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.DividerItemDecoration
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinRequestsPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.VinChatData
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.VinHistoryAdapter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote.VinVoteData
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class VinRequestsFragment : RootFragment(), VinRequestsView, View.OnClickListener {

  companion object {
    private const val KEY_GO_TO_VOTE_REQUEST = "key_goVinRequestsFragment_to_vote_request"

    @JvmStatic
    fun instance(): VinRequestsFragment {
      return VinRequestsFragment()
    }

    /**
     * Passes a request id through the arguments so the presenter can open its vote screen;
     * instance() leaves the arguments unset.
     */
    @JvmStatic
    fun instance(goToVoteId: Long): VinRequestsFragment {
      return VinRequestsFragment().apply {
        arguments = Bundle().apply {
          putLong(KEY_GO_TO_VOTE_REQUEST, goToVoteId)
        }
      }
    }
  }

  @InjectPresenter
  lateinit var presenter: VinRequestsPresenter

  /**
   * Reads the id stored by instance(goToVoteId); with no arguments, or no such key, the id is 0L.
   * Moxy asks for a new presenter only when none is stored under the tag below, so while one is
   * still stored, a later fragment reusing that tag gets the earlier presenter and its id.
   */
  @ProvidePresenter
  fun providePresenter(): VinRequestsPresenter {
    return Auto3NApplication.dummyVinRequestsPresenter(arguments?.getLong(KEY_GO_TO_VOTE_REQUEST) ?: 0L)
  }

  @ProvidePresenterTag(presenterClass = VinRequestsPresenter::class)
  fun providePresenterTag(): String {
    return "scenario_VinRequestsPresenter"
  }

  /**
   *    ViewBinding
   */
  private var _binding: AaVinRequestsBinding? = null
  private val binding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onInitialization(container)
    _binding = AaVinRequestsBinding.bind(inflater.inflate(R.layout.aa_vin_requests, container, false))
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the destroyed view hierarchy is not held; any binding access after this
    // throws.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toBack.setOnClickListener { presenter.clickedBack() }
    binding.toCreate.setOnClickListener { presenter.clickedCreate() }
    binding.refresher.setOnRefreshListener { presenter.toRefresh() }
    showNavigation()
  }

  /**
   * Handles clicks forwarded by the list adapter. The clicked view's tag must hold a String for
   * image, a Long for toVote and toComments, and an EVinRequest for vinCard, or the cast throws.
   * Other ids are ignored.
   */
  override fun onClick(view: View?) {
    if (view == null) return
    when (view.id) {
      R.id.image     -> presenter.clickedPhoto(view.tag as String)
      R.id.toVote    -> presenter.clickedToVote(view.tag as Long)
      R.id.toComments -> presenter.clickedToComments(view.tag as Long)
      R.id.vinCard   -> presenter.clickedVinCard(view.tag as EVinRequest)
    }
  }

  /**
   * Creates the adapter and the divider decoration only on the first call, so dividers are not
   * stacked by later updates. Each call then hands the whole list to the adapter and redraws every
   * row.
   */
  override fun update(list: List<EVinRequest>) {
    if (binding.container.adapter !is VinHistoryAdapter) {
      binding.container.adapter = VinHistoryAdapter().apply {
        setOnClickListener(this@VinRequestsFragment)
      }
      binding.container.addItemDecoration(DividerItemDecoration(context?.getDrawable(R.drawable.aa_shape_divider)))
    }
    (binding.container.adapter as VinHistoryAdapter).apply {
      update(list)
      notifyDataSetChanged()
    }
  }

  /**
   * Does nothing until update has installed the adapter.
   */
  override fun updateItem(index: Int) {
    if (binding.container.adapter is VinHistoryAdapter) {
      (binding.container.adapter as VinHistoryAdapter).updateItem(index)
    }
  }

  override fun showGallery(main: String, images: List<String>) {
    DialogBuilder.buildGallery(this, DialogBuilder.GALLERY_AS_SIMPLE, main, images)
  }

  override fun goToBack() {
    handler.sendMessage(Message().apply {
      what = PageStates.PS_POP_BACK_STACK
      obj = FragmentTransactionFlags.RESTORE_CLICK_EVENTS
    })
  }

  override fun goToCreate() {
    handler.sendMessage(Message().apply {
      what = PageStates.PS_VIN_REQUEST
    })
  }

  /**
   * Hides the navigation before the vote screen opens; onViewCreated shows it again when this view
   * is rebuilt.
   */
  override fun goToVote(id: Long) {
    navigation.visibility = View.INVISIBLE
    handler.sendMessage(Message().apply {
      what = PageStates.PS_VIN_VOTE
      obj = VinVoteData(id)
    })
  }

  /**
   * Sends the same message as goToVote.
   */
  override fun goToVoteFromLink(id: Long) {
    navigation.visibility = View.INVISIBLE
    handler.sendMessage(Message().apply {
      what = PageStates.PS_VIN_VOTE
      obj = VinVoteData(id)
    })
  }

  override fun goToComments(id: Long, votes: Float, votesComment: String, votesDate: String, canVote: Boolean, status: String, statusDate: String, description: String, canWrite: Boolean) {
    handler.sendMessage(Message().apply {
      what = PageStates.PS_VIN_CHAT
      obj = VinChatData(id, votes, votesComment, votesDate, canVote, status, statusDate, description, canWrite)
    })
  }

  override fun goToVinCard() {
    handler.sendMessage(Message().apply {
      what = PageStates.PS_VIN_CARD
    })
  }

  override fun showError(err: String) {
    SnackBar.show(binding.root, err)
  }

  override fun showProgress() {
    binding.refresher.isRefreshing = true
  }

  override fun hideProgress() {
    binding.refresher.isRefreshing = false
  }
}
