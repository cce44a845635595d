// Stand-in for OnItemSelectedListener (com.contrarywind.listener, Android-PickerView 4.x), which no registry here serves; it is not the library.
package com.contrarywind.listener;

/**
 * Told when the user has moved a {@link com.contrarywind.view.WheelView} to another item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
