/*
 * Holds an untyped item list; MainActivity puts a whole page of VodBean into one.
 */
package h.a.b.o.card;

import java.util.List;

/**
 * 一组卡片，由 FiltrateBinder 显示
 */
public class CardItem {
    public List<?> items;

    public CardItem(List<?> items) {
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }
}
