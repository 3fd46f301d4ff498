// Stand-in for okhttputils (com.zhy.http.okhttp), not served by Maven Central: only the members this app calls.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A callback that saves the reply body as destDir/destName and results in that file. While saving it reports
 * inProgress(fraction done, total bytes) on the main looper.
 */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void inProgress(float progress, long total);

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ResponseBody body = response.body();
        long total = body.contentLength();
        long saved = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                saved += count;
                // An unknown length (-1) posts nothing per chunk here; okhttputils posts
                // sum/total, a negative fraction, on every read.
                if (total > 0) {
                    postProgress(mainHandler, (float) saved / total, total);
                }
            }
        }
        if (total <= 0) {
            // The length was not announced: the whole body is known only now.
            postProgress(mainHandler, 1f, saved);
        }
        return file;
    }

    private void postProgress(Handler mainHandler, float progress, long total) {
        mainHandler.post(() -> inProgress(progress, total));
    }
}
