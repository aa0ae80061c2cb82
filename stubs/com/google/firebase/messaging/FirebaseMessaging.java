// Stand-in for Firebase Messaging, which no registry here serves: subscribing reaches no push
// server.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    /**
     * A new instance per call, unlike Firebase, which returns one shared instance.
     */
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging();
    }

    public void subscribeToTopic(String topic) {
    }
}
