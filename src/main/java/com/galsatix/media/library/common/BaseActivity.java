/*
 * Base activity whose onCreate inflates the subclass layout and then runs four setup hooks in a
 * fixed order. setStatusBarTransparent lets the window draw under a transparent or translucent
 * status bar, depending on API level.
 */
package com.galsatix.media.library.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of -1 skips setContentView and leaves content to the subclass; inflating
        // with a null root ignores the root element's layout_ attributes.
        if (layoutId != -1){
            setContentView(LayoutInflater.from(this).inflate(layoutId, null));
        }
        // The hooks run after the content view is set, so initView can look up views; initWidget
        // and initListener do nothing unless overridden.
        initWidget();
        initView();
        initData();
        initListener();
    }


    public void initWidget() {
    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听
     */
    public void initListener(){

    }

    public abstract int getLayoutId();


    public void onStatusCode(int code){

    }

    /**
     * 沉浸式状态栏
     */
    public void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //1280
            View decorView = getWindow().getDecorView();
            // Lays content out behind the status bar before the bar colour is cleared.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // Below Lollipop, the translucent-status flag is ORed into the existing window flags,
            // keeping the others.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }
}
