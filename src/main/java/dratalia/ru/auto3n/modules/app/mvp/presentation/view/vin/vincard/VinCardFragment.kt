/*
 * Displays a VIN card whose content is pushed in by a Moxy presenter through VinCardView calls.
 * Each update call fills a view and makes it visible, and each hide call sets it to GONE. Clicks
 * are routed back to the presenter from a single onClick. The view binding exists only between
 * onCreateView and onDestroyView, so every binding access assumes a live view.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vincard

import android.os.Bundle
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.modules.app.enums.PageStates
import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaVinCardBinding
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinCardPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.VinChatData
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder
import dratalia.ru.auto3n.modules.app.utils.GarageUtil
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import dratalia.ru.auto3n.modules.app.views.buttons.g.images.BaseImageInfo
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class VinCardFragment : RootFragment(), VinCardView, View.OnClickListener {

    /**
     * Assigned by the generated binder; reading it before Moxy binds throws because it is an
     * uninitialized lateinit.
     */
    @InjectPresenter
    lateinit var presenter: VinCardPresenter

    @ProvidePresenter
    fun providePresenter(): VinCardPresenter {
        // The presenter instance is obtained from the application object rather than constructed
        // here.
        return Auto3NApplication.dummyVinCardPresenter()
    }

    @ProvidePresenterTag(presenterClass = VinCardPresenter::class)
    fun providePresenterTag(): String {
        // A constant tag means every instance of this fragment looks up its presenter under the
        // same key.
        return "scenario_VinCardPresenter"
    }

    companion object {
        @JvmStatic
        fun instance(): VinCardFragment {
            return VinCardFragment()
        }
    }

    private var _binding: AaVinCardBinding? = null
    /**
     * Throws NullPointerException if it is read outside the onCreateView to onDestroyView window,
     * for example by a presenter callback that arrives after the view is destroyed.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onInitialization(container)

        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned root itself.
        _binding = AaVinCardBinding.bind(inflater.inflate(R.layout.aa_vin_card, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding drops the view hierarchy while the fragment itself can stay on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four listeners point to this fragment, and onClick tells them apart by view id.
        binding.name.setOnClickListener(this)
        binding.toBack.setOnClickListener(this)
        binding.toComments.setOnClickListener(this)
        binding.photos.setOnImageClickListener(this)
    }

    override fun initializeToolbar(value: String?) {
        binding.title.text = value
    }

    override fun showGallery(main: String?, images: List<String>?) {
        // A null main image becomes an empty string and a null list becomes an empty list before
        // the gallery dialog is built.
        DialogBuilder.buildGallery(this, DialogBuilder.GALLERY_AS_SIMPLE, main ?: "", images.orEmpty())
    }

    override fun showError(err: String?) {
        SnackBar.show(binding.root, err ?: "")
    }

    // Navigation is delegated to the host through messages on the root fragment's handler
    override fun goToBack() {
        // The RESTORE_CLICK_EVENTS flag travels as obj alongside the back-stack pop request.
        handler.sendMessage(Message().apply {
            what = PageStates.PS_POP_BACK_STACK
            obj = FragmentTransactionFlags.RESTORE_CLICK_EVENTS
        })
    }

    override fun goToComments(
        id: Long,
        votes: Float,
        votesComment: String?,
        votesDate: String?,
        canVote: Boolean,
        status: String?,
        statusDate: String?,
        description: String?,
        canWrite: Boolean
    ) {
        handler.sendMessage(Message().apply {
            what = PageStates.PS_VIN_CHAT
            // Every nullable string is replaced with an empty string, so VinChatData receives no
            // nulls; the numbers and flags pass through unchanged.
            obj = VinChatData(
                id,
                votes,
                votesComment ?: "",
                votesDate ?: "",
                canVote,
                status ?: "",
                statusDate ?: "",
                description ?: "",
                canWrite
            )
        })
    }

    override fun goToGarage(id: Long) {
        // toInt keeps only the low 32 bits of the id, so 4294967297 becomes 1. If no vehicle
        // matches, no message is sent and the call does nothing.
        GarageUtil.getVehicleById(id.toInt())?.let {
            handler.sendMessage(Message().apply {
                what = PageStates.PS_GARAGE_VEHICLE_PROFILE_INFO
                obj = it
            })
        }
    }

    override fun updateCreatedAt(value: String?) {
        binding.date.text = value
    }

    override fun updateStatus(value: String?) {
        // The status is parsed as HTML, so its tags are rendered rather than shown as text.
        binding.status.text = Html.fromHtml(value)
        binding.statusBlock.visibility = View.VISIBLE
    }

    override fun hideStatus() {
        binding.statusBlock.visibility = View.GONE
    }

    override fun updateVotes(value: Float) {
        binding.votes.rating = value
        binding.voteBlock.visibility = View.VISIBLE
    }

    override fun hideVotes() {
        binding.voteBlock.visibility = View.GONE
    }

    override fun updateMessages(value: String?) {
        binding.toCommentsText.text = value
        // The comments button also serves as the messages block, so hideMessages removes the only
        // way to reach the comments.
        binding.toComments.visibility = View.VISIBLE
    }

    override fun hideMessages() {
        binding.toComments.visibility = View.GONE
    }

    override fun updateCarName(value: String?) {
        binding.name.text = value
        binding.name.visibility = View.VISIBLE
    }

    override fun hideCarName() {
        binding.name.visibility = View.GONE
    }

    override fun updateCarCode(value: String?) {
        binding.code.text = value
        binding.code.visibility = View.VISIBLE
    }

    override fun hideCarCode() {
        binding.code.visibility = View.GONE
    }

    override fun updateImages(images: List<String>?) {
        // Each string is wrapped in a BaseImageInfo. A null list yields an empty source list, yet
        // the photo strip is still made visible.
        val resource: MutableList<ImageInfo> = mutableListOf()
        for (x in images.orEmpty()) {
            resource.add(BaseImageInfo(x))
        }
        binding.photos.setSources(resource)
        binding.photos.visibility = View.VISIBLE
    }

    override fun hideImages() {
        binding.photos.visibility = View.GONE
    }

    override fun showDivider() {
        binding.divider.visibility = View.VISIBLE
    }

    override fun hideDivider() {
        binding.divider.visibility = View.GONE
    }

    override fun updateCarDetails(value: String?) {
        binding.comment.text = value
        binding.comment.visibility = View.VISIBLE
    }

    override fun hideCarDetailsBlock() {
        binding.comment.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, and any unlisted id is ignored.
        when(v?.id) {
            R.id.toBack -> {
                presenter.clickedBack()
            }
            R.id.image -> {
                // The clicked image's tag is passed on as a String; a tag that is not a String
                // makes the cast throw.
                presenter.clickedPhoto(v.tag as String)
            }
            R.id.toComments -> {
                presenter.clickedToComments()
            }
            R.id.name -> {
                presenter.clickedCarName()
            }
        }
    }

}
