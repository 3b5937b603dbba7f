/*
 * Activity that receives WeChat SDK callbacks for the app, leaving all handling to the Fluwx base
 * class.
 */
package com.dravorio.myflutterframe.wxapi;

import android.os.Bundle;

import com.jarvan.fluwx.wxapi.FluwxWXEntryActivity;

import androidx.annotation.Nullable;

public class WXEntryActivity extends FluwxWXEntryActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
