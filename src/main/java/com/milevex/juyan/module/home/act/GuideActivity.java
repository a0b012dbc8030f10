/*
 * First-run guide: a ViewPager shows the fixed set of full-screen images, one per page. A page
 * change listener reveals the start view only on the last page. A tap on it saves isFirstStart as
 * "1" in PreferenceHelper, opens MainActivity and finishes this screen.
 */
package com.milevex.juyan.module.home.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.utils.PreferenceHelper;

/**
 * First-run guide: the pages swipe by, the last one offers to start. Starting marks the guide as
 * seen (isFirstStart), so later launches go straight to MainActivity.
 */
public class GuideActivity extends AppCompatActivity {
    /**
     * Order of the array is the order of the pages; the last entry is the page that shows the
     * start view.
     */
    private static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide);
        ViewPager pager = findViewById(R.id.guide_pager);
        View start = findViewById(R.id.guide_start);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // right test here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(GuideActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // The pager expects the page to be added to the container here and removed again
                // in destroyItem.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages scrolled far enough away are dropped; instantiateItem builds a fresh
                // ImageView if the user comes back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages only index 2 shows it. This runs only when a page is selected,
                // so before the first swipe the start view keeps the visibility set in the layout.
                start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        start.setOnClickListener(v -> {
            // Saved before leaving, so the guide counts as seen even if MainActivity fails to come
            // up.
            PreferenceHelper.putString("isFirstStart", "1");
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the guide from the back stack, so back from MainActivity does not
            // return here.
            finish();
        });
    }
}
