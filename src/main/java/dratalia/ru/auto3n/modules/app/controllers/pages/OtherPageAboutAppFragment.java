/*
 * Shows the about screen and wires its controls. The back button posts a pop-back-stack message to
 * the root handler, the developers card composes a feedback email, and the version text opens the
 * system settings page for this app. Logo taps are counted in a window that starts at the first
 * tap and lasts eight seconds: toasts mark the fifth and tenth tap, and the fifteenth reveals the
 * animation grid, which a VERIFICATION_APPROVE event from the grid hides again. The timer and
 * counter are shared by the tap listener, the timer thread and onPause, which cancels the window.
 * Each resume may show the rate prompt.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RateUs;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.DeviceManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.views.authors.LAnimationGrid;
import dratalia.ru.auto3n.modules.app.views.authors.listeners.LAnimationGridListener;

public class OtherPageAboutAppFragment extends RootFragment implements View.OnClickListener, LAnimationGridListener {

    //------------------------------------------------------------------------
    // Поля
    //------------------------------------------------------------------------
    private static final int PERMISSIONS_CODE = 1;
    /**
     * Non-null only while a tap window is running. It is cleared by the timer task, by the
     * fifteenth tap and by onPause, and each new window cancels any earlier one first.
     */
    Timer timer = null;
    /**
     * Receives navigation messages; taken from RootActivityHandler in onCreate and replaceable
     * through setHandler.
     */
    private Handler rootHandler;
    private LAnimationGrid grid;
    private View rootLayout;
    //------------------------------------------------------------------------
    // Листенеры
    //------------------------------------------------------------------------
    private View.OnClickListener onGoToSettingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the system app details screen for this package through a package URI. The
            // fragment must be attached here, since getActivity supplies the package name.
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null));

            startActivity(i);
        }
    };
    /**
     * Logo taps in the current window. It is reset to zero when the window expires, on the
     * fifteenth tap, on verification approval and in onPause.
     */
    private int clickCounter = 0;

    /**
     * Обработчик кликов для логотипа
     */
    private View.OnClickListener onLogoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //----------------------------------------------------------------
            // Счетчик нежных нажатий
            //----------------------------------------------------------------
            Log.d("test_grid", "click count: " + clickCounter);
            // Post-increment compares the old value, so only the first tap of a window (counter 0,
            // becoming 1) starts the eight-second timer. Later taps do not extend the window.
            if (clickCounter++ == 0) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timer = new Timer();
                // The task runs on the Timer's own thread, so the toast is posted to the UI
                // thread. The toast is skipped when the fragment no longer has an activity.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        clickCounter = 0;
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), "Вы всегда можете попробовать снова!", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }, 8 * 1000L);
            }

            // The counter already includes this tap. For example, the fifteenth tap inside eight
            // seconds reaches case 15: the timer is cancelled before it can show its retry toast,
            // the grid is shown and enabled if it was invisible, and counting restarts from zero.
            // If the grid is already visible, that tap only resets the counter.
            switch (clickCounter) {
                case 5: {
                    Toast.makeText(getContext(), "Продолжайте...", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 10: {
                    Toast.makeText(getContext(), "Ну же, уже совсем скоро...", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 15: {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    //--------------------------------------------------------
                    // Проверка должна показать
                    //--------------------------------------------------------
                    if (grid.getVisibility() == View.INVISIBLE) {
                        grid.showGrid();
                        grid.setVisibility(View.VISIBLE);
                        grid.enable();
                    }
                    clickCounter = 0;
                    break;
                }

            }
        }
    };


    //------------------------------------------------------------------------
    // Конструкторы
    //------------------------------------------------------------------------
    public OtherPageAboutAppFragment() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    //------------------------------------------------------------------------
    // Методы
    //------------------------------------------------------------------------
    @Override
    public void onVerificationEvent(Status state) {
        // Only approval is handled: the grid is hidden and the tap count is reset. Other statuses
        // are ignored.
        switch (state) {
            case VERIFICATION_APPROVE: {
                grid.hideGrid();
                clickCounter = 0;
                break;
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any handler set earlier through setHandler is overwritten here.
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets up the inherited navigation bar, which onStart later animates into place.
        initNavigationBar(container);
        View view = inflater.inflate(R.layout.other_page_fragment__about_app, container, false);
        grid = view.findViewById(R.id.id_grid);
        rootLayout = view.findViewById(R.id.id_snack_layout);
        ImageButton backButton = (ImageButton) view.findViewById(R.id.id_back_button);
        TextView headerText = (TextView) view.findViewById(R.id.id_title);
        CardView messageToDevelopersButton = (CardView) view.findViewById(R.id.id_message_to_developers_btn);

        headerText.setText(getString(R.string.string__other_page_fragment_item__about_app));

        backButton.setOnClickListener(this);
        messageToDevelopersButton.setOnClickListener(this);
        // The logo drives the tap counter and the version text opens app settings; the back button
        // and the card go through onClick below.
        view.findViewById(R.id.id__other_page_fragment_about_app__logo).setOnClickListener(onLogoClickListener);
        view.findViewById(R.id.id__version_text).setOnClickListener(onGoToSettingsClickListener);

        grid.addLAnimationGridListener(this);

        return view;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public OtherPageAboutAppFragment setHandler(Handler handler) {
        this.rootHandler = handler;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_button: {
                // Back is not performed directly: the root handler pops the back stack when it
                // receives PS_POP_BACK_STACK.
                Message msg = new Message();
                msg.what = PageStates.PS_POP_BACK_STACK;
                rootHandler.sendMessage(msg);
                break;
            }
            case R.id.id_message_to_developers_btn: {
                sendEmailV3();
                break;
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Slides the navigation bar back to its resting position over 100 ms each time the page
        // starts.
        mNavigationBar.animate().setDuration(100L).translationY(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        Context context = getContext();
        // The rate prompt is requested only while the fragment is attached and visible to the
        // user.
        if (activity != null && context != null && isVisibleToUser()) {
            RateUs.showRateUs(activity, context, "aa");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops a running window from firing its toast after the page is left. The
        // reset means the next visit counts from zero.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        clickCounter = 0;
    }

    private void sendEmailV3() {
        // The body lists the version, device model and OS version, then the focused user's
        // confirmed email and phone when present, then a blank line and the localized message
        // text.
        StringBuilder info = new StringBuilder();
        String deviceInfo = "Устройство: " + android.os.Build.MODEL;
        String androidInfo = "ОС: " + "Android " + DeviceManager.getInstance().getDeviceParameter(getContext(), DeviceManager.State.DM_OS_VERSION);
        String versionInfo = "Версия: " + "5.2.1";
        info.append(versionInfo).append("\n").append(deviceInfo).append("\n").append(androidInfo);
        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        if (focusedUser.getConfirmedEmail() != null) {
            String emailInfo = "\nПочта: " + focusedUser.getConfirmedEmail().toString();
            info.append(emailInfo);
        }
        if (focusedUser.getConfirmedPhone() != null) {
            String phoneInfo = "\nТелефон: " + focusedUser.getConfirmedPhone().toString();
            info.append(phoneInfo);
        }

        String text = info + "\n\n" + getString(R.string.string__other_page_fragment_about_app__text_email);

        Context context = getContext();

        if (context != null) {
            // A SENDTO mailto intent is used for the lookup so that only mail apps resolve. The
            // recipient, a subject with the version, and the body go into extras.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Auto3N Android " + "5.2.1");
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> res = pm.queryIntentActivities(emailIntent, 0);

            // With no mail app, a dialog says so instead of starting an activity.
            if (res.size() == 0) {
                AlertDialog.Builder dialogbox = new AlertDialog.Builder(context);
                dialogbox.setMessage("Нет почтовых клиентов");
                dialogbox.setPositiveButton("Ок", null);
                dialogbox.show();
            } else {
                // The first resolved activity is targeted explicitly and the action is changed to
                // SEND, keeping the mailto data and extras, so no chooser is shown.
                String package_name = res.get(0).activityInfo.packageName;
                String class_name = res.get(0).activityInfo.name;
                emailIntent.setAction(Intent.ACTION_SEND);
                emailIntent.setComponent(new ComponentName(package_name, class_name));
                context.startActivity(emailIntent);
            }
        }
    }

    /**
     * Creates a logs folder in the app's internal files directory and writes a header line to a
     * text file there. It then starts logcat with -d -f to dump the log buffer into that file.
     * Returns the file, or null when writing or starting the process throws.
     */
    private File prepareLogs(Context context) {
        File logsDir = null;
        if (context != null) {
            logsDir = new File(context.getFilesDir(), "logs");
        }

        try {
            if (logsDir != null) {
                logsDir.mkdirs();
            }

            String name = new String("Logff.txt");
            File file = new File(logsDir, name);
            // createNewFile leaves an existing file alone, but the stream opened below truncates
            // it, so each call starts again from the header.
            file.createNewFile();

            try {
                FileOutputStream writer = new FileOutputStream(file);
                String logs = "Logs: \n";
                writer.write(logs.getBytes());
                writer.flush();
                writer.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }

            String cmd = "logcat -d -f" + " " + file.getAbsolutePath();
            Runtime.getRuntime().exec(cmd);

            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
