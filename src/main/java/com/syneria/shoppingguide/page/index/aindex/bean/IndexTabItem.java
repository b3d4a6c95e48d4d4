/*
 * Describes one bottom tab of the home page: a selection flag and local or remote icons, each with
 * a selected variant. It also holds title and subtitle texts with their color strings, plus a jump
 * type and value. RecIndexIndicatorAdapter reads the display fields on every bind. Selection is
 * the only field it changes, on taps.
 */
package com.syneria.shoppingguide.page.index.aindex.bean;

public class IndexTabItem {
    /**
     * A mutable flag: it picks the icon and title color, and it is rewritten for every item on a
     * tap when selection is not synced from the pager.
     */
    private boolean selected;
    /**
     * Used only when localIcon is false; the selected variant is shown while selected is true.
     */
    private String iconUrl;
    private String selectedIconUrl;
    /**
     * Color strings are passed to Color.parseColor; a value it cannot parse leaves the view's
     * existing color.
     */
    private String color;
    private String selectedColor;
    /**
     * true selects the iconRes pair and false selects the URL pair.
     */
    private boolean localIcon;
    private String title;
    private String subtitle;
    private String subtitleColor;
    /**
     * The subtitle's background color string, applied with the same parse rules as the text
     * colors.
     */
    private String subtitleBg;
    private int jumpType;
    private String jumpValue;
    /**
     * Android drawable resource ids, read only when localIcon is true.
     */
    private int iconRes;
    private int selectedIconRes;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        this.selectedIconUrl = selectedIconUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setLocalIcon(boolean localIcon) {
        this.localIcon = localIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public void setSubtitleBg(String subtitleBg) {
        this.subtitleBg = subtitleBg;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLocalIcon() {
        return localIcon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }

    public String getColor() {
        return color;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getSubtitleBg() {
        return subtitleBg;
    }
}
