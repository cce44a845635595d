// Stand-in for CustomListener (com.bigkoo.pickerview.listener, Android-PickerView 4.x), which no registry here serves; it is not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Lets the caller wire the views of its own picker layout (setLayoutRes).
 */
public interface CustomListener {
    /** @param v the container the caller's layout was inflated into */
    void customLayout(View v);
}
