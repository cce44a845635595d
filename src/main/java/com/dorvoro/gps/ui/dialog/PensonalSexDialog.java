package com.dorvoro.gps.ui.dialog;

import android.content.Context;

import java.util.Arrays;

/**
 * Bottom wheel for picking a person's sex, "男" or "女"; the current one is preselected.
 */
public class PensonalSexDialog extends PersoanlDialog {

    public PensonalSexDialog(Context context, String sex) {
        super(context, sex, Arrays.asList("男", "女"));
    }
}
