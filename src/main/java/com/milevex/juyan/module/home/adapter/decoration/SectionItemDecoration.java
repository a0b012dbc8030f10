/*
 * Draws section headers for a city list in a RecyclerView that uses a LinearLayoutManager, using
 * each City's section string to decide where a new group starts. getItemOffsets opens a gap above
 * the first two items and above every later item whose section differs from the one before it.
 * onDraw writes the section text into those gaps, and onDrawOver paints a sticky header for the
 * first visible item, which is pushed upward as the next section arrives. All three callbacks read
 * the same mData list, which setData can replace.
 */
package com.milevex.juyan.module.home.adapter.decoration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.milevex.juyan.R;
import com.milevex.juyan.module.home.bean.City;
import com.milevex.juyan.utils.DimensUtil;

import java.util.List;

/** SectionItemDecoration */

public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    /**
     * Indexed by layout position: every callback assumes that position i in the RecyclerView is
     * mData.get(i).
     */
    private List<City> mData;

    private int mBgColor;

    /**
     * Serves both as the top offset for positions 0 and 1 and as the height of the sticky header
     * band.
     */
    private int mSectionHeight;

    private int mTextSize;

    private int mTextColor;

    private Paint mBgPaint;

    private TextPaint mTextPaint;

    private Rect mBounds;

    /**
     * 20dp in pixels, used as the left offset of items after position 1 and as the top offset
     * where a new section begins.
     */
    private int otherHeight;


    public SectionItemDecoration(Context  context, List<City> data) {
        this.context = context;
        this.mData = data;
        TypedValue typedValue = new TypedValue();


        mBgColor = context.getResources().getColor(R.color.white);
        //分区索引高度
        mSectionHeight = DimensUtil.dip2px(context, 30);
        //分区索引字体大小
        mTextSize = DimensUtil.dip2px(context, 12);
        //分区索引字体颜色
        mTextColor = context.getResources().getColor(R.color.tab_unsele);


        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(mBgColor);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);

        mBounds = new Rect();
        otherHeight = DimensUtil.dip2px(context, 20);


    }

    /**
     * Only swaps the reference; offsets and headers pick up the new list on the next layout and
     * draw.
     */
    public void setData(List<City> data) {
        this.mData = data;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            //索引值
            int position = params.getViewLayoutPosition();

            // Skips children with no matching entry: null or empty data, a position past the end,
            // or a negative position.
            if (mData == null || mData.isEmpty() || position > mData.size() - 1 || position <= -1) {
                continue;
            }
            if (position == 0) {
                //画头部
                drawSection(c, left, right, view, params, position, parent);
            } else {
                //画当前不同于上一个Item的索引
                if (null==mData.get(position).getSection()) continue;
                // A header is drawn only where the section changes from the previous item, which
                // matches the top gap getItemOffsets gave that item.
                if (!mData.get(position).getSection().equals(mData.get(position - 1).getSection())) {
                    drawSection(c, left, right, view, params, position, parent);
                }
            }
        }
    }

    //画索引值
    private void drawSection(final Canvas c, final int left, final int right, View view,
                             RecyclerView.LayoutParams params, final int position,final RecyclerView parent) {
        // Measures the section text so that its height can be used to centre the baseline inside
        // the header band.
        mTextPaint.getTextBounds(mData.get(position).getSection(), 0, mData.get(position).getSection().length(), mBounds);
        // Position 1 draws the hot-city icon 12dp from the left, then the text 3dp past the icon's
        // width, with the text baseline lowered by the bitmap height.
        if (position==1){
            Bitmap bm= BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.hot_city_icon);
            c.drawBitmap(bm,DimensUtil.dip2px(context,12), view.getTop() - params.topMargin - (mSectionHeight / 2 - mBounds.height() / 2),mTextPaint);
            c.drawText(mData.get(position).getSection(),view.getPaddingLeft() + bm.getWidth() + DimensUtil.dip2px(context,3),
                    view.getTop() - params.topMargin - (mSectionHeight / 2 - mBounds.height() / 2) + bm.getHeight(), mTextPaint);
        }else {
            // The baseline sits above the item's top edge by half the band minus half the text
            // height; with a 60px band and 18px text it lands 21px above the item, inside the
            // reserved gap.
            c.drawText(mData.get(position).getSection(), view.getPaddingLeft(),
                    view.getTop() - params.topMargin - (mSectionHeight / 2 - mBounds.height() / 2), mTextPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast throws unless the list uses a LinearLayoutManager or a subclass.
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisiblePos = lm.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when nothing is laid out, so there is no header
        // to draw.
        if (firstVisiblePos < 0) return;
        if (mData==null || mData.isEmpty()){
            return;
        }
        String section = mData.get(firstVisiblePos).getSection();
        if (section == null) return;
        View firstVisableChildView = parent.findViewHolderForLayoutPosition(firstVisiblePos).itemView;
        int nextPos = firstVisiblePos + 1;
        boolean flag = false;
        //下一个分区即将顶上来时，将当前置顶索引向上推
        if (nextPos < mData.size() && null!=section && !section.equals(mData.get(nextPos).getSection())
                && firstVisableChildView.getHeight() + firstVisableChildView.getTop() < mSectionHeight) {
            // When the next item starts a new section and the first visible item's bottom is above
            // the band's bottom, the canvas shifts up by the overlap; with a 60px band and the
            // item's bottom at 40px it moves up 20px, so the new section pushes the old header
            // out.
            c.save();
            flag = true;
            c.translate(0, firstVisableChildView.getHeight() + firstVisableChildView.getTop() - mSectionHeight);
        }
        // Opaque band in mBgColor along the top padding, so content scrolling underneath is hidden
        // behind the header text.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + mSectionHeight, mBgPaint);
        mTextPaint.getTextBounds(section, 0, section.length(), mBounds);

        // Position 0 shows the current-city icon and position 1 the hot-city icon before the text,
        // with the baseline lowered by the bitmap height divided by 1.15; later positions draw
        // text only.
        if (firstVisiblePos==0){
            Bitmap bm= BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.current_city);
            c.drawBitmap(bm,DimensUtil.dip2px(context,12),parent.getPaddingTop() + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2),mTextPaint);

            c.drawText(section, firstVisableChildView.getPaddingLeft() + bm.getWidth() + DimensUtil.dip2px(context, 3),
                    parent.getPaddingTop() + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2) + bm.getHeight() / 1.15f, mTextPaint);

        } else if(firstVisiblePos == 1){
            Bitmap bm= BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.hot_city_icon);
            c.drawBitmap(bm,DimensUtil.dip2px(context,12),parent.getPaddingTop() + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2),mTextPaint);
            c.drawText(section, firstVisableChildView.getPaddingLeft() + bm.getWidth() + DimensUtil.dip2px(context,3),
                    parent.getPaddingTop() + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2) + bm.getHeight()/1.15f, mTextPaint);
        }else {
            //固定置顶字母索引
            c.drawText(section, firstVisableChildView.getPaddingLeft(),
                    parent.getPaddingTop() + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2), mTextPaint);
        }

        // Restores only when save was called, keeping save and restore balanced.
        if (flag)
            c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        // Positions without a data entry keep the zero offsets set by the base class.
        if (mData==null || mData.isEmpty() || position>mData.size()-1 || position<=-1 ){
            return;
        }
        // The first two items always get a full header gap on top and a 15dp left inset, whatever
        // their sections.
        if (position==0||position==1){
            outRect.set(DimensUtil.dip2px(context,15), mSectionHeight, 0, 0);
        }else {
            // Later items get a 20dp top gap only where their section differs from the previous
            // one; every later item keeps a 20dp left inset.
            if (null!=mData.get(position).getSection() && !mData.get(position).getSection().equals(mData.get(position - 1).getSection())){
                //area
                outRect.set(otherHeight, otherHeight, 0, 0);

            }else {
                //city
                outRect.set(otherHeight, 0, 0, 0);
            }
        }
    }

}
