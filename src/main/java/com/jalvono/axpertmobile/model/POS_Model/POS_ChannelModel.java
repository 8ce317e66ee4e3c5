/*
 * Holds a channel name and its key as two strings, set in the constructor and exposed through
 * unchecked getters and setters.
 */
package com.jalvono.axpertmobile.model.POS_Model;

public class POS_ChannelModel {
    String channelName;
    String uniquekey;

    /**
     * The name comes first and the key second. Both are String, so reversed arguments compile
     * silently.
     */
    public POS_ChannelModel(String channelName, String uniquekey) {
        this.channelName = channelName;
        this.uniquekey = uniquekey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    public void setUniquekey(String uniquekey) {
        this.uniquekey = uniquekey;
    }
}
