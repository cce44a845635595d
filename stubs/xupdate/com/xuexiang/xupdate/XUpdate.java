// Stand-in for XUpdate (com.xuexiang.xupdate, XUpdate 2.x), which no registry here serves; it is not the library.
package com.xuexiang.xupdate;

import android.content.Context;

/**
 * Entry point of the update check: {@code XUpdate.newBuild(context).updateUrl(url)
 * .updateParser(parser).update()}.
 */
public final class XUpdate {

    private XUpdate() {
    }

    /** Starts describing an update check that prompts in {@code context} (an Activity). */
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
