/*
 * Drives the app from signing in to a car's page, then adds a photo to that car and checks both
 * the screen and the server's record. Each step waits on views through AppStart's polling helpers.
 * answerPermissions answers the permission request the app starts as an activity; the first test
 * calls it twice, first to deny and then to grant. The gallery is faked by registering an app for
 * the pick intent and by returning photo's file URI as the picker's result. images reads vehicle
 * 102's image list from the server before and after, so the count must grow by exactly one.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.canhub.cropper.CropImageView;
import androidx.viewpager2.widget.ViewPager2;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/** On a car's page a person adds a photo picked from the gallery, frames it and saves it to the car. */
@RunWith(AppProcessRunner.class)
public class GarageVehiclePhotoTest {

    @Test
    public void aPhotoPickedFromTheGalleryIsKeptWithTheCar() throws Exception {
        RootActivity root = GaragePageFragmentTest.signedIn();
        View screen = GaragePageFragmentTest.openCabinet(root);
        // The snapshot is taken before any tap, so the later comparisons count only what this test
        // adds, including nothing after the refusal.
        List<String> before = images(102);
        // the phone has a gallery app that answers the app's "pick an image" request
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "example.gallery";
        gallery.activityInfo.name = "example.gallery.PickActivity";
        shadowOf(root.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), gallery);

        AppStart.tap(screen.findViewById(R.id.toGarage));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Рабочий Ларгус") != null, "the garage list");
        AppStart.tap(AppStart.findText(screen, "Рабочий Ларгус"));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.addPhotoContainer)), "the car's page without photos");
        // the car's page offers the catalogues of its maker
        AppStart.waitUntil(() -> AppStart.findText(screen, "Каталоги легковых запчастей Lada") != null, "the maker's catalogues");

        // refused: the app asks for the camera and the photos; with both refused the photo page closes
        AppStart.tap(screen.findViewById(R.id.addPhotoContainer));
        // The photo page opens before permissions are answered, so it is awaited first;
        // answerPermissions then polls for the request itself.
        AppStart.waitUntil(() -> screen.findViewById(R.id.cropPage_cropper) != null, "the photo page");
        answerPermissions(root, PackageManager.PERMISSION_DENIED);
        AppStart.waitUntil(() -> screen.findViewById(R.id.cropPage_cropper) == null, "the photo page to close");
        assertTrue(AppStart.shown(screen.findViewById(R.id.addPhotoContainer)));
        // With both permissions refused, the server's image list for vehicle 102 must be
        // unchanged.
        assertEquals(before, images(102));

        // allowed: the gallery opens, the person picks a photo, sees it framed and saves it
        AppStart.tap(screen.findViewById(R.id.addPhotoContainer));
        answerPermissions(root, PackageManager.PERMISSION_GRANTED);
        // A one-element array lets the lambda keep the intent it found, since captured locals must
        // be effectively final. getNextStartedActivityForResult removes what it returns, so the
        // intent is stored the first time it is non-null.
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        AppStart.waitUntil(() -> {
            ShadowActivity.IntentForResult r = shadowOf(root).getNextStartedActivityForResult();
            if (r != null) picker[0] = r;
            return r != null;
        }, "the image picker");
        // a chooser of the apps that answer the request: the gallery
        assertEquals(Intent.ACTION_CHOOSER, picker[0].intent.getAction());
        // The chooser carries the real request in EXTRA_INTENT; its action must be ACTION_PICK.
        Intent pick = picker[0].intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult must get the very intent that was started so the result reaches the
        // request that launched it; the data URI is the PNG written by photo.
        shadowOf(root).receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().setData(photo(root)));
        AppStart.waitUntil(() -> {
            CropImageView cropper = screen.findViewById(R.id.cropPage_cropper);
            // A non-null getCroppedImage means the picture has been decoded into the cropper, so
            // tapping save earlier could find nothing to crop.
            return cropper != null && cropper.getCroppedImage() != null;
        }, "the photo in the frame");
        AppStart.tap(screen.findViewById(R.id.cropPage_save));
        AppStart.waitUntil(() -> screen.findViewById(R.id.cropPage_cropper) == null, "the photo to be saved");

        // the car's page shows the photo; the server keeps the uploaded picture with the car
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.vehicleSliderGroup)), "the car's photos");
        // Once the car has a photo, the add-photo container no longer shows.
        assertFalse(AppStart.shown(screen.findViewById(R.id.addPhotoContainer)));
        List<String> after = images(102);
        assertEquals(before.size() + 1, after.size());
        // The new image is taken as the server list's last entry and must be absent from the
        // earlier snapshot, so an old entry moved to the end cannot pass.
        String added = after.get(after.size() - 1);
        assertFalse(before.contains(added));
        ViewPager2 slider = AppStart.find(screen.findViewById(R.id.vehicleSlider), ViewPager2.class);
        // The slider's adapter must hold exactly as many items as the server's image list.
        assertEquals(after.size(), slider.getAdapter().getItemCount());
        // the slider loads the photo
        AppStart.waitUntil(() -> {
            // Only a BitmapDrawable ends the wait; no drawable, or one of another type, keeps
            // polling.
            ImageView shown = slider.findViewById(R.id.vehicle_image);
            return shown != null && shown.getDrawable() instanceof BitmapDrawable;
        }, "the photo loaded into the slider");
    }

    @Test
    public void withNoGalleryOrCameraAppTheChooserStillOpensAndItsCancelClosesThePhotoPage() throws Exception {
        // No resolver is registered here, so no app answers the pick request, yet the chooser is
        // still started.
        RootActivity root = GaragePageFragmentTest.signedIn();
        View screen = GaragePageFragmentTest.openCabinet(root);
        AppStart.tap(screen.findViewById(R.id.toGarage));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Рабочий Ларгус") != null, "the garage list");
        AppStart.tap(AppStart.findText(screen, "Рабочий Ларгус"));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.addPhotoContainer)), "the car's page without photos");

        AppStart.tap(screen.findViewById(R.id.addPhotoContainer));
        answerPermissions(root, PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition stores the found request in picker[0] as the loop
        // polls.
        AppStart.waitUntil(() -> (picker[0] = shadowOf(root).getNextStartedActivityForResult()) != null, "the image picker");
        assertEquals(Intent.ACTION_CHOOSER, picker[0].intent.getAction());
        // no app answers it; the person leaves the chooser and the photo page closes
        shadowOf(root).receiveResult(picker[0].intent, Activity.RESULT_CANCELED, null);
        AppStart.waitUntil(() -> screen.findViewById(R.id.cropPage_cropper) == null, "the photo page to close");
    }

    /** The person answers the system's permission dialog that the app opened (every permission asked gets the same answer). */
    private static void answerPermissions(RootActivity root, int answer) {
        // The permission request arrives as a started activity whose intent lists the asked names.
        // The reply echoes those names with a results array of the same length, so each result
        // pairs with its name by index.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AppStart.waitUntil(() -> (request[0] = shadowOf(root).getNextStartedActivityForResult()) != null, "the permission request");
        String[] asked = request[0].intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, answer);
        // Granting in the shadow application as well makes later permission checks agree with the
        // reply; a denial leaves them ungranted.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        shadowOf(root).receiveResult(request[0].intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // 300 ms of idling lets the app handle the reply before the caller looks at the screen.
        AppStart.idle(300);
    }

    /** A photo in the gallery: a small picture saved as a file. */
    private static Uri photo(RootActivity root) throws Exception {
        // A 320 by 200 solid blue bitmap saved as PNG, where quality 100 has no effect. The same
        // file name is overwritten on each call and returned as a file URI.
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(root.getCacheDir(), "gallery_photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * GETs garage/vehicleProfile/{id} with Clients.credentials() and returns VehicleProfile.images
     * as strings in server order; an empty array gives an empty list.
     */
    private static List<String> images(long vehicleId) throws Exception {
        JSONArray list = Clients.call("GET", "garage/vehicleProfile/" + vehicleId, Clients.credentials(), null)
                .getJSONObject("VehicleProfile").getJSONArray("images");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) out.add(list.getString(i));
        return out;
    }
}
