/*
 * Shows a dialog saying goods can be delivered only to one shop, naming the shop of the focused
 * user's service office. The shop profile is loaded from the web repository on an IO thread,
 * delivered on the main thread and kept in a static field, so later calls for the same office open
 * the dialog without loading. The given image is tinted while the dialog is open, and dismissing
 * it clears the tint.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile;

public class PickupOnlyDialogUtils {

    /**
     * Last loaded profile, reused only while its agent id equals the focused user's office id.
     */
    private static EShopProfile savedShopProfile;

    /**
     * Each subscription sends a new request; the saved profile is replaced before subscribers
     * receive the value.
     */
    public static Observable<EShopProfile> getShopProfile() {
        return Auto3NApplication.getWebRepo()
                .getShopProfile(UsersManager.getInstance().getFocusedUser().getServiceOffice().getOfficeId(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(eShopProfile -> savedShopProfile = eShopProfile);
    }

    public static void showTransportationDisabledDialog(Context context, ImageView imageView,
                                                        PickupOnlyDialogListener pickupOnlyDialogListener) {
        if (savedShopProfile != null
                && UsersManager.getInstance().getFocusedUser().getServiceOffice().getOfficeId()
                == savedShopProfile.getAgentId()) {
            show(context, imageView, savedShopProfile.getShopName());
        } else {
            // The listener is optional; when given, startLoading and finishLoading bracket the
            // request on both success and error.
            if (pickupOnlyDialogListener != null) {
                pickupOnlyDialogListener.startLoading();
            }
            getShopProfile()
                    .subscribe(eShopProfile -> {
                                if (pickupOnlyDialogListener != null) {
                                    pickupOnlyDialogListener.finishLoading();
                                }
                                show(context, imageView, eShopProfile.getShopName());
                            }, error -> {
                                if (pickupOnlyDialogListener != null) {
                                    pickupOnlyDialogListener.finishLoading();
                                }
                                // On a failed load the office's own name is shown instead of the
                                // shop name.
                                show(context, imageView,
                                        UsersManager.getInstance().getFocusedUser().getServiceOffice().getName());
                            }
                    );
        }
    }

    private static boolean isActivityGone(Context context) {
        // Only an Activity can be detected as finished or destroyed; other contexts always count
        // as present.
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    private static void show(Context context, ImageView imageView, String shopProfile) {
        // A result that arrives after the screen has gone shows nothing.
        if (isActivityGone(context)) {
            return;
        }
        // The tint stays until the dialog's dismiss listener clears it.
        imageView.setColorFilter(context.getResources().getColor(R.color.c_ff8800, context.getTheme()));
        // Fixed text surrounds the bold shop name, and one colour span covers the whole message.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("Доставка товара возможна только в ");
        final SpannableString shopName = new SpannableString(shopProfile);
        shopName.setSpan(new StyleSpan(Typeface.BOLD), 0, shopName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(shopName);
        builder.append(", он не доставляется в другие магазины, курьером или транспортной компанией");
        builder.setSpan(new ForegroundColorSpan(context.getColor(R.color.c_990a1126)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new AlertDialog.Builder(context)
                .setMessage(builder)
                .setCancelable(true).setNegativeButton("ЗАКРЫТЬ",
                        (dialogInterface, i) -> dialogInterface.dismiss())
                .setOnDismissListener(dialogInterface -> imageView.clearColorFilter())
                .show();
    }

    /**
     * Callbacks for showing and hiding progress while the shop profile loads.
     */
    public interface PickupOnlyDialogListener {

        void startLoading();

        void finishLoading();
    }
}
