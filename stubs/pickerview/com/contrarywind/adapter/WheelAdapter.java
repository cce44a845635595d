// Stand-in for WheelAdapter (com.contrarywind.adapter, Android-PickerView 4.x), which no registry here serves; it is not the library.
package com.contrarywind.adapter;

/**
 * The items a {@link com.contrarywind.view.WheelView} shows.
 *
 * @param <T> item type; the wheel shows each item's {@code toString()}
 */
public interface WheelAdapter<T> {

    /** Number of items. */
    int getItemsCount();

    /** Item at {@code index}, 0 &lt;= index &lt; {@link #getItemsCount()}. */
    T getItem(int index);

    /** Index of {@code o}, or -1. */
    int indexOf(T o);
}
