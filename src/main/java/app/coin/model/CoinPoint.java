/*
 * Read-only point entry with id and price; selected is the one mutable field, starting false and
 * changed only through setSelected.
 */
package app.coin.model;

/**
 * Model for points data
 */
public final class CoinPoint {
    private int point_id;
    private int price;
    private boolean selected;

    public int getPoint_id() {
        return point_id;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
