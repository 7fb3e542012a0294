/*
 * Each setBannerData call builds new pages and a new pager adapter, and the loadImage callback
 * fills the pages whichever of the two is called first.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XBanner's banner view (the library is not served here): one ImageView page per item
 * of setBannerData in a ViewPager, filled by loadImage's adapter, with page clicks and page changes
 * reported. It draws no dots of its own and does not turn the pages by itself.
 */
public class XBanner extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private List<Object> models = new ArrayList<>();
    private List<ImageView> pages = new ArrayList<>();
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<? extends SimpleBannerInfo> data) {
        final List<Object> newModels = new ArrayList<Object>(data);
        final List<ImageView> newPages = new ArrayList<>();
        for (int i = 0; i < newModels.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, newModels.get(position), view, position);
                    }
                }
            });
            newPages.add(page);
        }
        models = newModels;
        pages = newPages;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return newPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(newPages.get(position));
                return newPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        loadPages();
    }

    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
        loadPages();
    }

    private void loadPages() {
        if (bannerAdapter != null) {
            for (int i = 0; i < pages.size(); i++) {
                bannerAdapter.loadBanner(this, models.get(i), pages.get(i), i);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Replaces the former listener, so a reload does not report twice.
        pager.setOnPageChangeListener(listener);
    }

    /**
     * This stub ignores the transformer argument and clears the pager's transformer, unlike
     * XBanner, which applies the chosen page animation.
     */
    public void setPageTransformer(Transformer transformer) {
        // Transformer.Default is the ViewPager's own slide.
        pager.setPageTransformer(false, null);
    }

    public int getRealCount() {
        return models.size();
    }
}
