package app.listener;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

/**
 * 布局接口
 */
public interface LayoutView {

    /**
     * 加载开始
     */
    void onLoadStart();

    /**
     * 加载结束
     */
    void onLoadEnd();

    /**
     * 追加布局
     *
     * @param layoutInfoList 添加的布局
     */
    void appendLayout(List<CubeLayoutInfo> layoutInfoList);

    /**
     * 设置布局对象
     * @param layoutInfoList 添加的布局
     */
    void setupLayout(List<CubeLayoutInfo> layoutInfoList);
}
