/*
 * Prepares a list of index entities for an alphabetical index bar. Each entity's target text is
 * turned into uppercase pinyin, the first letter becomes its index tag (or "#"), and the list is
 * then sorted and its distinct tags collected. sortByPinyin runs convertToPinyin before
 * setBaseIndexTags because the tag step reads the pinyin that conversion stores; collectIndexTags
 * is meant to follow, once tags are set. Every method changes the entities in place, returns this
 * for chaining, and does nothing for a null or empty list.
 */
package com.cylevik.enterprise.widget.indexbar.helper;

import com.github.promeg.pinyinhelper.Pinyin;

import indexbar.IndexEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述：IndexBar数据处理类
 * <p>1.根据字段索引
 * <p>2.转换成拼音
 * <p>3.根据拼音排序
 */

public class IndexBarHelperImpl implements IndexBarHelper {

    @Override
    public IndexBarHelper setBaseIndexTags(List<? extends IndexEntity> sourceList) {
        if (null == sourceList || sourceList.isEmpty()) {
            return this;
        }

        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            IndexEntity indexEntity = sourceList.get(i);
            // 需要根据拼音建立索引
            if (indexEntity.isNeedToPinyin()) {
                // Reads the pinyin stored by convertToPinyin and keeps its first character, e.g.
                // "ZHANGSAN" gives "Z"; entities that need no pinyin keep whatever tag they
                // already had.
                String indexStr = indexEntity.getBaseIndexPinyin().toString().substring(0, 1);
                // Only a single uppercase ASCII letter matches, so a leading digit or symbol puts
                // the entity under "#".
                if (indexStr.matches("[A-Z]")) {
                    indexEntity.setBaseIndexTag(indexStr);
                } else {
                    indexEntity.setBaseIndexTag("#");
                }
            }
        }
        return this;
    }

    @Override
    public IndexBarHelper collectIndexTags(List<? extends IndexEntity> sourceList, List<String> indexTags) {
        if (null == sourceList || sourceList.isEmpty()) {
            return this;
        }

        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            String baseIndex = sourceList.get(i).getBaseIndexTag();
            // The contains check keeps tags unique and in first-seen order, so calling this after
            // sorting yields tags in bar order; entities without pinyin add their own tag too.
            if (!indexTags.contains(baseIndex)) {
                indexTags.add(baseIndex);
            }
        }

        return this;
    }

    @Override
    public IndexBarHelper convertToPinyin(List<? extends IndexEntity> sourceList) {
        if (null == sourceList || sourceList.isEmpty()) {
            return this;
        }

        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            IndexEntity indexEntity = sourceList.get(i);
            // 需要pinyin则存储pinyin
            if (indexEntity.isNeedToPinyin()) {
                // An empty separator joins the syllables, so "张三" becomes "ZHANGSAN" after
                // upper-casing, which makes the comparison and the [A-Z] check case-free.
                String pinyin = Pinyin.toPinyin(indexEntity.getTarget(), "").toUpperCase();
                indexEntity.setBaseIndexPinyin(pinyin);
            }
        }
        return this;
    }

    @Override
    public IndexBarHelper sortByPinyin(List<? extends IndexEntity> sourceList) {
        if (null == sourceList || sourceList.isEmpty()) {
            return this;
        }

        // 转pinyin
        convertToPinyin(sourceList);

        // 建立索引
        setBaseIndexTags(sourceList);

        // Collections.sort is stable, so entries that compare as 0 keep their input order. The
        // result is: entities needing no pinyin first, then letter-tagged ones by full pinyin
        // ("LI" before "WANG"), then all "#" ones last.
        Collections.sort(sourceList, new Comparator<IndexEntity>() {
            @Override
            public int compare(IndexEntity indexEntity1, IndexEntity indexEntity2) {
                // Entities that need no pinyin come first, in the order they were given.
                if (!indexEntity1.isNeedToPinyin()) {
                    return indexEntity2.isNeedToPinyin() ? -1 : 0;
                }
                if (!indexEntity2.isNeedToPinyin()) {
                    return 1;
                }
                // Two "#" entries compare equal, so they stay in their given order instead of
                // being sorted by pinyin.
                if (indexEntity1.getBaseIndexTag().equals("#")) {
                    return indexEntity2.getBaseIndexTag().equals("#") ? 0 : 1;
                } else if (indexEntity2.getBaseIndexTag().equals("#")) {
                    return -1;
                } else {
                    return indexEntity1.getBaseIndexPinyin().compareTo(indexEntity2.getBaseIndexPinyin());
                }
            }
        });

        return this;
    }
}
