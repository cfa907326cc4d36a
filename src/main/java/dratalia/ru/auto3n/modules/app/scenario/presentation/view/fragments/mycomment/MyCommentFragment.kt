/*
 * Builds the screen for writing a new comment or editing an existing one, with attached photos.
 * One `instance` overload stores the target id, review id and parent name; the other stores the id
 * to update, the text and the media ids. `onViewCreated` reads these arguments and puts the
 * presenter in create mode, while `initDataAsEdit` handles edit mode. Clicks, text changes and
 * picker results go to the presenter, which calls back the view methods. Navigation is done by
 * sending `Message` objects with `PageStates` codes to the fragment's `handler`.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.MyCommentFragmentBinding
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyUpdatedCommentTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.MyCommentPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.addAfterTextChanged
import dratalia.ru.auto3n.modules.app.utils.FileUtil
import dratalia.ru.auto3n.modules.app.utils.IntentUtil
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/*
 * Писать комментарий
 * */

class MyCommentFragment : RootFragment(),
    MyCommentView,
    IntentUtil.PhotoPicker {

    companion object {

        /**
         * A positive value under KEY_ID_FOR_UPDATE is what marks edit mode; the other keys are
         * read back in `onViewCreated` and `initDataAsEdit`.
         */
        private const val KEY_ID_FOR_UPDATE = "key_id_for_update"
        private const val KEY_ID = "key_id"
        private const val KEY_REVIEW_ID = "key_review_id"
        private const val KEY_PARENT_NAME = "key_parent_name"
        private const val KEY_TEXT = "key_text"
        private const val KEY_MEDIAS = "key_medias"

        @JvmStatic
        fun instance(transferable: MyCommentTransferable) =
            MyCommentFragment().apply {
                // KEY_ID_FOR_UPDATE is not put here, so `getLong` later returns 0 and the fragment
                // takes the create branch.
                arguments = Bundle().apply {
                    putLong(KEY_ID, transferable.id)
                    putLong(KEY_REVIEW_ID, transferable.reviewId)
                    putString(KEY_PARENT_NAME, transferable.name)
                }
            }

        @JvmStatic
        fun instance(transferable: MyUpdatedCommentTransferable) =
            MyCommentFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_ID_FOR_UPDATE, transferable.id)
                    // Every "&nbsp;" entity is removed without a replacement, so "a&nbsp;b"
                    // becomes "ab".
                    putString(KEY_TEXT, transferable.text.replace("&nbsp;", ""))
                    // Media ids are flattened into a string list that the Bundle can hold, keeping
                    // their order; three media entries become a three-element list.
                    val list = ArrayList<String>()
                    transferable.mediaIds.forEach { list.add(it.id) }
                    putStringArrayList(KEY_MEDIAS, list)
                }
            }
    }

//region presenter

    @InjectPresenter
    lateinit var presenter: MyCommentPresenter

    @ProvidePresenter
    fun providePresenter(): MyCommentPresenter = dummyPPMyCommentPresenter()

    @ProvidePresenterTag(presenterClass = MyCommentPresenter::class)
    fun providePresenterTag(): String = "scenario_MyCommentPresenter"
//endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == IntentUtil.CAMERA_AND_STORAGE_INTENT_REQUEST_CODE) {
            // A cancelled or failed pick clears the photo the presenter holds.
            if (resultCode != Activity.RESULT_OK) {
                presenter.clearPhoto()
            } else {
                // A result with a URI and an action other than ACTION_IMAGE_CAPTURE is treated as
                // a gallery pick. Null data or a capture result goes to the no-argument
                // `addPhotoPath`, which relies on the path passed earlier through
                // `setCurrentPhotoPath`. Non-null data without a URI adds no photo.
                if (data != null && data.action != MediaStore.ACTION_IMAGE_CAPTURE) {
                    if (data.data != null) {
                        val selectedFile = data.data

                        this.context.let {
                            val filePath = selectedFile?.let { path ->
                                FileUtil.getPathAtUri(it, path)
                            }

                            // If the URI cannot be resolved to a path, an empty string is passed.
                            presenter.addPhotoPath(filePath ?: "")
                        }
                    }
                } else {
                    presenter.addPhotoPath()
                }

            }
        }
    }

    /**
     * Hands the path to the presenter so the camera branch of `onActivityResult` can add it
     * without an argument.
     */
    override fun setCurrentPhotoPath(path: String) {
        presenter.cachePhoto(path)
    }

//region binding

    private var _binding: MyCommentFragmentBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; outside that window the `!!` throws.
     */
    private val binding get() = _binding!!

//endregion

//region onCreate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the layout is inflated, so the binding is still null at this point.
        onInitialization(container)

        val view = inflater.inflate(R.layout.my_comment_fragment, container, false)
        _binding = MyCommentFragmentBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // `getLong` returns 0 for a missing key, so only the update overload leads here with a
        // positive id. The edit branch is left to `initDataAsEdit`.
        val idUpdate = arguments?.getLong(KEY_ID_FOR_UPDATE)
        if (idUpdate != null && idUpdate > 0) {
            // редактируем публикацию
        } else {
            // создаем комментарий
            presenter.asCreate()
            // Missing arguments fall back to 0 or "".
            presenter.cacheId(arguments?.getLong(KEY_ID) ?: 0)
            presenter.cacheReviewId(arguments?.getLong(KEY_REVIEW_ID) ?: 0)
            presenter.cacheParentName(arguments?.getString(KEY_PARENT_NAME) ?: "")
        }
    }

    /**
     * Does nothing unless the update id is positive. The field is filled before `changedText` is
     * called, so the presenter receives the original text.
     */
    override fun initDataAsEdit() {
        val idUpdate = arguments?.getLong(KEY_ID_FOR_UPDATE)
        if (idUpdate != null && idUpdate > 0) {
            binding.comment.setText(arguments?.getString(KEY_TEXT) ?: "")
            presenter.asEdit()
            presenter.cacheId(arguments?.getLong(KEY_ID_FOR_UPDATE) ?: 0)
            presenter.changedText(binding.comment.text.toString())

            // медиафайлы
            presenter.cacheMediasInfo(arguments?.getStringArrayList(KEY_MEDIAS) ?: emptyList())
        }
    }

    override fun initializeViews() {
        binding.apply {
            layoutToolbarBlock.title.text = getString(R.string.s_my_comment_title)
        }
    }

    /**
     * Each control only forwards its event to the presenter, which answers through the view
     * methods below.
     */
    override fun initializeListeners() {
        binding.apply {
            layoutToolbarBlock.back.setOnClickListener {
                presenter.clickedBack()
            }
            rules.setOnClickListener {
                presenter.clickedRules()
            }
            send.setOnClickListener {
                presenter.clickedSend()
            }
            photos.setOnAttachListener {
                presenter.clickedAttach()
            }
            photos.setOnDetachListener {
                presenter.clickedDetach(it)
            }
            // Every change sends the whole current text, not just the changed part.
            comment.addAfterTextChanged {
                presenter.changedText(binding.comment.text.toString())
            }
        }
    }

//endregion

//region view

    override fun showSentMessage() {
        // When the snackbar action is tapped, the main thread waits 1000 ms and then asks the
        // handler to open the own-story page, with `obj` set to true.
        SnackBar.show(binding.root,"Ответ появится после модерации", "Мои ответы") {
            Handler(Looper.getMainLooper()).postDelayed( {
                val msg = Message()
                msg.what = PageStates.PS_PAGE_OWN_STORY_PAGE
                msg.obj = true
                handler.sendMessage(msg)
            }, 1000)
        }
    }

    override fun showSentMessage2v() {
        // Same navigation as `showSentMessage`; only the shown text differs.
        SnackBar.show(binding.root,"Ответ отправлен", "Мои ответы") {
            Handler(Looper.getMainLooper()).postDelayed( {
                val msg = Message()
                msg.what = PageStates.PS_PAGE_OWN_STORY_PAGE
                msg.obj = true
                handler.sendMessage(msg)
            }, 1000)
        }
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the progress view's layout space, so the layout does not shift.
        binding.progress.visibility = View.INVISIBLE
    }

    override fun showError(message: String) {
        // Errors are shown in a snackbar on `content`, while the sent messages use `root`.
        SnackBar.show(binding.content, message)
    }

    override fun showErrorEmpty(message: String) {
        // Shows the message on the input field itself; `hideErrorEmpty` clears it by setting null.
        binding.comment.error = message
    }

    override fun hideErrorEmpty() {
        binding.comment.error = null
    }

    override fun hideKeyboard() {
        UIModificationUtil.hideKeyboard(activity)
    }

    override fun disableAction() {
        binding.send.isEnabled = false
    }

    override fun enableAction() {
        binding.send.isEnabled = true
    }

    /**
     * Fills the field from the pattern with the name and an empty second argument. The cursor is
     * then placed at an offset equal to the name's length, for example 3 for "abc".
     */
    override fun showName(name: String) {
        binding.comment.setText(
            String.format(
                getString(
                    R.string.s_answer_pattern,
                    name,
                    ""
                )
            )
        )
        binding.comment.setSelection(name.length)
    }

    override fun showNameAsText(text: String) {
        binding.comment.setText(text)
        // The cursor goes to the end of the given text.
        binding.comment.setSelection(text.length)
    }

    override fun showPhoto(path: String) {
        binding.photos.addPhoto(path)
    }

    override fun showPhotos(urls: List<String>) {
        binding.photos.setPhotosByUrls(urls)
    }

    override fun doAttach() {
        // The chosen or captured photo comes back through `onActivityResult`.
        IntentUtil.choosePhotoFromAllSources(this)
    }

    override fun doDetach(path: String) {
        // Only removes the photo from the widget; the presenter has already received the path in
        // `clickedDetach`.
        binding.photos.removePhoto(path)
    }

    override fun showRules() {
        goToWebViewFragment(WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PUBLICATION_RULES))
    }

    override fun doBack() {
        val msg = Message()
        // The handler is told to pop the back stack instead of calling navigation directly.
        msg.what = PageStates.PS_POP_BACK_STACK // возврат на прошлый экран
        handler.sendMessage(msg)
    }

    //endregion
}
