/*
 * Pages through a list of apps, one page per app, followed by a single social-links page, and
 * passes every click to one listener. getCount reports the list size plus one. instantiateItem
 * inflates the app or social layout by position, adds it to the container and returns the view
 * itself as the page key, which isViewFromObject and destroyItem rely on.
 */
package com.tortevex.common.ui.workout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tortevex.common.R;
import com.tortevex.common.data.App;

import java.util.ArrayList;
import java.util.List;

public class AppsPagerAdapter extends PagerAdapter {
    /**
     * Starts empty, so before setData there is one page, the social page.
     */
    private List<App> mData = new ArrayList<>();
    /**
     * Must be set before any page is clicked, since every click handler calls it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public int getCount() {
        // With 3 apps, positions 0 to 2 are apps and position 3 is social.
        return mData.size() + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        if (position < mData.size()) {
            view = inflater.inflate(R.layout.item_app, container, false);
            TextView titleView = view.findViewById(R.id.title);
            TextView subtitleView = view.findViewById(R.id.subtitle);
            ImageView iconView = view.findViewById(R.id.icon);
            Button downloadView = view.findViewById(R.id.download);

            App app = mData.get(position);
            titleView.setText(app.title);
            subtitleView.setText(app.subtitle);
            Glide
                    .with(container.getContext())
                    .load(app.icon)
                    .into(iconView);

            // The row and its download button both report the same app.
            view.setOnClickListener(v -> mOnItemClickListener.onItemClick(app));
            downloadView.setOnClickListener(v -> mOnItemClickListener.onItemClick(app));
        } else {
            view = inflater.inflate(R.layout.item_social, container, false);
            View fb = view.findViewById(R.id.fb);
            View instagram = view.findViewById(R.id.instagram);
            View twitter = view.findViewById(R.id.twitter);
            fb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onFacebookClick();
                }
            });
            instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onInstagramClick();
                }
            });
            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onTwitterClick();
                }
            });
        }

        // Added here and removed in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setData(List<App> data) {
        // Keeps the caller's list reference itself and reads it on each getCount and
        // instantiateItem call.
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * One callback for an app and one for each social link.
     */
    interface OnItemClickListener {
        void onItemClick(App app);
        void onFacebookClick();
        void onInstagramClick();
        void onTwitterClick();
    }
}
