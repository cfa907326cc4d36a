/*
 * Screen with SMS, email and push checkboxes for five notification categories, one header checkbox
 * per channel, and a from/to time range; every user action goes to NotificationSettingsPresenter.
 * The fragment keeps no settings state of its own. onClick turns the clicked view id into a
 * presenter call, and the presenter answers through the NotificationSettingsView methods that fill
 * checks, set header states, lock or enable columns, show rows and info blocks, and toggle the
 * save button. The binding lives only from onCreateView to onDestroyView, and presenter
 * subscribe/unsubscribe sit inside those same bounds. Navigation goes through messages on the
 * inherited handler.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.notifications

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment
import dratalia.ru.auto3n.modules.app.enums.PageStates
import java.util.Date
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaNotificationSettingsBinding
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.notifications.NotificationSettingsPresenter
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.DateUtil
import dratalia.ru.auto3n.modules.app.views.buttons.StatesCheckBox
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class NotificationSettingsFragment: RootFragment(), NotificationSettingsView, View.OnClickListener {
  companion object {
    /**
     * Request code shared by goToSettings and onActivityResult. Only a result carrying this code
     * refreshes the info blocks; any other code falls through to the superclass.
     */
    const val NOTIFICATIONS_SETTINGS_CODE: Int = 12345

    @JvmStatic
    fun instance(): NotificationSettingsFragment {
      return NotificationSettingsFragment()
    }
  }

  /**
   * Set by the generated binder's bind from the instance that providePresenter supplies. Because
   * it is lateinit, reading it before that point throws.
   */
  @InjectPresenter
  lateinit var presenter: NotificationSettingsPresenter

  /**
   * Nullable backing field, cleared in onDestroyView. The binding getter uses !!, so any view
   * method called after onDestroyView throws NullPointerException. That is why unsubscribe runs
   * before the clear.
   */
  private var _binding: AaNotificationSettingsBinding? = null
  private val binding: AaNotificationSettingsBinding get() = _binding!!

  /////////////////// LIFE CYCLE

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Runs the inherited setup with the parent container before this layout is inflated.
    onInitialization(container)
    // attachToRoot is false because the fragment manager attaches the returned root itself.
    _binding = AaNotificationSettingsBinding.bind(
        inflater.inflate(R.layout.aa_notification_settings, container, false)
    )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // One listener serves every clickable view, and onClick dispatches by view id. A new clickable
    // view must be registered here and also given a branch in onClick, or its clicks are ignored.
    binding.layoutSettingsPeriodBlock.timeFrom.setOnClickListener(this)
    binding.layoutSettingsPeriodBlock.timeTo.setOnClickListener(this)
    binding.layoutNotificationSettingsToolbarBlock.toBack.setOnClickListener(this)
    binding.toSave.setOnClickListener(this)
    binding.toRules.setOnClickListener(this)
    binding.layoutSettingsInfoBlock.toSettings.setOnClickListener(this)
    binding.layoutSettingsAllRowBlock.checkAllSms.setOnClickListener(this)
    binding.layoutSettingsAllRowBlock.checkAllEmail.setOnClickListener(this)
    binding.layoutSettingsAllRowBlock.checkAllPush.setOnClickListener(this)
    binding.layoutSettingsOrdersRowBlock.checkOrdersSms.setOnClickListener(this)
    binding.layoutSettingsPaymentRowBlock.checkPaymentSms.setOnClickListener(this)
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesSms.setOnClickListener(this)
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesSms.setOnClickListener(this)
    binding.layoutSettingsRequestsRowBlock.checkRequestsSms.setOnClickListener(this)
    binding.layoutSettingsOrdersRowBlock.checkOrdersEmail.setOnClickListener(this)
    binding.layoutSettingsPaymentRowBlock.checkPaymentEmail.setOnClickListener(this)
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesEmail.setOnClickListener(this)
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesEmail.setOnClickListener(this)
    binding.layoutSettingsRequestsRowBlock.checkRequestsEmail.setOnClickListener(this)
    binding.layoutSettingsOrdersRowBlock.checkOrdersPush.setOnClickListener(this)
    binding.layoutSettingsPaymentRowBlock.checkPaymentPush.setOnClickListener(this)
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesPush.setOnClickListener(this)
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesPush.setOnClickListener(this)
    binding.layoutSettingsRequestsRowBlock.checkRequestsPush.setOnClickListener(this)
    // Subscribing comes last, after the binding and all listeners exist, so the presenter's first
    // calls back into the view find the widgets ready.
    presenter.subscribe()
  }

  override fun onDestroyView() {
    // Unsubscribe comes before super and before the binding is nulled, so the presenter stops
    // calling view methods while the binding can still serve them.
    presenter.unsubscribe()
    super.onDestroyView()
    _binding = null
  }

  /////////////////// ON CHECK DEL

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Any return from the system notification settings refreshes the info blocks, whatever the
    // result code, since the user may have switched notifications there.
    if (requestCode == NOTIFICATIONS_SETTINGS_CODE) presenter.refreshInfoBlocks()
    else super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Each item checkbox sends its own id plus its channel's header id. Each header sends itself
   * plus all five item ids of its channel. The Boolean is the state after the click. Example:
   * tapping an unchecked checkPaymentSms calls clickedCheck(R.id.checkAllSms, [checkPaymentSms],
   * true).
   */
  override fun onClick(view: View) {
    when (view.id) {
      R.id.toBack -> presenter.clickedBack()
      R.id.toSettings -> presenter.clickedSettings()
      // These ids are cast to CheckBox and read with isChecked. Only the three header ids are cast
      // to StatesCheckBox.
      R.id.checkRequestsPush, R.id.checkPaymentPush, R.id.checkOrdersPush,
      R.id.checkExpireBonusesPush, R.id.checkActiveBonusesPush ->
        presenter.clickedCheck(R.id.checkAllPush, arrayOf(view.id), (view as CheckBox).isChecked)
      R.id.checkRequestsSms, R.id.checkPaymentSms, R.id.checkOrdersSms,
      R.id.checkExpireBonusesSms, R.id.checkActiveBonusesSms ->
        presenter.clickedCheck(R.id.checkAllSms, arrayOf(view.id), (view as CheckBox).isChecked)
      R.id.checkRequestsEmail, R.id.checkPaymentEmail, R.id.checkOrdersEmail,
      R.id.checkExpireBonusesEmail, R.id.checkActiveBonusesEmail ->
        presenter.clickedCheck(R.id.checkAllEmail, arrayOf(view.id), (view as CheckBox).isChecked)
      // Header value comes from getState(). ACTIVE sends true, while NORMAL and UNDECIDED both
      // send false, so the presenter receives one flag for all five email items.
      R.id.checkAllEmail -> presenter.clickedCheck(
          R.id.checkAllEmail, arrayOf(
          R.id.checkOrdersEmail,
          R.id.checkPaymentEmail,
          R.id.checkActiveBonusesEmail,
          R.id.checkExpireBonusesEmail,
          R.id.checkRequestsEmail
      ), (view as StatesCheckBox).getState() == StatesCheckBox.State.ACTIVE
      )
      R.id.checkAllPush -> presenter.clickedCheck(
          R.id.checkAllPush,
          arrayOf(
              R.id.checkOrdersPush,
              R.id.checkPaymentPush,
              R.id.checkActiveBonusesPush,
              R.id.checkExpireBonusesPush,
              R.id.checkRequestsPush
          ),
          (view as StatesCheckBox).getState() == StatesCheckBox.State.ACTIVE
      )
      R.id.checkAllSms -> presenter.clickedCheck(
          R.id.checkAllSms, arrayOf(
          R.id.checkOrdersSms,
          R.id.checkPaymentSms,
          R.id.checkActiveBonusesSms,
          R.id.checkExpireBonusesSms,
          R.id.checkRequestsSms
      ), (view as StatesCheckBox).getState() == StatesCheckBox.State.ACTIVE
      )
      // Time buttons only notify the presenter. The picker opens later, through
      // goToTimeSelectionFrom or goToTimeSelectionTo, with the date the presenter passes.
      R.id.timeFrom -> presenter.clickedTimeFrom()
      R.id.timeTo -> presenter.clickedTimeTo()
      R.id.toRules -> presenter.clickedRules()
      R.id.toSave -> presenter.clickedSave()
    }
  }

  /////////////////// ON CHECK ALL ON CHECK DEL

  override fun activateCheckTitleAs(checkId: Int) {
    // Maps one of the three header ids to its StatesCheckBox and sets it ACTIVE. Any other id
    // matches no branch and does nothing.
    when (checkId) {
      R.id.checkAllEmail ->
        binding.layoutSettingsAllRowBlock.checkAllEmail.setState(StatesCheckBox.State.ACTIVE)
      R.id.checkAllPush ->
        binding.layoutSettingsAllRowBlock.checkAllPush.setState(StatesCheckBox.State.ACTIVE)
      R.id.checkAllSms ->
        binding.layoutSettingsAllRowBlock.checkAllSms.setState(StatesCheckBox.State.ACTIVE)
    }
  }

  /**
   * Same id mapping as activateCheckTitleAs, but sets UNDECIDED. Only these title methods and
   * setState calls change a header; clicking items never sets it directly.
   */
  override fun undecidedCheckTitleAs(checkId: Int) {
    when (checkId) {
      R.id.checkAllEmail ->
        binding.layoutSettingsAllRowBlock.checkAllEmail.setState(StatesCheckBox.State.UNDECIDED)
      R.id.checkAllPush ->
        binding.layoutSettingsAllRowBlock.checkAllPush.setState(StatesCheckBox.State.UNDECIDED)
      R.id.checkAllSms ->
        binding.layoutSettingsAllRowBlock.checkAllSms.setState(StatesCheckBox.State.UNDECIDED)
    }
  }

  /**
   * Same mapping again, setting NORMAL. switchChecks also produces NORMAL when a header is
   * switched off.
   */
  override fun normalCheckTitleAs(checkId: Int) {
    when (checkId) {
      R.id.checkAllEmail ->
        binding.layoutSettingsAllRowBlock.checkAllEmail.setState(StatesCheckBox.State.NORMAL)
      R.id.checkAllPush ->
        binding.layoutSettingsAllRowBlock.checkAllPush.setState(StatesCheckBox.State.NORMAL)
      R.id.checkAllSms ->
        binding.layoutSettingsAllRowBlock.checkAllSms.setState(StatesCheckBox.State.NORMAL)
    }
  }


  /////////////////// TO SAVE

  override fun disableToSave() {
    // Only disables the button. It keeps its current visibility, unlike hideSave, which takes it
    // out of the layout.
    binding.toSave.isEnabled = false
  }

  // The save button shows once there is a change to save
  override fun enableToSave() {
    binding.toSave.visibility = View.VISIBLE
    binding.toSave.isEnabled = true
  }

  override fun hideSave() {
    // GONE frees the button's layout space. enableToSave is the only method here that makes it
    // visible again.
    binding.toSave.visibility = View.GONE
  }

  /////////////////// MSG

  override fun showMessages() {
    binding.messagesBlock.visibility = View.VISIBLE
  }

  /////////////////// TIMERS

  override fun updateTimeFrom(time: Date) {
    // The label is written only from presenter calls and formatted by DateUtil.asType05. The
    // picker result goes to presenter.changedTimeFrom, not here.
    binding.layoutSettingsPeriodBlock.timeFrom.text = DateUtil.asType05(time)
  }

  override fun updateTimeTo(time: Date) {
    binding.layoutSettingsPeriodBlock.timeTo.text = DateUtil.asType05(time)
  }

  /////////////////// PROGRESS

  override fun showContent() {
    binding.container.visibility = View.VISIBLE
  }

  override fun hideContent() {
    // INVISIBLE rather than GONE keeps the container's space in the layout while it is hidden.
    binding.container.visibility = View.INVISIBLE
  }

  /////////////////// PUSH DEL

  override fun checkPushPermission() {
    // Reads the app-level notification switch at call time and only reports it. The presenter
    // decides what follows from pushEnabled or pushDisabled.
    if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) presenter.pushEnabled()
    else presenter.pushDisabled()
  }

  /////////////////// FILL CHECKS

  override fun setOrdersRowChecks(
      isSms: Boolean,
      isEmail: Boolean,
      isPush: Boolean
  ) {
    // Setting isChecked in code does not fire the OnClickListener, so filling rows from data never
    // loops back into presenter.clickedCheck.
    binding.layoutSettingsOrdersRowBlock.checkOrdersSms.isChecked = isSms
    binding.layoutSettingsOrdersRowBlock.checkOrdersEmail.isChecked = isEmail
    binding.layoutSettingsOrdersRowBlock.checkOrdersPush.isChecked = isPush
  }

  override fun setRequestsRowChecks(
      isSms: Boolean,
      isEmail: Boolean,
      isPush: Boolean
  ) {
    binding.layoutSettingsRequestsRowBlock.checkRequestsSms.isChecked = isSms
    binding.layoutSettingsRequestsRowBlock.checkRequestsEmail.isChecked = isEmail
    binding.layoutSettingsRequestsRowBlock.checkRequestsPush.isChecked = isPush
  }

  override fun setPaymentRowChecks(
      isSms: Boolean,
      isEmail: Boolean,
      isPush: Boolean
  ) {
    binding.layoutSettingsPaymentRowBlock.checkPaymentSms.isChecked = isSms
    binding.layoutSettingsPaymentRowBlock.checkPaymentEmail.isChecked = isEmail
    binding.layoutSettingsPaymentRowBlock.checkPaymentPush.isChecked = isPush
  }

  override fun setActiveBonusesRowChecks(
      isSms: Boolean,
      isEmail: Boolean,
      isPush: Boolean
  ) {
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesSms.isChecked = isSms
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesEmail.isChecked = isEmail
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesPush.isChecked = isPush
  }

  override fun setExpireBonusesRowChecks(
      isSms: Boolean,
      isEmail: Boolean,
      isPush: Boolean
  ) {
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesSms.isChecked = isSms
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesEmail.isChecked = isEmail
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesPush.isChecked = isPush
  }

  /////////////////// INFO BLOCKS

  override fun showPhoneInfoBlock() {
    // Phone, email and push info blocks are toggled independently. GONE collapses each one, so the
    // blocks below it move up.
    binding.layoutSettingsInfoBlock.phoneInfoBlock.visibility = View.VISIBLE
  }

  override fun hidePhoneInfoBlock() {
    binding.layoutSettingsInfoBlock.phoneInfoBlock.visibility = View.GONE
  }

  override fun showEmailInfoBlock() {
    binding.layoutSettingsInfoBlock.emailInfoBlock.visibility = View.VISIBLE
  }

  override fun hideEmailInfoBlock() {
    binding.layoutSettingsInfoBlock.emailInfoBlock.visibility = View.GONE
  }

  override fun showPushInfoBlock() {
    binding.layoutSettingsInfoBlock.pushInfoBlock.visibility = View.VISIBLE
  }

  override fun hidePushInfoBlock() {
    binding.layoutSettingsInfoBlock.pushInfoBlock.visibility = View.GONE
  }


  /////////////////// MSG

  override fun showMessage(msg: String) {
    // The snackbar is anchored to the binding root, so this needs the view to exist.
    SnackBar.show(binding.root, msg)
  }

  /////////////////// HAS ONE RN or MORE

  override fun showAllRow() {
    // The header row is hidden by sizes, not visibility. showAllRow gives titleAll wrap-content
    // height, restores the divider's top margin (dim_def_22), the three channel titles' bottom
    // margins (dim_def_16) and the three header checkboxes' height (dim_def_24). hideAllRow zeroes
    // all of these.
    var lp_0 = binding.layoutSettingsAllRowBlock.titleAll.layoutParams
    lp_0.height = ViewGroup.LayoutParams.WRAP_CONTENT
    binding.layoutSettingsAllRowBlock.titleAll.layoutParams = lp_0

    // Each params object is assigned back to its view so a new layout pass is requested. The casts
    // need the divider inside a LinearLayout and the titles and header checkboxes inside a
    // ConstraintLayout, or a ClassCastException is thrown.
    var lp_1 = binding.layoutSettingsAllRowBlock.divider.layoutParams as LinearLayout.LayoutParams
    // getDimension returns pixels as a float, and toInt truncates it. For example, 57.75 px
    // becomes a 57 px margin.
    lp_1.topMargin = requireContext().resources.getDimension(R.dimen.dim_def_22).toInt()
    binding.layoutSettingsAllRowBlock.divider.layoutParams = lp_1
    binding.layoutSettingsAllRowBlock.divider.visibility = View.VISIBLE

    var lp_2 =
      binding.layoutSettingsAllRowBlock.titleSms.layoutParams as ConstraintLayout.LayoutParams
    lp_2.bottomMargin = requireContext().resources.getDimension(R.dimen.dim_def_16).toInt()
    binding.layoutSettingsAllRowBlock.titleSms.layoutParams = lp_2

    var lp_3 =
      binding.layoutSettingsAllRowBlock.titleEmail.layoutParams as ConstraintLayout.LayoutParams
    lp_3.bottomMargin = requireContext().resources.getDimension(R.dimen.dim_def_16).toInt()
    binding.layoutSettingsAllRowBlock.titleEmail.layoutParams = lp_3

    var lp_4 =
      binding.layoutSettingsAllRowBlock.titlePush.layoutParams as ConstraintLayout.LayoutParams
    lp_4.bottomMargin = requireContext().resources.getDimension(R.dimen.dim_def_16).toInt()
    binding.layoutSettingsAllRowBlock.titlePush.layoutParams = lp_4

    var lp_5 =
      binding.layoutSettingsAllRowBlock.checkAllSms.layoutParams as ConstraintLayout.LayoutParams
    // The header checkboxes get a fixed dim_def_24 height instead of wrap content, matching what
    // hideAllRow collapses to 0.
    lp_5.height = requireContext().resources.getDimension(R.dimen.dim_def_24).toInt()
    binding.layoutSettingsAllRowBlock.checkAllSms.layoutParams = lp_5

    var lp_6 =
      binding.layoutSettingsAllRowBlock.checkAllEmail.layoutParams as ConstraintLayout.LayoutParams
    lp_6.height = requireContext().resources.getDimension(R.dimen.dim_def_24).toInt()
    binding.layoutSettingsAllRowBlock.checkAllEmail.layoutParams = lp_6

    var lp_7 =
      binding.layoutSettingsAllRowBlock.checkAllPush.layoutParams as ConstraintLayout.LayoutParams
    lp_7.height = requireContext().resources.getDimension(R.dimen.dim_def_24).toInt()
    binding.layoutSettingsAllRowBlock.checkAllPush.layoutParams = lp_7
  }

  /**
   * Reverses showAllRow. Zero heights and margins collapse the header row, but its views stay in
   * the hierarchy, so setState and isEnabled calls on the header checkboxes still work while it is
   * hidden.
   */
  override fun hideAllRow() {
    var lp_0 = binding.layoutSettingsAllRowBlock.titleAll.layoutParams
    // Height 0, not a visibility change, hides titleAll while it still takes part in layout.
    lp_0.height = 0
    binding.layoutSettingsAllRowBlock.titleAll.layoutParams = lp_0

    var lp_1 = binding.layoutSettingsAllRowBlock.divider.layoutParams as LinearLayout.LayoutParams
    lp_1.topMargin = 0
    binding.layoutSettingsAllRowBlock.divider.layoutParams = lp_1

    var lp_2 =
      binding.layoutSettingsAllRowBlock.titleSms.layoutParams as ConstraintLayout.LayoutParams
    lp_2.bottomMargin = 0
    binding.layoutSettingsAllRowBlock.titleSms.layoutParams = lp_2

    var lp_3 =
      binding.layoutSettingsAllRowBlock.titleEmail.layoutParams as ConstraintLayout.LayoutParams
    lp_3.bottomMargin = 0
    binding.layoutSettingsAllRowBlock.titleEmail.layoutParams = lp_3

    var lp_4 =
      binding.layoutSettingsAllRowBlock.titlePush.layoutParams as ConstraintLayout.LayoutParams
    lp_4.bottomMargin = 0
    binding.layoutSettingsAllRowBlock.titlePush.layoutParams = lp_4

    var lp_5 =
      binding.layoutSettingsAllRowBlock.checkAllSms.layoutParams as ConstraintLayout.LayoutParams
    lp_5.height = 0
    binding.layoutSettingsAllRowBlock.checkAllSms.layoutParams = lp_5

    var lp_6 =
      binding.layoutSettingsAllRowBlock.checkAllEmail.layoutParams as ConstraintLayout.LayoutParams
    lp_6.height = 0
    binding.layoutSettingsAllRowBlock.checkAllEmail.layoutParams = lp_6

    var lp_7 =
      binding.layoutSettingsAllRowBlock.checkAllPush.layoutParams as ConstraintLayout.LayoutParams
    lp_7.height = 0
    binding.layoutSettingsAllRowBlock.checkAllPush.layoutParams = lp_7
    // The divider is the only view in the header row that also gets its visibility changed.
    // showAllRow sets it back to VISIBLE.
    binding.layoutSettingsAllRowBlock.divider.visibility = View.GONE
  }

  override fun showOrdersRow() {
    // Each show/hide row pair toggles only the named row title view between VISIBLE and GONE.
    binding.layoutSettingsOrdersRowBlock.ordersRowTitle.visibility = View.VISIBLE
  }

  override fun hideOrdersRow() {
    binding.layoutSettingsOrdersRowBlock.ordersRowTitle.visibility = View.GONE
  }

  override fun showPaymentRow() {
    binding.layoutSettingsPaymentRowBlock.paymentRowTitle.visibility = View.VISIBLE
  }

  override fun hidePaymentRow() {
    binding.layoutSettingsPaymentRowBlock.paymentRowTitle.visibility = View.GONE
  }

  override fun showActiveBonusesRow() {
    binding.layoutSettingsBonusesActiveRowBlock.bonusesActiveRowTitle.visibility = View.VISIBLE
  }

  override fun hideActiveBonusesRow() {
    binding.layoutSettingsBonusesActiveRowBlock.bonusesActiveRowTitle.visibility = View.GONE
  }

  override fun showExpireBonusesRow() {
    binding.layoutSettingsBonusesExpireRowBlock.bonusesExpireRowTitle.visibility = View.VISIBLE
  }

  override fun hideExpireBonusesRow() {
    binding.layoutSettingsBonusesExpireRowBlock.bonusesExpireRowTitle.visibility = View.GONE
  }

  override fun showRequestsRow() {
    binding.layoutSettingsRequestsRowBlock.requestsRowTitle.visibility = View.VISIBLE
  }

  override fun hideRequestsRow() {
    binding.layoutSettingsRequestsRowBlock.requestsRowTitle.visibility = View.GONE
  }

  //////////////////////////// BLOCK DEL

  override fun lock() {
    // Disables every channel checkbox, headers included, and both time buttons. unlock re-enables
    // only the time buttons; the checkboxes come back through activateSmsCol, activateEmailCol and
    // activatePushCol. So those calls must follow unlock for the columns to become clickable
    // again.
    binding.layoutSettingsAllRowBlock.checkAllSms.isEnabled = false
    binding.layoutSettingsOrdersRowBlock.checkOrdersSms.isEnabled = false
    binding.layoutSettingsPaymentRowBlock.checkPaymentSms.isEnabled = false
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesSms.isEnabled = false
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesSms.isEnabled = false
    binding.layoutSettingsRequestsRowBlock.checkRequestsSms.isEnabled = false
    binding.layoutSettingsAllRowBlock.checkAllEmail.isEnabled = false
    binding.layoutSettingsOrdersRowBlock.checkOrdersEmail.isEnabled = false
    binding.layoutSettingsPaymentRowBlock.checkPaymentEmail.isEnabled = false
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesEmail.isEnabled = false
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesEmail.isEnabled = false
    binding.layoutSettingsRequestsRowBlock.checkRequestsEmail.isEnabled = false
    binding.layoutSettingsAllRowBlock.checkAllPush.isEnabled = false
    binding.layoutSettingsOrdersRowBlock.checkOrdersPush.isEnabled = false
    binding.layoutSettingsPaymentRowBlock.checkPaymentPush.isEnabled = false
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesPush.isEnabled = false
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesPush.isEnabled = false
    binding.layoutSettingsRequestsRowBlock.checkRequestsPush.isEnabled = false
    binding.layoutSettingsPeriodBlock.timeFrom.isEnabled = false
    binding.layoutSettingsPeriodBlock.timeTo.isEnabled = false
  }

  override fun unlock() {
    // Only the period buttons are re-enabled here. Column checkboxes keep whatever lock or
    // deactivate*Col left them with.
    binding.layoutSettingsPeriodBlock.timeFrom.isEnabled = true
    binding.layoutSettingsPeriodBlock.timeTo.isEnabled = true
  }

  override fun activateSmsCol() {
    // Activating a column sets its header title to c_text_04 and enables the header plus all five
    // item checkboxes. The deactivate methods use c_text_07 and disable the same six boxes.
    binding.layoutSettingsAllRowBlock.titleSms.setTextColor(requireContext().resources.getColor(R.color.c_text_04))
    binding.layoutSettingsAllRowBlock.checkAllSms.isEnabled = true
    binding.layoutSettingsOrdersRowBlock.checkOrdersSms.isEnabled = true
    binding.layoutSettingsPaymentRowBlock.checkPaymentSms.isEnabled = true
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesSms.isEnabled = true
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesSms.isEnabled = true
    binding.layoutSettingsRequestsRowBlock.checkRequestsSms.isEnabled = true
  }

  override fun deactivateSmsCol() {
    // Disabled checkboxes keep their checked state. Only the user's ability to click them changes.
    binding.layoutSettingsAllRowBlock.titleSms.setTextColor(requireContext().resources.getColor(R.color.c_text_07))
    binding.layoutSettingsAllRowBlock.checkAllSms.isEnabled = false
    binding.layoutSettingsOrdersRowBlock.checkOrdersSms.isEnabled = false
    binding.layoutSettingsPaymentRowBlock.checkPaymentSms.isEnabled = false
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesSms.isEnabled = false
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesSms.isEnabled = false
    binding.layoutSettingsRequestsRowBlock.checkRequestsSms.isEnabled = false
  }

  override fun activateEmailCol() {
    // Same pattern as activateSmsCol, applied to the email title and the six email checkboxes.
    binding.layoutSettingsAllRowBlock.titleEmail.setTextColor(requireContext().resources.getColor(R.color.c_text_04))
    binding.layoutSettingsAllRowBlock.checkAllEmail.isEnabled = true
    binding.layoutSettingsOrdersRowBlock.checkOrdersEmail.isEnabled = true
    binding.layoutSettingsPaymentRowBlock.checkPaymentEmail.isEnabled = true
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesEmail.isEnabled = true
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesEmail.isEnabled = true
    binding.layoutSettingsRequestsRowBlock.checkRequestsEmail.isEnabled = true
  }

  override fun deactivateEmailCol() {
    binding.layoutSettingsAllRowBlock.titleEmail.setTextColor(requireContext().resources.getColor(R.color.c_text_07))
    binding.layoutSettingsAllRowBlock.checkAllEmail.isEnabled = false
    binding.layoutSettingsOrdersRowBlock.checkOrdersEmail.isEnabled = false
    binding.layoutSettingsPaymentRowBlock.checkPaymentEmail.isEnabled = false
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesEmail.isEnabled = false
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesEmail.isEnabled = false
    binding.layoutSettingsRequestsRowBlock.checkRequestsEmail.isEnabled = false
  }

  override fun activatePushCol() {
    // Same pattern, applied to the push title and the six push checkboxes.
    binding.layoutSettingsAllRowBlock.titlePush.setTextColor(requireContext().resources.getColor(R.color.c_text_04))
    binding.layoutSettingsAllRowBlock.checkAllPush.isEnabled = true
    binding.layoutSettingsOrdersRowBlock.checkOrdersPush.isEnabled = true
    binding.layoutSettingsPaymentRowBlock.checkPaymentPush.isEnabled = true
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesPush.isEnabled = true
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesPush.isEnabled = true
    binding.layoutSettingsRequestsRowBlock.checkRequestsPush.isEnabled = true
  }

  override fun deactivatePushCol() {
    binding.layoutSettingsAllRowBlock.titlePush.setTextColor(requireContext().resources.getColor(R.color.c_text_07))
    binding.layoutSettingsAllRowBlock.checkAllPush.isEnabled = false
    binding.layoutSettingsOrdersRowBlock.checkOrdersPush.isEnabled = false
    binding.layoutSettingsPaymentRowBlock.checkPaymentPush.isEnabled = false
    binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesPush.isEnabled = false
    binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesPush.isEnabled = false
    binding.layoutSettingsRequestsRowBlock.checkRequestsPush.isEnabled = false
  }

  override fun showProgress() { binding.progress.visibility = View.VISIBLE }
  /**
   * INVISIBLE keeps the progress view's layout slot, so showing and hiding it does not shift the
   * content.
   */
  override fun hideProgress() { binding.progress.visibility = View.INVISIBLE }

  /**
   * Both go through switchChecks, which changes only the widgets and never notifies the presenter.
   */
  override fun activateChecks(ids: Array<Int>) { switchChecks(ids, true) }
  override fun deactivateChecks(ids: Array<Int>) { switchChecks(ids, false) }

  override fun goToSettings() {
    var intent = Intent()
    // On API 26 and up, the package name goes in EXTRA_APP_PACKAGE. Below that, the package name
    // and uid go in "app_package" and "app_uid" extras with the same action.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
    } else {
      intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
      intent.putExtra("app_package", requireContext().packageName)
      intent.putExtra("app_uid", requireContext().applicationInfo.uid)
    }
    // Started for a result so that onActivityResult, matching NOTIFICATIONS_SETTINGS_CODE,
    // refreshes the info blocks on return.
    startActivityForResult(intent, NOTIFICATIONS_SETTINGS_CODE)
  }

  override fun goToRules() {
    // Navigation is handed to the inherited handler. The message's what selects the page state
    // PS_PAGE_WEB_VIEW, and obj carries the initial data naming the PRIVACY_POLICY page type.
    handler.sendMessage(Message().also {
      it.what = PageStates.PS_PAGE_WEB_VIEW
      it.obj = WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PRIVACY_POLICY)
    })
  }

  override fun goToTimeSelectionFrom(date: Date) {
    // The picker starts at the hour and minute of the given date. A confirmed time goes to
    // presenter.changedTimeFrom as a Date built by DateUtil.fromTime; cancelling sends nothing,
    // since no cancel listener is set. Example: choosing 22:30 calls
    // changedTimeFrom(DateUtil.fromTime(22, 30)).
    RadialTimePickerDialogFragment()
      .setThemeCustom(R.style.TimePickerAccent)
      .setStartTime(
          DateUtil.getHour(date),
          DateUtil.getMinute(date)
      )
      .setCancelText("ОТМЕНА")
      .setOnTimeSetListener { radialTimePickerDialogFragment, hourOfDay, minute ->
        presenter.changedTimeFrom(DateUtil.fromTime(hourOfDay, minute))
      }
      .show(requireFragmentManager(), "timeFromPicker")
  }

  override fun goToTimeSelectionTo(date: Date) {
    // Same as goToTimeSelectionFrom, but the result goes to changedTimeTo and the dialog uses its
    // own fragment tag, "timeToPicker".
    RadialTimePickerDialogFragment()
      .setThemeCustom(R.style.TimePickerAccent)
      .setStartTime(
          DateUtil.getHour(date),
          DateUtil.getMinute(date)
      )
      .setCancelText("ОТМЕНА")
      .setOnTimeSetListener { radialTimePickerDialogFragment, hourOfDay, minute ->
        presenter.changedTimeTo(DateUtil.fromTime(hourOfDay, minute))
      }
      .show(requireFragmentManager(), "timeToPicker")
  }

  override fun goToBack() {
    // Back goes through the handler as well: PS_POP_BACK_STACK with RESTORE_CLICK_EVENTS as the
    // obj flag.
    handler.sendMessage(Message().also {
      it.what = PageStates.PS_POP_BACK_STACK
      it.obj = FragmentTransactionFlags.RESTORE_CLICK_EVENTS
    })
  }

  /////////////////// PRIVATE DEL

  private fun switchChecks(ids: Array<Int>, isChecked: Boolean) {
    // Maps each id to its widget. Item ids set isChecked, and header ids set ACTIVE for true or
    // NORMAL for false, never UNDECIDED. Unknown ids are skipped, and an empty array changes
    // nothing. Example: deactivateChecks([checkAllSms, checkOrdersSms]) sets the SMS header to
    // NORMAL and unchecks the orders SMS box.
    ids.forEach { id ->
      when(id) {
        R.id.checkRequestsPush -> binding.layoutSettingsRequestsRowBlock.checkRequestsPush.isChecked = isChecked
        R.id.checkPaymentPush -> binding.layoutSettingsPaymentRowBlock.checkPaymentPush.isChecked = isChecked
        R.id.checkOrdersPush -> binding.layoutSettingsOrdersRowBlock.checkOrdersPush.isChecked = isChecked
        R.id.checkExpireBonusesPush -> binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesPush.isChecked = isChecked
        R.id.checkActiveBonusesPush -> binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesPush.isChecked = isChecked
        R.id.checkRequestsSms -> binding.layoutSettingsRequestsRowBlock.checkRequestsSms.isChecked = isChecked
        R.id.checkPaymentSms -> binding.layoutSettingsPaymentRowBlock.checkPaymentSms.isChecked = isChecked
        R.id.checkOrdersSms -> binding.layoutSettingsOrdersRowBlock.checkOrdersSms.isChecked = isChecked
        R.id.checkExpireBonusesSms -> binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesSms.isChecked = isChecked
        R.id.checkActiveBonusesSms -> binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesSms.isChecked = isChecked
        R.id.checkRequestsEmail -> binding.layoutSettingsRequestsRowBlock.checkRequestsEmail.isChecked = isChecked
        R.id.checkPaymentEmail -> binding.layoutSettingsPaymentRowBlock.checkPaymentEmail.isChecked = isChecked
        R.id.checkOrdersEmail -> binding.layoutSettingsOrdersRowBlock.checkOrdersEmail.isChecked = isChecked
        R.id.checkExpireBonusesEmail -> binding.layoutSettingsBonusesExpireRowBlock.checkExpireBonusesEmail.isChecked = isChecked
        R.id.checkActiveBonusesEmail -> binding.layoutSettingsBonusesActiveRowBlock.checkActiveBonusesEmail.isChecked = isChecked
        R.id.checkAllPush -> binding.layoutSettingsAllRowBlock.checkAllPush.setState(if (isChecked) StatesCheckBox.State.ACTIVE else StatesCheckBox.State.NORMAL)
        R.id.checkAllSms -> binding.layoutSettingsAllRowBlock.checkAllSms.setState(if (isChecked) StatesCheckBox.State.ACTIVE else StatesCheckBox.State.NORMAL)
        R.id.checkAllEmail -> binding.layoutSettingsAllRowBlock.checkAllEmail.setState(if (isChecked) StatesCheckBox.State.ACTIVE else StatesCheckBox.State.NORMAL)
      }
    }
  }

  /// TO GOT ROOT

  override fun onResume() {
    super.onResume()
    // navigation is hidden on every resume and made visible again only in onDestroy, so merely
    // pausing this screen leaves it hidden.
    navigation.visibility = View.INVISIBLE
  }

  override fun onDestroy() {
    super.onDestroy()
    navigation.visibility = View.VISIBLE
  }

  /// PRESENTER

  @ProvidePresenter
  fun providePresenter(): NotificationSettingsPresenter {
    // Moxy calls this to obtain the presenter instance, which comes from
    // Auto3NApplication.dummyNotificationSettingsPresenter rather than being constructed here.
    return Auto3NApplication.dummyNotificationSettingsPresenter()
  }

  @ProvidePresenterTag(presenterClass = NotificationSettingsPresenter::class)
  fun providePresenterTag(): String {
    // Fixed tag returned through the binder's getTag, and used by Moxy to key this presenter.
    // Changing it changes which stored presenter the fragment is bound to.
    return "scenario_NotificationSettingsPresenter"
  }


}
