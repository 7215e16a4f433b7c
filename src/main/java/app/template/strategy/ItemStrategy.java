package app.template.strategy;

import ad.config.AdInfo2;

import java.util.List;

/**
 * 模板信息获取策略的统一入口
 */
public interface ItemStrategy {

    /**
     * @return 获取模板广告列表
     */
    List<AdInfo2> getItems();
}
