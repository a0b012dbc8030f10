/*
 * Gives a button a rounded-rectangle background that it draws itself, from styled XML attributes
 * or runtime setters. initialize copies the attributes into fields once. Each onMeasure then
 * rebuilds the normal GradientDrawable from those fields and installs the background. Each setter
 * updates its field, pushes the change into the normal drawable where it applies, and reinstalls
 * the background through setBackgroundDrawableCompat. The three drawables are created once and
 * reused on every call.
 */
package com.milevex.juyan.views.other

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.util.TypedValue

import com.milevex.juyan.R

class RoundButton : AppCompatButton {


    private var mBackgroundColor: Int = 0
    private var mPressedColor: Int = 0
    /**
     * Uniform radius in pixels. Any per-corner field whose attribute is absent falls back to this
     * value at inflation.
     */
    private var mCornerRadius: Float = 0f
    private var mCornerRadiiTopLeft: Float = 0f
    private var mCornerRadiiTopRight: Float = 0f
    private var mCornerRadiiBottomLeft: Float = 0f
    private var mCornerRadiiBottomRight: Float = 0f
    private var mStrokeColor: Int = 0
    /**
     * Whole pixels: the dimension is truncated, so 1.5px becomes 1.
     */
    private var mStrokeWidth: Int = 0
    /**
     * Dash width and gap in pixels. A dash width of zero makes GradientDrawable draw a solid
     * stroke.
     */
    private var mStrokeDashWidth: Float = 0.toFloat()
    private var mStrokeDashGap: Float = 0.toFloat()
    private val mNormalBackgroundDrawable = GradientDrawable()
    private val mPressedDrawable = GradientDrawable()
    private val mStateListDrawable = StateListDrawable()
    private var isPressEffectEnable: Boolean = false

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Attributes are read by position (0 to 11) in R.styleable.RoundButton, so the order
            // of the declare-styleable entries must match these indices.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundButton)
            mBackgroundColor = typedArray.getColor(0, Color.TRANSPARENT)
            mCornerRadius = typedArray.getDimension(1, 0f)
            // Example: radius 8px with only the top-left attribute set to 0 gives corners of 0, 8,
            // 8 and 8.
            mCornerRadiiTopLeft = typedArray.getDimension(2, mCornerRadius)
            mCornerRadiiTopRight = typedArray.getDimension(3, mCornerRadius)
            mCornerRadiiBottomRight = typedArray.getDimension(5, mCornerRadius)
            mCornerRadiiBottomLeft = typedArray.getDimension(4, mCornerRadius)
            mStrokeColor = typedArray.getColor(6, Color.TRANSPARENT)
            mStrokeWidth = typedArray.getDimension(7, 0f).toInt()
            mStrokeDashWidth = typedArray.getDimension(8, 0f)
            mStrokeDashGap = typedArray.getDimension(9, 0f)
            mPressedColor = typedArray.getColor(11, Color.TRANSPARENT)
            // Index 10 is the press flag and index 11 the pressed color; they are read out of
            // order here.
            isPressEffectEnable = typedArray.getBoolean(10, false)
            typedArray.recycle()
        }
        includeFontPadding = false
    }

    /**
     * Runs after the superclass has measured, so the background shape, color, radii and stroke are
     * reapplied on every measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mNormalBackgroundDrawable.shape = GradientDrawable.RECTANGLE
        mNormalBackgroundDrawable.setColor(mBackgroundColor)
        mNormalBackgroundDrawable.cornerRadii = cornerRadii
        setNormalDrawableStroke()
        setBackgroundDrawableCompat()
    }

    private fun setNormalDrawableStroke() {
        // The stroke is applied only when it would be visible: a non-transparent color and a width
        // above zero. Otherwise the drawable keeps whatever stroke it already had.
        if (mStrokeColor != Color.TRANSPARENT && mStrokeWidth > 0)
            mNormalBackgroundDrawable.setStroke(mStrokeWidth, mStrokeColor, mStrokeDashWidth, mStrokeDashGap)
    }

    private fun setBackgroundDrawableCompat() {
        if (isPressEffectEnable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The ripple takes the pressed color, with the normal drawable as its content.
                // With a null mask, the ripple is clipped to that content's rounded shape.
                background = RippleDrawable(ColorStateList.valueOf(mPressedColor), mNormalBackgroundDrawable, null)
            } else {
                mPressedDrawable.setColor(mPressedColor)
                // COMPLEX_UNIT_PX returns the value unchanged. The pressed drawable gets only the
                // uniform mCornerRadius, not the per-corner radii.
                mPressedDrawable.cornerRadius =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mCornerRadius, resources.displayMetrics)
                // Solid stroke: the dash settings are not passed on for the pressed state.
                mPressedDrawable.setStroke(mStrokeWidth, mStrokeColor)
                // The pressed entry must come first, because StateListDrawable uses the first
                // match and the empty state set matches every state.
                mStateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), mPressedDrawable)
                mStateListDrawable.addState(intArrayOf(), mNormalBackgroundDrawable)
                @Suppress("DEPRECATION")
                setBackgroundDrawable(mStateListDrawable)

            }
        } else
            @Suppress("DEPRECATION")
            setBackgroundDrawable(mNormalBackgroundDrawable)
    }

    /**
     * Overrides View's version so the color goes into the rounded drawable instead of replacing
     * the background with a plain color.
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        this.mBackgroundColor = backgroundColor
        mNormalBackgroundDrawable.setColor(mBackgroundColor)
        setBackgroundDrawableCompat()
    }

    /**
     * The chained assignments give all four corners and the uniform radius the same value.
     */
    fun setCornerRadius(cornerRadius: Float) {
        this.mCornerRadiiTopLeft = cornerRadius
        this.mCornerRadiiBottomLeft = mCornerRadiiTopLeft
        this.mCornerRadiiBottomRight = mCornerRadiiBottomLeft
        this.mCornerRadiiTopRight = mCornerRadiiBottomRight
        this.mCornerRadius = mCornerRadiiTopRight
        mNormalBackgroundDrawable.cornerRadii = cornerRadii
        setBackgroundDrawableCompat()
    }

    /**
     * Changes only one corner. mCornerRadius is not touched, so the pre-Lollipop pressed drawable
     * keeps its earlier uniform radius.
     */
    fun setCornerRadiiTopLeft(cornerRadiiTopLeft: Float) {
        this.mCornerRadiiTopLeft = cornerRadiiTopLeft
        mNormalBackgroundDrawable.cornerRadii = cornerRadii
        setBackgroundDrawableCompat()
    }

    fun setCornerRadiiTopRight(cornerRadiiTopRight: Float) {
        this.mCornerRadiiTopRight = cornerRadiiTopRight
        mNormalBackgroundDrawable.cornerRadii = cornerRadii
        setBackgroundDrawableCompat()
    }

    fun setCornerRadiiBottomRight(cornerRadiiBottomRight: Float) {
        this.mCornerRadiiBottomRight = cornerRadiiBottomRight
        mNormalBackgroundDrawable.cornerRadii = cornerRadii
        setBackgroundDrawableCompat()
    }

    fun setCornerRadiiBottomLeft(cornerRadiiBottomLeft: Float) {
        this.mCornerRadiiBottomLeft = cornerRadiiBottomLeft
        mNormalBackgroundDrawable.cornerRadii = cornerRadii
        setBackgroundDrawableCompat()
    }

    /**
     * Stroke setters share one path: store the field, reapply the stroke only if it is visible,
     * then reinstall the background.
     */
    fun setStrokeColor(strokeColor: Int) {
        this.mStrokeColor = strokeColor
        setNormalDrawableStroke()
        setBackgroundDrawableCompat()
    }

    fun setStrokeWidth(strokeWidth: Int) {
        this.mStrokeWidth = strokeWidth
        setNormalDrawableStroke()
        setBackgroundDrawableCompat()
    }

   fun setStrokeDashWidth(strokeDashWidth: Float) {
        this.mStrokeDashWidth = strokeDashWidth
        setNormalDrawableStroke()
        setBackgroundDrawableCompat()
    }

    fun setStrokeDashGap(strokeDashGap: Float) {
        this.mStrokeDashGap = strokeDashGap
        setNormalDrawableStroke()
        setBackgroundDrawableCompat()
    }

    /**
     * The pressed color takes effect only while the press effect is enabled.
     */
    fun setPressedColor(pressedColor: Int) {
        this.mPressedColor = pressedColor
        setBackgroundDrawableCompat()
    }

    fun setPressEffectEnable(pressEffectEnable: Boolean) {
        this.isPressEffectEnable = pressEffectEnable
        setBackgroundDrawableCompat()
    }

    /**
     * GradientDrawable expects eight values, as x/y pairs clockwise from top-left. Each corner
     * repeats its radius, so every corner is circular.
     */
    private val cornerRadii: FloatArray
        get() = floatArrayOf(
            mCornerRadiiTopLeft, mCornerRadiiTopLeft,
            mCornerRadiiTopRight, mCornerRadiiTopRight,
            mCornerRadiiBottomRight, mCornerRadiiBottomRight,
            mCornerRadiiBottomLeft, mCornerRadiiBottomLeft
        )

    /**
     * Only delegates to the superclass; the rounded background is drawn through the drawables set
     * above.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }
}
