package com.dorvoro.gps.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads texts aloud (push notifications) with the device's text-to-speech engine. The engine
 * starts on the first call; texts that arrive before it is ready are spoken once it is, in order.
 */
public class TTSUtility {

    private static TextToSpeech sTts;
    private static boolean sReady;
    /**
     * The engine failed to start; the next call starts it again.
     */
    private static boolean sFailed;
    private static final List<String> sPending = new ArrayList<>();

    private TTSUtility() {
    }

    public static synchronized void speak(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (sReady) {
            say(text);
            return;
        }
        sPending.add(text);
        if (sTts == null || sFailed) {
            if (sTts != null) {
                sTts.shutdown();
            }
            sFailed = false;
            sTts = new TextToSpeech(context.getApplicationContext(), TTSUtility::onInit);
        }
    }

    private static synchronized void onInit(int status) {
        // A failure can be reported from inside the constructor, before sTts is set.
        if (status != TextToSpeech.SUCCESS || sTts == null) {
            sFailed = true;
            sPending.clear();
            return;
        }
        sTts.setLanguage(Locale.CHINA);
        sReady = true;
        for (String text : sPending) {
            say(text);
        }
        sPending.clear();
    }

    /**
     * Queued after anything still being spoken, so alarms arriving together are all heard.
     */
    private static void say(String text) {
        sTts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }
}
