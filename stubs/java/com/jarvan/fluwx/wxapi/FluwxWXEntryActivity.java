// Stand-in for fluwx's FluwxWXEntryActivity (the Flutter WeChat plug-in): with no WeChat SDK to
// hand the callback intent to, it only closes, as the real one does once it has handed it on.
package com.jarvan.fluwx.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class FluwxWXEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
