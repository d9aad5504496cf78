/*
 * Forwards each new messaging registration token to the app's server. When Firebase issues a
 * token, onNewToken logs it and hands it to the SendRegistrationToServer async task. A callback
 * logs the Boolean result that the task reports.
 */
package com.pelneto.sample.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.pelneto.sample.asyntask.SendRegistrationToServer;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService
{

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onNewToken(String refreshedToken) {
        // The new token, as Firebase hands it in.
        String refreshedZgToken = refreshedToken;
        Log.e(TAG, "Refreshed token: " + refreshedZgToken);
        sendRegistrationToServer(refreshedZgToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {
        // The callback only logs the outcome, so a failed upload is not retried here.
        new SendRegistrationToServer(new SendRegistrationToServer.CallBackTask() {
            @Override
            public void value(Boolean result) {
                Log.e(TAG, "sendRegistrationToServer : " + result);
            }
        }).execute(refreshedToken);
    }

}
