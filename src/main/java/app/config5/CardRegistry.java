/*
 * Registers one parser per card type string with CardLayoutManager when the class is first
 * initialized, and exposes CARD_TYPES listing twelve type names. The registration sits in a static
 * block, so it runs once per class loader and only after something touches CardRegistry; reading
 * CARD_TYPES does this, since an array is not a compile-time constant.
 */
package app.config5;

import app.gamedata.card.CardLayoutManager;
import app.gamedata.card.parser.BannerCardParser;
import app.gamedata.card.parser.ExtraCardParser;
import app.gamedata.card.parser.GameCardParser;
import app.gamedata.card.parser.GameGridCardParser;
import app.gamedata.card.parser.GenericCardParser;
import app.gamedata.card.parser.RankCardParser;
import app.gamedata.card.parser.RewardCardParser;
import app.gamedata.card.parser.TabStubCardParser;
import app.gamedata.card.parser.TabsCardParser;
import app.gamedata.card.parser.VideoCardParser;

public class CardRegistry {
    public static final String[] CARD_TYPES;

    static {
        CardLayoutManager.registerParser("banner", new BannerCardParser());
        CardLayoutManager.registerParser("card_three_one", new GameGridCardParser());
        CardLayoutManager.registerParser("tabs", new TabsCardParser());
        CardLayoutManager.registerParser("sub_tab", new TabStubCardParser());
        CardLayoutManager.registerParser("card_video", new VideoCardParser());
        CardLayoutManager.registerParser("ranking", new RankCardParser());
        CardLayoutManager.registerParser("card_reward", new RewardCardParser());
        CardLayoutManager.registerParser("card_half", new ExtraCardParser());
        CardLayoutManager.registerParser("card_search", new GenericCardParser());
        CardLayoutManager.registerParser("card_game_list", new GameCardParser());
        // Ten types get parsers above; card_recent_play and flow_ad are listed here without a
        // parser registered in this class.
        CARD_TYPES = new String[]{"card_three_one", "tabs", "card_recent_play", "flow_ad", "banner", "sub_tab",
                "card_video", "card_half", "ranking", "card_reward", "card_search", "card_game_list"};
    }
}
