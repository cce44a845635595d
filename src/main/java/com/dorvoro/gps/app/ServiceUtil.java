package com.dorvoro.gps.app;

import android.text.TextUtils;

import com.solvatro.fk.util.SPUtil;

/**
 * The server that the app talks to: the SERVER setting, a host with an optional port
 * ("example.com", "tracker.example:8080"), becomes the base URL "http://host[:port]/" of every request.
 */
public class ServiceUtil {
    private static String sServer;

    private ServiceUtil() {
    }

    /**
     * Points the app at another server; the next ApiHelper call builds its client for it.
     */
    public static void setServer(String server) {
        sServer = server == null ? null : server.trim();
        ApiHelper.reset();
    }

    /**
     * The server set last, else the stored SERVER setting.
     */
    public static String getServer() {
        if (TextUtils.isEmpty(sServer) && App.getInstance() != null) {
            sServer = SPUtil.getStringSF(App.getInstance(), "SERVER");
        }
        return sServer;
    }

    public static String getBaseUrl() {
        String server = getServer();
        if (TextUtils.isEmpty(server)) {
            throw new IllegalStateException("No server chosen");
        }
        if (!server.startsWith("http://") && !server.startsWith("https://")) {
            server = "http://" + server;
        }
        return server.endsWith("/") ? server : server + "/";
    }
}
