/*
 * A SurfaceView that keeps the aspect ratio of the camera's preview size, turned to the view's own
 * orientation (camera sizes are landscape), as the largest size that fits the space it is given.
 */
package com.ixletra.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import kotlin.math.roundToInt

class AutoFitSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle) {

    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratioWidth == 0 || ratioHeight == 0) return
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val longSide = maxOf(ratioWidth, ratioHeight).toFloat()
        val shortSide = minOf(ratioWidth, ratioHeight).toFloat()
        val ratio = if (width < height) shortSide / longSide else longSide / shortSide
        if (width < height * ratio) {
            setMeasuredDimension(width, (width / ratio).roundToInt())
        } else {
            setMeasuredDimension((height * ratio).roundToInt(), height)
        }
    }
}
