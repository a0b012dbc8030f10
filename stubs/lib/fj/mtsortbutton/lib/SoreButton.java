// Stand-in for FJMtSortButton's SoreButton (fj.mtsortbutton.lib, not served by any registry): only the members this app calls.
package fj.mtsortbutton.lib;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fj.mtsortbutton.lib.Interface.ViewControl;

/**
 * Swipeable pages, one inflated layout each, handed to the ViewControl to fill, with a row of
 * dots marking the current page.
 */
public class SoreButton extends LinearLayout {
    private final ViewPager pager;
    private final TextView dots;
    private ViewControl viewControl;
    private List<Integer> layoutIds = new ArrayList<>();

    public SoreButton(Context context) {
        this(context, null);
    }

    public SoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new WrapPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dots = new TextView(context);
        dots.setGravity(Gravity.CENTER);
        dots.setTextColor(Color.GRAY);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
    }

    public void setViewControl(ViewControl viewControl) {
        this.viewControl = viewControl;
    }

    public SoreButton setView(List<Integer> layoutIds) {
        this.layoutIds = layoutIds;
        return this;
    }

    public void init() {
        final List<View> pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < layoutIds.size(); i++) {
            View page = inflater.inflate(layoutIds.get(i), pager, false);
            if (viewControl != null) {
                viewControl.setView(page, i);
            }
            pages.add(page);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showDots(0);
    }

    private void showDots(int current) {
        StringBuilder sb = new StringBuilder();
        int count = layoutIds.size();
        for (int i = 0; count > 1 && i < count; i++) {
            sb.append(i == current ? "●" : "○");
        }
        dots.setText(sb);
        dots.setVisibility(count > 1 ? VISIBLE : GONE);
    }

    /** A ViewPager as tall as its tallest page. */
    private static class WrapPager extends ViewPager {
        WrapPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
