/*
 * Provides a translucent overlay container that slides up from its bottom edge when shown and
 * hides itself after a ten-second countdown. show() makes it visible, plays the slide-in and posts
 * hideRunnable. hide() makes it GONE, plays the slide-out and drops any pending hideRunnable. The
 * inflated orientation button flips the hosting activity between portrait and landscape, swaps its
 * own icon and restarts the countdown through resetHideTimer, so each tap keeps the overlay up for
 * another full delay.
 */
package com.dravorio.myflutterframe.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravorio.myflutterframe.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import files.FilePaths;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * AutoHideView
 * <p>
 * 一个会自动隐藏的容器View，显示后经过 HIDE_DELAY_MS 自动隐藏。
 * 显示/隐藏均带有从底部滑入/滑出的动画效果。
 * <p>
 * 内含一个横竖屏切换按钮，点击后切换屏幕方向并重置隐藏倒计时。
 */
public class AutoHideView extends FrameLayout {

    /** 默认隐藏延迟 10 秒 */
    private final static int HIDE_DELAY_MS = 1000 * 10;

    /** 自动隐藏的 Runnable */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the UI thread through the view's handler; hide() returns early when the view
            // is not VISIBLE, so a late run has no effect.
            hide();
        }
    };

    public AutoHideView(@NonNull Context context) {
        this(context, null);
    }

    public AutoHideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs once from the three-argument constructor, which the other two delegate to, so every
     * construction path inflates the layout. No countdown is posted here, so the view only hides
     * itself after show() or a button tap schedules hideRunnable.
     */
    private void initView() {
        setBackgroundColor(Color.parseColor("#4cffffff"));
        inflate(getContext(), R.layout.view_auto_hide, this);
        ImageView switchScreenView = findViewById(R.id.switch_screen_view);
        switchScreenView.setOnClickListener(view -> {
            // If ScreenUtils reports neither orientation, neither branch runs, but the timer below
            // is still reset.
            if (ScreenUtils.isPortrait()) {
                FilePaths.getActivity(this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                switchScreenView.setImageResource(R.mipmap.ic_minimum_white_nor_24);
            } else if (ScreenUtils.isLandscape()) {
                FilePaths.getActivity(this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                switchScreenView.setImageResource(R.mipmap.ic_maximum_white_nor_24);
            }
            // Passes the AutoHideView rather than the clicked ImageView, because inside a lambda
            // this refers to the enclosing instance.
            resetHideTimer(this);
        });
    }

    /**
     * 隐藏视图的动画：从当前位置移动到底部完全移出（400ms）
     */
    private TranslateAnimation createHideAnimation() {
        // Y moves from 0 to 1 times the view's own height, so a 120 px tall view ends 120 px below
        // its laid-out position.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(400);
        return animation;
    }

    /**
     * 显示视图的动画：从底部完全移出位置移动到当前位置（400ms）
     */
    private TranslateAnimation createShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(400);
        return animation;
    }

    /**
     * 重置自动隐藏计时（取消后重新调度）
     */
    private void scheduleHide() {
        // Removing first means at most one hide is pending; without it, two quick taps would leave
        // two runnables and the earlier one would hide the view ten seconds after the first tap.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    /**
     * 重置自动隐藏倒计时，延长一次隐藏时间。
     *
     * 步骤：
     * <ol>
     *   <li>取消之前已调度的隐藏任务</li>
     *   <li>重新调度一个 HIDE_DELAY_MS 后的隐藏任务</li>
     * </ol>
     *
     * @param view 需要重置计时的目标控件
     */
    public static void resetHideTimer(AutoHideView view) {
        view.scheduleHide();
    }

    /**
     * 隐藏当前视图（带下移动画）。
     *
     * <p>流程：</p>
     * <ol>
     *   <li>若视图已隐藏则直接返回</li>
     *   <li>设置视图不可见</li>
     *   <li>播放隐藏动画（下移）</li>
     *   <li>取消已调度的自动隐藏任务</li>
     * </ol>
     */
    public void hide() {
        if (!isShowing()) {
            return;
        }
        setVisibility(GONE);
        setAnimation(createHideAnimation());
        // Cancels the countdown when hiding is triggered from outside, so a leftover runnable
        // cannot hide the view early after a later show().
        removeCallbacks(hideRunnable);
    }

    /**
     * 判断当前视图是否可见。
     *
     * @return true 表示可见，false 表示已隐藏
     */
    public boolean isShowing() {
        // INVISIBLE counts as not showing, the same as GONE, so show() still acts on a view that
        // is merely INVISIBLE.
        return getVisibility() == VISIBLE;
    }

    /**
     * 显示当前视图（带上移动画），并启动自动隐藏倒计时。
     *
     * <p>流程：</p>
     * <ol>
     *   <li>若视图已显示则直接返回</li>
     *   <li>设置视图可见</li>
     *   <li>播放显示动画（上移）</li>
     *   <li>调度 HIDE_DELAY_MS 后的自动隐藏</li>
     * </ol>
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        setVisibility(VISIBLE);
        setAnimation(createShowAnimation());
        // Posts without removing first; the early return above limits this to the case where the
        // view was not VISIBLE.
        postDelayed(hideRunnable, HIDE_DELAY_MS);
    }
}
