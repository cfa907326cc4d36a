package dratalia.ru.auto3n.modules.app.controllers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static androidx.core.util.Preconditions.checkNotNull;

/**
 * Синглтон. <p/>
 * <p>
 * Экземпляр берется через getInstance() и доинициализируется вызовами with(...) <p/>
 * <p>
 * Использование: <p/>
 * 1) В активити, в которой объявляется показ окна предлагающего оценить приложение,
 * инициализировать синглтон при помощи методов .with(SharedPreferences), .with(SimpleDateFormat)
 * и .with(some RemoteConfigs) с аргументом,
 * содержащим в себе список полей удаленного конфигуратора firebase <p/>
 * 2) Вызвать метод showRateUs в methods of LifeCycle активити, в которой необходимо отобразить окно <p/>
 * 3) Не забыть в конфигураторе выставить условие в rate_us_show_in - в какой момент приложение
 * должно предложить оценить <p/>
 * 4) Можно настроить все тексты окна оценки в соответствующих полях
 * <p>
 */

@SuppressWarnings("ALL")
public class RateUs {

    /**
     * These fields are static but set through the instance with(...) methods, so every caller
     * shares one configuration.
     */
    private static SharedPreferences sPrefs;

    private static SimpleDateFormat formatter;
    private static RemoteConfigs configs;

    /**
     * Created eagerly, so getInstance() never returns null.
     */
    private static final RateUs ourInstance = new RateUs();

    public static RateUs getInstance() {
        return ourInstance;
    }



    private RateUs() {
    }

    /**
     * .with(sPref):
     * Установки SharedPrefs из которого необходимо доставать блокировку окна
     * Окно разблокируется в определенный момент, который устанавливается
     * методом setNewLockTime(String)
     *
     * @param sPrefs ссылка на SharedPreferences из которого необходимо доставать блокировку окна
     */
    public RateUs with(SharedPreferences sPrefs) {
        this.sPrefs = sPrefs;
        return this;
    }

    /**
     * Устанавливает дату-формат-ный формат, по которому заполняется и выбирается время
     * блокировки повторного показа
     *
     * @param formatter формат, которым обрабатывается дата
     */
    public RateUs with(SimpleDateFormat formatter) {
        this.formatter = formatter;
        return this;
    }

    /**
     * Устанавливает конфигурационный класс с вшитым удаленным конфигуратором firebase
     *
     * @param configs ссылка на экземпляр класс с конфигуратором
     */
    public RateUs with(RemoteConfigs configs) {
        this.configs = configs;
        return this;
    }

    /**
     * Проверяет доступность для следующего вывода окна
     *
     * @return true, окно можно выводить, false нельзя
     */
    private boolean isRateUsUnlocked() {
        checkNotNull(sPrefs);
        Date date = lockTime();
        // The window is unlocked when no lock is stored, when the stored lock cannot be parsed, or
        // when the current time is strictly after the lock.
        return ((date != null) && ((new Date()).compareTo(date) > 0)) || date == null;
    }

    /**
     * Получает дату разлочивания окна из SharedPreferences
     *
     * @return время до блокировки, null если неинициализировано
     */
    private Date lockTime() {
        checkNotNull(sPrefs);
        checkNotNull(formatter);
        // Stored as text in the formatter's pattern, so changing the pattern can make older stored
        // values unparseable.
        String date = sPrefs.getString("rate_us_lock_time", null);
        if (date == null) {
            return null;
        } else {
            try {
                return formatter.parse(date);
            } catch (ParseException e) {
                // An unparseable stored value counts as no lock, so the window may show again.
                return null;
            }
        }
    }

    /**
     * Устанавливает новую дату разлочивания окна, от текущего времени добавляет
     * заданное число дней и устанавливает получившееся время в sPrefs
     *
     * @param lockPeriodInDays дни до разлочивания
     */
    private void setNewLockTime(String lockPeriodInDays) {
        checkNotNull(sPrefs);
        checkNotNull(formatter);
        try {
            // A non-numeric, empty or null value throws NumberFormatException, and the stored lock
            // is then left unchanged.
            Integer days = Integer.valueOf(lockPeriodInDays);
            Calendar time = Calendar.getInstance();
            // Example: with "7", a call made on day N stores day N+7. Precision is whatever the
            // formatter keeps; a date-only pattern parses back to the start of that day.
            time.add(Calendar.DATE, days);
            sPrefs.edit().putString("rate_us_lock_time", formatter.format(time.getTime())).apply();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Сам перенаправляет пользователя в маркет на страницу приложения, если найден маркет-приложение, если нет,
     * то перенаправляет на веб-страницу приложения в Google Play.
     *
     * @param context ссылка на контекст из которого будет вызываться намерение
     */
    private void toRateUs(Context context) {
        try {
            // The market: scheme needs a store app; without one, the web page of the same listing
            // is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Создает окошко просящее оценить приложение, если оно доступно.
     *
     * @param context         ссылка на контекст, из которого вызывается окно
     * @param NoRateUs        событие при отказе оценить
     * @param RateUs          событие при согласии оценить
     * @param OnCancelRateUs  событие при закрытии окна по другому
     * @return возвращает AlertDialog или null, если окно показывать не нужно
     */
    private AlertDialog rateUs(Context context,
                               DialogInterface.OnClickListener NoRateUs,
                               DialogInterface.OnClickListener RateUs,
                               DialogInterface.OnCancelListener OnCancelRateUs
    ) {
        checkNotNull(configs);

        FirebaseRemoteConfig rcRate = configs.getRcRate();

        String showAfter = rcRate.getString("rate_us_show_in");
        String redirectTo = rcRate.getString("rate_us_redirect_to");
        // Passes only when exactly one of rate_us_show_in and rate_us_redirect_to is non-empty. If
        // both are empty or both are set, no dialog is built.
        if (!(((showAfter == null || showAfter.equals("")) && (redirectTo == null || redirectTo.equals(""))) || ((showAfter != null && showAfter.length() > 0) && (redirectTo != null && redirectTo.length() > 0)))) {
            if (isRateUsUnlocked()) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

                String title = rcRate.getString("rate_us_title");
                String message = rcRate.getString("rate_us_message");
                String negative = rcRate.getString("rate_us_negative_btn");
                String positive = rcRate.getString("rate_us_positive_btn");

                // Empty config strings count as unset: title and message are omitted, and the
                // buttons fall back to fixed labels.
                if (title != null && !title.equals("")) dialogBuilder.setTitle(title);
                if (message != null && !message.equals("")) dialogBuilder.setMessage(message);
                if (negative != null && !negative.equals(""))
                    dialogBuilder.setNegativeButton(negative, NoRateUs);
                else dialogBuilder.setNegativeButton("Нет", NoRateUs);
                if (positive != null && !positive.equals(""))
                    dialogBuilder.setPositiveButton(positive, RateUs);
                else dialogBuilder.setPositiveButton("Ок", RateUs);

                // Closing by back press or an outside tap locks for the same period as the
                // negative button.
                dialogBuilder.setOnCancelListener(OnCancelRateUs);

                return dialogBuilder.create();
            }
        }

        return null;
    }


    /**
     * Показывает окошко, в котором просится оценить приложение.
     * <p>
     * Условие показа установлено с помощью конфигуратора firebase.
     * <p>
     * Требуется перед методом доопределить:
     * SimpleDateFormat()
     * SharedPreferences()
     * RemoteConfigs
     *
     * @param activity ссылка на активитю
     * @param context  ссылка на ActivityContext из этой же активности
     * @param place    место вызова (см. RateUsIds)
     */
    @SuppressWarnings("Constant Conditions")
    public static void showRateUs(
            final Activity activity,
            final Context context,
            @RateUsIds String place
    ) {
        // All three with(...) calls must come before this; checkNotNull throws otherwise.
        checkNotNull(formatter);
        checkNotNull(sPrefs);
        checkNotNull(configs);

        configs.getInstance().fetchRateUs(activity, task -> {
            // isComplete() is also true for a failed fetch, so the checks below then run on
            // whatever values activate() makes current.
            if (task.isComplete()) {
                FirebaseRemoteConfig rcRate = configs.getInstance().getRcRate();
                // Fetched values apply only after activate() completes, so the reads below run in
                // its completion listener.
                rcRate.activate().addOnCompleteListener(activity, activated -> {

                RateUs thisRS = RateUs.getInstance();
                String showAfter = rcRate.getString("rate_us_show_in");
                String redirectTo = rcRate.getString("rate_us_redirect_to");
                // The "all" code is matched only through rate_us_redirect_to, not rate_us_show_in.
                if ((showAfter != null && showAfter.equals(place))
                        || (redirectTo != null && redirectTo.equals(place))
                        || (redirectTo != null && redirectTo.equals(RateUsIds.TO_ALL))
                ) {
                    AlertDialog dialog = thisRS.rateUs(
                            context,
                            (dialog1, which) ->
                                    //Обычный выход, при нажатии не согласен
                                    thisRS.setNewLockTime(rcRate.getString("rate_us_lock_days")),

                            (dialog1, which) -> {
                                //Обычный выход, при нажатии согласен

                                //Окно больше не должно вызываться, поэтому
                                //блокировка устанавливается в дальнее будущее
                                thisRS.setNewLockTime("100000");
                                // The lock is written before leaving for the store, so returning
                                // to the app does not prompt again.
                                thisRS.toRateUs(context);
                            },
                            dialog1 ->
                                    //При отмене
                                    thisRS.setNewLockTime(rcRate.getString("rate_us_lock_days"))
                    );
                    // Null when the window is locked or the two config fields are inconsistent.
                    if (dialog != null) dialog.show();
                }
                });
            } else {
                Log.d("fetching", "error in fetching process");
            }
        });
    }

    /**
     * Коды-примеры для идентификации места вызова диалога оценки. Можно задавать свои.
     * Пожалуйста не задавайте такие же, как и здесь стандартные, так как вы вводите себя
     * в заблуждение.
     */

    public @interface RateUsIds {

        String TO_ALL = "all";
        String IN_ABOUT_APP = "aa";
        String TO_SHOP = "s";
        String TO_BASKET = "b";
        String TO_CABINET = "c";


    }

    private static final String appPackageName = "dratalia.ru.auto3n";

}
