/*
 * Holds a layout resource id and four margin values as one serializable group of settings. Each
 * setter stores its value and returns the same instance, so calls can be chained, e.g. new
 * LayoutConfig().setLayoutRes(r).setMarginTop(8); any margin never set keeps the int default of
 * zero.
 */
package app.player.control;

import androidx.annotation.LayoutRes;

import java.io.Serializable;

public class LayoutConfig implements Serializable {
    /**
     * 布局资源
     */
    public @LayoutRes
    int layoutRes;
    /**
     * 左边距离
     */
    private int marginLeft;
    /**
     * 顶边距离
     */
    private int marginTop;
    /**
     * 右边距离
     */
    private int marginRight;
    /**
     * 底边距离
     */
    private int marginBottom;

    public int getMarginBottom() {
        return marginBottom;
    }

    /**
     * Returns this so more setters can be chained on the same object; layoutRes is also public, so
     * it can be assigned directly without this method.
     */
    public LayoutConfig setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public LayoutConfig setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public LayoutConfig setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public LayoutConfig setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public LayoutConfig setMarginRight(int marginRight) {
        this.marginRight = marginRight;
        return this;
    }

}
