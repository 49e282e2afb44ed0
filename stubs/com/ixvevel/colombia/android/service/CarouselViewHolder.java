// Stand-in for the Colombia ad SDK core: a row of the carousel ad (layout carousel_item_layout).
package com.ixvevel.colombia.android.service;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.colombia.android.R;

final class CarouselViewHolder extends RecyclerView.ViewHolder {
    final ViewGroup rootView;
    final TextView titleView, brandView, ctaView;
    final ImageView imageView;

    CarouselViewHolder(ViewGroup rootView) {
        super(rootView);
        this.rootView = rootView;
        titleView = rootView.findViewById(R.id.carousel_title);
        imageView = rootView.findViewById(R.id.carousel_image);
        brandView = rootView.findViewById(R.id.carousel_brand);
        ctaView = rootView.findViewById(R.id.carousel_cta);
    }
}
