/*
 * Wraps the ads of one Yike answer; data may be null when the answer has none.
 */
package com.pelnefen.game.base.ad.bean.yike;

import java.util.List;

/**
 * Answer of the Yike ad server: the ads found for a request.
 */
public class YikeAdResult {
    public List<Data> data;
}
