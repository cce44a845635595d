// Stand-in for RefreshLayout (com.scwang.smartrefresh.layout.api, SmartRefreshLayout 1.x), which no registry here serves; not the library.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as the listeners receive it. The app's listeners only take it as an argument
 * and work on their own SmartRefreshLayout field, so it declares nothing.
 */
public interface RefreshLayout {
}
