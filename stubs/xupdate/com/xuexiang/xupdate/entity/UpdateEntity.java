// Stand-in for UpdateEntity (com.xuexiang.xupdate.entity, XUpdate 2.x), which no registry here serves; it is not the library.
package com.xuexiang.xupdate.entity;

/**
 * What an update parser read from the update descriptor. The setters return this entity.
 */
public class UpdateEntity {

    private boolean mHasUpdate;
    private boolean mIsForce;
    private String mVersionName;
    private String mUpdateContent;
    private String mDownloadUrl;

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        mHasUpdate = hasUpdate;
        return this;
    }

    public boolean isHasUpdate() {
        return mHasUpdate;
    }

    /** A forced update can't be put off: its prompt has no cancel. */
    public UpdateEntity setForce(boolean force) {
        mIsForce = force;
        return this;
    }

    public boolean isForce() {
        return mIsForce;
    }

    /** Not used: whether there is an update is the parser's setHasUpdate. */
    public UpdateEntity setVersionCode(int versionCode) {
        return this;
    }

    public UpdateEntity setVersionName(String versionName) {
        mVersionName = versionName;
        return this;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
        return this;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    /** Not used: the download is handed to the system, which does not check it. */
    public UpdateEntity setMd5(String md5) {
        return this;
    }
}
