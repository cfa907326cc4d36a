/*
 * Lets the user choose between picking a gallery image and taking a photo into a caller-supplied
 * Uri through an activity-result launch. createIntent puts each source into one chooser only if
 * its permission is already held and some app resolves it. parseResult yields the picked image's
 * Uri, or, when no data comes back, a Boolean for whether the result was OK, so callers must check
 * the type.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_PICK
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import dratalia.ru.auto3n.R

class TakePictureResultContract : ActivityResultContract<Uri, Any>() {

    override fun createIntent(context: Context, input: Uri): Intent {
        val externalStoragePermissionGranted =
            ContextCompat.checkSelfPermission(
                context, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13 the images-specific read permission replaces the broad
                    // storage one.
                    READ_MEDIA_IMAGES
                } else {
                    READ_EXTERNAL_STORAGE
                }
            ) == PackageManager.PERMISSION_GRANTED
        val cameraPermissionGranted =
            ContextCompat.checkSelfPermission(context, CAMERA) == PackageManager.PERMISSION_GRANTED

        // A source is offered only if its permission is granted and an app can handle it; with
        // none left, the gallery request is the chooser's target, which no app then answers.
        val intents = mutableListOf<Intent>()

        if (externalStoragePermissionGranted) {
            Intent(ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                type = "image/*"
                if (resolveActivity(context.packageManager) != null) intents += this
            }
        }

        if (cameraPermissionGranted) {
            Intent(ACTION_IMAGE_CAPTURE).apply {
                // The camera app writes the photo to input rather than returning it.
                putExtra(MediaStore.EXTRA_OUTPUT, input)
                if (resolveActivity(context.packageManager) != null) intents += this
            }
        }

        // Removing the first entry makes it the chooser's target so it is not listed twice; with
        // both sources the gallery is the target and the camera the extra entry.
        return Intent.createChooser(
            intents.removeFirstOrNull() ?: Intent(ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"),
            context.getString(R.string.choose_image_source),
        ).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any {
        return intent?.data ?: (resultCode == Activity.RESULT_OK)
    }

    /**
     * Returning null means every launch goes to the chooser.
     */
    override fun getSynchronousResult(context: Context, input: Uri): ActivityResultContract.SynchronousResult<Any>? = null
}
