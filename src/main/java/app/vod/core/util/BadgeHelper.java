/*
 * Picks a badge text and a drawable for a card from its position.
 */
package app.vod.core.util;

import cn.jaldera.vod.R;

import kotlin.Pair;

public class BadgeHelper {
    /**
     * The first three cards of a category are ranked TOP1 to TOP3; other cards get no badge ("").
     */
    public static Pair<String, Integer> getBadge(int position, int categoryId) {
        // Example: position 1 in category 7 gives ("TOP2", badge_top), while category 0 or
        // position 3 gives no badge and drawable 0.
        if (categoryId > 0 && position >= 0 && position < 3) {
            return new Pair<>("TOP" + (position + 1), R.drawable.badge_top);
        }
        return new Pair<>("", 0);
    }
}
