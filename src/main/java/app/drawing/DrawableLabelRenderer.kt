package app.drawing

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.label.LabelDrawable

/**
 * A class that allows you to draw a label
 * over an image`Drawable`.*/

class DrawableLabelRenderer {


/**Height of the drawing surface, used for
 * vertical centering.*/

    var canvasHeight = 0

    var offsetX = 0

    /**Draws a centered `Drawable on the canvas.`*/

    fun drawCentered(canvas: Canvas, drawable: Drawable?, centerX: Int) {
        if (drawable == null) return
        // Integer halving drops one pixel for odd sizes: width 25 gives halfWidth = 12, so the bounds span
        // 24.
        val halfWidth = drawable.intrinsicWidth / 2
        // With the default canvasHeight of 0, top is negative and the drawable is centered on y =
        // 0.
        val top = canvasHeight / 2 - drawable.intrinsicHeight / 2
        val bottom = canvasHeight / 2 + drawable.intrinsicHeight / 2
        drawable.setBounds(centerX - halfWidth, top, centerX + halfWidth, bottom)
        drawable.draw(canvas)
    }

    /**
     * Draws an image with a superimposed label,
     * both horizontally and vertically centered.
     */
    fun drawWithLabel(
        canvas: Canvas,
        posX: Int,
        image: Drawable?,
        num: Int,
        circle: LabelDrawable?
    ) {
        drawCentered(canvas, image, posX)
        if (circle != null) {
            val text = num.toString()
            val textState = circle.textState
            textState.text = text
            val paint = textState.paint
            val textBounds = textState.textBounds
            paint.getTextBounds(text, 0, text.length, textBounds)
            // The label needs half the measured width and half the bounds height, so these must be
            // set after the text and before drawing.
            textState.halfTextWidth = paint.measureText(textState.text) / 2.0f
            textState.halfTextHeight = textBounds.height() / 2.0f
            // Invalidate after updating the text state, so the redraw uses the new number.
            circle.invalidateSelf()
            drawCentered(canvas, circle, posX)
        }
    }

    fun drawInBounds(canvas: Canvas,drawable: Drawable?,left: Int,right: Int) {
        if (drawable == null)return
        val top = canvasHeight / 2 - drawable.intrinsicHeight / 2
        val bottom = canvasHeight / 2 + drawable.intrinsicHeight / 2
        // Vertical placement matches drawCentered, but the caller gives the horizontal extent.
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }
}
