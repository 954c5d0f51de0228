/*
 * Extends ListView so that vertical overscroll is limited to a density-scaled distance instead of
 * the platform default. It also tries to hide the top and bottom edge glow by replacing private
 * drawables through reflection. `setEmptyView()` can attach an EmptyView to the list's parent, and
 * that view's button calls `onRefresh`, whose body is empty in this class.
 */
package com.zennerel.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.lang.reflect.Field;

public class OverScrollListView extends ListView
{

    /**
     * In dp; scaled by screen density in `initBounceListView`.
     */
    private final static   int	MAX_Y_OVERSCROLL_DISTANCE = 50;
    private				   int	mMaxYOverscrollDistance;
    /**
     * Kept so that the resources and the EmptyView can be created outside the constructors.
     */
    private  			   Context mContext;
    /**
     * Holds the first non-null EmptyView registered through `setEmptyView(EmptyView)`.
     */
    private  EmptyView emptyView;
    public OverScrollListView(Context context)
    {
        super(context);
        mContext = context;
        initBounceListView();
    }

    public OverScrollListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initBounceListView();
    }

    private void initBounceListView(){
        //get the density of the screen and do some maths with it on the max overscroll distance
        //variable so that you get similar behaviors no matter what the screen size

        final DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        final float density = metrics.density;

        // For example, density 2.0 gives 100 px and density 3.0 gives 150 px, so the bounce looks
        // the same size on both screens.
        mMaxYOverscrollDistance = (int) (density * MAX_Y_OVERSCROLL_DISTANCE);

        //hide the overscroll edge glow
        try {
            // Reads AbsListView's private `mEdgeGlowTop`/`mEdgeGlowBottom` fields and swaps their
            // `mGlow` and `mEdge` drawables for transparent ones. If any field is absent, or an
            // edge object is null, the exception is caught and printed and the default glow stays.
            Class c = Class.forName(AbsListView.class.getName());
            Field mEdgeGlowTop = c.getDeclaredField("mEdgeGlowTop");
            Field mEdgeGlowBottom = c.getDeclaredField("mEdgeGlowBottom");
            mEdgeGlowTop.setAccessible(true);
            mEdgeGlowBottom.setAccessible(true);

            Object edgeGlowTop = mEdgeGlowTop.get(this);
            Object edgeGlowBottom = mEdgeGlowBottom.get(this);

            // The field lookup uses the runtime class of the top edge object and applies the
            // result to both edges.
            Class edgeGlowClass = Class.forName(edgeGlowTop.getClass().getName());
            Field mGlow = edgeGlowClass.getDeclaredField("mGlow");
            mGlow.setAccessible(true);
            mGlow.set(edgeGlowTop, new ColorDrawable(Color.TRANSPARENT));
            mGlow.set(edgeGlowBottom, new ColorDrawable(Color.TRANSPARENT));

            Field mEdge = edgeGlowClass.getDeclaredField("mEdge");
            mEdge.setAccessible(true);

            mEdge.set(edgeGlowTop, new ColorDrawable(Color.TRANSPARENT));
            mEdge.set(edgeGlowBottom, new ColorDrawable(Color.TRANSPARENT));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the EmptyView's button is clicked.
     */
    public void onRefresh(){


    }

    /* Method changing KEY OVERSCROLL DISTANCE after everything is created*/
    @Override
    @SuppressLint("NewApi")
    protected boolean overScrollBy(int deltaX, int deltaY,
                                   int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {

        //This is where the magic happens, we have replaced the incoming maxOverScrollY with our own custom variable mMaxYOverscrollDistance;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, mMaxYOverscrollDistance, isTouchEvent);
    };

    /**
     * The list must already have a parent ViewGroup; otherwise `getParent()` returns null and the
     * resulting exception is only logged. Each call adds a new EmptyView to the parent, but only
     * the first one gets registered, because the overload below ignores later views.
     */
    public void setEmptyView(){
        try {
            ViewGroup contentContainer = (ViewGroup) this.getParent();
            // This local shadows the field; the field is set only through the overload below.
            EmptyView emptyView    = new EmptyView(mContext);

            contentContainer.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            emptyView.setOnBtnClicklistener(new EmptyView.OnBtnClicklistener() {
                @Override
                public void onBtnClick(View v) {
                    onRefresh();
                }
            });
            setEmptyView(emptyView);
        }catch (Exception e){
            Log.i("error", "" + e);
        }
    }

    /**
     * Once a non-null view is held, later calls are ignored. A null argument leaves the guard open
     * for the next call.
     */
    public void setEmptyView(EmptyView emptyView) {
        if(this.emptyView == null) {
            this.emptyView = emptyView;
            super.setEmptyView(emptyView);
        }
    }
}
