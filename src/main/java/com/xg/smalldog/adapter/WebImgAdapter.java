/*
 * Turns each WebImgB into one RecyclerView row. The row's image comes from Picasso, with the
 * launcher icon used when the image address is empty or fails to load. Its click listener captures
 * that row's item. The activity passed in does three jobs: it is the inflater's context, Picasso's
 * context and the starter of WebViewActivity, so it must outlive the adapter's use.
 */
package com.xg.smalldog.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.bean.WebImgB;
import com.xg.smalldog.webview.WebViewActivity;

import java.util.List;

/**
 * List of invite posters ("免费领钱"): each row is the poster image; a tap opens its link in
 * WebViewActivity.
 */
public class WebImgAdapter extends RecyclerView.Adapter<WebImgAdapter.ImgHolder> {
    private final Activity activity;
    private final List<WebImgB> list;

    public WebImgAdapter(Activity activity, List<WebImgB> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent so it gets RecyclerView layout params, but it is not
        // attached, because RecyclerView adds rows itself.
        return new ImgHolder(LayoutInflater.from(activity).inflate(R.layout.item_web_img, parent, false));
    }

    @Override
    public void onBindViewHolder(ImgHolder holder, int position) {
        // Final so the anonymous click listener can capture this position's item; the listener is
        // set again on every bind because holders are recycled between positions.
        final WebImgB item = list.get(position);
        if (!TextUtils.isEmpty(item.getImg())) {
            Picasso.with(activity).load(item.getImg()).error(R.mipmap.ic_launcher).into(holder.image);
        } else {
            // Reset explicitly, since a recycled holder may still show the previous row's picture.
            holder.image.setImageResource(R.mipmap.ic_launcher);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item with an empty or null url makes the tap do nothing.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("weburl", item.getUrl());
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be created before data arrives.
        return list == null ? 0 : list.size();
    }

    static class ImgHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImgHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_web_img);
        }
    }
}
