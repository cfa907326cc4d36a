/*
 * Shows a one-time onboarding dialog that plays a looping video over a blurred or darkened screen.
 * show builds a full-screen transparent dialog and attaches an ExoPlayer with the bundled clip. It
 * opens the dialog only once the player reports STATE_READY, so the user never sees an empty
 * player. The done button, the cross and the back key all call hide. hide records that the
 * onboarding was seen, removes the blur, releases the player, dismisses the dialog and sends the
 * given analytics event name.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation_onboarding

import android.app.Dialog
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.EvaluationOnboardingBinding
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.screenInFocus
import dratalia.ru.auto3n.presentation.utils.Preferences

class EvaluationOnboarding {

    fun show(root: View, context: Context) {
        val dialog = Dialog(context, R.style.blurDialogBackground)

        val content = View.inflate(context, R.layout.evaluation_onboarding, null)

        val binding = EvaluationOnboardingBinding.bind(content)

        dialog.setContentView(binding.root)

        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(R.drawable.background_dialog_transparent)
            // No dimming is applied; the backdrop comes from the blur on Android S and later, or
            // from the dark background set below.
            setDimAmount(0f)
        }

        // The URI addresses the raw resource by its numeric id inside this package.
        val uri: String = "android.resource://" + context.packageName + "/" + R.raw.evaluation_onboarding

        val player = ExoPlayer.Builder(context).build()

        binding.playerView.player = player

        val item = MediaItem.Builder()
            .setUri(Uri.parse(uri))
            .setMimeType(MimeTypes.APPLICATION_MP4)
            .build()

        player.setMediaItem(item)
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        player.playWhenReady = true

        binding.ok.setOnClickListener {
            hide(dialog, root, player, "onboarding_close_done")
        }

        binding.close.setOnClickListener {
            hide(dialog, root, player, "onboarding_close_cross")
        }

        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Acting only on a release that was not cancelled closes the dialog once per
                // press. Returning true consumes the key so the dialog does not handle back
                // itself.
                if (event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    hide(dialog, root, player, "onboarding_close_back")
                    return@setOnKeyListener true
                }
            }

            return@setOnKeyListener false
        }

        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)

                // Before the dialog opens only the player needs releasing; once open, hide does it.
                if (!dialog.isShowing) player.release()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                if (playbackState == Player.STATE_READY) {
                    dialog.show()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The blur is applied to root, which is the screen behind the dialog, with
                        // a radius of 40 on both axes.
                        val blurEffect: RenderEffect = RenderEffect.createBlurEffect(40f, 40f, Shader.TileMode.CLAMP)

                        root.setRenderEffect(blurEffect)
                    } else {
                        binding.root.setBackgroundColor(context.getColor(R.color.dark_gray_opaque))
                    }

                    AnalyticsManager.defaultManager.screenInFocus(javaClass)
                }
            }
        })

        player.prepare()
    }

    fun hide(dialog: Dialog, root: View, player: ExoPlayer, eventName: String) {
        // The flag is set whichever way the dialog was closed.
        Preferences(root.context).putBoolean("EVALUATION_ONBOARDING", true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            root.setRenderEffect(null)
        }

        player.release()

        dialog.dismiss()

        AnalyticsManager.defaultManager.trackUIEvent(eventName, "button_press")
    }
}
