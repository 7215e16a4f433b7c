/*
 * Models the top-level game-center result and fills it from JSON through Gson, which writes
 * straight into the four private fields by matching each JSON key to a field name. Two static
 * helpers parse JSON literals built into the class: one returns a whole result with ten sections
 * of games, categories and ranking lists, and the other returns a flat list of game entries. The
 * getters and setters only read or replace fields, with no checks, defaults or copies. No shared
 * state exists beyond each instance's fields, and nothing has to be called in any order.
 */
package com.lordarex.libgamecenter.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * With the default keep rules for this annotation, a code shrinker keeps this class and its
 * members under their names. Gson depends on that, because it finds fields by their runtime names,
 * and a renamed field would just stay at its default after parsing. Java serialization requires
 * the list elements to be serializable as well, or writing throws NotSerializableException. No
 * serialVersionUID is declared, so the runtime derives one from the class's shape, and adding or
 * removing members makes earlier serialized copies fail to read back.
 */
@Keep
public class GameCenterResultBean implements Serializable {

    /**
     * Gson sets this from the JSON key of the same name, and it stays 0 when that key is missing.
     * The sample result built below sets it to 1.
     */
    private int gameCenterType;
    /**
     * Holds null when the key is missing from the JSON. The sample result holds the literal string
     * "1.0.1" as given, with no parsing or comparison anywhere here.
     */
    private String gameCenterVersion;
    /**
     * The sample JSON below has no key for this field, so a result from debugFakeBean always holds
     * 0 here until setMyGamePosition is called.
     */
    private int myGamePosition;
    /**
     * Gson fills a List-typed field with a new ArrayList that keeps the JSON array order, so
     * sections come out in the same order as in the source text. The field is null when the key is
     * missing and an empty list when the JSON holds []. The element type decides which nested keys
     * are kept, because Gson skips JSON properties that have no matching field.
     */
    private List<GameCenterData> gameCenterData;

    /**
     * Builds a fully populated sample result by parsing a constant JSON string, so it needs no
     * input and reads no other state. Every call creates a new Gson and parses the whole text
     * again, which makes each returned tree independent: changing one result never shows up in
     * another, at the cost of a full parse each time. The result has ten sections with ids 1 to
     * 10, each with compact equal to its id and its own styleCode. A malformed edit to the text
     * only shows up at runtime, as a JsonSyntaxException when this method is called.
     */
    public static GameCenterResultBean debugFakeBean() {
        // Inside the literal, \\/ becomes the JSON escape \/, which JSON decoding turns back into
        // /, so escaped and unescaped URLs parse the same way. The standalone "\n" pieces add only
        // whitespace. Sections 1, 4 and 10 have showmore 2 and the rest have 1. Sections 4, 7, 9
        // and 10 have an empty name. The category-style sections (ids 4 and 8) and the
        // ranking-style sections (ids 7 and 9) have empty top-level gameList arrays. In the
        // ranking sections, each rankList entry carries its own nested gameList of three games.
        String jsonString = "{\n" +
                "    \"gameCenterType\": 1,\n" +
                "    \"gameCenterVersion\": \"1.0.1\",\n" +
                "    \"gameCenterData\": [\n" +
                "    {\n" +
                "        \"id\": 1,\n" +
                "        \"name\": \"轮播图\",\n" +
                "        \"compact\": 1,\n" +
                "        \"showmore\": 2,\n" +
                "        \"styleCode\": \"rotationChart\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"\",\n" +
                "            \"backgroundcolor\": \"#348933\",\n" +
                "            \"tags\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"\",\n" +
                "            \"backgroundcolor\": \"#f43479\",\n" +
                "            \"tags\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"\",\n" +
                "            \"backgroundcolor\": \"#56ed9a\",\n" +
                "            \"tags\": []\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 2,\n" +
                "        \"name\": \"精品美游\",\n" +
                "        \"compact\": 2,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"moreHorizontalList\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 3,\n" +
                "        \"name\": \"精品美游\",\n" +
                "        \"compact\": 3,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"singleHorizontalList\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 4,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 4,\n" +
                "        \"showmore\": 2,\n" +
                "        \"styleCode\": \"funcionList\",\n" +
                "        \"categoryList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"分类\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 2,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"排行\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 3,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"新游\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 4,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"推荐\"\n" +
                "        }],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 5,\n" +
                "        \"name\": \"新游推荐\",\n" +
                "        \"compact\": 5,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"horizontalList\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 6,\n" +
                "        \"name\": \"热门游戏\",\n" +
                "        \"compact\": 6,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"gallery\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 7,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 7,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"moreRanking\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"人气排行\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 2,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"精品排行\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 3,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"畅销排行\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        }],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 8,\n" +
                "        \"name\": \"游戏分类\",\n" +
                "        \"compact\": 8,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"category\",\n" +
                "        \"categoryList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"设计游戏\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 2,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"休闲益智\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 3,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"棋牌游戏\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 4,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"角色扮演\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 5,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"竞技游戏\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 6,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"动作游戏\"\n" +
                "        }],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 9,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 9,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"singleRanking\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"上手简单有趣休闲\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        }],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 10,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 10,\n" +
                "        \"showmore\": 2,\n" +
                "        \"styleCode\": \"bigPic\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 100,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    }]\n" +
                "}";
        // The anonymous subclass lets TypeToken record its type argument at runtime. For a
        // non-generic class like this one, that gives the same Type as GameCenterResultBean.class.
        // Gson creates the object through the implicit no-argument constructor, so any field
        // without a JSON key keeps its Java default: 0 for myGamePosition here. In the first
        // section, the games have backgroundcolor but no packageurl or classify, so those fields
        // keep their defaults in the parsed element objects.
        return new Gson().fromJson(jsonString, new TypeToken<GameCenterResultBean>() {
        }.getType());
    }

    /**
     * Returns a new, mutable list of game entries parsed from the constant array below, with no
     * section wrapper around it. Apart from whitespace, every entry is the same object: the same
     * id 364352, orientation, name, version, play_num 0, publicity, three tags, packageurl and
     * classify 7. Nothing in the list can be told apart by id or by any other field, and only the
     * list position separates the entries. Each call parses again and returns a list that shares
     * nothing with earlier results.
     */
    public static List<GameCenterData_Game> debugFakeGameList() {
        // These entries use the same keys as the games in sections 2 to 10 of debugFakeBean,
        // including packageurl and classify. Keeping them identical means a change to the element
        // class's field names affects both helpers the same way. The extra "\n" lines between keys
        // are plain whitespace. As in the other literal, \\/ inside the URLs decodes to a plain
        // slash.
        String jsonArrayString = "[\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/download.mgc-games.com\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://download.mgc-games.com/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "}]";

        // This is a Gson with default settings: no field naming policy, so a JSON key only fills
        // an element field whose name (or serialized-name annotation) matches it exactly, and
        // unknown keys are dropped without error.
        Gson gson = new Gson();

        // The TypeToken is required here because List<GameCenterData_Game> is erased at runtime.
        // Parsing against List.class would fill the list with Gson's own map objects instead of
        // GameCenterData_Game instances. That would only fail later, with a ClassCastException,
        // when an element is used as a game. The returned list is an ArrayList in array order, and
        // callers may add, remove or reorder entries.
        return gson.fromJson(jsonArrayString, new TypeToken<List<GameCenterData_Game>>() {
        }.getType());
    }

    /**
     * Returns the field itself and not a copy, so a caller that adds, removes or reorders sections
     * changes this bean directly. The result can be null when the parsed JSON had no
     * gameCenterData key or a null value was set, so callers have to handle that case before
     * iterating.
     */
    public List<GameCenterData> getGameCenterData() {
        return gameCenterData;
    }

    /**
     * Returns the parsed value unchanged, with 0 standing for both an explicit 0 and a missing
     * key, since an int field cannot tell the two apart.
     */
    public int getGameCenterType() {
        return gameCenterType;
    }

    /**
     * Returns the string exactly as parsed, or null when the key was missing. No format is
     * checked.
     */
    public String getGameCenterVersion() {
        return gameCenterVersion;
    }


    /**
     * For beans from debugFakeBean this is always 0 unless setMyGamePosition was called, because
     * the sample JSON never sets it.
     */
    public int getMyGamePosition() {
        return myGamePosition;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getGameCenterData. Gson does not call this or any other setter while parsing, because it
     * writes fields directly, so logic added to a setter would not run on deserialization.
     */
    public void setGameCenterData(List<GameCenterData> gameCenterData) {
        this.gameCenterData = gameCenterData;
    }


    /**
     * Replaces the value with no range check, so any int, including negative ones, is accepted.
     */
    public void setGameCenterType(int gameCenterType) {
        this.gameCenterType = gameCenterType;
    }

    /**
     * Accepts null and any string as is. Nothing here validates or normalizes the value.
     */
    public void setGameCenterVersion(String gameCenterVersion) {
        this.gameCenterVersion = gameCenterVersion;
    }


    /**
     * Accepts any int without a check against the size of the section list, so a caller that uses
     * this value as an index has to do its own bounds check.
     */
    public void setMyGamePosition(int myGamePosition) {
        this.myGamePosition = myGamePosition;
    }
}
