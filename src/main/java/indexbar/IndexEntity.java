/*
 * Base for items in an alphabetically indexed list: setters store the pinyin and index tag derived
 * from getTarget, and the same tag is returned as the section tag for the floating header.
 */
package indexbar;

import suspension.SuspensionEntity;

/**
 * An item indexed by the pinyin of its target text; its index tag is also its section tag.
 */
public abstract class IndexEntity implements SuspensionEntity {

    private String baseIndexPinyin;
    private String baseIndexTag;

    public abstract String getTarget();

    /**
     * Defaults to true; a subclass overrides it per item.
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    /**
     * Always true, so every item takes part in the floating header and grouping depends only on
     * the tag.
     */
    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
