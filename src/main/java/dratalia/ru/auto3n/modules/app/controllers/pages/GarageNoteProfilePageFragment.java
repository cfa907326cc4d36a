/*
 * Edits one vehicle note: its text and up to three attached images, with a picker that offers
 * either the camera or the gallery. The note arrives as Gson JSON under the "VEHICLE_NOTE"
 * argument. It is parsed into a VehicleNoteWrapper whose text and images fill the editor and the
 * three image slots. New images are added through a permission check, then a chooser intent, then
 * onActivityResult, which resolves a file path and places it in the next free slot. On back or
 * delete, the wrapper gets an action of CREATE, EDIT or DELETE and is stored in
 * GarageUtil.editedNote. A pop-back-stack message then goes to the root handler. Keyboard
 * callbacks hide or restore the activity's navigation bar through the scroll view.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageLoaderViewHolder;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNote;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNoteWrapper;
import dratalia.ru.auto3n.modules.app.utils.DialogBuilderUtil;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class GarageNoteProfilePageFragment extends RootFragment implements View.OnClickListener, OnKeyboardStateChangedListener {

    /**
     * Tag under which this page is expected to be added to the back stack.
     */
    public static final String TRANSACTION_TAG = "GarageNoteProfilePageFragment";

    /**
     * Request code that onActivityResult matches to recognise the image chooser's result.
     */
    private static final int LOAD_IMAGE_INTENT_CALLED = 0;
    private static final int PERMISSIONS_CODE = 1;

    private RootActivityHandler mRootHandler;

    /**
     * Also acts as the anchor for the denied-permission snackbar and for the bottom bar's hide and
     * show calls.
     */
    private LNestedScrollViewNBHidden scrollView;
    /**
     * Found in the activity layout, not in this fragment's view; it stays null when onCreateView
     * receives no container.
     */
    private TabLayout navigationBar;
    private EditText noteEditText;
    private VehicleNoteWrapper vehicleNoteWrapper;
    private Message mMessage;

    /**
     * Opens the system details screen for this app, where the user can grant the storage
     * permission by hand. The view argument is not used, so it may be called with null.
     */
    private View.OnClickListener onGoToSettingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(i);
        }
    };

    /**
     * Three image slots in the order of the note's image list; getTargetViewHolder picks a slot by
     * the current image count.
     */
    private ImageLoaderViewHolder[] imageItems = new ImageLoaderViewHolder[3];
    /**
     * Becomes true after a picked image is shown and saved, and makes isNoteEdited report a change
     * even when the text is the same.
     */
    private boolean isImageChanged = false;
    private OnKeyboardStateChangedListenerNBStateManager onKeyboardStateChangedListener;

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * fragment is started. Launched only from checkPermission below API 33.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                // A refusal with no rationale to show usually means the user chose not to be asked
                // again. In that case the snackbar's action leads to the app settings instead.
                if (!isGranted) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        SnackBar.INSTANCE.show(
                                GarageNoteProfilePageFragment.this.scrollView,
                                getString(R.string.string__error_toasts__permission_write_external_storage_denied__image),
                                getString(R.string.string__permit__snackbar_button),
                                56,
                                true,
                                SnackBar.Duration.LONG,
                                () -> {
                                    onGoToSettingsClickListener.onClick(null);
                                    return null;
                                }
                        );

                    } else {
                        // For other refusals the failure message is shown with an empty action
                        // label and an action that does nothing.
                        SnackBar.INSTANCE.show(
                                GarageNoteProfilePageFragment.this.navigationBar,
                                getString(R.string.s_garage_note_profile_page_fragment__load_image_failed),
                                "",
                                56,
                                true,
                                SnackBar.Duration.LONG,
                                () -> null
                        );
                    }
                } else {
                    // Once the permission is granted, the picker opens at once, with no further
                    // tap.
                    openImageIntent();
                }
            });

    public GarageNoteProfilePageFragment() {
        // Asks RootFragment for its workaround, which this class sets up in addWorkaround.
        setHasWorkaround(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same handler instance later receives the pop-back-stack message in back.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.garage_note_profile_page_fragment, container, false);
        if (container != null) {
            // The navigation bar is looked up two parents above the container, which must be a
            // CoordinatorLayout; any other type throws ClassCastException.
            navigationBar = ((CoordinatorLayout) container.getParent().getParent()).findViewById(R.id.id__root_activity__navigation_bar);
        }
        scrollView = rootView.findViewById(R.id.id_scroll_view);
        ImageButton backButton = rootView.findViewById(R.id.id_back_btn);
        ImageButton deleteButton = rootView.findViewById(R.id.id_delete_btn);
        ImageButton loadImageButton = rootView.findViewById(R.id.id_load_image_btn);
        ImageButton shareButton = rootView.findViewById(R.id.id_share_btn);
        noteEditText = (AppCompatEditText) rootView.findViewById(R.id.id__note__edit_text);
        imageItems[0] = new ImageLoaderViewHolder(rootView.findViewById(R.id.id__note__image_item_1));
        imageItems[1] = new ImageLoaderViewHolder(rootView.findViewById(R.id.id__note__image_item_2));
        imageItems[2] = new ImageLoaderViewHolder(rootView.findViewById(R.id.id__note__image_item_3));

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        loadImageButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // The scroll view is given the activity's navigation bar so it can hide or show it while
        // scrolling.
        scrollView.setBottomBar(navigationBar);


        // getArguments must carry "VEHICLE_NOTE" as JSON; without arguments this call throws, and
        // without a parsable note the next lines fail.
        String nodeStr = getArguments().getString("VEHICLE_NOTE");
        vehicleNoteWrapper = new Gson().fromJson(nodeStr, VehicleNoteWrapper.class);
        noteEditText.setText(vehicleNoteWrapper.getVehicleNote().getNote());
        // Images already in the note fill the slots without being added to the note again.
        initImages(vehicleNoteWrapper.getVehicleNote());

        // Created after scrollView is found because it wraps it. It is handed to the workaround in
        // addWorkaround.
        onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerNBStateManager(scrollView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard are set on every resume, so returning to the page reopens the
        // keyboard on the note text.
        noteEditText.requestFocus();
        UIModificationUtil.showKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    protected void addWorkaround() {
        super.addWorkaround();
        // The window is not resized for the keyboard; keyboard changes are reported to the
        // listener, which manages the bottom bar instead.
        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
    }

    /**
     * Only back, delete and load image are handled. Any other registered view, such as the share
     * button, falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.id_back_btn):
                back(false);
                break;
            case (R.id.id_delete_btn):
                showConfirmationDialog();
                break;
            case (R.id.id_load_image_btn):
                checkPermission();
                break;
        }
    }

    /**
     * When force is true the note is always marked for deletion. Otherwise, a non-empty text leads
     * to CREATE or EDIT if it changed, and an empty text leads to DELETE.
     */
    private void back(boolean force) {
        // A new Message is built on each call, because a Message that has already been sent cannot
        // be queued again.
        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        if (mRootHandler != null) {
            if (vehicleNoteWrapper != null) {
                // hasImages returns false, so only the text decides between saving and deleting. A
                // note whose text was cleared is deleted even if it has images.
                if (!force && (!TextUtils.isEmpty(noteEditText.getText().toString()) || hasImages())) {
                    // When the text is unchanged, editedNote is left as it was, but the page still
                    // pops.
                    if (isNoteEdited()) {
                        // The id -1 marks a note that has not been stored yet. For example, id -1
                        // gives CREATE and id 7 gives EDIT.
                        vehicleNoteWrapper.setAction(vehicleNoteWrapper.getVehicleNote().getId() != -1 ? Action.EDIT : Action.CREATE);
                        vehicleNoteWrapper.getVehicleNote().setNote(noteEditText.getText().toString());
                        vehicleNoteWrapper.getVehicleNote().buildTitle();
                        // The result is handed over through this static field; whoever handles the
                        // pop is expected to read it.
                        GarageUtil.editedNote = vehicleNoteWrapper;
                    }
                } else {
                    // A forced call from the delete dialog, or an empty text, marks the note for
                    // deletion, even when the note has never been stored.
                    vehicleNoteWrapper.setAction(Action.DELETE);
                    GarageUtil.editedNote = vehicleNoteWrapper;
                }

                // The pop is sent only when both the handler and the parsed note exist; otherwise
                // the page stays.
                mRootHandler.sendMessage(mMessage);
            }
        }
    }

    /**
     * Always returns false.
     */
    private boolean hasImages() {
        return  false;
    }

    /**
     * Shows a delete confirmation built from the current text. Confirming calls back(true), which
     * marks the note DELETE and pops the page.
     */
    private void showConfirmationDialog() {
        if (noteEditText != null) {
            DialogBuilderUtil.showDialogDeleteNote(getContext(), getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GarageNoteProfilePageFragment.this.back(true);
                }
            }, noteEditText.getText().toString());
        }
    }

    /**
     * Compares the editor text with the stored note text; only the last branch also looks at
     * isImageChanged.
     */
    public boolean isNoteEdited() {
        // An empty editor over a null stored text counts as unchanged.
        if (TextUtils.isEmpty(noteEditText.getText().toString()) && vehicleNoteWrapper.getVehicleNote().getNote() == null) {
            return false;
        }
        else if(TextUtils.isEmpty(vehicleNoteWrapper.getVehicleNote().getNote())){
            return true;
        } else {
            // Both sides are trimmed first, so "oil " against "oil" is unchanged unless an image
            // was added.
            return !noteEditText.getText().toString().trim().equals(vehicleNoteWrapper.getVehicleNote().getNote().trim()) || isImageChanged;
        }
    }

    /**
     * Camera target written in openImageIntent and read back in onActivityResult when the result
     * comes from the camera.
     */
    private Uri outputFileUri;

    /**
     * Builds one chooser with the gallery pick as its main entry and every installed camera
     * activity as an extra entry. Every camera entry writes to the same prepared file.
     */
    private void openImageIntent() {

        // Determine Uri of camera image to save.
        final File root = new File(Environment.getExternalStorageDirectory() + File.separator + "MyDir" + File.separator);
        root.mkdirs();
        // The current time in milliseconds makes the file name unique for each call, for example
        // img_1700000000000.jpg.
        final String fname = "img_" + System.currentTimeMillis() + ".jpg";
        final File sdImageMainDirectory = new File(root, fname);
        // Stored in the field so the camera result, which may carry no data, can still be found by
        // path.
        outputFileUri = Uri.fromFile(sdImageMainDirectory);

        // Camera.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getActivity().getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One explicit intent is built for each activity that can take a picture, so each one
        // appears as its own choice.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            cameraIntents.add(intent);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_PICK);

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        // The fragment's own startActivityForResult is used, so the result reaches
        // onActivityResult below with this request code.
        startActivityForResult(chooserIntent, LOAD_IMAGE_INTENT_CALLED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LOAD_IMAGE_INTENT_CALLED:

                if (resultCode == Activity.RESULT_OK) {
                    // A null intent is treated as a camera result, as is an intent whose action is
                    // ACTION_IMAGE_CAPTURE; anything else is a gallery pick.
                    boolean isCamera = true;
                    if (data != null) {
                        final String action = data.getAction();
                        isCamera = action != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
                    }

                    String realPath = null;
                    if (isCamera) {
                        // The camera result is read from the file prepared in openImageIntent, not
                        // from the returned intent.
                        if (outputFileUri != null)
                            realPath = outputFileUri.getPath();
                    } else {
                        Uri selectedImageUri = data.getData();
                        // A gallery pick is turned into a file path through the DATA column of the
                        // first row. With no row or no such column the path stays null.
                        String[] projection = {MediaStore.MediaColumns.DATA};
                        if (null != selectedImageUri) {
                            Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, projection, null, null, null);
                            if (cursor != null) {
                                try {
                                    int columnIndex = cursor.getColumnIndex(projection[0]);
                                    if (columnIndex != -1 && cursor.moveToFirst())
                                        realPath = cursor.getString(columnIndex);
                                } finally {
                                    cursor.close();
                                }
                            }
                        }
                    }

                    if (realPath != null) {
                        // Stays true once any load has added an image; a failed load keeps it.
                        isImageChanged |= setImage(getTargetViewHolder(), realPath, true);
                    } else {
                        UIModificationUtil.showConfirmationToast(getString(R.string.s_garage_note_profile_page_fragment__load_image_failed), getContext());
                        Log.e(getClass().getSimpleName(), "onActivityResult: selectedImageUri is null");
                    }
                } else {
                    Log.e(getClass().getSimpleName(), "onActivityResult: resultCode is " + resultCode);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fills the slots in list order without saving. A note with more than three images fills the
     * three slots, and the next index throws IndexOutOfBoundsException, which is logged.
     */
    public void initImages(VehicleNote vehicleNote) {
        if (vehicleNote != null && vehicleNote.getImages() != null && imageItems != null) {
            try {
                for (int i = 0; i < vehicleNote.getImages().size(); i++) {
                    setImage(imageItems[i], vehicleNote.getImages().get(i), false);

                }
            } catch (IndexOutOfBoundsException e) {
                printExceptionLog("initImages", e);
            }

        }
    }

    /**
     * Returns true only if ImageUtils loaded the image into the slot and the later steps did not
     * throw. With shouldSave set, the path is also appended to the note, which moves
     * getTargetViewHolder to the next slot.
     */
    public boolean setImage(ImageLoaderViewHolder imageItem, String fileImagePath, boolean shouldSave) {

        // A failed load shows the toast below, whose text says that no more than three images can
        // be added.
        if (ImageUtils.loadImage(fileImagePath, imageItem)) {
            try {
                if (shouldSave) {
                    vehicleNoteWrapper.getVehicleNote().addImage(fileImagePath);
                }
                // After a new image appears, the scroll view's bottom-bar hiding state is reset.
                scrollView.resetHidingState();
                return true;
            } catch (NullPointerException e) {
                // A null wrapper, note or scroll view ends here with false. The image may already
                // be displayed at that point.
                printExceptionLog("setImage", e);
                return false;
            }
        } else {
            UIModificationUtil.showConfirmationToast("Нельзя загрузить больше 3-х изображений", getContext());
            Log.e(getClass().getSimpleName(), "onActivityResult: imageView is null");
            return false;
        }
    }

    /**
     * Picks the slot at the index equal to the number of stored images. For example, two images
     * give imageItems[2], and three give an out-of-range index, so null is returned.
     */
    public ImageLoaderViewHolder getTargetViewHolder() {
        try {
            ArrayList<String> images = vehicleNoteWrapper.getVehicleNote().getImages();
            // A null or empty list maps to the first slot.
            if (images == null || images.isEmpty()) {
                return imageItems[0];
            } else {
                return imageItems[images.size()];
            }
        } catch (IndexOutOfBoundsException e) {
            // Any failure returns null instead of a slot, and the caller passes that null on to
            // setImage.
            printExceptionLog("getTargetImageView", e);
            return null;
        } catch (NullPointerException e) {
            printExceptionLog("getTargetImageView", e);
            return null;
        }
    }

    /**
     * Logs at info level with the caller's prefix, the exception's class name and its message; a
     * null exception is ignored.
     */
    private void printExceptionLog(String prefix, Exception e) {
        if (e != null) {
            Log.i(getClass().getSimpleName(), prefix + ": " + e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
        }
    }

    /*
    OnKeyboardStateChangedListener
     */


    @Override
    public void onKeyboardVisible(int panelHeight) {
        // Hiding is turned off while the keyboard is shown, so scrolling cannot bring the bar back
        // over the keyboard.
        scrollView.hideBottomBar();
        scrollView.setBottomBarHidingEnable(false);
    }

    @Override
    public void onKeyboardHidden() {
        // The bar is shown again and its scroll-driven hiding starts from a fresh state.
        scrollView.showBottomBar();
        scrollView.resetHidingState();
    }


    /*
    Requesting permission
     */

    private void checkPermission() {
        // From API 33 onward the picker opens without a runtime request. Below that,
        // WRITE_EXTERNAL_STORAGE is requested, and the launcher's callback opens the picker only
        // if it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openImageIntent();
        } else {
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
