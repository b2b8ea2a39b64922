package com.valrilio.goa.raynab2b.drawer.setter;

/**
 * A row of the agents' drawer: an item with a name and an icon, or a title. The same row as the
 * main drawer's, with the icon read as getImageId.
 */
public class DrawerItem extends com.valrilio.goa.DrawerItem {

    public DrawerItem(String itemName, int imageId) {
        super(itemName, imageId);
    }

    public DrawerItem(String title) {
        super(title);
    }

    public int getImageId() {
        return getImgResID();
    }
}
