// Stand-in for IUpdateParseCallback (com.xuexiang.xupdate.listener, XUpdate 2.x), which no registry here serves; it is not the library.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * Receives the result of an asynchronous update parser.
 */
public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}
