/*
 * Holds version data and changes two values on the way out: the download link and the update mode.
 */
package com.cylevik.enterprise.model.bean;

import com.cylevik.http.global.Const;

public class VersionBean {

    private String currentVersion;
    private String downLoadUrl;
    private String lastVersion;
    private String remark;
    private int updateMode;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getDownLoadUrl() {
        // Only a file name is stored. The getter prefixes Const.API_URL() and the download path,
        // and an unset name is appended as the text "null".
        return Const.API_URL() + "admin/file/download?resourceId=appversion&fileName=" + downLoadUrl;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public String getRemark() {
        return remark;
    }

    public int getUpdateMode() {
        // Returns the stored value plus one, so 0 reads as 1, and setUpdateMode(getUpdateMode())
        // raises the stored value by one each time.
        return updateMode+1;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpdateMode(int updateMode) {
        this.updateMode = updateMode;
    }
}
