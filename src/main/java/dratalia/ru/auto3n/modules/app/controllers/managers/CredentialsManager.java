/*
 * Static helpers around the Play services credentials API: launching the hint picker, saving an
 * email and password, deleting a credential and requesting stored password credentials. Nothing is
 * kept between calls; each call builds its own request or client. The Callback supplies context,
 * activity and a startIntentSenderForResult, so any picker or resolution screen reports back
 * through the caller's activity results, tagged with one of the request codes below. Failures are
 * logged or printed and never passed to the callback.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class CredentialsManager {

    private final static String TAG = CredentialsManager.class.getSimpleName();

    /**
     * Request codes sent with launched screens: RC_SAVE with the save resolution, RESOLVE_HINT
     * with the hint picker, RC_CREDENTIALS_REQUEST with the request resolution.
     */
    public static final int RC_SAVE = 0x05;
    public static final int RESOLVE_HINT = 0x04;
    public static final int RC_CREDENTIALS_REQUEST = 0x06;


    /**
     * Its methods match a fragment's own signatures, so a fragment can implement it directly.
     */
    public interface Callback {
        boolean isAdded();
        Context getContext();
        Activity getActivity();
        void startIntentSenderForResult(IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException;
    }

    /**
     * Adds delivery of the credential when a request succeeds with no prompt.
     */
    public interface OnRetrievedCallback extends Callback {
        void onCredentialsRetrieved(Credential credential);
    }


    /**
     * Builds a picker with a cancel button that offers phone numbers, email addresses and the
     * listed account types.
     */
    public static void requestHint(GoogleApiClient googleApiClient, Callback callback) {
        CredentialPickerConfig crPickerCfg = new CredentialPickerConfig.Builder()
                .setShowCancelButton(true)
                .setPrompt(2)
                .build();

        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(crPickerCfg)
                .setPhoneNumberIdentifierSupported(true)
                .setEmailAddressIdentifierSupported(true)
                .setAccountTypes("https://accounts.google.com", "https://www.facebook.com", "https://twitter.com")
                .build();

        // The intent is built before the isAdded check; when the callback is not added nothing is
        // launched and no result ever arrives.
        PendingIntent pendingIntent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);
        try {
            if (callback.isAdded()) {
                callback.startIntentSenderForResult(pendingIntent.getIntentSender(), CredentialsManager.RESOLVE_HINT, null, 0, 0, 0, null);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }



    /**
     * Null input returns quietly, and the delete task's outcome is not observed, so a failed
     * delete goes unreported.
     */
    public static void deleteCredentials(Credential credential, Callback callback) {
        if (credential == null || callback == null)
            return;

        CredentialsClient credentialsClient = Credentials.getClient(callback.getContext());
        credentialsClient.delete(credential);
    }


    /**
     *
     * @param callback is used to get the {@link android.content.Context} and the {@link Activity}
     * the save request is resolved with
     */
    public static void saveCredentials(String email, String pass, Callback callback) {
        // Null email or password returns before the callback is touched; past this point the
        // callback must be non-null.
        if (email == null || pass == null) {
            return;
        }

        // The activity is read now, before the asynchronous save, and the completion listener uses
        // this value.
        Activity activity = callback.getActivity();

        Credential mCredential = new Credential.Builder(email)
                .setPassword(pass)
                .build();

        // The client built from these options has the save dialog force-enabled.
        CredentialsOptions credentialsOptions = new CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build();

        CredentialsClient credentialsClient = Credentials.getClient(callback.getContext(), credentialsOptions);

        credentialsClient.save(mCredential).addOnCompleteListener(task -> {
            // A successful save needs no further step.
            if (task.isSuccessful()) {
                return;
            }

            Exception exception = task.getException();
            // A resolvable failure opens the resolution screen tagged RC_SAVE; any other failure
            // is only logged.
            if (exception instanceof ResolvableApiException) {

                ResolvableApiException rae = (ResolvableApiException) exception;
                try {
                    if (activity != null)
                        rae.startResolutionForResult(activity, RC_SAVE);
                    else Log.e(TAG, "saveCredentials: onComplete: activity is null");
                } catch (IntentSender.SendIntentException e) {
                    Log.e(TAG, "onComplete: Failed to send resolution.", e);
                }

            } else {
                Log.e(TAG, "onComplete: Request has no resolution", exception);
            }
        });
    }


    /**
     * Implements default handling in {@link #handleCredentialRequestResult(CredentialRequestResult, OnRetrievedCallback)}
     */
    public static void requestCredentials(GoogleApiClient googleApiClient, OnRetrievedCallback callback) {
        // Only password credentials are requested.
        CredentialRequest cr = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
        Auth.CredentialsApi.request(googleApiClient, cr).setResultCallback(crResult -> handleCredentialRequestResult(crResult, callback));
    }


    /**
     * On success the credential goes to the callback; other failures than the resolution case are
     * dropped without telling the callback.
     */
    private static void handleCredentialRequestResult(CredentialRequestResult credentialRequestResult, OnRetrievedCallback callback) {
        if (credentialRequestResult.getStatus().isSuccess()) {
            callback.onCredentialsRetrieved(credentialRequestResult.getCredential());

        } else if (credentialRequestResult.getStatus().getStatusCode() == 6) {
            // resolution required
            initiateCredentialRequestResolution(credentialRequestResult.getStatus(), callback);
        }
    }

    private static void initiateCredentialRequestResolution(Status status, Callback callback) {
        try {
            // Unlike requestHint there is no isAdded check before launching, so the callback must
            // be able to start the screen.
            callback.startIntentSenderForResult(status.getResolution().getIntentSender(), RC_CREDENTIALS_REQUEST, null, 0, 0, 0, null);

        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "initiateCredentialRequestResolution: ", e);
        }
    }

}
