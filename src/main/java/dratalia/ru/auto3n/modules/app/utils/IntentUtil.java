package dratalia.ru.auto3n.modules.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;

public class IntentUtil
{
    /**
     * Marking camera and storage request code 1.
     */
    public static final int CAMERA_AND_STORAGE_PERMISSIONS_REQUEST_CODE = 1;


    /**
     * Call {@link Activity#startActivity(Intent)} only when required by Intent is available
     * on device.
     *
     * @param intent   intent to check
     * @param activity activity to call {@link Activity#startActivity(Intent)} on.
     * @return true if intent is callable on device, and fallse otherwise.
     */
    public static boolean isImplicitIntentCallable(Intent intent, Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        // MATCH_DEFAULT_ONLY matches only the activities an implicit startActivity could resolve
        // to.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        return activities.size() > 0;
    }

    /**
     * Starts an activity with a DIAL intent to perform the calling to the fiven number
     *  @param activity    Activity to produce the call
     * @param phoneNumber Number to dial
     */
    public static void startActivityToCall(Activity activity, String phoneNumber)
    {
        if (activity == null) return;
        if (phoneNumber == null) return;
        Intent callOnPhoneIntent = new Intent(Intent.ACTION_DIAL);
        // The check runs before the data is set, so it asks whether any app handles ACTION_DIAL at
        // all.
        if (isImplicitIntentCallable(callOnPhoneIntent, activity)) {
            StringBuilder uriBuilder = new StringBuilder();
            // "tel:" is added unless it already appears anywhere in the string.
            if (!phoneNumber.contains("tel:"))
            {
                uriBuilder.append("tel:");
            }
            uriBuilder.append(phoneNumber);  //DIALING
            callOnPhoneIntent.setData(Uri.parse(uriBuilder.toString()));
            activity.startActivity(callOnPhoneIntent);
        } else {
            UIModificationUtil.showConfirmationToast(
                    activity.getString(
                            R.string.string__error_toasts__call_is_not_available),
                    activity.getApplicationContext());
        }
    }

    /**
     * Opens the custom webpage in browser
     *
     * @param activity Activity to open in
     * @param url      The webpage to open
     */
    public static void openInBrowser(Activity activity, String url)
    {
        if (activity == null) return;
        if (url == null) return;
        //Intent to open custom page
        Intent browser = new Intent(Intent.ACTION_VIEW);
        browser.setData(Uri.parse(url));
        // There is no handler check here; if no app handles the URL, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(browser);
    }

    /**
     * Opens device's settings of this application
     *
     * @param activity Activity to call opening settings from
     */
    public static void goToAppSettings(Activity activity)
    {
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Starts an ACTION_RECOGNIZE_SPEECH Intent for call inside the Speech Recognizer installed
     * on user's phone
     *
     * @param fragment    Fragment to get context and to setup the result callback
     * @param RequestCode Code to track request of transcript listening
     */
    public static void displaySpeechRecognizer(Fragment fragment, int RequestCode)
    {
        // With no speech recognizer installed, this falls back to the store app, then to the store
        // web page.
        try
        {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            fragment.startActivityForResult(intent, RequestCode);
        }
        catch (ActivityNotFoundException ex)
        {
            try
            {
                //Open market
                fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.googlequicksearchbox")));
            }
            catch (ActivityNotFoundException activityOne)
            {
                //Open market in the browser
                fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google" +
                                ".android.googlequicksearchbox")));
            }
        }
    }

    /**
     * Requests the missing permissions or opens a chooser between gallery and camera apps
     * @param photoPicker PhotoPicker to get context and to setup the result callback
     */
    public static void choosePhotoFromAllSources(PhotoPicker photoPicker) {
        if (photoPicker.getContext() == null) return;

        // From Android 13, only the camera permission is checked and requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(photoPicker.getContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
            {
                photoPicker.requestPermissions(new String[] {Manifest.permission.CAMERA}, CAMERA_AND_STORAGE_PERMISSIONS_REQUEST_CODE);
                // After requesting, this returns without opening the chooser; the caller has to
                // call again once permission is granted.
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(photoPicker.getContext(),
                     Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(photoPicker.getContext(),
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED)
            {
                photoPicker.requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                        CAMERA_AND_STORAGE_PERMISSIONS_REQUEST_CODE);
                return;
            }
        }

        // Gallery picking is the main intent; camera apps are added as extra initial choices.
        Intent chooserIntent = Intent.createChooser(getPickImageIntent(),
                photoPicker.getContext().getString(
                        R.string.string_vin_request_v3_photos_dialog_title));
        List<Intent> intentList = getCameraIntents(photoPicker);
        // If the image file cannot be created, the chooser offers the gallery only.
        if (intentList != null)
        {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toArray(new Parcelable[]{}));
        }
        // The request code 2 keeps this result apart from the permission request code 1.
        photoPicker.startActivityForResult(chooserIntent, CAMERA_AND_STORAGE_INTENT_REQUEST_CODE);
    }

    public static final int CAMERA_AND_STORAGE_INTENT_REQUEST_CODE = 2;

    /**
     * Builds image capture intents for every camera app, writing to a new image file
     *
     * @param photoPicker PhotoPicker to get context and to setup the result callback
     * @return camera intents, or null if they cannot be built
     */
    public static List<Intent> getCameraIntents(PhotoPicker photoPicker)
    {
        // Returns null, rather than an empty list, when there is no context or activity.
        if (photoPicker.getContext() == null || photoPicker.getActivity() == null) return null;
        try
        {
            // Each call creates a new file and stores its path on the picker before launch. Camera
            // apps write to EXTRA_OUTPUT, so the result handler reads the photo from that path.
            File image = FilesUtils.createImageFileNew();
            // The authority must match the FileProvider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(Auto3NApplication.getContext(),
                    "dratalia.ru.auto3n.provider.GenericFileProvider", image);
            photoPicker.setCurrentPhotoPath(image.getPath());
            List<Intent> cameraIntents = new ArrayList<>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> listCam = photoPicker.getActivity().getPackageManager()
                    .queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam)
            {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                // One explicit intent per camera activity, so each shows as its own chooser entry;
                // all of them write to the same URI.
                intent.setComponent(new ComponentName(packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                cameraIntents.add(intent);
            }
            return cameraIntents;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds an intent to pick an image from the gallery
     *
     * @return intent
     */
    public static Intent getPickImageIntent()
    {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }


    /**
     * The signatures match Fragment's methods of the same names, so a Fragment can implement this
     * by adding only setCurrentPhotoPath.
     */
    public interface PhotoPicker
    {
        Context getContext();

        void setCurrentPhotoPath(String path);

        void startActivityForResult(Intent photoIntent, int requestCode);

        Activity getActivity();

        void requestPermissions(String[] permissions, int requestCode);
    }
}
