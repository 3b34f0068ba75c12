// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.params;

import java.util.ArrayList;
import java.util.List;

public class GroupChannelCreateParams {
    private List<String> userIds = new ArrayList<>();
    private List<String> operatorUserIds = new ArrayList<>();
    private boolean distinct;
    private boolean isSuper;
    private boolean isBroadcast;

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds == null ? new ArrayList<>() : new ArrayList<>(userIds);
    }

    public List<String> getOperatorUserIds() {
        return operatorUserIds;
    }

    public void setOperatorUserIds(List<String> operatorUserIds) {
        this.operatorUserIds = operatorUserIds == null ? new ArrayList<>() : new ArrayList<>(operatorUserIds);
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public void setSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public void setBroadcast(boolean isBroadcast) {
        this.isBroadcast = isBroadcast;
    }
}
