// Stand-in for the ad SDK's communicator message (AppLovin SDK, not served): its data (the topic is not read).
package com.applovin.communicator;

import android.os.Bundle;

public class AppLovinCommunicatorMessage {
    private final Bundle messageData;

    public AppLovinCommunicatorMessage(Bundle messageData, String topic) {
        this.messageData = messageData;
    }

    public Bundle getMessageData() {
        return messageData;
    }
}
