package com.zennerel.android.cycle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.zennerel.library.StyleableAttrs;

/**
 * Builds on the {@link Gallery Gallery Widget} and modifies it to look like a
 * coverflow. (e.g. alpha value of unselected views)
 */
public class FancyCoverFlow extends Gallery {

	// Distance over which the transformation effects reach their maximum
	private int actionDistance = Integer.MAX_VALUE;
	private float unselectedAlpha = 0.3f;

	// the Camera for transformations
	private Camera camera;

	private int maxRotation = 0;


	// Gravity value for scaling items
	private float scaleDownGravity = 0.5f;

	private boolean flag=true;
	public Context context;
	// toggles the Reflection visibility
	private boolean reflectionEnabled = false;

	// sets the Reflectionheight. Ratio in relation to the ImageView's height
	private float reflectionRatio = 0.4f;
	private float unselectedSaturation;
	private float unselectedScale = 0.75f;
	// defines the Reflection Gap
	private int reflectionGap = 20;

	public FancyCoverFlow(Context context) {
		super(context);
		this.context = context;
		initialize();
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize();
		applyXmlAttributes(attrs);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initialize();
		applyXmlAttributes(attrs);

	}

	private void applyXmlAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.FancyCoverFlow);

		actionDistance = a.getInteger(StyleableAttrs.FancyCoverFlow_actionDistance,
				Integer.MAX_VALUE);
		scaleDownGravity = a
				.getFloat(StyleableAttrs.FancyCoverFlow_scaleDownGravity, 1);
		maxRotation = a.getInteger(StyleableAttrs.FancyCoverFlow_maxRotation, 0);
		unselectedAlpha = a.getFloat(StyleableAttrs.FancyCoverFlow_unselectedAlpha, 0.3f);
		unselectedSaturation = a.getFloat(
				StyleableAttrs.FancyCoverFlow_unselectedSaturation, 0f);
		unselectedScale = a
				.getFloat(StyleableAttrs.FancyCoverFlow_unselectedScale, 0.75f);
		a.recycle();
	}

	private void initialize() {
		camera = new Camera();
		this.setSpacing(0);
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	
	
	public int getActionDistance() {
		return actionDistance;
	}

	@Override
	protected boolean getChildStaticTransformation(View child,
			Transformation t) {

		FlowItemView item = (FlowItemView) child;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			item.invalidate();
		}
		
		int coverFlowCenter = this.getWidth() / 2;
		int childWidth = item.getWidth();
		int childHeight = item.getHeight();
		int childCenter = (item.getLeft() + childWidth / 2);
		float difCenter = childCenter - coverFlowCenter;
		
		int dist;
		if(actionDistance == Integer.MAX_VALUE){
			dist = (int)((this.getWidth() + childWidth) / 2.0f);
		} else {
			dist = actionDistance;
		}	

		// calculates the value which we divide the rotation, alpha etc.
		// through.
		float effectValue = ((1 / (float) dist) * (difCenter));

		float rotationEffect = Math.min(1, Math.max(-1, effectValue));
 
		// doing the transformations
		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);

		if (unselectedAlpha != 1) {
			// Calculate alpha value

			float alphaEffect = (unselectedAlpha - 1)
					* Math.abs(rotationEffect) + 1;

			t.setAlpha(alphaEffect);
		}

		if (unselectedSaturation != 1) { // desaturate items
			float satEffect = (unselectedSaturation - 1)
					* Math.abs(rotationEffect) + 1;
			item.setSaturation(satEffect);
		}

		final Matrix imageMatrix = t.getMatrix();

		if (maxRotation != 0) {

			// calculate the rotation which we apply to the item

			int rotationAngle = -(int) ((rotationEffect) * maxRotation);

			camera.save();
			camera.rotateY(rotationAngle);
			camera.getMatrix(imageMatrix);
			camera.restore();
		}

		if (unselectedScale != 1) { // scaling items

			// calculate the scale
			float scaleEffect = (unselectedScale - 1) * Math.abs(rotationEffect)
					+ 1;
			float x = childWidth / 2.0f;
			float y = childHeight * scaleDownGravity;
			imageMatrix.preTranslate(-x, -y);
			imageMatrix.postScale(scaleEffect, scaleEffect);
			imageMatrix.postTranslate(x, y);
		}

		return true;
	}

	/**
	 * @return the maxRotation
	 */
	public int getMaxRotation() {
		return maxRotation;
	}

	/**
	 * @return the reflectionGap
	 */
	public int getReflectionGap() {
		return reflectionGap;
	}

	/**
	 * @return the reflectionRatio
	 */
	public float getReflectionRatio() {
		return reflectionRatio;
	}

	/**
	 * @return the scaleDownGravity
	 */
	public float getScaleDownGravity() {
		return scaleDownGravity;
	}

	/**
	 * @return the unselectedAlpha
	 */
	public float getUnselectedAlpha() {
		return unselectedAlpha;
	}

	/**
	 * @return the unselectedSaturation
	 */
	public float getUnselectedSaturation() {
		return unselectedSaturation;
	}

	/**
	 * @return the unselectedScale
	 */
	public float getUnselectedScale() {
		return unselectedScale;
	}

	/**
	 * @return the reflectionEnabled
	 */
	public boolean isReflectionEnabled() {
		return reflectionEnabled;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
		System.out.println("==========================222");
		onKeyDown(
				isScrollingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
						: KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return false;
	}

	/**
	 * @param actionDistance
	 *            the distance over which the transformation effects reach
	 *            their maximum
	 */
	public void setActionDistance(int actionDistance) {
		this.actionDistance = actionDistance;
	}

	/**
	 * Sets the adapter. It has to be an {@link FlowAdapter FlowAdapter}.
	 * 
	 * @param adapter
	 *            should be used for the adapter. If it is another type of
	 *            adapter a {@link ClassCastException ClassCastException} will
	 *            be thrown.
	 */
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		if (!(adapter instanceof FlowAdapter)) {
			throw new ClassCastException(
					FancyCoverFlow.class.getSimpleName()
							+ " only works in conjunction with a "
							+ FlowAdapter.class.getSimpleName());
		}

		super.setAdapter(adapter);
	}

	/**
	 * Represents the angle which the items get rotated at the most.
	 * 
	 * @param maxRotation
	 *            the maxRotationAngle
	 */
	public void setMaxRotation(int maxRotation) {
		this.maxRotation = maxRotation;
	}

	/**
	 * Enables or disables the reflection effect and refreshes the
	 * {@link FlowAdapter FlowAdapter}.
	 * 
	 * @param doEnable
	 *            enable or disable reflection
	 */
	public void setReflectionEnabled(boolean doEnable) {
		reflectionEnabled = doEnable;
		if (getAdapter() != null) {

			((FlowAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Defines how much space is used between the item and its reflection and
	 * refreshes the {@link FlowAdapter FlowAdapter}.
	 * 
	 * @param reflectionGap
	 *            the gap between item and reflection
	 */
	public void setReflectionGap(int reflectionGap) {
		this.reflectionGap = reflectionGap;
		if (getAdapter() != null) {

			((FlowAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Defines the height of the reflection and refreshes the
	 * {@link FlowAdapter FlowAdapter}. The max is 0.5f.
	 * 
	 * @param reflectionRatio
	 *            value has to be in the interval (0, 0.5]
	 */
	public void setReflectionRatio(float reflectionRatio) {
		if (reflectionRatio <= 0 || reflectionRatio > 0.5f) {
			throw new IllegalArgumentException(
					"reflectionRatio may only be in the interval (0, 0.5]");
		}

		this.reflectionRatio = reflectionRatio;
		if (getAdapter() != null) {

			((FlowAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * @param scaleDownGravity
	 *            vertical anchor of the scaling, relative to the item's
	 *            height
	 */
	public void setScaleDownGravity(float scaleDownGravity) {

		this.scaleDownGravity = scaleDownGravity;

	}

	@Override
	public void setUnselectedAlpha(float unselectedAlpha) {
		super.setUnselectedAlpha(unselectedAlpha);
		this.unselectedAlpha = unselectedAlpha;
	}

	/**
	 * Modifies the saturation of unselected items.
	 * 
	 * @param unselectedSaturation
	 *            the saturation value
	 */
	public void setUnselectedSaturation(float unselectedSaturation) {
		this.unselectedSaturation = unselectedSaturation;
	}

	/**
	 * Modifies the scale of unselected items. If this value is not specified
	 * in the xml, it defaults to a value of 0.75f.
	 * 
	 * @param unselectedScale
	 *            the scale value
	 */
	public void setUnselectedScale(float unselectedScale) {
		this.unselectedScale = unselectedScale;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}


}
