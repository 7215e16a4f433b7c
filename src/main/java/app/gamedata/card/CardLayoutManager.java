/*
 * Lays out a list of layout entries by handing each one to the parser registered for its view
 * type, then reports the overall right and bottom extents through a callback. Each parser gets a
 * start position, parses and caches its card, and reports its own extent, which moves the start of
 * the next entry. Tab parsers call applyLayout again for their children. Java's static lock is
 * reentrant, so this nesting on one thread does not block.
 */
package app.gamedata.card;

import app.device.ListUtils;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardLayoutManager {

    /**
     * One parser instance per view type, shared by every layout call, including nested ones;
     * registering the same type again replaces the parser.
     */
    private static Map<String, CardLayoutParser> parsers = new HashMap<>();

    public static synchronized void applyLayout(
            int startX,
            int startY,
            String groupId,
            List<CubeLayoutInfo> layoutInfoList,
            LayoutCallback layoutCallback
    ) {
        // On an empty or missing list the callback is never invoked.
        if (ListUtils.isEmpty(layoutInfoList)) {
            return;
        }
        int maxX = startX;
        int maxY = startY;
        for (CubeLayoutInfo cubeLayoutInfo : layoutInfoList) {
            String view = cubeLayoutInfo.getView();
            CardLayoutParser cardLayoutParser = parsers.get(view);
            // Entries whose view has no registered parser are skipped and do not move the
            // position.
            if (cardLayoutParser != null) {
                // sub tabs are laid out side by side, everything else stacks vertically
                if ("sub_tab".equals(cubeLayoutInfo.getView())) {
                    // A sub tab starts at the widest X reached so far but on the list's first row.
                    // For example, with start (0,0), a first sub tab reporting maxX 3 places the
                    // next sub tab at (3,0).
                    cardLayoutParser.setStartX(maxX);
                    cardLayoutParser.setStartY(startY);
                } else {
                    cardLayoutParser.setStartX(startX);
                    cardLayoutParser.setStartY(maxY);
                }
                cardLayoutParser.parseAndCache(groupId, cubeLayoutInfo);

                // Extents only grow: a parser that reports less than the running maximum leaves it
                // unchanged.
                int itemMaxX = cardLayoutParser.getMaxX();
                if (itemMaxX > maxX) {
                    maxX = itemMaxX;
                }

                int itemMaxY = cardLayoutParser.getMaxY();
                if (itemMaxY > maxY) {
                    maxY = itemMaxY;
                }
            }
        }

        if (layoutCallback != null) {
            layoutCallback.onMaxX(maxX);
            layoutCallback.onMaxY(maxY);
        }
    }

    public interface LayoutCallback {
        void onMaxX(int maxX);
        void onMaxY(int maxY);
    }

    public static synchronized void registerParser(String viewType, CardLayoutParser layoutParser) {
        parsers.put(viewType, layoutParser);
    }
}
