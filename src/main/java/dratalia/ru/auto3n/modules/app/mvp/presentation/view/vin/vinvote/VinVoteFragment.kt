/*
 * Shows the vote screen for one VIN request: a rating bar, a comment field, and send and cancel
 * buttons. Each user action is forwarded to a Moxy-managed VinVotePresenter, which answers through
 * the VinVoteView methods to toggle the send button, show progress or errors, refresh the inputs,
 * or go back. The presenter is built from the fragment arguments, so it must be created with
 * instance.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaVinVoteBinding
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinVotePresenter
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.addAfterTextChanged
import dratalia.ru.auto3n.modules.app.utils.KeyboardUtil
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class VinVoteFragment : RootFragment(), VinVoteView {

	companion object {
		private const val KEY_ID = "key_id"
		private const val KEY_VOTES = "key_votes"
		private const val KEY_VOTES_COMMENT = "key_votes_comment"
		/**
		 * Packs every VinVoteData field into the arguments bundle under the keys providePresenter
		 * reads back.
		 */
		@JvmStatic fun instance(data: VinVoteData) = VinVoteFragment().apply {
			arguments = Bundle().apply {
				putLong(KEY_ID, data.id)
				putFloat(KEY_VOTES, data.votes)
				putString(KEY_VOTES_COMMENT, data.votesComment)
			}
		}
	}

	@InjectPresenter lateinit var presenter: VinVotePresenter

	/**
	 * Moxy calls this to create the presenter; the id is passed as a nullable Long, and rating and
	 * comment fall back to 0F and an empty string when arguments are missing.
	 */
	@ProvidePresenter fun providePresenter() = Auto3NApplication.dummyVinVotePresenter(
		arguments?.getLong(KEY_ID),
		this.arguments?.getFloat(KEY_VOTES) ?: 0F,
		this.arguments?.getString(KEY_VOTES_COMMENT) ?: ""
	)

	private var _binding: AaVinVoteBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
	 */
	private val binding get() = this._binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		this.onInitialization(container)
		this._binding = AaVinVoteBinding.bind(inflater.inflate(
			R.layout.aa_vin_vote,
			container,
			false
		))
		return this.binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the view binding when the view is destroyed, while the fragment itself may live
		// on.
		this._binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		this.binding.send.setOnClickListener {
			this.presenter.clickedSend()
		}

		this.binding.cancel.setOnClickListener {
			this.presenter.clickedCancel()
		}

		// The fromUser flag is ignored, so ratings set through refreshRating are forwarded to the
		// presenter as well.
		this.binding.votes.setOnRatingBarChangeListener { _, fl, _ ->
			this.presenter.changedRating(fl)
		}

		val comment = this.binding.comment
		comment.addAfterTextChanged { text ->
			this.presenter.changedComment(text)
		}
	}

	override fun onDestroy() {
		// Makes the inherited navigation view visible again when this fragment is destroyed.
		this.navigation.visibility = View.VISIBLE
		super.onDestroy()
	}

	override fun showError(err: String) {
		val root = this.binding.root
		SnackBar.show(root, err)
	}

	override fun goToBack() {
		val comment = this.binding.comment
		// Hides the keyboard before leaving, then asks the inherited handler to pop the back
		// stack, with RESTORE_CLICK_EVENTS as the message object.
		KeyboardUtil.hideKeyboard(comment)
		val flags = Message().apply {
			what = PageStates.PS_POP_BACK_STACK
			obj = FragmentTransactionFlags.RESTORE_CLICK_EVENTS
		}
		this.handler.sendMessage(flags)
	}

	override fun activateSend() {
		this.binding.send.isEnabled = true
	}

	override fun deactivateSend() {
		this.binding.send.isEnabled = false
	}

	override fun refreshRating(rating: Float) {
		this.binding.votes.rating = rating
	}

	override fun refreshComment(comment: String) {
		this.binding.comment.setText(comment)
	}

	override fun showProgress() {
		this.binding.progress.visibility = View.VISIBLE
	}

	override fun hideProgress() {
		this.binding.progress.visibility = View.GONE
	}

	/**
	 * The binder's getTag returns this string to tag the presenter.
	 */
	@ProvidePresenterTag(
		presenterClass = VinVotePresenter::class
	) fun providePresenterTag() = "scenario_VinVotePresenter"

}
