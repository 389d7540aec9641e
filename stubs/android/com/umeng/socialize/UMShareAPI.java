package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

// SKELETON (issue 4 fills it)
public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
