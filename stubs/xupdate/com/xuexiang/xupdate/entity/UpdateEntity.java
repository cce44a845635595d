// Stand-in for UpdateEntity (com.xuexiang.xupdate.entity, XUpdate 2.x), which no registry here serves; it is not the library.
package com.xuexiang.xupdate.entity;

/**
 * What an update parser read from the update descriptor. The setters return this entity.
 */
public class UpdateEntity {

    private boolean mHasUpdate;
    private boolean mIsForce;
    private int mVersionCode;
    private String mVersionName;
    private String mUpdateContent;
    private String mDownloadUrl;
    private String mMd5;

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

    public UpdateEntity setVersionCode(int versionCode) {
        mVersionCode = versionCode;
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

    public UpdateEntity setMd5(String md5) {
        mMd5 = md5;
        return this;
    }
}
