/*
 * Implementations are handed to an ad request, which reports back through these two methods.
 */
package ad.yike;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

import java.util.List;

/**
 * Result of an ad request to the ad server: the ads it found, or why there is none.
 */
public interface AdListener {
    void onLoaded(List<MgcAdBean> beans);

    void onError(String message);
}
