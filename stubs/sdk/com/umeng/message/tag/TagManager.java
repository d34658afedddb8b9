/*
 * Stand-in for Umeng push's tag manager (TagManager): keeps the device's tags in memory; each call
 * reports later on the main thread, as the SDK does (getTags gives what is left after deleteTags).
 */
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager {
    private final Set<String> tags = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void getTags(TagListCallBack callBack) {
        List<String> copy = new ArrayList<>(tags);
        handler.post(() -> callBack.onMessage(true, copy));
    }

    public void addTags(TCallBack callBack, String... names) {
        tags.addAll(Arrays.asList(names));
        handler.post(() -> callBack.onMessage(true, new ITagManager.Result("ok")));
    }

    public void deleteTags(TCallBack callBack, String... names) {
        tags.removeAll(Arrays.asList(names));
        handler.post(() -> callBack.onMessage(true, new ITagManager.Result("ok")));
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> tags);
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }
}
