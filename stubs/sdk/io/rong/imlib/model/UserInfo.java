package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for RongCloud's io.rong.imlib.model.UserInfo (RongCloud IM replacement in stubs/sdk): the
 * name and portrait shown for a user id in the conversation views.
 */
public class UserInfo {
    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
