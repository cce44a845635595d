// Stand-in for IUpdateParser (com.xuexiang.xupdate.proxy, XUpdate 2.x), which no registry here serves; it is not the library.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

/**
 * Turns the text of the update descriptor into an {@link UpdateEntity}, either synchronously
 * ({@link #parseJson(String)}) or, when {@link #isAsyncParser()}, through a callback.
 */
public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
