/* Stand-in for Umeng push's registration callback (IUmengRegisterCallback), as the app implements it. */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
