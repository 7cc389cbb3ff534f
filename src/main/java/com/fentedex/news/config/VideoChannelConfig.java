/*
 * Supplies the video channel list, looking in turn at an in-memory cache, then the "video_channel"
 * preference, then a hard-coded JSON array picked by the device language code. getChannels parses
 * whichever JSON it gets with the shared Gson into ChannelData objects and fills channelCache.
 * ChannelConfigObserver writes both the preference and the cache when the server sends a new list.
 * The built-in array only fills in for a missing preference, so it stops mattering once a server
 * list is saved, even if the language later changes.
 */
package com.fentedex.news.config;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.ChannelData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.country.CountryManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members shared by every caller in the process, including
 * ChannelConfigObserver, which calls getChannels and uses gson and channelCache directly.
 */
public final class VideoChannelConfig {
    /**
     * One Gson instance parses channels here and serializes them in ChannelConfigObserver, so both
     * sides map ChannelData fields the same way.
     */
    public static final Gson gson = new Gson();
    /**
     * Current channel list for the process; empty means nothing is loaded yet, so the next
     * getChannels call parses JSON again.
     */
    public static final ArrayList<ChannelData> channelCache = new ArrayList<>();

    /**
     * Returns the cached list when there is one; otherwise it parses the preference or the
     * language default, caches the result and returns it. JSON that parses to null gives an
     * immutable empty list and an empty array gives an empty list; both leave the cache empty, so
     * such input is parsed again on every call.
     */
    public static List<ChannelData> getChannels() {
        if (!channelCache.isEmpty()) {
            // This is the cache object itself, not a copy, so a caller holding it sees
            // ChannelConfigObserver's later clear and addAll, and any change the caller makes
            // alters the cache.
            return channelCache;
        }

        // Set in every branch of the switch, default included, so it always has a value before the
        // preference lookup.
        String defaultJson;

        // Switches on the string from CountryManager.getLanguage2(); any code not listed gets the
        // default English-named list. Every list starts with for_you and then top. Each entry
        // carries channelId, channelName, imgUrl and show set to true, with no isNew key.
        switch (CountryManager.getLanguage2()) {
            case "am":
                defaultJson = "[" +
                        "{\"channelId\":\"for_you\"," +
                        "\"channelName\":\"\u1208\u12a5\u122d\u1235\u12ce\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_foryou.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"top\"," +
                        "\"channelName\":\"\u1260\u1218\u1273\u12e8\u1275 \u120b\u12ed\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/hot.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"entertainment\"," +
                        "\"channelName\":\"\u12dd\u1290\u129b \\u0026 \u1210\u121c\u1275\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_star.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"news\"," +
                        "\"channelName\":\"\u12dc\u1293\u12ce\u127d\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_news.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"football\"," +
                        "\"channelName\":\"\u12a5\u130d\u122d \u12b3\u1235\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_ft.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"funny\"," +
                        "\"channelName\":\"\u12a0\u12dd\u1293\u129d\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_fun.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"fashion_beauty\"," +
                        "\"channelName\":\"\u126e\u130d\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_beauty.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"food_drink\"," +
                        "\"channelName\":\"\u121d\u130d\u1265\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_food.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"relationship\"," +
                        "\"channelName\":\"\u12dd\u121d\u12f5\u1293\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_relationship.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"discovery\"," +
                        "\"channelName\":\"\u130d\u129d\u1275\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_disc.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"lifestyle\"," +
                        "\"channelName\":\"\u12e8\u1205\u12ed\u12c8\u1275 \u12d8\u1218\u1295\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_sun.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"sports\"," +
                        "\"channelName\":\"\u1235\u1356\u122d\u1276\u127d\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_sports.png\"," +
                        "\"show\":true}" +
                        "]";
                break;
            case "fr":
                // Thirteen channels with the same ids as the sw list in a different order. Key
                // order inside each object differs from the am entries, which does not matter
                // because Gson maps keys by name.
                defaultJson = "[" +
                        "{\"channelId\": \"for_you\"," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_foryou.png\"," +
                        "\"show\": true," +
                        "\"channelName\": \"POUR VOUS\"" +
                        "}," +
                        "{\"channelId\": \"top\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/hot.png\"," +
                        "\"channelName\": \"TENDANCE\"" +
                        "}," +
                        "{\"channelId\": \"funny\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_fun.png\"," +
                        "\"channelName\": \"DRÔLE\"" +
                        "}," +
                        "{\"channelId\": \"football\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_sport.png\"," +
                        "\"channelName\": \"FOOTBALL\"" +
                        "}," +
                        "{\"channelId\": \"film_tv\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_film.png\"," +
                        "\"channelName\": \"FILM&FEUILLETON\"" +
                        "}," +
                        "{\"channelId\": \"entertainment\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_enterta.png\"," +
                        "\"channelName\": \"DIVERTISSEMENT\"" +
                        "}," +
                        "{\"channelId\": \"sports\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_ft.png\"," +
                        "\"channelName\": \"SPORTS\"" +
                        "}," +
                        "{\"channelId\": \"music_dance\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_music.png\"," +
                        "\"channelName\": \"MUSIQUE&DANSE\"" +
                        "}," +
                        "{\"channelId\": \"odd world\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_odd.png\"," +
                        "\"channelName\": \"ETRANGE MONDE\"" +
                        "}," +
                        "{\"channelId\": \"fashion_beauty\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_beauty.png\"," +
                        "\"channelName\": \"MODE&BEAUTE\"" +
                        "}," +
                        "{\"channelId\": \"food_drink\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_food.png\"," +
                        "\"channelName\": \"GASTRONOMIE\"" +
                        "}," +
                        "{\"channelId\": \"relationship\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_relationship.png\"," +
                        "\"channelName\": \"RELATION\"" +
                        "}," +
                        "{\"channelId\": \"lifestyle\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_life.png\"," +
                        "\"channelName\": \"LIFESTYLE\"" +
                        "}" +
                        "]";
                break;
            case "ar":
                // Eight channels, the shortest list and the only one with anime. Some names keep
                // leading or trailing spaces, which Gson stores unchanged.
                defaultJson = "[" +
                        "{\"channelId\":\"for_you\"," +
                        "\"channelName\":\"من أجلك\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_foryou.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"top\"," +
                        "\"channelName\":\" الأبرز \"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/hot.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"lifestyle\"," +
                        "\"channelName\":\"لايف ستايل\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_sun.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"entertainment\"," +
                        "\"channelName\":\"تسلية\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_star.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"football\"," +
                        "\"channelName\":\"كرة القدم\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_sport.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"funny\"," +
                        "\"channelName\":\"مضحك\"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_fun.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"food_drink\"," +
                        "\"channelName\":\"اغذية ومشروبات \"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_food.png\"," +
                        "\"show\":true}," +
                        "{\"channelId\":\"anime\"," +
                        "\"channelName\":\"رسوم متحركة \"," +
                        "\"imgUrl\":\"file:///android_asset/videotab/icon_anim.png\"," +
                        "\"show\":true}" +
                        "]";
                break;
            case "sw":
                // Thirteen channels with the same ids as fr. As in the fr and default lists,
                // football uses icon_sport.png and sports uses icon_ft.png, the reverse of the am
                // list's pairing.
                defaultJson = "[" +
                        "{\"channelId\": \"for_you\"," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_foryou.png\"," +
                        "\"show\": true," +
                        "\"channelName\": \"Kwa Ajili Yako\"" +
                        "}," +
                        "{\"channelId\": \"top\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/hot.png\"," +
                        "\"channelName\": \"Zinazovuma\"" +
                        "}," +
                        "{\"channelId\": \"funny\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_fun.png\"," +
                        "\"channelName\": \"Kuchekesha\"" +
                        "}," +
                        "{\"channelId\": \"entertainment\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_enterta.png\"," +
                        "\"channelName\": \"Burudani\"" +
                        "}," +
                        "{\"channelId\": \"football\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_sport.png\"," +
                        "\"channelName\": \"Kandanda\"" +
                        "}," +
                        "{\"channelId\": \"music_dance\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_music.png\"," +
                        "\"channelName\": \"Muziki na Densi\"" +
                        "}," +
                        "{\"channelId\": \"fashion_beauty\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_beauty.png\"," +
                        "\"channelName\": \"Mtindo na Uzuri\"" +
                        "}," +
                        "{\"channelId\": \"food_drink\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_food.png\"," +
                        "\"channelName\": \"Chakula na Vinywaji\"" +
                        "}," +
                        "{\"channelId\": \"relationship\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_relationship.png\"," +
                        "\"channelName\": \"Mahusiano\"" +
                        "}," +
                        "{\"channelId\": \"lifestyle\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_life.png\"," +
                        "\"channelName\": \"Mtindo wa maisha\"" +
                        "}," +
                        "{\"channelId\": \"film_tv\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_film.png\"," +
                        "\"channelName\": \"Filamu na TV\"" +
                        "},{\"channelId\": \"sports\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_ft.png\"," +
                        "\"channelName\": \"Michezo\"" +
                        "}," +
                        "{\"channelId\": \"odd world\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_odd.png\"," +
                        "\"channelName\": \"Dunia Isiyo ya Kawaida\"" +
                        "}" +
                        "]";
                break;
            default:
                // Fourteen channels: the fr and sw ids plus short clips, which appears only here.
                // Ids containing spaces, such as short clips and odd world, are kept verbatim, and
                // ChannelConfigObserver compares them exactly with server ids.
                defaultJson = "[" +
                        "{\"channelId\": \"for_you\"," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_foryou.png\"," +
                        "\"show\": true," +
                        "\"channelName\": \"FOR YOU\"" +
                        "}," +
                        "{\"channelId\": \"top\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/hot.png\"," +
                        "\"channelName\": \"TRENDING\"" +
                        "}," +
                        "{\"channelId\": \"funny\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_fun.png\"," +
                        "\"channelName\": \"FUNNY\"" +
                        "}," +
                        "{\"channelId\": \"entertainment\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_enterta.png\"," +
                        "\"channelName\": \"ENTERTAINMENT\"" +
                        "}," +
                        "{\"channelId\": \"football\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_sport.png\"," +
                        "\"channelName\": \"FOOTBALL\"" +
                        "}," +
                        "{\"channelId\": \"music_dance\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_music.png\"," +
                        "\"channelName\": \"MUSIC&DANCE\"" +
                        "}," +
                        "{\"channelId\": \"short clips\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_clip.png\"," +
                        "\"channelName\": \"SHORT CLIPS\"" +
                        "}," +
                        "{\"channelId\": \"fashion_beauty\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_beauty.png\"," +
                        "\"channelName\": \"FASHION&BEAUTY\"" +
                        "}," +
                        "{\"channelId\": \"food_drink\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_food.png\"," +
                        "\"channelName\": \"FOOD&DRINK\"" +
                        "}," +
                        "{\"channelId\": \"relationship\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_relationship.png\"," +
                        "\"channelName\": \"RELATIONSHIP\"" +
                        "}," +
                        "{\"channelId\": \"lifestyle\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_life.png\"," +
                        "\"channelName\": \"LIFESTYLE\"" +
                        "}," +
                        "{\"channelId\": \"film_tv\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_film.png\"," +
                        "\"channelName\": \"FILM&TV\"" +
                        "}," +
                        "{\"channelId\": \"sports\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_ft.png\"," +
                        "\"channelName\": \"SPORTS\"" +
                        "}," +
                        "{\"channelId\": \"odd world\"," +
                        "\"show\": true," +
                        "\"imgUrl\": \"file:///android_asset/videotab/icon_odd.png\"," +
                        "\"channelName\": \"ODD WORLD\"" +
                        "}" +
                        "]";
                break;
        }
        // The built-in array is used only when this key is absent. Once ChannelConfigObserver has
        // saved a server list, that list is read instead, whatever the language. Until then, the
        // first server update flags as isNew every server channel whose id is not in this
        // language's built-in list.
        String jsonString = PreferenceUtils.getPreferences().getString("video_channel", defaultJson);
        // The anonymous TypeToken subclass keeps the List<ChannelData> generic type at runtime, so
        // Gson builds ChannelData elements rather than generic maps.
        Type type = new TypeToken<List<ChannelData>>() {
        }.getType();
        // Gson fills ChannelData fields by JSON key name. Keys absent from the JSON, such as isNew
        // in the built-in arrays, are not set from it.
        List<ChannelData> result = gson.fromJson(jsonString, type);
        // Gson returns null for a blank string or a JSON null. The empty list returned in that
        // case is not cached.
        if (result == null) {
            return Collections.emptyList();
        }
        // cache channels
        channelCache.clear();
        // Filling the cache makes later calls return it directly. If the parsed list is empty, the
        // cache stays empty and the next call parses again.
        channelCache.addAll(result);
        // Returns Gson's list rather than channelCache, so this first caller gets a separate list
        // that holds the same ChannelData objects as the cache.
        return result;
    }
}
