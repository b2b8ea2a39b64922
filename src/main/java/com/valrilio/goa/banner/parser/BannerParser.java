/*
 * Turns JSON array text into a list of BannerImage objects using Gson.
 */
package com.valrilio.goa.banner.parser;

import com.google.gson.Gson;
import com.valrilio.goa.banner.BannerImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BannerParser {

    public static ArrayList<BannerImage> getBannerList(String jsonArray) {
        BannerImage[] image;
        Gson gson = new Gson();
        ArrayList<BannerImage> bannerImages = new ArrayList<BannerImage>();
        image = gson.fromJson(jsonArray, BannerImage[].class);
        List<BannerImage> imageList = Arrays.asList(image);
        // Copying into an ArrayList gives callers a growable list, unlike the fixed-size view that
        // Arrays.asList returns.
        bannerImages.addAll(imageList);
        return bannerImages;
    }
}
