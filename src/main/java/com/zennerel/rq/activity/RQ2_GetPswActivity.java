/*
 * Builds a plain screen with no title bar. Its content is a ScrollView holding a vertical,
 * horizontally centred column with one icon-and-tip row that prompts for a phone number. All views
 * are created in code, and the screen handles no input.
 */
package com.zennerel.rq.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zennerel.android.R;
import com.zennerel.widget.IconTipView;

public class RQ2_GetPswActivity extends Activity {

    /**
     * Set to this activity in onCreate before any view is built, because initView creates every
     * child with it.
     */
    private Context context;
    public void initView(ScrollView mMasterLayout) {
        LinearLayout mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mMasterLayout.addView(mLinearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        IconTipView mIconTipView = new IconTipView(context);
        mIconTipView.initView(R.drawable.ic_launcher, "请输入手机号码", Color.parseColor("#dddddd"), Color.parseColor("#ffffff"));
        // A raw int in LayoutParams is in pixels, so the tip row is 80 px high at every screen
        // density.
        mLinearLayout.addView(mIconTipView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title flag has to be requested before setContentView, so it comes ahead of
        // super.onCreate and of building any view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        context = this;

        ScrollView mMasterLayout=new ScrollView(context);
        this.setContentView(mMasterLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        initView(mMasterLayout);


    }

}
