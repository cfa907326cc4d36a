/*
 * Shows one email address or phone number of the focused user with its confirmation status, and
 * lets the user confirm, change or remove it. onCreateView binds the views, reads the arguments
 * into mValue, isEmail and isConfirmed, and then sets texts, colours and button states from those
 * flags and from the focused user's isCanRemove. All clicks go through one shared listener. Page
 * changes are Messages sent to mRootHandler. Confirming a phone and removing either value start
 * network tasks, and their results come back through update(), which dispatches on the task type.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Date;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.SmsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PhoneVerificationInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserRemovePhoneOrEmail;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserStartPhoneVerification;
import dratalia.ru.auto3n.modules.app.utils.Components;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class CabinetChangeEmailOrPhonePageFragment extends RootFragment implements Observer{


    /**
     * Argument keys. CCEP_TYPE is matched against "EMAIL" or "PHONE", CCEP_STATE is read as the
     * confirmed flag, and CCEP_VALUE holds the unformatted address or number.
     */
    public static final String CCEP_VALUE = "value";
    public static final String CCEP_TYPE = "type";
    public static final String CCEP_STATE = "state";


    /**
     * Removal task and its provider. The provider is cancelled before every new removal, before a
     * change, and in onDestroy.
     */
    private HttpTaskUserRemovePhoneOrEmail mRPOETask;
    private HttpUserProvider mUProvider;

    private View mCanvas;

    private TextView mPageTitle;
    private ImageButton mPageBackBtn;

    /**
     * Both flags come from the arguments. They stay false when the arguments are missing or the
     * type is unrecognised, so such a page is set up as a phone page.
     */
    private boolean isConfirmed;
    private boolean isEmail;

    private TextView mEmailOrPhone;
    private TextView mStatus;
    private Button mChangeBtn;

    private TextView mWarningMsg;

    private ButtonWithProgressViewHolder mConfirmationBtn;
    private Button mRemoveBtn;

    private OnClickListenerImpl mOnClickListenerImpl;

    /**
     * Phone verification task and its provider. The provider is cancelled with false before each
     * new request and in onDestroy.
     */
    private HttpTaskUserStartPhoneVerification mSPVTask;
    private ProgressBar mProgress;
    private HttpNetworkProvider mProvider;
    private TextView mDescription;
    private String mValue;
    /**
     * A new Message is created before every send, because a Message that has already been queued
     * on a Handler cannot be sent again.
     */
    private Message mMessage;

    /**
     * The listener is created here so that it already exists when bindEvents attaches it during
     * onCreateView.
     */
    public CabinetChangeEmailOrPhonePageFragment(){
        mOnClickListenerImpl = new OnClickListenerImpl();
    }

    @Override
    protected void back(){
        // mPageBackBtn is non-null only after bindViews has run, so the keyboard is hidden only
        // when this page has a view.
        if (mPageBackBtn != null) UIModificationUtil.hideKeyboard(getActivity());
        super.back();
    }


    @Override
    public void update(Object object, Object o) {
        // The two checks are independent and the second argument is ignored. An object of any
        // other type does nothing.
        if (object instanceof HttpTaskUserRemovePhoneOrEmail) HttpTaskUserRemovePhoneOrEmail_callBack((HttpTaskUserRemovePhoneOrEmail) object);
        if (object instanceof HttpTaskUserStartPhoneVerification) HttpTaskUserStartPhoneVerification_callBack((HttpTaskUserStartPhoneVerification) object);
    }

    // CALLBACKS
    private void HttpTaskUserRemovePhoneOrEmail_callBack(HttpTaskUserRemovePhoneOrEmail task){
        // Clears the page spinner and the confirmation button's loading state before the result is
        // handled.
        stopProgress();
        // On failure the page stays open with a type-specific error. On 200 the local user is
        // updated first, then the page closes.
        if (task.getResponseCode() != 200) {
            if (isEmail) SnackBar.INSTANCE.show(mCanvas, "Ошибка удаления email, попробуйте позднее!", "", 56, true, SnackBar.Duration.LONG, () -> null);
            else SnackBar.INSTANCE.show(mCanvas, "Ошибка удаления телефона, попробуйте позднее!", "", 56, true, SnackBar.Duration.LONG, () -> null);
        }else {
            removePhoneOrEmail_200();
            back();
        }
        // Re-enables the remove button, which removeEmailOrPhone disabled, whatever the response
        // code was.
        if (mRemoveBtn != null) mRemoveBtn.setEnabled(true);
    }

    private void HttpTaskUserStartPhoneVerification_callBack(HttpTaskUserStartPhoneVerification task){
        stopProgress();
        HttpTaskUserStartPhoneVerification cTask = task;
        // Navigation happens only on 200. Any other code just ends the loading state, with no
        // message to the user.
        if (task.getResponseCode() == 200) goToPhoneVerificationPage(cTask);
        if (mConfirmationBtn != null) mConfirmationBtn.setEnabled(true);
    }

    //HELPERS

    private void goToPhoneVerificationPage(HttpTaskUserStartPhoneVerification cTask){
        mMessage= new Message();
        mMessage.what = PageStates.PS_PAGE_PHONE_VERIFICATION;
        // The deadline is the current device time plus the interval between the server's time and
        // its expiry time. For example, an interval of 120000 ms gives a deadline two minutes from
        // now, measured on the device clock.
        mMessage.obj = new PhoneVerificationInitialDataSet(
                cTask.getSecret(),
                cTask.getPhone(),
                new Date().getTime()+ParserUtil.getIntervalMillis(cTask.getServerTime(), cTask.getExpiredTime()),
                AuthorizationByPhoneEnterCodePageFragment.FragmentTypes.AUTHORIZATION
        );
        if (mRootHandler != null) mRootHandler.sendMessage(mMessage);
        // The bar is hidden while the verification page is shown. onStart makes it visible again
        // when this page returns.
        if (mNavigationBar != null) mNavigationBar.setVisibility(View.INVISIBLE);
        stopProgress();
    }

    private void removePhoneOrEmail_200(){
        UsersManager.User cUser = UsersManager.getInstance().getFocusedUser();
        // Passes the displayed text. For a phone this is the formatted form set in initPViews, not
        // the stripped number sent to the server.
        if (cUser != null) cUser.remove(isEmail, mEmailOrPhone.getText().toString());
    }

    // SYSTEM METHODS


    //VIEW
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root handler is taken here so that navigation Messages can be sent once the view
        // exists.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Counterpart of the hiding in goToPhoneVerificationPage. The bar is shown again on every
        // start.
        if (mNavigationBar != null) mNavigationBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The verification provider is cancelled with false and the removal provider with true, so
        // that no callback arrives after the fragment is gone.
        if (mProvider != null) mProvider.cancel(false);
        if (mUProvider != null) mUProvider.cancel(true);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mCanvas = inflater.inflate(R.layout.cabinet_change_email_phone_page_fragment, container, false);
        // Order matters. initViews needs both the bound views and the flags set by loadArguments,
        // and bindEvents branches on isEmail, so it must run after loadArguments.
        bindViews(mCanvas, container);
        loadArguments();
        initViews();
        bindEvents();
        return mCanvas;
    }

    private void bindViews(View canvas, ViewGroup container){
        initNavigationBar(container);
        mProgress = canvas.findViewById(R.id.id_progress);
        mPageTitle = canvas.findViewById(R.id.id_title);
        mPageBackBtn = canvas.findViewById(R.id.id_back_button);
        mEmailOrPhone = canvas.findViewById(R.id.id_email_or_phone_et);
        mStatus = canvas.findViewById(R.id.id_email_or_phone_status_tv);
        mChangeBtn = canvas.findViewById(R.id.id_change_btn);
        mWarningMsg = canvas.findViewById(R.id.id_warning_msg_tv);
        // The holder wraps a layout container, and its clicks reach the listener with the id
        // id__bottom_button_with_progress_button.
        mConfirmationBtn = new ButtonWithProgressViewHolder((ViewGroup) canvas.findViewById(R.id.id__bottom_button_with_progress));
        mRemoveBtn = canvas.findViewById(R.id.id_remove_btn);
        mDescription = canvas.findViewById(R.id.id_email_or_phone_description);

    }

    private void bindEvents(){
        if (mPageBackBtn != null) mPageBackBtn.setOnClickListener(mOnClickListenerImpl);
        if (mChangeBtn != null) mChangeBtn.setOnClickListener(mOnClickListenerImpl);
        if (mRemoveBtn != null) mRemoveBtn.setOnClickListener(mOnClickListenerImpl);
        if (mConfirmationBtn != null) mConfirmationBtn.setOnClickListener(mOnClickListenerImpl);

        if (isEmail) bindEEvents();
        else bindPEvents();
    }

    private void bindEEvents(){

    }

    private void bindPEvents(){

    }


    /**
     * Cancels any earlier request and builds a new provider and task for each attempt. It also
     * starts the SMS retriever so that an incoming code can be caught.
     */
    private void startPhoneVerification(String phone){
        if (mProvider != null) mProvider.cancel(false);
        mProvider = new HttpNetworkProvider();
        mSPVTask = new HttpTaskUserStartPhoneVerification(this);
        mSPVTask.setRequestData(phone);
        mProvider.execute(new HttpTask[]{mSPVTask});
        mConfirmationBtn.setLoading(true);
        SmsManager.startSmsRetriever(getActivity());
    }

    public void startProgress(){
        if (mProgress != null) mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Also ends the confirmation button's loading state, so every callback path resets both
     * indicators with one call.
     */
    public void stopProgress(){
        if (mProgress != null) mProgress.setVisibility(View.INVISIBLE);
        if (mConfirmationBtn != null) mConfirmationBtn.setLoading(false);
    }

    /**
     * An unconfirmed value gets the red status text and a visible confirmation button. A confirmed
     * value gets the green status and the button is hidden.
     */
    private void initViews(){
        if (mStatus != null) {
            if (isConfirmed) {
                mStatus.setText(getString(R.string.s_cceoppf_green_status));
                mStatus.setTextColor(getResources().getColor(R.color.color__text_color_19));
                if (mConfirmationBtn != null) mConfirmationBtn.setVisibility(View.INVISIBLE);
            } else {
                mStatus.setText(getString(R.string.s_cceoppf_red_status));
                mStatus.setTextColor(getResources().getColor(R.color.color__text_color_12));
                if (mConfirmationBtn != null) mConfirmationBtn.setVisibility(View.VISIBLE);
            }
        }
        if (mWarningMsg != null){
            // The warning appears only when all of these hold: the value is confirmed, a login
            // variant is saved, the value's kind matches that variant (true for email, false for
            // phone), and the user has both contacts confirmed. For example, on an email page with
            // variant true it shows; with variant null it is hidden.
            Boolean loginVariant = Components.loadLoginVariantFromSP(getContext());
            if (isConfirmed
                    && (loginVariant != null)
                    && ((isEmail && loginVariant) || (!isEmail && !loginVariant))
                    && (UsersManager.getInstance().getFocusedUser() != null)
                    && (UsersManager.getInstance().getFocusedUser().isBothConfirmed())) mWarningMsg.setVisibility(View.VISIBLE);
            else mWarningMsg.setVisibility(View.GONE);
        }

        UsersManager.User cUser = UsersManager.getInstance().getFocusedUser();
        if ((mRemoveBtn != null) && (mChangeBtn != null)) {
            // When the value can be removed, removing and changing are enabled and an unconfirmed
            // value keeps its confirmation button. When it cannot, both buttons are disabled.
            if ((cUser != null) && (cUser.isCanRemove(isEmail))) {
                mRemoveBtn.setEnabled(true);
                mChangeBtn.setEnabled(true);
                if (!isConfirmed) mConfirmationBtn.setVisibility(View.VISIBLE);
            }else {
                mRemoveBtn.setEnabled(false);
                mChangeBtn.setEnabled(false);
                if (isConfirmed) mConfirmationBtn.setVisibility(View.INVISIBLE);
            }

        }

        if (isEmail) initEViews(cUser);
        else initPViews(cUser);
    }

    private void initEViews (UsersManager.User cUser){
        if ((mDescription != null) && (cUser != null)){
            // Removable values get the common description 01. Non-removable emails get 02, and
            // phones use 03 in initPViews.
            if (cUser.isCanRemove(isEmail)) mDescription.setText(getString(R.string.s_cceoppf_description_01));
            else mDescription.setText(getString(R.string.s_cceoppf_description_02));
        }
        if (mPageTitle != null) mPageTitle.setText(getString(R.string.s_cceoppf_page_email_title));
        if ((mEmailOrPhone != null) && (mValue != null)) mEmailOrPhone.setText(mValue);

        if (mConfirmationBtn != null) mConfirmationBtn.setText(getString(R.string.s_cceoppf_to_email_confirmation));
        if (mRemoveBtn != null) mRemoveBtn.setText(getString(R.string.s_cceoppf_remove_email));
    }

    private void initPViews (UsersManager.User cUser){
        if ((mDescription != null) && (cUser != null)) {
            if (cUser.isCanRemove(isEmail)) mDescription.setText(getString(R.string.s_cceoppf_description_01));
            else mDescription.setText(getString(R.string.s_cceoppf_description_03));
        }
        if (mPageTitle != null) mPageTitle.setText(getString(R.string.s_cceoppf_page_phone_title));
        // The phone is shown formatted, with dashes turned into spaces. Confirmation and removal
        // strip these characters back out before sending.
        if ((mEmailOrPhone != null) && (mValue != null)) mEmailOrPhone.setText(TextUtils.formatPhone(mValue).replace("-", " "));
        if (mConfirmationBtn != null) mConfirmationBtn.setText(getString(R.string.s_cceoppf_to_phone_confirmation));
        if (mRemoveBtn != null) mRemoveBtn.setText(getString(R.string.s_cceoppf_remove_phone));
    }

    private void loadArguments(){
        Bundle arguments = getArguments();
        // With no arguments every flag keeps its default and mValue stays null, so no value text
        // is set.
        if (arguments == null) return;

        mValue = arguments.getString(CCEP_VALUE);
        isConfirmed = arguments.getBoolean(CCEP_STATE);
        // The default "" matches neither case, which leaves isEmail unchanged.
        String type = arguments.getString(CCEP_TYPE, "");
        switch (type) {
            case "EMAIL":isEmail = true; break;
            case "PHONE": isEmail = false; break;
        }
    }

    private class OnClickListenerImpl implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // One listener serves every button and dispatches on the clicked view's id.
            switch (view.getId()){
                case R.id.id_back_button:
                    back();
                    break;
                case R.id.id__bottom_button_with_progress_button:
                    // The loading state is set before checking connectivity. The email branch
                    // clears it through stopProgress after navigating.
                    mConfirmationBtn.setLoading(true);
                    confirmation();
                    break;
                case R.id.id_change_btn:
                    changeEmailOrPhone();
                    break;
                case R.id.id_remove_btn:
                    AlertDialog dialog = createDeleteDialog();
                    if (dialog != null) dialog.show();
                    break;
            }
        }

        private void confirmation(){
            if (!StateNetworkUtil.isOnline(getContext()))
                SnackBar.INSTANCE.show(mCanvas, "Отсутствует доступ к интернету!", "", 56, true, SnackBar.Duration.LONG, () -> null);
            else {
                if (isEmail) {
                    // Email confirmation needs no request here. The handler is given the raw
                    // address to open the email verification page.
                    mMessage = new Message();
                    mMessage.what = PageStates.PS_PAGE_EMAIL_VERIFICATION;
                    mMessage.obj = mValue;
                    if (mRootHandler != null) mRootHandler.sendMessage(mMessage);
                    stopProgress();
                } else {
                    // Strips parentheses, spaces and dashes from the shown text. For example,
                    // "(912) 345 67 89" becomes "9123456789" before it is sent.
                    startPhoneVerification(mEmailOrPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").replace("-", "").replace(" ", ""));
                    // Blocks repeated taps until HttpTaskUserStartPhoneVerification_callBack
                    // enables the button again.
                    if (mConfirmationBtn != null) mConfirmationBtn.setEnabled(false);
                }
            }
        }

        /**
         * Cancels any pending removal, then asks the handler for the add-new page with a list of
         * two items, the type tag and the current value. Both branches use the same page state and
         * differ only in the tag.
         */
        private void changeEmailOrPhone (){
            if (mUProvider != null) mUProvider.cancel(true);
            mMessage = new Message();
            ArrayList<String> fData = new ArrayList<>();
            if (isEmail){
                mMessage.what = PageStates.PS_ADD_NEW_PHONE_EMAIL;
                fData.add("EMAIL");
            }else {
                mMessage.what = PageStates.PS_ADD_NEW_PHONE_EMAIL;
                fData.add("PHONE");
            }
            fData.add(mValue);
            mMessage.obj = fData;
            if (mRootHandler != null) mRootHandler.sendMessage(mMessage);
        }

        private AlertDialog createDeleteDialog(){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            if (isEmail) builder.setTitle("Удалить email?");
            else builder.setTitle("Удалить телефон?");

            // The re-login warning follows the same confirmed-and-variant-match rule as the
            // warning text in initViews, but without the both-confirmed check.
            Boolean loginVariant = Components.loadLoginVariantFromSP(getContext());
            if (isConfirmed
                    && (loginVariant != null)
                    && ((isEmail && loginVariant) || (!isEmail && !loginVariant)))
                builder.setMessage("Вам придется заново войти в личный кабинет после удаления!");

            builder.setPositiveButton("Удалить", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Closes the dialog and shows the spinner before the request starts.
                    // removeEmailOrPhone hides the spinner again if the device is offline.
                    dialog.dismiss();
                    startProgress();
                    removeEmailOrPhone();
                }
            });
            builder.setNegativeButton("Отменить", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return builder.create();
        }

        private void removeEmailOrPhone (){
            if (mUProvider != null) mUProvider.cancel(true);
            // A phone is stripped of formatting characters, while an email is sent exactly as
            // displayed.
            String value = (!isEmail)?mEmailOrPhone.getText().toString().replace("(", "").replace(")", "").replace(" ", "").replace("-", ""):mEmailOrPhone.getText().toString();
            if (StateNetworkUtil.isOnline(getContext())) {
                mUProvider = new HttpUserProvider();
                mRPOETask = new HttpTaskUserRemovePhoneOrEmail(CabinetChangeEmailOrPhonePageFragment.this);
                mRPOETask.setRequestData(isEmail, value);
                mUProvider.start(mRPOETask);
                // The remove button stays disabled until HttpTaskUserRemovePhoneOrEmail_callBack
                // runs, which blocks duplicate requests.
                if (mRemoveBtn != null) mRemoveBtn.setEnabled(false);
            }
            else {
                // When offline, no task is started. The progress started by the dialog is cleared
                // and the user is told there is no connection.
                stopProgress();
                SnackBar.INSTANCE.show(mCanvas, "Отсутствует доступ к интернету!", "", 56, true, SnackBar.Duration.LONG, () -> null);
            }
        }
    }
}
