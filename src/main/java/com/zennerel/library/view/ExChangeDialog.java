/*
 * Builds a coupon-code redemption dialog entirely in code: a vertical panel holding a title, a
 * text field for the code and a confirm button. The views are created by initView, which onCreate
 * calls, so etCode exists only once the dialog has been created. The caller registers a
 * two-argument listener through setOnClickListener. Pressing confirm then hands the typed text to
 * that listener and closes the dialog, or shows a toast when the text is too short.
 */
package com.zennerel.library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zennerel.library.DrawableIds;
import com.zennerel.library.util.DensityUtil;

/**
 * 优惠券兑换
 */
public class ExChangeDialog extends Dialog
{
    /**
     * Receives the confirmed code; while it is null the confirm button does nothing at all, not
     * even the validation toast.
     */
    public OnClickListener onClickListener;

    /**
     * Kept for building the views and for showing the toast.
     */
    Context context;
    public  ExChangeDialog(Context context) {
        super(context);
        this.context = context;
    }
    public ExChangeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private LinearLayout layout;
    EditText etCode;
    /**
     * Calls setContentView, so calling it again replaces the whole panel and creates a new etCode.
     */
    public void initView()
    {
        layout = new LinearLayout(context);
        layout.setBackgroundResource(DrawableIds.bg_b1b1b1_4);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(280), ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(layout,layoutParams);

        ComTextView tvTitle = new ComTextView(context);
        tvTitle.setText("兑换优惠码");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(26));
        tvTitle.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,DensityUtil.dip2px(14),0,DensityUtil.dip2px(14));
        layout.addView(tvTitle,params);

        etCode = new EditText(context);
        etCode.setHint("请输入兑换码");
        etCode.setBackgroundResource(DrawableIds.bg_b1b1b1_4_1);
        etCode.setPadding(DensityUtil.dip2px(5),0,DensityUtil.dip2px(5),0);
        etCode.setGravity(Gravity.CENTER_VERTICAL);
        etCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.px2sp(24));
        etCode.setTextColor(Color.parseColor("#333333"));
        etCode.setHintTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtil.dip2px(250),DensityUtil.dip2px(40));
        params2.setMargins(0,0,0,DensityUtil.dip2px(15));
        layout.addView(etCode,params2);

        ComTextView btnOk = new ComTextView(context);
        btnOk.setText("确定");
        btnOk.setGravity(Gravity.CENTER);
        btnOk.setBackgroundResource(DrawableIds.bg_f04877_35);
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.px2sp(24));
        btnOk.setTextColor(Color.parseColor("#F04877"));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(DensityUtil.dip2px(100),DensityUtil.dip2px(35));
        params3.setMargins(0,0,0,DensityUtil.dip2px(15));
        layout.addView(btnOk,params3);
        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(onClickListener!=null)
                {
                    // Only text longer than one character is accepted: "AB" is passed on and the
                    // dialog closes, while "" or "A" keeps it open and shows a toast with duration
                    // argument 1000.
                    if(etCode.getText().toString().length()>1)
                    {
                       // The text is not trimmed, so spaces count toward the length check and
                       // reach the listener; the listener runs before dismiss.
                       onClickListener.onClick(v,etCode.getText().toString());
                       dismiss();
                    }
                    else
                    {
                        CusTomToast.showToast(context,"请输入有效的兑换码",1000);
                    }

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this runs, etCode is null.
        initView();
    }


    public void setOnClickListener(OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }
    /**
     * The view passed to onClick is the confirm button that was pressed.
     */
    public interface OnClickListener
    {
        void onClick(View view,String code);
    }
}
