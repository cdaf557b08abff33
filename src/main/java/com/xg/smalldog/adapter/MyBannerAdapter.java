/*
 * Fills each banner page by treating its model string as an image URL and loading it with Picasso,
 * with the launcher icon shown when loading fails.
 */
package com.xg.smalldog.adapter;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;

public class MyBannerAdapter implements BGABanner.Adapter<ImageView, String> {
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // The context comes from the item view itself, and the error drawable replaces the image
        // whenever the URL cannot be loaded.
        Picasso.with(itemView.getContext()).load(model).error(R.mipmap.ic_launcher_round).into(itemView);
    }
}
