package com.milevex.juyan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Image view whose height follows the drawable's aspect ratio for the given width.
 */
public class ResizableImageView extends AppCompatImageView {
  public ResizableImageView(Context context) {
    super(context);
  }

  public ResizableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  //对图片进行测量
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable drawable = getDrawable();

    if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      // Height equals width times the intrinsic height over the intrinsic width, rounded up; for
      // example 300 wide with a 200x100 image gives 150. Drawables without an intrinsic size
      // report -1 and are measured as usual.
      int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
      setMeasuredDimension(width, height);
    } else {

      //super的意思是就按照源码中的测量
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
