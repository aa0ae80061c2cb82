package com.evroza.postercreatorapp.utils;

import com.evroza.postercreatorapp.R;

public class Constant_store {

    /**
     * SHAPE holds "1" for a square photo and "0" for round. Store holds the path of the last
     * shared capture.
     */
    public static final String Select_post = "Select_post";
    public static final String SHAPE = "SHAPE";
    public static final String Store = "Store";

    // In the order of the drawer's click handler, which counts them from position 1.
    public static final String[] drawer_menu = {"Profile", "More Apps", "Rate Us", "Share App", "Update App", "Privacy Policy"};
    /**
     * Must keep the same length and order as drawer_menu.
     */
    public static final int[] drawer_menu_icon = {R.drawable.ic_menu_profile, R.drawable.ic_menu_more_apps,
            R.drawable.ic_menu_rate, R.drawable.ic_menu_share, R.drawable.ic_menu_update, R.drawable.ic_menu_policy};
}
