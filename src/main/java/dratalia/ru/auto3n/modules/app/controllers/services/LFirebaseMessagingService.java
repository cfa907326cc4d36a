/*
 * Receives Firebase Cloud Messaging pushes, shows system notifications for some of them and
 * forwards parsed data payloads to one statically registered client. onMessageReceived is the
 * entry point: a numeric "id" data value routes the message to the int overload of showPush, and a
 * "PenaltyNotification" type with a "stringId" routes it to the String overload. Separately, any
 * non-empty data map is turned into a FirebaseNotification subtype and passed to the client's
 * updateUI. The client lives in a static field shared by every service instance, so registerClient
 * must have been called for token updates and data payloads to reach it. testShowPush is a
 * standalone static helper that posts a fixed test notification on its own channel.
 */
package dratalia.ru.auto3n.modules.app.controllers.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.FirebaseMessagingServiceCallback;
import dratalia.ru.auto3n.modules.app.enums.NotificationTypes;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseActionNotification;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotification;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationPayment;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationShopCart;

/**
 * Created by the system as a service; no instance fields are used, and the only shared state is
 * the static callback.
 */
public class LFirebaseMessagingService extends FirebaseMessagingService {

    public static final String LOG_TAG = "FirebaseMS";

    /**
     * Keys of the data map read by the data-payload branch of onMessageReceived; the payment and
     * action cases both read NOTIFICATION_KEY_ID, which is the same "id" key the first display
     * route reads as a literal.
     */
    private static final String NOTIFICATION_KEY_TYPE = "type";
    private static final String NOTIFICATION_KEY_ID = "id";
    private static final String NOTIFICATION_KEY_STATUS = "status";
    private static final String NOTIFICATION_KEY_AMOUNT = "amount";
    private static final String NOTIFICATION_KEY_ACTION = "action";
    private static final String NOTIFICATION_KEY_DELETED = "deleted";
    private static final String NOTIFICATION_KEY_ITEM_ID = "itemId";

    /**
     * One client for all service instances: registerClient replaces any earlier client. With null,
     * onNewToken skips forwarding and onMessageReceived returns right after logging the data
     * payload.
     */
    private static FirebaseMessagingServiceCallback callback;

    /**
     * Only writes the static field, so it works whether or not the service has been created yet.
     */
    public static void registerClient(FirebaseMessagingServiceCallback callback) {
        LFirebaseMessagingService.callback = callback;
    }

    @Override
    public void onNewToken(String fcmToken) {
        super.onNewToken(fcmToken);
        // A token arriving while no client is registered is not kept anywhere in this class, so
        // the client only learns of a later token.
        if(callback != null)
            callback.sendRegistrationToServer(fcmToken);
    }

    /**
     * Отображаем тестовое уведомление.
     *
     * @param resources ресурсы для иконки уведомления
     * @param context контекст
     */
    public static void testShowPush(Resources resources, Context context) {
        // The Builder is made without a channel id; on API 26 and up the channel is attached later
        // through setChannelId.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // Implicit intent: the action "openApp" with the default category is resolved to whichever
        // activity declares a matching intent filter.
        Intent notificationIntent = new Intent("openApp");
        notificationIntent.addCategory("android.intent.category.DEFAULT");

        // Возвращаемся к уже открытому окну, не создавая новых активити.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 and no extras, so every test call resolves to the same PendingIntent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The second setStyle replaces the first, so the expanded view shows the description text.
        builder.setContentIntent(resultPendingIntent)
                .setContentTitle("Тестовый заголовок")
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText("Тестовый заголовок"))
                .setStyle(new NotificationCompat.BigTextStyle().bigText("Тестовое описание"))
                .setContentText("Тестовое описание")
                .setColor(context.getColor(R.color.c_notification))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

        // The fixed notification number 10011 used below means a repeated test replaces the
        // previous test notification rather than adding another.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Notification channels exist only from API 26; older versions post the same notification
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // A channel separate from the one used for real pushes, hidden on the lock screen by
            // VISIBILITY_SECRET. Android allows creating an existing channel again, so repeating
            // this on every call does not fail, but after the first creation the user's channel
            // settings take precedence over these values.
            NotificationChannel notificationChannel = new NotificationChannel("Auto3N_ID5", "Auto3N Channel4", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.setShowBadge(true);
            notificationChannel.setBypassDnd(true);
            NotificationManager notificationManagerSys = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManagerSys != null)
                notificationManagerSys.createNotificationChannel(notificationChannel);

            // Must match the channel id created just above; on API 26 and up a notification
            // without an existing channel is not shown.
            builder.setChannelId("Auto3N_ID5");

            // Отображение уведомления в строке состояния
            notificationManager.notify(10011, builder.build());
        } else {
            // Отображение уведомления в строке состояния
            notificationManager.notify(10011, builder.build());
        }
    }

    /**
     * Отображаем уведомление из пуша.
     *
     * @param remoteMessage пуш сообщение
     * @param id строковый идентификатор, последние четыре символа задают номер уведомления
     */
    private void showPush(RemoteMessage remoteMessage, String id) {

        // Only messages with a notification payload are displayed; for a data-only message this
        // method does nothing.
        if(remoteMessage.getNotification() != null) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

                Intent notificationIntent = new Intent("openApp");

                Bundle bundle;
                // The message's extras are forwarded to the opened activity so it can read the
                // push data; an empty Bundle is used when there are none.
                if (remoteMessage.toIntent().getExtras() != null)
                    bundle = remoteMessage.toIntent().getExtras();
                else
                    bundle = new Bundle();

                notificationIntent.putExtras(bundle);
                notificationIntent.addCategory("android.intent.category.DEFAULT");

                // Возвращаемся к уже открытому окну, не создавая новых активити.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Extras are not part of intent matching, so the request code is taken from the
                // id to give each push its own PendingIntent. FLAG_UPDATE_CURRENT then rewrites
                // the extras only of a PendingIntent made for the same id.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, id.hashCode(), notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                // Title and body come from the notification payload; as in testShowPush the second
                // setStyle wins, so the expanded text is the body.
                builder.setContentIntent(resultPendingIntent)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getNotification().getTitle()))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getNotification().getBody()))
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setColor(getApplicationContext().getColor(R.color.c_notification))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
                // The notification number is the int value of the last four characters of id, e.g.
                // "PN5678" gives 5678 and "10042" gives 42 from "0042". An id shorter than four
                // characters throws StringIndexOutOfBoundsException and a non-numeric tail throws
                // NumberFormatException; both leave before notify and are caught around the call
                // in onMessageReceived. Two ids with the same last four characters share a number,
                // so the later notification replaces the earlier one.
                int intId = Integer.parseInt(id.substring(id.length() - 4));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    // Same channel id as the int overload, so both kinds of push appear under one
                    // user-visible channel.
                    NotificationChannel notificationChannel = new NotificationChannel("Auto3N_ID", "Auto3N Channel", importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setBypassDnd(true);
                    NotificationManager notificationManagerSys = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManagerSys != null)
                        notificationManagerSys.createNotificationChannel(notificationChannel);

                    builder.setChannelId("Auto3N_ID");

                    // Отображение уведомления в строке состояния
                    notificationManager.notify(intId, builder.build());
                } else {
                    // Отображение уведомления в строке состояния
                    notificationManager.notify(intId, builder.build());
                }
        }
    }

    /**
     * Отображаем уведомление из пуша.
     *
     * @param remoteMessage пуш сообщение
     * @param id номер уведомления
     */
    private void showPush(RemoteMessage remoteMessage, int id) {

        // Same display path as the String overload, but the caller's id is used directly as the
        // notification number.
        if(remoteMessage.getNotification() != null) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

                Intent notificationIntent = new Intent("openApp");

                Bundle bundle;
                if (remoteMessage.toIntent().getExtras() != null)
                    bundle = remoteMessage.toIntent().getExtras();
                else
                    bundle = new Bundle();

                notificationIntent.putExtras(bundle);
                notificationIntent.addCategory("android.intent.category.DEFAULT");

                // Возвращаемся к уже открытому окну, не создавая новых активити.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // With request code 0 every notification from this overload shares one
                // PendingIntent, and FLAG_UPDATE_CURRENT rewrites its extras to those of the
                // latest push.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                builder.setContentIntent(resultPendingIntent)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getNotification().getTitle()))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getNotification().getBody()))
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setColor(getApplicationContext().getColor(R.color.c_notification))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                // Pushes with the same numeric id replace each other in the status bar; e.g. two
                // messages with id "17" leave a single notification 17.
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel("Auto3N_ID", "Auto3N Channel", importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setBypassDnd(true);
                    NotificationManager notificationManagerSys = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManagerSys != null)
                        notificationManagerSys.createNotificationChannel(notificationChannel);

                    builder.setChannelId("Auto3N_ID");

                    // Отображение уведомления в строке состояния
                    notificationManager.notify(id, builder.build());
                } else {
                    // Отображение уведомления в строке состояния
                    notificationManager.notify(id, builder.build());
                }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Called with false on every incoming message, before any parsing or display.
        BasketPageFragment.setRequiredReload(false);
        Log.d(LOG_TAG, "From: " + remoteMessage.getFrom());

        // First display route: "id" must parse as an int, e.g. "17" shows notification 17, while
        // "17a" only prints the stack trace and nothing is shown from this route. The method
        // continues to the later routes either way.
        String idSTxt = remoteMessage.getData().get("id");
        Log.d("D", "D" + remoteMessage.getData().get("number"));
        if(idSTxt != null && !idSTxt.isEmpty()) {
            int id = 0;
            try {
                id = Integer.parseInt(idSTxt);
                showPush(remoteMessage, id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Second display route, independent of the first: a message that also has a numeric id
        // goes through both routes and is shown twice, under two notification numbers unless they
        // coincide.
        String type = remoteMessage.getData().get("type");
        String stringId = remoteMessage.getData().get("stringId");

        if(type != null && stringId != null) {
            if(type.equals("PenaltyNotification")) {
                // Catching every exception keeps a malformed stringId, which makes showPush throw
                // while taking its last four characters, from stopping the data handling below.
                try {
                    showPush(remoteMessage, stringId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Logged before the client check, so data payloads appear in the log even when no
            // client is registered.
            Log.d(LOG_TAG, "Message data payload: " + remoteMessage.getData() + ", Notification is " + remoteMessage.getNotification());

            // The static field is read once so the null check and the later updateUI call use the
            // same client, even if registerClient runs in between.
            FirebaseMessagingServiceCallback client = callback;
            if (client == null)
                return;

            // Reads the same type value that chose the penalty route; how missing or unknown
            // values map to an enum constant is decided by byString.
            NotificationTypes notificationType = NotificationTypes.byString(remoteMessage.getData().get(NOTIFICATION_KEY_TYPE));
            Log.d("d", remoteMessage.getData().keySet().toString());

            FirebaseNotification notification;
            switch (notificationType) {
                case PAYMENT_NOTIFICATION:
                    // Only the exact string "SUCCESS" counts as success; a missing status or any
                    // other value, including "success", gives false, and calling equals on the
                    // constant avoids a null check.
                    boolean succeeded = "SUCCESS".equals(remoteMessage.getData().get(NOTIFICATION_KEY_STATUS));
                    notification = new FirebaseNotificationPayment(succeeded);
                    try {
                        // A missing id skips setId; a non-numeric id is logged, and the payment is
                        // still delivered without an id being set.
                        String idS = remoteMessage.getData().get(NOTIFICATION_KEY_ID);
                        if(idS != null) {
                            int id = Integer.parseInt(idS);
                            ((FirebaseNotificationPayment) notification).setId(id);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Log.e(LOG_TAG, e.getLocalizedMessage());
                    }

                    try {
                        // Parsed as double, e.g. "1500.50" gives 1500.5; a missing or unparsable
                        // amount leaves setAmount uncalled.
                        String amountS = remoteMessage.getData().get(NOTIFICATION_KEY_AMOUNT);
                        if(amountS != null) {
                            double amount = Double.parseDouble(amountS);
                            ((FirebaseNotificationPayment) notification).setAmount(amount);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Log.e(LOG_TAG, e.getLocalizedMessage());
                    }

                    break;

                // Order and vehicle messages share one class, which keeps the enum type so the
                // client can tell them apart.
                case ORDER_NOTIFICATION:
                case VEHICLE_NOTIFICATION:
                    notification = new FirebaseActionNotification(notificationType);
                    try {
                        String idS = remoteMessage.getData().get(NOTIFICATION_KEY_ID);
                        if(idS != null) {
                            int id = Integer.parseInt(idS);
                            ((FirebaseActionNotification) notification).setId(id);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Log.e(LOG_TAG, e.getLocalizedMessage());
                    }

                    // The action is set even when the id failed to parse, so the client always
                    // gets whatever byString returns.
                    FirebaseActionNotification.Action action = FirebaseActionNotification.Action.byString(remoteMessage.getData().get(NOTIFICATION_KEY_ACTION));
                    ((FirebaseActionNotification) notification).setAction(action);

                    break;

                case SHOP_CART_NOTIFICATION:

                    // Defaults used when the keys are missing or bad: deleted stays false and
                    // itemId stays -1.
                    boolean deleted = false;
                    long itemId = -1;

                    try {
                        // Boolean.valueOf gives true only for "true" in any letter case, so a
                        // missing or other value gives false.
                        deleted = Boolean.valueOf(remoteMessage.getData().get(NOTIFICATION_KEY_DELETED));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Log.e(LOG_TAG, e.getLocalizedMessage());
                    }

                    try {
                        // Long.valueOf throws NumberFormatException both for a missing key and for
                        // non-numeric text, so in either case itemId keeps -1.
                        itemId = Long.valueOf(remoteMessage.getData().get(NOTIFICATION_KEY_ITEM_ID));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Log.e(LOG_TAG, e.getLocalizedMessage());
                    }

                    notification = new FirebaseNotificationShopCart(deleted, itemId);

                    break;

                default:
                    // Every other type is wrapped with no extra fields.
                    notification = new FirebaseNotification(notificationType);
                    break;
            }

            // One updateUI call for each data message that gets past the client check.
            client.updateUI(notification);

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The notification payload is only logged here; display was already handled by the
            // showPush calls above.
            Log.d(LOG_TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Log.d(LOG_TAG, "Message Notification ClickAction: " + remoteMessage.getNotification().getClickAction());
        }
    }

    @Override
    public void onCreate() {
        // Lifecycle logging only; the service holds no instance state to set up.
        super.onCreate();
        Log.d(LOG_TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        // Lifecycle logging only; the static callback is left registered after the service is
        // destroyed.
        super.onDestroy();
        Log.d(LOG_TAG, "onDestroy");
    }

}
