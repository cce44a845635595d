// Stand-in for UpdateManager (com.xuexiang.xupdate, XUpdate 2.x), which no registry here serves; it is not the library.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * One update check: fetches the descriptor at the update URL off the main thread
 * (HttpURLConnection, so a proxy set through http.proxyHost applies), hands its text to the
 * parser's parseJson(String) on the main thread and, when the parsed entity has an update, shows an AlertDialog with
 * the version name and the update content. Its update button hands the download URL to the
 * system (ACTION_VIEW); a forced update has no cancel and stays open. A failed fetch or parse
 * shows nothing.
 */
public class UpdateManager {

    private static final String TAG = "XUpdate";
    private static final int TIMEOUT_MILLIS = 15000;

    private final Context mContext;
    private final String mUpdateUrl;
    private final IUpdateParser mUpdateParser;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        mContext = builder.mContext;
        mUpdateUrl = builder.mUpdateUrl;
        mUpdateParser = builder.mUpdateParser;
    }

    /** Starts the check; returns at once. */
    public void update() {
        new Thread(() -> {
            try {
                String text = fetch(mUpdateUrl);
                mMainHandler.post(() -> parse(text));
            } catch (IOException e) {
                Log.w(TAG, "update check failed: " + e);
            }
        }, TAG).start();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return new String(out.toByteArray(), charsetOf(connection.getContentType()));
        } finally {
            connection.disconnect();
        }
    }

    /** The charset named in a Content-Type header, else UTF-8. */
    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (IllegalArgumentException ignored) {
                        // unknown charset: fall back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private void parse(String text) {
        try {
            prompt(mUpdateParser.parseJson(text));
        } catch (Exception e) {
            Log.w(TAG, "update descriptor not parsed: " + e);
        }
    }

    private void prompt(UpdateEntity entity) {
        if (entity == null || !entity.isHasUpdate()) {
            return;
        }
        // A dialog needs a window token: only an Activity that is still there can show it.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + (entity.getVersionName() == null ? "" : entity.getVersionName()))
                .setMessage(entity.getUpdateContent())
                .setPositiveButton("升级", null)
                .setCancelable(!entity.isForce());
        if (!entity.isForce()) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.show();
        // Set after show() so that a forced update's dialog stays open after the button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            openDownload(entity.getDownloadUrl());
            if (!entity.isForce()) {
                dialog.dismiss();
            }
        });
    }

    private void openDownload(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "nothing opens " + downloadUrl);
        }
    }

    /** Collects the update URL and the parser of one check. */
    public static class Builder {

        private final Context mContext;
        private String mUpdateUrl;
        private IUpdateParser mUpdateParser;

        Builder(Context context) {
            mContext = context;
        }

        /** Address of the update descriptor. */
        public Builder updateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            mUpdateParser = updateParser;
            return this;
        }

        /** Starts the check (see {@link UpdateManager}). */
        public void update() {
            new UpdateManager(this).update();
        }
    }
}
