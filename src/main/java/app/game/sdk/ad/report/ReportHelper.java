/*
 * Sends one ReportEvent cube event per card in the list, labelled with the source when one is
 * given and with the layout id otherwise.
 */
package app.game.sdk.ad.report;

import app.stat.event.ReportEvent;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

/**
 * Reports the cards of a card page as it is laid out: one cube event per card, with the card's
 * type, under the page's layout id.
 */
public class ReportHelper {

    /**
     * typeIndex is not read in this method. An empty card list sends nothing, and a null list
     * throws.
     */
    public static void report(int action, int typeIndex, String layoutId, List<CubeLayoutInfo> cards, String source) {
        for (CubeLayoutInfo card : cards) {
            // With source null and layoutId "main", every event carries "main". With source
            // "home", every event carries "home" instead.
            new ReportEvent().reportCubeEvent(action, card.getView(), source != null ? source : layoutId, card.getId());
        }
    }
}
