// Stand-in for IUpdateParser (com.xuexiang.xupdate.proxy, XUpdate 2.x), which no registry here serves; it is not the library.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

/**
 * Turns the text of the update descriptor into an {@link UpdateEntity}. The check calls
 * {@link #parseJson(String)}; the app's parser is synchronous (isAsyncParser false) and leaves the
 * callback form empty, so the check does not use that form.
 */
public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
