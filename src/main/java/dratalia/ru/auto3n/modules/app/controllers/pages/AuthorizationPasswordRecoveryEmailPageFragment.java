/*
 * Shows the password recovery page of the authorization flow: it tells the user which address the
 * reset link goes to, offers a shortcut to that mail provider's site and starts the reset request
 * on demand. onCreateView reads the buffered user from StateUtil, picks the last stored email,
 * classifies it with checkType and reveals the matching provider button. The recovery button
 * builds an HttpTaskUserStartResetPasswordEmail with this fragment as its observer and hands it to
 * an HttpNetworkProvider. The finished task comes back through update, which turns the response
 * code into a toast. Back navigation goes through the parent's handler, which is captured when the
 * view is created.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserStartResetPasswordEmail;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class AuthorizationPasswordRecoveryEmailPageFragment extends Fragment implements View.OnClickListener, Observer {

    private static final String LOG_TAG = "AuthorizationPasswordRecoveryEmailPageFragment";

    /**
     * Domain suffixes for each provider, tested with contains one group at a time in this order,
     * so the first group with any match decides the type.
     */
    private String[] mails = {"@mail.ru", "@inbox.ru", "@list.ru", "@bk.ru"};
    private String[] gmails = {"@gmail.com"};
    private String[] yandexes = {"@yandex.ru", "@yandex.com", "@ya.ru"};

    private ImageButton yandexButton, mailButton, gmailButton;
    private Button recoveryButton;

    private Handler authorizationHandler;

    /**
     * Result of checkType; NONE means no listed suffix occurs anywhere in the address.
     */
    private enum EmailType {
        MAIL,GMAIL,NONE, YANDEX
    }

    /**
     * Observer callback from the network task; the second argument is ignored, and any object
     * other than the reset task does nothing.
     */
    @Override
    public void update(Object o, Object o1) {
        if (o instanceof HttpTaskUserStartResetPasswordEmail)
            doHttpTaskUserStartResetPasswordEmail((HttpTaskUserStartResetPasswordEmail) o);
    }

    private void doHttpTaskUserStartResetPasswordEmail(HttpTaskUserStartResetPasswordEmail task){
        // Only status 200 counts as success; every other code, including other 2xx codes, gets the
        // generic server error toast.
        if (task.getResponseCode() == 200){
            UIModificationUtil.showConfirmationToast("На вашу почту отправлена ссылка на восстановление пароля",getContext());
        }
        else {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
        }
    }

    // Деактивируем активные кнопки для перехода к почтам
    private void deactivateEmailButtons(){
        // Used only for the NONE case, so an address with an unknown domain leaves none of the
        // provider shortcuts visible.
        mailButton.setVisibility(View.GONE);
        gmailButton.setVisibility(View.GONE);
        yandexButton.setVisibility(View.GONE);
    }

    // Смотрим какой тип почты (Mail.ru, Gmail, Yandex или None)
    private EmailType checkType(String email){
        email = email.toLowerCase();

        for (String mail : mails)
            if (email.contains(mail))
                return EmailType.MAIL;

        for (String gmail : gmails)
            if (email.contains(gmail))
                return EmailType.GMAIL;

        for (String yandex: yandexes)
            if (email.contains(yandex))
                return  EmailType.YANDEX;

        return EmailType.NONE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.authorization_password_recovery_email_page_fragment, container, false);

            // Переменные для кнопок
            yandexButton = view.findViewById(R.id.id_yandex_button);
            mailButton = view.findViewById(R.id.id_mail_button);
            gmailButton = view.findViewById(R.id.id_gmail_button);
            recoveryButton = view.findViewById(R.id.id_recovery_password);
            ImageButton backArrowButton = view.findViewById(R.id.id_back_button);

            // Переменные для текстовых полей
            TextView titleText = view.findViewById(R.id.id_title);

            Button entryToAccountButton = view.findViewById(R.id.id__authorization_password_recovery_email_page_fragment__entry_button);
            TextView recoveryText = view.findViewById(R.id.id__authorization_password_recovery_email_page_fragment__text);

            titleText.setText(getString(R.string.string__password_recovery_page_fragment__header_text));


            // Устанавливаем обработчики
            backArrowButton.setOnClickListener(this);
            entryToAccountButton.setOnClickListener(this);
            yandexButton.setOnClickListener(this);
            mailButton.setOnClickListener(this);
            gmailButton.setOnClickListener(this);
            recoveryButton.setOnClickListener(this);


            // The address comes from the user object that StateUtil shares between pages; this
            // page does not load it itself.
            UsersManager.User user = StateUtil.bufferUserData;
            // With no stored emails, the recovery text and the button visibility stay as the
            // layout defines them.
            if (!user.getEmails().isEmpty())
            {
                // The last entry of the email list is the one shown and classified.
                String email = user.getEmails().get(user.getEmails().size()-1).getEmail();
                recoveryText.setText(getString(R.string.string__authorization_password_recovery_email_page_fragment__text_mod, email));

                // Определяемся с доступностью кнопок перехода на другую почту
                switch (checkType(email))
                {
                    case MAIL:
                        mailButton.setVisibility(View.VISIBLE);
                        break;
                    case GMAIL:
                        gmailButton.setVisibility(View.VISIBLE);
                        break;
                    case YANDEX:
                        yandexButton.setVisibility(View.VISIBLE);
                        break;
                        default:
                            deactivateEmailButtons();
                }
            }

        // The handler is taken only when the parent implements AuthorizationFragment; otherwise it
        // stays null and back navigation does nothing.
        if (getParentFragment() instanceof AuthorizationFragment)
            authorizationHandler = ((AuthorizationFragment)getParentFragment()).getAuthorizationHandler();

            return view;
    }

    @Override
    public void onClick(View view) {
        // The entry button and the back arrow both go back one page, and each provider button
        // opens that provider's account site through a VIEW intent with request code 1.
        switch (view.getId())
        {
            case R.id.id__authorization_password_recovery_email_page_fragment__entry_button:
                getOnePageBack();
                break;
            case R.id.id_back_button:
                getOnePageBack();
                break;
            case R.id.id_yandex_button:
                startActivityForResult(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://passport.yandex.ru/auth")),1);
                break;
            case R.id.id_mail_button:
                startActivityForResult( new Intent("android.intent.action.VIEW",
                        Uri.parse("https://account.mail.ru")),1);
                break;
            case R.id.id_gmail_button:
                startActivityForResult(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://accounts.google.com")),1);
                break;
            case R.id.id_recovery_password:
                // Connectivity is checked here and again inside startPasswordReset, so the
                // no-internet toast can come from either place.
                if (StateNetworkUtil.isOnline(getContext()))
                    startPasswordReset();
                else
                    UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet),getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Sends the buffered user data as the request; the response arrives later in update, because
     * this fragment is passed to the task as its observer.
     */
    private void startPasswordReset(){
        if (StateNetworkUtil.isOnline(getContext()))
        {
            HttpNetworkProvider networkProvider = new HttpNetworkProvider();
            HttpTaskUserStartResetPasswordEmail startResetPasswordEmail  = new HttpTaskUserStartResetPasswordEmail(this);
            startResetPasswordEmail.setRequestData(StateUtil.bufferUserData);
            networkProvider.start(startResetPasswordEmail);
        }
        else
        {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
        }
    }

    /**
     * Asks the parent to pop one page by posting PS_POP_BACK_STACK with this fragment as obj; the
     * message is dropped when no handler was captured.
     */
    private void getOnePageBack(){
        Message message = new Message();
        // Код сообщения «на одну страницу назад» для обработчика авторизации
        message.what = PageStates.PS_POP_BACK_STACK;
        message.obj = this;

        if (authorizationHandler != null)
            authorizationHandler.sendMessage(message);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A zero nextAnim means no transition was requested, so null keeps the default; while
        // StateUtil.isClearingBackStack is set, every requested animation is replaced by
        // anim_to_bottom.
        if (nextAnim == 0)
            return null;
        else
        if (StateUtil.isClearingBackStack)
            return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_to_bottom);
        else
            return AnimationUtils.loadAnimation(getActivity(), nextAnim);
    }
}
