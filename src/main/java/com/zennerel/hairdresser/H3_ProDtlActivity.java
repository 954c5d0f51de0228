/*
 * Product detail screen that only stores itself as its context in onCreate and clears that
 * reference in onDestroy; it reads no extras.
 */
package com.zennerel.hairdresser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 产品详情
 */
public class H3_ProDtlActivity extends Activity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onDestroy() {
        context = null;
        super.onDestroy();
    }



}
