/* Stand-in for azhon appupdate's download listener (OnDownloadListener), as MainActivity implements it. */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
