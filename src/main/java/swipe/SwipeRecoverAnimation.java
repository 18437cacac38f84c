/*
 * Animates the item that the dragged row is being swapped with, so it slides out of the way as the
 * drag progresses. onDraw runs each frame and measures how far the dragged view has moved from
 * startLeft/startTop as a fraction of the target row's full size, clamps it to 0..1 and smooths
 * it. applyAnimationOffset then turns that fraction into a translation of the target view along
 * the list axis. setSwapTargetHolder swaps in a new target, animates the old one back through
 * resetListener, and sets needsInit so the next frame starts from the raw fraction instead of
 * smoothing from the previous target's value.
 */
package swipe;

import O.Q_2;
import O.b0_2;
import O.c0_2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.RecyclerViewUtils;

public final class SwipeRecoverAnimation extends ItemAnimationBase {
    // Detaches itself from the view and puts the view back to zero translation.
    public static final c0_2 resetListener = new c0_2() {
        @Override
        public final void b() {}

        @Override
        public final void c(View view) {
            Q_2.a(view).d(null);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
        }

        @Override
        public final void d() {}
    };
    /**
     * Optional easing applied to the smoothed fraction just before it becomes a translation; null
     * leaves the fraction linear.
     */
    public ItemInterpolator interpolator;
    /**
     * Filtered fraction carried from frame to frame; it is reseeded whenever needsInit is set.
     */
    public float smoothedFraction;
    public int startLeft;
    public int startTop;
    public DraggedItemInfo draggingItemInfo;
    public RecyclerView.ViewHolder swapTargetHolder;
    public boolean hasPendingRecover;
    /**
     * decoratedBounds and itemMargins are per-frame scratch rects for the target view, reused so
     * that onDraw allocates nothing.
     */
    public final Rect decoratedBounds = new Rect();
    public final Rect itemMargins = new Rect();
    /**
     * Decoration offsets of the dragged view, filled once in the constructor and used as part of
     * the travel distance.
     */
    public final Rect holderBounds = new Rect();
    public boolean needsInit;

    /**
     * The travel distance comes from the dragged item's recorded size plus its margins and the
     * decorations in holderBounds, not from the target's own size. For example, with a fraction of
     * 0.6 and a total height of 120 in orientation 1, a dragged row below the target (position 5,
     * target 4) moves the target down by 0.6*120 = 72. A dragged row at or above the target (3 vs
     * 4) moves it by (0.6-1)*120 = -48, so at fraction 1 the target sits in its normal place.
     */
    public final void applyAnimationOffset(RecyclerView.ViewHolder draggingHolder, RecyclerView.ViewHolder targetHolder, float fraction) {
        View view = targetHolder.itemView;
        int draggingPosition = draggingHolder.getLayoutPosition();
        int targetPosition = targetHolder.getLayoutPosition();
        DraggedItemInfo itemInfo = this.draggingItemInfo;
        Rect margins = itemInfo.margins;
        int height = margins.bottom + itemInfo.height + margins.top;
        Rect decorations = this.holderBounds;
        int totalHeight = height + decorations.top + decorations.bottom;
        int totalWidth = itemInfo.width + margins.left + margins.right + decorations.left + decorations.right;
        ItemInterpolator itemInterpolator = this.interpolator;
        if (itemInterpolator != null) {
            fraction = itemInterpolator.getInterpolation(fraction);
        }
        int orientation = RecyclerViewUtils.getOrientation(this.recyclerView);
        // Orientation 1 moves along Y and 0 along X; any other value leaves the view untouched.
        if (orientation != 0) {
            if (orientation == 1) {
                if (draggingPosition > targetPosition) {
                    view.setTranslationY(fraction * totalHeight);
                } else {
                    view.setTranslationY((fraction - 1.0f) * totalHeight);
                }
                return;
            }
            return;
        }
        if (draggingPosition > targetPosition) {
            view.setTranslationX(fraction * totalWidth);
        } else {
            view.setTranslationX((fraction - 1.0f) * totalWidth);
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        float fraction;
        RecyclerView.ViewHolder draggingHolder = this.viewHolder;
        RecyclerView.ViewHolder targetHolder = this.swapTargetHolder;
        if (draggingHolder != null && targetHolder != null) {
            // Skip the frame once the dragged holder no longer holds the item described by
            // draggingItemInfo.
            if (draggingHolder.getItemId() != this.draggingItemInfo.id) {
                return;
            }
            View view = targetHolder.itemView;
            int draggingPosition = draggingHolder.getLayoutPosition();
            int targetPosition = targetHolder.getLayoutPosition();
            Rect decorations = this.decoratedBounds;
            Rect margins = this.itemMargins;
            RecyclerViewUtils.getDecorationOffsets(this.recyclerView.getLayoutManager(), view, decorations);
            RecyclerViewUtils.getLayoutMargins(view, margins);
            // Full size of the target slot, including margins and decoration offsets; a zero size
            // below yields a fraction of 0 rather than a division by zero.
            int height = view.getHeight() + margins.top + margins.bottom + decorations.top + decorations.bottom;
            int width = view.getWidth() + margins.left + margins.right + decorations.left + decorations.right;
            float left = draggingHolder.itemView.getLeft() - this.startLeft;
            if (width != 0) {
                left /= width;
            } else {
                left = 0.0f;
            }
            float top = draggingHolder.itemView.getTop() - this.startTop;
            if (height != 0) {
                top /= height;
            } else {
                top = 0.0f;
            }
            int orientation = RecyclerViewUtils.getOrientation(this.recyclerView);
            // When the dragged row is at or above the target, 1 is added so the offset counts from
            // the far side. For example, a 100 px target with the dragged top 40 px above startTop
            // gives -0.4 + 1 = 0.6.
            if (orientation == 1) {
                if (draggingPosition <= targetPosition) {
                    top += 1.0f;
                }
                fraction = top;
            } else if (orientation != 0) {
                fraction = 0.0f;
            } else {
                if (draggingPosition <= targetPosition) {
                    left += 1.0f;
                }
                fraction = left;
            }
            // Clamped to 0..1, so overshoot or movement the wrong way pins the target at one end.
            float max = Math.max(fraction, 0.0f);
            float clampedFraction = Math.min(max, 1.0f);
            if (this.needsInit) {
                this.needsInit = false;
                this.smoothedFraction = clampedFraction;
            } else {
                // Low-pass filter towards the new fraction, snapping once close enough.
                float smoothedFraction = (this.smoothedFraction * 0.7f) + 0.3f * clampedFraction;
                if (Math.abs(smoothedFraction - clampedFraction) < 0.01f) {
                    smoothedFraction = clampedFraction;
                }
                this.smoothedFraction = smoothedFraction;
            }
            applyAnimationOffset(draggingHolder, targetHolder, this.smoothedFraction);
        }
    }

    public final void setSwapTargetHolder(RecyclerView.ViewHolder holder) {
        RecyclerView.ViewHolder previousHolder = this.swapTargetHolder;
        // Reassigning the same holder returns early and keeps the smoothing state.
        if (previousHolder == holder) {
            return;
        }
        if (previousHolder != null) {
            // Move the previous target back to its resting place.
            View view = previousHolder.itemView;
            b0_2 animator = Q_2.a(view);
            animator.b();
            animator.c(10L);
            animator.f(0.0f);
            animator.g(0.0f);
            animator.d(resetListener);
            animator.e();
        }
        // The new target is stored before needsInit is raised, so the next onDraw seeds
        // smoothedFraction from this holder's position.
        this.swapTargetHolder = holder;
        if (holder != null) {
            Q_2.a(holder.itemView).b();
        }
        this.needsInit = true;
    }

    /**
     * holderBounds is computed here from the dragged view, so draggingItemInfo and the layout
     * manager must already be valid at construction.
     */
    public SwipeRecoverAnimation(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, DraggedItemInfo itemInfo) {
        super(recyclerView, viewHolder);
        this.draggingItemInfo = itemInfo;
        RecyclerViewUtils.getDecorationOffsets(this.recyclerView.getLayoutManager(), this.viewHolder.itemView, this.holderBounds);
    }
}
