package com.valrilio.goa;

/**
 * One row of the navigation drawer: either an item with a name and an icon, or a section title.
 */
public class DrawerItem {

    private String ItemName;
    private int imgResID;
    private String title;
    private boolean isSpinner;

    public DrawerItem(String itemName, int imgResID) {
        this.ItemName = itemName;
        this.imgResID = imgResID;
    }

    public DrawerItem(String title) {
        this.title = title;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getImgResID() {
        return imgResID;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSpinner() {
        return isSpinner;
    }
}
