/*
 * Shows one centred TextView tab per page of a ViewPager's adapter and draws a sliding underline
 * beneath the current tab. The constructor reads styled attributes into sizes, colours and paints.
 * setViewPager then registers a page listener, resolves an automatic tab count and builds the tabs
 * through populateTabData. While pages scroll, onPageScrolled feeds scroll(), which sets
 * mTranslationX for dispatchDraw and scrolls the strip itself when there are more tabs than fit.
 * onPageSelected recolours the tabs, and tapping a tab moves the pager to the index stored in that
 * tab's tag.
 */
package com.milevex.juyan.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevex.juyan.R;

import java.util.List;

/**
 * @功能:viewPager滑动条
 * @所需的参数:
 * visible_tab_num  可显示tab数
 * tab_text_size  显示标题的字体大小
 * indicator_color  线条的颜色
 * tab_select_color 当前选择记录的字体颜色
 * indicator_stroke_width 滑动线的宽度
 */
public class ViewPagerLineIndicator extends LinearLayout {

	//默认的选择线颜色
	private static final int DEFAULT_INDICATOR_COLOR = 0xffd6b585;
	//默认的非选中文字颜色
	private static final int DEFAULT_TAB_TEXT_COLOR = 0xffaaaaaa;
	//默认的字体大小
	private static final int DEFAULT_TAB_TEXT_SIZE = 13;
	//默认的线条宽度
	private static final int DEFAULT_INDICATOR_THICKNESS = 3;

	/**
	 * 自动适应可见的tab个数
	 */
	private static final int AUTO_VISIBLE_TAB_COUNT = -1;

	/**
	 * 可见的tab个数
	 */
	private int mVisibleTabCount;

	/**
	 * paint
	 */
	private Paint mPaint;

	/**
	 * tab文字的颜色
	 */
	private ColorStateList mTabTextColor;

	/**
	 * tab文字的大小
	 */
	private int mTabTextSize;

	/**
	 * 记录文字颜色高亮
	 */
	private int mTableTextHighlightColor = DEFAULT_INDICATOR_COLOR;

	/**
	 * 指定的ViewPager
	 */
	private ViewPager mViewPager;

	/**
	 * 线的颜色
	 */
	private int mIndicatorColor = DEFAULT_INDICATOR_COLOR;

	/**
	 * 滑动线的宽度
	 */
	private int mIndicatorThickness;

	/**
	 * 单个tab宽度
	 */
	private int mTabWidth;
	
	/**
	 * 设置tab底部线显示
	 */
	private boolean mTabLineShow = false;
	
	/**
	 * 设置tab底部线颜色
	 */
	private int mTabLineColor = DEFAULT_TAB_TEXT_COLOR;
	
	/**
	 * 画线的paint
	 */
	private Paint mLinePaint;
	
	/**
	 * 平移
	 */
	private int mTranslationX;
	
	/**
	 * Display width in pixels, filled only by getScreenWidth during populateTabData; dispatchDraw
	 * uses it as the length of the optional bottom line, so that line has zero length until tabs
	 * are populated.
	 */
	private int mScreenWidth;
	
	/**
	 * Defaults are computed first and then passed as fallbacks to the TypedArray reads, so any
	 * attribute missing from the layout keeps its default; with density 2, for example, the
	 * default thickness is 3 * 2 = 6 px.
	 */
	public ViewPagerLineIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		mTabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAB_TEXT_SIZE, metrics);

		mIndicatorThickness = (int) (DEFAULT_INDICATOR_THICKNESS * metrics.density);

		TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerLineIndicator);

		// Without visible_tab_num the count stays at AUTO_VISIBLE_TAB_COUNT (-1), and setViewPager
		// later replaces it with the adapter's page count.
		mVisibleTabCount = attrsArray.getInt(R.styleable.ViewPagerLineIndicator_visible_tab_num, AUTO_VISIBLE_TAB_COUNT);
		mTabTextSize = (int) attrsArray.getDimension(R.styleable.ViewPagerLineIndicator_tab_text_size, mTabTextSize);
		ColorStateList tabTextColor = attrsArray.getColorStateList(R.styleable.ViewPagerLineIndicator_tab_text_color);
		mTableTextHighlightColor = attrsArray.getColor(R.styleable.ViewPagerLineIndicator_tab_select_color, mTableTextHighlightColor);
		mIndicatorThickness = (int) attrsArray.getDimension(R.styleable.ViewPagerLineIndicator_indicator_stroke_width, mIndicatorThickness);
		mIndicatorColor = attrsArray.getColor(R.styleable.ViewPagerLineIndicator_indicator_color, mIndicatorColor);
		mTabLineShow = attrsArray.getBoolean(R.styleable.ViewPagerLineIndicator_tab_line_show, mTabLineShow);
		mTabLineColor = attrsArray.getColor(R.styleable.ViewPagerLineIndicator_tab_line_color, mTabLineColor);
		
		// The TypedArray must not be read after recycle, so every attribute is pulled out above
		// this line.
		attrsArray.recycle();

		// A null list means tab_text_color was absent, so a single-colour state list of the
		// default grey is used.
		mTabTextColor = tabTextColor == null ? ColorStateList.valueOf(DEFAULT_TAB_TEXT_COLOR) : tabTextColor;

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(mIndicatorColor);
		mPaint.setStrokeWidth(mIndicatorThickness);
		
		// mLinePaint exists only when the bottom line is enabled, and dispatchDraw touches it only
		// under the same flag.
		if(mTabLineShow) {
			mLinePaint = new Paint();
			mLinePaint.setAntiAlias(true);
			mLinePaint.setColor(mTabLineColor);
			// This width is 2 raw pixels and is not scaled by density, unlike the indicator
			// thickness.
			mLinePaint.setStrokeWidth(2);
		}
	}

	public ViewPagerLineIndicator(Context context) {
		this(context, null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// 初始化每个Tab宽度
		if (mVisibleTabCount > 0) {
			// Integer division: a 1080 px wide strip with 4 visible tabs gives 270 px per tab;
			// while the count is still automatic (-1), the width is left for setViewPager to set.
			mTabWidth = w / mVisibleTabCount;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();
		// Moving the origin to the bottom edge lets both lines be drawn at y = 0 along the bottom
		// of the view.
		canvas.translate(0, getHeight());
		if(mTabLineShow) {
			canvas.drawLine(0, 0, mScreenWidth, 0, mLinePaint);
		}
		// Shifts the indicator so its mTabWidth-long segment starts under the tab position
		// reported by scroll().
		canvas.translate(mTranslationX, 0);
		canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
		// The canvas is restored before the children draw, so the tabs are not translated, and the
		// tabs paint over the lines.
		canvas.restore();
		super.dispatchDraw(canvas);
	}
	
    /**
     * Besides returning the width, this caches it in mScreenWidth for dispatchDraw.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        return mScreenWidth;
    }
	
	/**
	 * Example with mTabWidth 270, 4 visible tabs and 6 children, at position 3 and offset 0.5: the
	 * indicator moves to 3 * 270 + 135 = 405. Since 3 >= 2 and 6 > 4, and 3 < 4, the strip scrolls
	 * to 3 * 270 - 2 * 270 + 135 = 405. With a single visible tab, the strip scrolls by whole tabs
	 * instead.
	 */
	public void scroll(int position, float positionOffset) {
		// 向右滑动的距离
		mTranslationX = (int) (mTabWidth * position + mTabWidth * positionOffset);
		
		if (position >= mVisibleTabCount - 2 && getChildCount() > mVisibleTabCount) {
			if (mVisibleTabCount == 1) {
				// 移动一整个tab的距离
				scrollTo((int) (position * mTabWidth + mTabWidth * positionOffset), 0);
			} else if (position < (getChildCount() - 2)) {
				// 移动一项tab距离
				scrollTo((int) (position * mTabWidth - (mVisibleTabCount - 2) * mTabWidth + mTabWidth * positionOffset), 0);
			}
		}
		// Triggers a redraw so dispatchDraw uses the new mTranslationX.
		invalidate();
	}

	public void setViewPager(ViewPager viewPager) {
		this.mViewPager = viewPager;

		// With a null pager or adapter, only the reference is stored and no tabs or listener are
		// created.
		if (mViewPager != null && mViewPager.getAdapter() != null) {
			mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					setTextViewHighlight(position);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					scroll(position, positionOffset);
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			if (mVisibleTabCount == AUTO_VISIBLE_TAB_COUNT && mViewPager.getAdapter().getCount() > 0) {
				mVisibleTabCount = mViewPager.getAdapter().getCount();
				// For example, 3 pages on a 900 px view gives 300 px each; if the view is not yet
				// laid out, getWidth is 0 and onSizeChanged sets the width later.
				mTabWidth = getWidth() / mVisibleTabCount;
			}
			populateTabData();
		}

	}

	/**
	 * 填充tab数据
	 */
	private void populateTabData() {
		// Clearing first means repeated calls replace the tabs instead of appending duplicates.
		removeAllViews();

		PagerAdapter adapter = mViewPager.getAdapter();

		final int count = adapter.getCount();

		// Tab widths come from the screen width, not from this view's width; a 1080 px screen with
		// 4 visible tabs gives 270 px per tab.
		int tabeWidth = getScreenWidth() / mVisibleTabCount;

		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);

			View tabView = generateTextView(title, tabeWidth);
			// The page index stored here is read back by mTabOnClickListener.
			tabView.setTag(i);
			tabView.setOnClickListener(mTabOnClickListener);
			addView(tabView);
		}
		
		// onPageSelected fires only on later changes, so the current page is highlighted here
		// straight away.
		setTextViewHighlight(mViewPager.getCurrentItem());
	}

	/**
	 * 生成指定宽度的文本
	 * @param text
	 * @param tabeWidth
	 * @return
	 */
	private View generateTextView(CharSequence text, int tabeWidth) {
		TextView textView = new TextView(getContext());
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(mTabTextColor);
		textView.setText(text);
		// mTabTextSize already holds pixels, so PX units avoid scaling it a second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The MATCH_PARENT width set above is replaced by the fixed tab width, while the height
		// still fills the strip.
		params.width = tabeWidth;
		textView.setLayoutParams(params);
		return textView;
	}
	
	/**
	 * 根据titles生成TextView数组
	 */
	private void generateTitleView(List<String> titles) {
		if (getChildCount() > 0) {
			this.removeAllViews();
		}
		int count = titles.size();
		// A weight sum equal to the title count, with weight 1 per tab, splits the width evenly.
		setWeightSum(count);
		TextView tv;
		LayoutParams lp;
		for (int i = 0; i < count; i++) {
			tv = new TextView(getContext());
			lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			lp.weight=1;
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(mTabTextColor);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
			tv.setText(titles.get(i));
			tv.setLayoutParams(lp);
			addView(tv);
		}
	}
	
	/**
	 * 重置文本颜色
	 */
	private void resetTextViewColor() {
		int mChildCount = getChildCount();
		for (int i = 0; i < mChildCount; i++) {
			View view = getChildAt(i);
			// Children that are not TextViews are skipped.
			if (view instanceof TextView) {
				((TextView) view).setTextColor(mTabTextColor);
			}
		}
	}

	private void setTextViewHighlight(int position) {
		// 判断是否为空
		if (getChildCount() < 1 || position == -1) {
			return;
		} else {
			resetTextViewColor();// 不为空，先重置颜色，再设置选中的颜色
			View view = getChildAt(position);
			if (view instanceof TextView) {
				((TextView) view).setTextColor(mTableTextHighlightColor);
			}
		}

	}
	
	View.OnClickListener mTabOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The cast relies on the Integer tag set in populateTabData.
			mViewPager.setCurrentItem((Integer) v.getTag());
		}
	};

	/**
	 * 进行指示器的颜色设置
	 * @param indicatorColor
	 */
	public void setIndicatorColor(int indicatorColor) {
		this.mIndicatorColor = indicatorColor;
		// The new colour appears on the next draw, because nothing is invalidated here.
		mPaint.setColor(indicatorColor);
	}


	/**
	 * @param visibleTabCount 进行可见的tab个数设置
	 *
	 */
	public void setVisibleTabCount(int visibleTabCount) {
		// The value is only stored; onSizeChanged and populateTabData read it when they next run.
		this.mVisibleTabCount = visibleTabCount;
	}

	/**
	 * 进行tab字体尺寸设置
	 * @param textSize
	 */
	public void setTabTextSize(int textSize) {
		// The value is taken as pixels and affects only tabs created afterwards.
		this.mTabTextSize = textSize;
	}

	public void setTabTextColor(int tabTextColor) {
		// Applies to tabs created or reset after this call, because resetTextViewColor also reads
		// mTabTextColor.
		this.mTabTextColor = ColorStateList.valueOf(tabTextColor);
	}

	public void setTabTextColor(ColorStateList tabTextColor) {
		this.mTabTextColor = tabTextColor;
	}

	/**
	 * 设置tab选中颜色
	 * @param highlightTextColor 字体颜色
	 */
	public void setTableTextHighlightColor(int highlightTextColor) {
		this.mTableTextHighlightColor = highlightTextColor;
	}

	/**
	 * 设置滑动线的宽度
	 * @param indicatorLineThickness
	 */
	public void setIndicatorThickness(int indicatorLineThickness) {
		// The argument is in dp, so 2 at density 3 becomes 6 px.
		mIndicatorThickness = (int) (indicatorLineThickness * getResources()
				.getDisplayMetrics().density);
		mPaint.setStrokeWidth(mIndicatorThickness);
	}
}
