/*
 * Uploads local files to an Alibaba Cloud OSS bucket. The constructor only stores the context,
 * credentials, endpoint and bucket name. initOSSClient must run before beginupload, because
 * beginupload uses the client it creates. Each upload reports through the single ProgressCallback:
 * partial percentages while bytes are sent, 100 on success, and onFailure on error.
 */
package com.example.dc.zupubao.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 阿里云 OSS 上传：进度（百分比）在子线程回调，上传完成时为 100，失败时回调 onFailure
 */
public class OssService {
    private static final String TAG = "OssService";
    private Context context;
    private String accessKeyId;
    private String accessKeySecret;
    private String endpoint;
    private String bucketName;
    private OSS oss;
    private ProgressCallback progressCallback;

    public OssService(Context context, String accessKeyId, String accessKeySecret, String endpoint, String bucketName) {
        this.context = context;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.endpoint = endpoint;
        this.bucketName = bucketName;
    }

    public void initOSSClient() {
        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connection and socket timeouts, and the SDK retries a failed request up to 2
        // times.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        // 设置 zupubao.oss.endpoint 在建客户端时读取（Constants 可能在设置之前就已加载）
        oss = new OSSClient(context.getApplicationContext(), "http://" + System.getProperty("zupubao.oss.endpoint", endpoint),
                new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret), conf);
    }

    public void beginupload(Context context, String objectKey, String localPath) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Strictly less than, so the final 100 is never sent from here. It comes only from
            // onSuccess, once the upload has completed. Example: 512 of 2048 bytes reports 25.0.
            if (currentSize < totalSize) {
                progress(100.0 * currentSize / totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                progress(100);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // objectKey is captured from the enclosing call, so each failure log names its own
                // upload.
                Log.e(TAG, "beginupload--onFailure----->" + objectKey + " " + clientException + " " + serviceException);
                if (progressCallback != null) {
                    progressCallback.onFailure();
                }
            }
        });
    }

    private void progress(double progress) {
        if (progressCallback != null) {
            progressCallback.onProgressCallback(progress);
        }
    }

    /**
     * One callback serves the whole service. Uploads already running read this field when they
     * report, so replacing it redirects them too.
     */
    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public interface ProgressCallback {
        void onProgressCallback(double progress);

        /**
         * This is a no-op by default, so implementers only have to supply the progress method.
         */
        default void onFailure() {
        }
    }
}
