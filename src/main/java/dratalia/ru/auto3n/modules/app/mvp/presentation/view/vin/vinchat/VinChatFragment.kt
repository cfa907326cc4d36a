/*
 * Shows a VIN chat: one list adapter holds the messages, the resolution block and the votes, with
 * a message box and a send button below it. The presenter is built from the arguments that
 * instance() packs. It drives the screen through the view methods here, and clicks and text
 * changes go back to it. Whichever of setResolution, setVotes or update runs first creates the
 * list adapter, so their order does not matter. Moves back or to voting are posted as a Message to
 * the inherited handler, and the inherited navigation view is hidden while this screen is shown.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaVinChatBinding
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinChatPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.VinChatAdapter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote.VinVoteData
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.addAfterTextChanged
import dratalia.ru.auto3n.modules.app.utils.KeyboardUtil

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class VinChatFragment : RootFragment(), VinChatView, View.OnClickListener, TextWatcher {
  @InjectPresenter
  lateinit var presenter: VinChatPresenter
  /**
   * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
   * span, for example from a presenter call after the view is gone.
   */
  private var _binding: AaVinChatBinding? = null
  private val binding
    get(): AaVinChatBinding = _binding!!

  @ProvidePresenter
  fun providePresenter(): VinChatPresenter {
    // A null arguments bundle gives the default on each line: 0, 0f, empty strings and false. With
    // instance(VinChatData(7, 4.5f, ...)), this reads id 7 and votes 4.5.
    val id = arguments?.getLong(KEY_ID) ?: 0L 
    val votes = arguments?.getFloat(KEY_VOTES) ?: 0f 
    val votesComment = arguments?.getString(KEY_VOTES_COMMENT) ?: "" 
    val votesDate = arguments?.getString(KEY_VOTES_DATE) ?: "" 
    val canVote = arguments?.getBoolean(KEY_CAN_VOTE) ?: false
    val status = arguments?.getString(KEY_STATUS) ?: "" 
    val statusDate = arguments?.getString(KEY_STATUS_DATE) ?: "" 
    val description = arguments?.getString(KEY_DESCRIPTION) ?: ""
    val canWrite = arguments?.getBoolean(KEY_CAN_WRITE) ?: false
    return Auto3NApplication.dummyVinChatPresenter(
      id,
      votes,
      votesComment,
      votesDate,
      canVote,
      status,
      statusDate,
      description,
      canWrite
    )
  }

  /**
   * A constant tag, so every instance of this fragment asks the presenter store with the same key.
   */
  @ProvidePresenterTag(presenterClass = VinChatPresenter::class)
  fun providePresenterTag(): String = "scenario_VinChatPresenter"

  override fun afterTextChanged(s: Editable?) {
    presenter.changedMessage(s.toString())
  }

  /**
   * Back and send are wired in onViewCreated. Change votes and vote come from views inside the
   * list, through the listener the adapter is given.
   */
  override fun onClick(v: View?) {
    when(v?.id) {
      R.id.toBack -> presenter.clickedBack()
      R.id.toSend -> presenter.clickedSend()
      R.id.toChangeVotes -> presenter.clickedChangeVotes()
      R.id.toVote -> presenter.clickedVote()
    }
  }

  override fun beforeTextChanged(
    s: CharSequence?, start: Int, count: Int, after: Int
  ) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

  /**
   * Hidden on every resume and shown again only in onDestroy, not in onPause.
   */
  override fun onResume() {
    super.onResume()
    navigation.visibility = View.GONE
  }

  override fun onDestroy() {
    super.onDestroy()
    navigation.visibility = View.VISIBLE
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    onInitialization(container)
    // attachToRoot is false because the fragment manager adds the returned root itself.
    _binding = AaVinChatBinding.bind(
      inflater.inflate(R.layout.aa_vin_chat, container, false))
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    this._binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      toBack.setOnClickListener(this@VinChatFragment)
      toSend.setOnClickListener(this@VinChatFragment)
      // Each text change reaches the presenter through this extension callback, which passes its
      // argument on unchanged.
      layoutVinMessageBlock.message.addAfterTextChanged {
        presenter.changedMessage(it)
      }
    }
  }

  /**
   * Hides the keyboard first, while the message view is still attached, then posts a
   * pop-back-stack request that carries the restore-click-events flag.
   */
  override fun goToBack() {
    KeyboardUtil.hideKeyboard(binding.layoutVinMessageBlock.message)
    handler.sendMessage(
      Message().apply {
        what = PageStates.PS_POP_BACK_STACK
        obj = FragmentTransactionFlags.RESTORE_CLICK_EVENTS
      }
    )

  }

  /**
   * Navigation is made INVISIBLE, not GONE, before the vote page request is posted with the id,
   * votes and comment. On return, onResume sets it to GONE again.
   */
  override fun goToVote(id: Long, votes: Float, votesComment: String) {
    navigation.visibility = View.INVISIBLE
    handler.sendMessage(
      Message().apply {
        what = PageStates.PS_VIN_VOTE
        obj = VinVoteData(id, votes, votesComment)
      }
    )
  }

  override fun setResolution(
    status: String,
    statusDate: String,
    description: String,
    canVote: Boolean
  ) {
    // Same lazy set-up as setVotes and update: a missing adapter, or one of any other type, is
    // replaced, and the fragment becomes its click listener.
    if(binding.container.adapter !is VinChatAdapter) {
      binding.container.adapter = VinChatAdapter().apply {
        setOnClickListener(this@VinChatFragment)
      }
    }
    (binding.container.adapter as VinChatAdapter).setResolution(
      status = status,
      statusDate = statusDate,
      description = description,
      canVote = canVote
    )
  }

  override fun setVotes(votes: Float, votesComment: String, votesDate: String) {
    if(binding.container.adapter !is VinChatAdapter) {
      binding.container.adapter = VinChatAdapter().apply {
        setOnClickListener(this@VinChatFragment)
      }
    }
    (binding.container.adapter as VinChatAdapter).setVotes(
      votes = votes,
      votesComment = votesComment,
      votesDate = votesDate
    )
  }

  override fun update(last: String, list: List<VinMessageImpl>) {
    if(binding.container.adapter !is VinChatAdapter)
      binding.container.adapter = VinChatAdapter().apply {
        setOnClickListener(this@VinChatFragment)
      }
    with((binding.container.adapter as VinChatAdapter)) {
      updateMessages(last, list)
    }
    (binding.container.adapter as VinChatAdapter).notifyDataSetChanged()
    val lastIndex = (binding.container.adapter as VinChatAdapter).getLastIndex()
    // A negative index skips the scroll; otherwise the list jumps to that last item.
    if(lastIndex >= 0)
      binding.container.scrollToPosition(lastIndex)
  }

  override fun clearComment() {
    binding.layoutVinMessageBlock.message.setText("")
  }

  /**
   * Only the input field is toggled here; activateSend and deactivateSend show and hide the send
   * button separately.
   */
  override fun showWriter() {
    binding.layoutVinMessageBlock.message.visibility = View.VISIBLE
  }

  override fun hideWriter() {
    binding.layoutVinMessageBlock.message.visibility = View.GONE
  }

  override fun activateSend() {
    binding.toSend.visibility = View.VISIBLE
  }

  override fun deactivateSend() {
    binding.toSend.visibility = View.GONE
  }

  override fun showProgress() {
    binding.progress.visibility = View.VISIBLE
  }

  override fun hideProgress() {
    binding.progress.visibility = View.GONE
  }

  companion object {
    private const val KEY_ID = "key_id"
    private const val KEY_VOTES = "key_votes"
    private const val KEY_VOTES_COMMENT = "key_votes_comment"
    private const val KEY_VOTES_DATE = "key_votes_date"
    private const val KEY_CAN_VOTE = "key_can_vote"
    private const val KEY_STATUS = "key_status"
    private const val KEY_STATUS_DATE = "key_status_date"
    private const val KEY_DESCRIPTION = "key_description"
    private const val KEY_CAN_WRITE = "key_can_write"
    /**
     * Stores each VinChatData field under its own key. providePresenter reads them back with the
     * same keys, so renaming a key in only one place makes that value fall back to its default.
     */
    @JvmStatic
    fun instance(data: VinChatData): VinChatFragment {
      val instance = VinChatFragment()
      val bundle = Bundle()
      bundle.putLong(KEY_ID, data.id)
      bundle.putFloat(KEY_VOTES, data.votes)
      bundle.putString(KEY_VOTES_COMMENT, data.votesComment)
      bundle.putString(KEY_VOTES_DATE, data.votesDate)
      bundle.putBoolean(KEY_CAN_VOTE, data.canVote)
      bundle.putString(KEY_STATUS, data.status)
      bundle.putString(KEY_STATUS_DATE, data.statusDate)
      bundle.putString(KEY_DESCRIPTION, data.description)
      bundle.putBoolean(KEY_CAN_WRITE, data.canWrite)
      instance.arguments = bundle
      return instance
    }
  }
}
