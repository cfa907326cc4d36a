/*
 * Abstract base for a cabinet screen fragment. It switches between a logged-out child page and the
 * subclass's own content through `childHandler`, routes contact actions to feedback or dialing,
 * and runs a change-password dialog. In that dialog, two text watchers keep `oldPassword` and
 * `newPassword` in step with the fields and gate the save button. `onSaveClicked` then either
 * shows a field error or starts an HTTP task, and the task reports back through the `Observer`
 * `update` callback. On success the stored passwords are updated and the dialog closes; on failure
 * a hint or toast is shown and the dialog stays open.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textfield.TextInputLayout

import dratalia.ru.auto3n.modules.app.enums.PageStates
import java.net.URLDecoder

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentCabinetBinding
import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.CabinetChildFragmentHandler
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetPageUnauthorizedFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetUserSettingsNoEditablePageFragment
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ActionCallback
import dratalia.ru.auto3n.modules.app.enums.Action
import dratalia.ru.auto3n.modules.app.enums.NetError
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.FeedbackInitialDataSet
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangePassword
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.IntentUtil
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil

abstract class CabinetLayer : RootFragment(), FragmentWithCustomBackButtonBehavior,
    CabinetUserSettingsNoEditablePageFragment.Callback, ActionCallback, Observer {
    /**
     * Non-null while this fragment manages child pages. `asUnAuthorized` creates it lazily, and
     * `closeAllChildFragments` and `onChildFragmentTransaction(false)` drop it. Back handling and
     * `isTargetFragment` branch on whether it is null.
     */
    protected var childHandler: CabinetChildFragmentHandler? = null
    /**
     * This and the following view fields are bound only by `showChangePass` and are rebound on
     * every call. The watchers and error setters dereference them with `!!`, so they may run only
     * after the dialog has been built.
     */
    var page: View? = null
    var dialog: AlertDialog? = null
    var progressBar: ProgressBar? = null
    var cancel: Button? = null
    var save: Button? = null
    var oldPasswordShowIcon: ToggleButton? = null
    var newPasswordShowIcon: ToggleButton? = null
    var newPasswordInputLayout: TextInputLayout? = null
    var oldPasswordInputLayout: TextInputLayout? = null
    var oldPasswordEditText: AppCompatEditText? = null
    var newPasswordEditText: AppCompatEditText? = null
    /**
     * Replaced with a fresh provider on every `changePassword` call.
     */
    private var userProvider: HttpUserProvider? = null
    protected var _binding: FragmentCabinetBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; any access outside that window
     * throws.
     */
    protected val binding get() = _binding!!

    /**
     * Observer callback for network tasks. Only the change-password task is handled; any other
     * observable is ignored.
     */
    override fun update(observable: Any?, data: Any?) {
        if (observable is HttpTaskUserChangePassword) {
            doTaskUserChangePassword(observable)
        }
    }

    /**
     * Only response code 200 counts as success. Every other code goes to the `_400` branch with
     * the task's `messageCode`.
     */
    private fun doTaskUserChangePassword(task: HttpTaskUserChangePassword) {
        Log.i("CabinetSettingsEditable", "doTaskUserChangePassword: " + task.responseCode)
        if (task.getResponseCode() == 200) {
            doTaskUserChangePassword_200()
        } else {
            val error = task.messageCode
            doTaskUserChangePassword_400(error)
        }
    }

    /**
     * Only `OLD_PASSWORD_NOT_MATCH` is shown on a field, as an old-password hint. Every other
     * `NetError` gives a generic failure toast. In both cases the dialog stays open so the user
     * can retry.
     */
    private fun doTaskUserChangePassword_400(error: NetError) {
        Log.i("CabinetSettingsEditable", "doTaskUserChangePassword_400: $error")
        when (error) {
            NetError.OLD_PASSWORD_NOT_MATCH -> setOldPasswordError()
            else -> UIModificationUtil.showConfirmationToast(
                getString(R.string.string__error_toasts__changing_password_failed),
                context
            )
        }
    }

    /**
     * Buffers mirroring the two dialog fields. `showChangePass` resets them, the watchers write
     * them, and validation and the request read them.
     */
    var newPassword = ""
    var oldPassword:    String = ""
    /**
     * On each edit the old field leaves any error look behind: its normal hint, hint style and
     * neutral tint are restored. Save is enabled only when both fields are non-empty. Editing this
     * field does not re-check whether the new password matches it.
     */
    private val oldPasswordWatcher: TextWatcher =
        object : TextWatcher {
            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }
            override fun afterTextChanged(editable: Editable) {
                oldPassword = editable.toString()
                oldPasswordInputLayout!!.setHint(resources.getString(R.string.string__cabinet_page_fragment__dialog_old_password))
                oldPasswordInputLayout!!.setHintTextAppearance(R.style.TextLabel)
                oldPasswordEditText!!.background.setColorFilter(
                    resources.getColor(R.color.color__text_color_9),
                    PorterDuff.Mode.SRC_ATOP
                )
                UIModificationUtil.setTextOnlyButtonEnabled(
                    editable.toString() != "" &&
                            newPassword != "", save
                )
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }
        }
    /**
     * Flags a repeated password as soon as it is typed. For example, old "abc" and new "abc" shows
     * the "the same" hint. An empty new field skips that check through the length test and returns
     * the field to its normal look. Save is enabled under the same both-non-empty rule as the old
     * field.
     */
    private val newPasswordWatcher: TextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                newPassword = editable.toString()
                if (newPassword == oldPassword && newPassword.length != 0) {
                    val error: String =
                        resources.getString(R.string.string__error_hints__password__the_same)
                    setNewPasswordError(error)
                } else {
                    newPasswordInputLayout!!.setHint(resources.getString(R.string.string__cabinet_page_fragment__dialog_new_password))
                    newPasswordInputLayout!!.setHintTextAppearance(R.style.TextLabel)
                    newPasswordEditText!!.background.setColorFilter(
                        resources.getColor(R.color.color__text_color_9),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                UIModificationUtil.setTextOnlyButtonEnabled(
                    editable.toString() != "" &&
                            oldPassword != "", save
                )
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }

    /**
     * Storing the new password in both the focused user and the buffer means the next
     * isAllInputCorrect compares against it. The dialog stays open until the server accepts the
     * change, and is closed here.
     */
    private fun doTaskUserChangePassword_200() {
        UIModificationUtil.showConfirmationToast(
            requireContext().getString(R.string.string__cabinet_page_fragment__toast_message),
            context
        )
        val focusedUser = UsersManager.getInstance().getFocusedUser()
        focusedUser.password = newPassword
        StateUtil.bufferUserData.password = newPassword
        onDialogClose()
    }

    /**
     * Maps the chosen contact action to navigation. A null or unknown action does nothing.
     */
    override fun onActionSelected(action: Action?) {
        when (action) {
            Action.REQUEST_CALL -> goToFeedBack(false)
            Action.WRITE_LETTER -> goToFeedBack(true)
            Action.CALL -> goToCall()
            else -> {}
        }
    }

    /**
     * Navigation goes through the `RootFragment` handler as a `PS_PAGE_FEEDBACK` message. The
     * feedback page receives the letter-or-request flag and an empty string.
     */
    private fun goToFeedBack(isLetter: Boolean) {
        val handler = handler
        val message = Message()
        message.what = PageStates.PS_PAGE_FEEDBACK
        val feedbackInitialDataSet = FeedbackInitialDataSet(isLetter, "")
        message.obj = feedbackInitialDataSet
        handler.sendMessage(message)
    }

    /**
     * Assumes the host activity is a `RootActivity`; any other host makes this cast throw.
     */
    private fun goToCall() {
        val activity = activity as RootActivity
        activity.makeCall()
    }

    /**
     * `CALL` is offered only when some app can handle `ACTION_DIAL`; otherwise only the feedback
     * options are returned.
     */
    protected fun getAvailableActions(): Array<Action> {
        return if (IntentUtil.isImplicitIntentCallable(
                Intent(Intent.ACTION_DIAL),
                activity
            )
        ) arrayOf(Action.CALL, Action.REQUEST_CALL, Action.WRITE_LETTER) else arrayOf(
            Action.REQUEST_CALL,
            Action.WRITE_LETTER
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records whether a child handler existed, so `onCreateView` can rebuild it after the
        // activity is recreated.
        outState.putBoolean("HAS_CHILD_FRAGMENT_HANDLER", childHandler != null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the binding exists, so it must not touch `binding`.
        onInitialization(container)
        if (savedInstanceState != null && savedInstanceState.getBoolean("HAS_CHILD_FRAGMENT_HANDLER")) {
            // it's need only on recreation of activity.
            childHandler = CabinetChildFragmentHandler(childFragmentManager)
        }
        // Inflated with attachToRoot false; the fragment framework attaches the returned root
        // itself.
        _binding = FragmentCabinetBinding.bind(
            inflater.inflate(
                R.layout.fragment_cabinet,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A focused user without a token is switched to the logged-out child page as soon as the
        // view exists.
        val user = UsersManager.getInstance().getFocusedUser()
        if (user.userToken == null) {
            asUnAuthorized()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * With no child pages, or with no logged-in user, back is handed to the activity. Otherwise a
     * pop is posted to the child handler. When the child back stack holds one entry or none, the
     * child container is treated as finished: the handler is dropped and the content refreshed.
     */
    override fun onBackPressedR() {
        if (childHandler == null || UsersManager.getInstance().getFocusedUser().userToken == null) {
            if (activity != null) {
                val activity = requireActivity() as RootActivity
                activity.onBackPressedS(false)
            }
        } else {
            if (childHandler != null) {
                val message = Message()
                message.what = PageStates.PS_POP_BACK_STACK
                childHandler!!.sendMessage(message)
            }
            if (childFragmentManager.backStackEntryCount <= 1) {
                onChildFragmentTransaction(false)
            }
        }
    }

    /**
     * Reports this fragment as a target while it manages child pages.
     */
    override fun isTargetFragment(): Boolean {
        return childHandler != null
    }

    override fun setUnauthorizedState() {
        asUnAuthorized()
    }

    override fun getNavigationBar(): View {
        return navigation
    }

    /**
     * Clears any child pages and refreshes the subclass content.
     */
    fun asAuthorized() {
        closeAllChildFragments()
        doRefresh()
        // One-shot link-login check. The flag is cleared before the comparison, so the prompt
        // appears at most once per time the flag is set. The prompt is shown only when the
        // URL-decoded cached link login equals `cacheCheckedPrinciple`; a null cache skips it.
        if (StateUtil.isFirstbyLink) {
            StateUtil.isFirstbyLink = false
            if (StateUtil.cacheOfLinkLogin != null && URLDecoder.decode(
                    StateUtil.cacheOfLinkLogin,
                    "UTF-8"
                ) == StateUtil.cacheCheckedPrinciple
            )
                showChangePassAlert()
        }

    }

    /**
     * Returns quietly when no dialog has been built or nothing in it has focus.
     */
    private fun hideSoftInputFromDialog() {
        val dialogView = page ?: return
        // Does this dialog box have focus? If not, no input method can have focus.
        val viewWithFocus = dialogView.findFocus() ?: return
        val inputMethodManager =
            viewWithFocus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(viewWithFocus.windowToken, 0)
    }

    /**
     * Attached as the dialog's dismiss listener in `showChangePass`; it currently does nothing.
     */
    fun onDismiss(dialog: DialogInterface){

    }

    /**
     * The keyboard is hidden before dismissing, while the focused view still has a window token.
     * The `window!!` assumes the dialog was shown.
     */
    private fun onDialogClose() {
        // hide keyboard
        hideSoftInputFromDialog()
        if (dialog != null) {
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog!!.dismiss()
        }
    }
    /**
     * Posts a request with the buffered passwords. The task gets this fragment as its observer, so
     * the result arrives later in `update`.
     */
    private fun changePassword() {
        // When offline, no request is made and the dialog stays open.
        if (!StateNetworkUtil.isOnline(context)) {
            UIModificationUtil.showConfirmationToast(
                getString(R.string.string__error_toasts__no_internet),
                context
            )
            return
        }
        userProvider = HttpUserProvider()
        val taskChange = HttpTaskUserChangePassword(this)
        taskChange.setRequestData(oldPassword, newPassword)
        userProvider!!.start(taskChange)
    }
    /**
     * All four conditions must hold. The new password is non-empty, differs from the old one, and
     * has at least `MIN_PASSWORD_LENGTH` characters. The old password must match the buffered user
     * password, unless no password is buffered, in which case any old value passes.
     */
    private fun isAllInputCorrect(): Boolean {
        Log.i(
            "CabinetSettingsEditable", "isAllInputCorrect: MIN_PASSWORD_LENGTH = " + StateUtil.MIN_PASSWORD_LENGTH
        )
        return (newPassword != "" && newPassword != oldPassword
                && (StateUtil.bufferUserData.password == null || oldPassword == StateUtil.bufferUserData.password)
                && newPassword.length >= StateUtil.MIN_PASSWORD_LENGTH)
    }
    /**
     * Only the first failing check in this chain is shown, in this order: empty new password,
     * short new password, same as old, wrong old password.
     */
    private fun onSaveClicked(v: View?) {
        // The request is started and the dialog stays open until it succeeds. The result
        // arrives later through update() as a toast or an old-password hint.
        if (isAllInputCorrect()) {
            changePassword()
        } else { // show error message
            if (newPassword == "") {
                val error = getString(R.string.string__error_hints__password__empty_new)
                setNewPasswordError(error)
            } else if (newPassword.length < 6) {
                // Formats the short-password hint with the literal 5 as its argument.
                val error = getString(
                    R.string.string__error_hints__password__short,
                    5
                )
                setNewPasswordError(error)
            } else if (newPassword == oldPassword && oldPassword.length > 0) {
                val error: String =
                    resources.getString(R.string.string__error_hints__password__the_same)
                setNewPasswordError(error)
            } else if (StateUtil.bufferUserData.password != oldPassword) {
                // The hint text here is a hard-coded string, not a resource.
                setOldPasswordError("Неверно введен старый пароль")
            }
        }
    }
    /**
     * Marks a field as invalid. The hint gets the error style and the underline the error tint,
     * then the field takes focus with the cursor placed after its text.
     */
    private fun setErrorState(inputLayout: TextInputLayout, editText: AppCompatEditText) {
        inputLayout.setHintTextAppearance(R.style.AppTheme_TextErrorAppearance)
        editText.getBackground()
            .setColorFilter(resources.getColor(R.color.color__text_color_12), PorterDuff.Mode.SRC_ATOP)
        editText.requestFocus()
        val currentLenght = editText.text!!.length
        if (!(currentLenght > editText.text!!.length)) {
            editText.setSelection(currentLenght)
        }
    }
    /**
     * Styles the field first, then sets the hint, so the error message replaces the normal label.
     */
    private fun setNewPasswordError(errorMessage: String?) {
        setErrorState(newPasswordInputLayout!!, newPasswordEditText!!)
        newPasswordInputLayout!!.setHint(errorMessage)
    }
    private fun setOldPasswordError(errorMessage: String?) {
        oldPasswordInputLayout!!.setHint(errorMessage)
        setErrorState(oldPasswordInputLayout!!, oldPasswordEditText!!)
    }

    /**
     * Picks the empty-old message when nothing was typed, and the wrong-old message otherwise.
     */
    private fun setOldPasswordError() {
        Log.i("CabinetSettingsEditable", "setOldPasswordError: ")
        val error = resources
            .getString(
                if (oldPassword == "") R.string.string__error_hints__password__empty_old else R.string.string__error_hints__password__wrong
            )
        setOldPasswordError(error)
    }

    /**
     * Checked masks the text; unchecked shows it as plain single-line text. The cursor is moved to
     * the end so it stays after the last character when the display changes.
     */
    private fun onPasswordIconCheckChanged(editText: EditText, isChecked: Boolean) {
        if (isChecked) {
            editText.transformationMethod = PasswordTransformationMethod()
        } else {
            editText.transformationMethod = SingleLineTransformationMethod()
        }
        editText.setSelection(editText.text.length)
    }
    private fun onOldPasswordCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        onPasswordIconCheckChanged(oldPasswordEditText!!, isChecked)
    }
    private fun onNewPasswordCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        onPasswordIconCheckChanged(newPasswordEditText!!, isChecked)
    }
    /**
     * Builds a fresh dialog on every call and rebinds all dialog view fields to the newly inflated
     * layout.
     */
    private fun showChangePass() {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        val layoutView = requireActivity().layoutInflater.inflate(
            R.layout.cabinet_page_fragment__alert_dialog, null
        )
        page = layoutView
        dialogBuilder.setView(layoutView)
        dialog = dialogBuilder.create()
        cancel = layoutView.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__cancel_button)
        save = layoutView.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__save_button)
        oldPasswordEditText =
            layoutView.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__edit_text_old_password)
        newPasswordEditText =
            layoutView.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__edit_text_new_password)
        oldPasswordInputLayout =
            layoutView.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__text_input_layout_old_password)
        newPasswordInputLayout =
            layoutView.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__text_input_layout_new_password)
        oldPasswordShowIcon =
            layoutView.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__icon_old_password)
        newPasswordShowIcon =
            layoutView.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__icon_new_password)
        progressBar = layoutView.findViewById(R.id.id__progress_bar__gravity_center)
        cancel!!.setOnClickListener { v -> onDialogClose() }
        save!!.setOnClickListener { v -> onSaveClicked(v) }
        // Listeners are attached before `isChecked` is set to true, so a change to checked applies
        // the masking through them.
        oldPasswordShowIcon!!.setOnCheckedChangeListener { buttonView, isChecked ->
            onOldPasswordCheckedChange(
                buttonView,
                isChecked
            )
        }
        oldPasswordShowIcon!!.isChecked = true
        newPasswordShowIcon!!.setOnCheckedChangeListener { buttonView, isChecked ->
            onNewPasswordCheckedChange(
                buttonView,
                isChecked
            )
        }
        newPasswordShowIcon!!.isChecked = true
        newPasswordEditText!!.getBackground()
            .setColorFilter(resources.getColor(R.color.color__text_color_9), PorterDuff.Mode.SRC_ATOP)
        oldPasswordEditText!!.getBackground()
            .setColorFilter(resources.getColor(R.color.color__text_color_9), PorterDuff.Mode.SRC_ATOP)
        newPasswordInputLayout!!.setHintTextAppearance(R.style.TextLabel)
        // Buffers are cleared before the watchers are attached, so no value from an earlier dialog
        // carries over.
        newPassword = ""
        oldPassword = ""
        oldPasswordEditText!!.addTextChangedListener(oldPasswordWatcher)
        newPasswordEditText!!.addTextChangedListener(newPasswordWatcher)
        // The size is applied after `show()`, once the window is available. It uses full screen
        // width and 52% of screen height; for example 1080×1920 becomes 1080×998, since 1920 ×
        // 0.52 = 998.4 is truncated.
        dialog!!.show()
        val w: Float = StateUtil.screenWidth.toFloat()
        val h: Float = (StateUtil.screenHeight.toDouble() * 0.52).toFloat()
        if (dialog!!.window != null) {
            dialog!!.window!!.setLayout(w.toInt(), h.toInt())
        }
        dialog!!.setOnDismissListener { dialog -> onDismiss(dialog) }
        UIModificationUtil.showKeyboard(activity)
    }
    /**
     * Prompt built with the platform `AlertDialog`. The positive button opens the change-password
     * dialog, and either button dismisses the prompt.
     */
    private fun showChangePassAlert() {
        val builder = android.app.AlertDialog.Builder(context)
        builder.setNegativeButton(
            "Отмена"
        ) { dialog, which -> dialog.dismiss() }
        builder.setPositiveButton(
            "Сменить"
        ) { dialog, which ->
            showChangePass()
            dialog.dismiss()
        }
        builder.setTitle("Изменение пароля")
        builder.setMessage(
            "В целях безопасности, пожалуйста, смените пароль"
        )
        builder.create().show()
    }

    /**
     * Creates the child handler if needed. The logged-out page is posted only when it is not
     * already added, so repeated calls do not stack duplicates. The container is then marked
     * focusable.
     */
    fun asUnAuthorized() {
        if (childHandler == null) {
            childHandler = CabinetChildFragmentHandler(childFragmentManager)
        }
        if (!childHandler!!.isFragmentAdded(CabinetPageUnauthorizedFragment::class.java.simpleName)) {
            if (childHandler != null) {
                val message = Message()
                message.what = PageStates.PS_PAGE_CABINET_UNAUTHORIZED
                childHandler!!.sendMessage(message)
            }
            onChildFragmentTransaction(true)
        }
    }

    /**
     * The child container is focusable only while a child page is shown. Removing child pages
     * drops the handler and refreshes the subclass content.
     */
    protected fun onChildFragmentTransaction(isAdded: Boolean) {
        binding.idChildFragmentContainer.isFocusable = isAdded
        if (!isAdded) {
            childHandler = null
            doRefresh()
        }
    }
    /**
     * Posts a clear-back-stack message when a handler exists, then drops the handler in every
     * case.
     */
    fun closeAllChildFragments() {
        if (childHandler != null) {
            val message = Message()
            message.what = PageStates.PS_CLEAR_BACK_STACK
            childHandler!!.sendMessage(message)
        }
        childHandler = null
    }
    /**
     * Subclasses reload their content here. It is called after login and whenever the child pages
     * are closed.
     */
    abstract fun doRefresh()
}
