/*
 * Declares one method per Activity lifecycle step, plus state saving, so an implementation can
 * follow an Activity's lifecycle.
 */
package com.solvatro.fk.activity;

import android.os.Bundle;

/**
 * 此类用于规范 {@link android.app.Activity} 的生命周期
 */

public interface ActivityDelegate {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);
}
