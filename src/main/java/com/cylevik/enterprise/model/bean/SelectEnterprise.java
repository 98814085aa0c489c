/*
 * Holds one selectable group's id, name, logo, banner image and notice, and hands the name to its
 * IndexEntity parent as the target value. It is a plain holder with no checks, so every field
 * stays null until set.
 */
package com.cylevik.enterprise.model.bean;

import indexbar.IndexEntity;

public class SelectEnterprise extends IndexEntity {
    private String bannerImg;
    /**
     * Id and name are set separately, and nothing keeps them consistent with each other.
     */
    private String chooseGroupId;
    private String chooseGroupName;
    private String groupLogo;
    private String groupNotice;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getChooseGroupId() {
        return chooseGroupId;
    }

    public String getChooseGroupName() {
        return chooseGroupName;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    /**
     * Returns chooseGroupName instead of a field of its own, so the target changes with
     * setChooseGroupName and is null before it is called.
     */
    @Override
    public String getTarget() {
        return chooseGroupName;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setChooseGroupId(String chooseGroupId) {
        this.chooseGroupId = chooseGroupId;
    }

    public void setChooseGroupName(String chooseGroupName) {
        this.chooseGroupName = chooseGroupName;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }
}
