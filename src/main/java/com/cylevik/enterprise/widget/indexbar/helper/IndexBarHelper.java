package com.cylevik.enterprise.widget.indexbar.helper;

import indexbar.IndexEntity;

import java.util.List;

/**
 * 描述：IndexBar数据处理类接口
 * <p>1.根据字段索引
 * <p>2.转换成拼音
 * <p>3.根据拼音排序
 */

public interface IndexBarHelper {
    /**
     * 根据需要转pinyin字段建立索引
     *
     * @param sourceList 数据源
     */
    IndexBarHelper setBaseIndexTags(List<? extends IndexEntity> sourceList);

    /**
     * 收集索引列表，用于IndexBar展示
     *
     * @param sourceList 数据源
     * @param indexTags  存放索引字段的集合
     */
    IndexBarHelper collectIndexTags(List<? extends IndexEntity> sourceList, List<String> indexTags);

    /**
     * 转成拼音
     *
     * @param sourceList 数据源
     */
    IndexBarHelper convertToPinyin(List<? extends IndexEntity> sourceList);

    /**
     * 排序
     *
     * @param sourceList 数据源
     */
    IndexBarHelper sortByPinyin(List<? extends IndexEntity> sourceList);
}
