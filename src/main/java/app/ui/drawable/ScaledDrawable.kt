/*
 * Wraps a drawable and draws it uniformly scaled, reporting the scaled intrinsic size. Alpha,
 * color filter, opacity and animation calls all go straight to the child.
 */
package app.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import kotlin.math.roundToInt

class ScaledDrawable(
    val child: Drawable,
    scale: Float
) : Drawable(), Animatable {

    private val scaleX: Float = scale
    private val scaleY: Float = scale

    override fun draw(canvas: Canvas) {
        // The save count lets the canvas be restored even if the child's draw throws, so the scale
        // never leaks to later drawing.
        val save = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun getIntrinsicWidth(): Int {
        // A value of -1 means the child has no intrinsic size, so no scale is applied. Otherwise
        // the size is scaled and rounded; for example, 24 at scale 1.5 gives 36.
        return if (child.intrinsicWidth == -1) {
            -1
        } else {
            (child.intrinsicWidth * scaleX).roundToInt()
        }
    }

    override fun getIntrinsicHeight(): Int {
        return if (child.intrinsicHeight == -1) {
            -1
        } else {
            (child.intrinsicHeight * scaleY).roundToInt()
        }
    }

    override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return child.opacity
    }

    /**
     * A child that is not Animatable makes start, stop and isRunning do nothing, and isRunning
     * reports false.
     */
    override fun start() {
        if (child is Animatable) {
            child.start()
        }
    }

    override fun stop() {
        if (child is Animatable) {
            child.stop()
        }
    }

    override fun isRunning(): Boolean {
        return (child is Animatable) && child.isRunning
    }
}
