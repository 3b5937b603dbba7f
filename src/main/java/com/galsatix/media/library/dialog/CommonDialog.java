/*
 * Builds a themed dialog from one inflated layout: Builder collects texts, listeners and flags,
 * and create() inflates the layout, sizes the window, then shows or hides each part depending on
 * which values were set. Unset strings hide their views, and a zero icon, color or size means
 * none. Button clicks are forwarded to DialogInterface.OnClickListener callbacks with the built
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. create() reads the Builder's fields, so every
 * setter call must come before it.
 */
package com.galsatix.media.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsatix.media.library.R;
import com.galsatix.media.library.utils.StringUtils;

public class CommonDialog extends Dialog implements DialogInterface{

	/**
	 * Builder.create() always passes R.style.dialog_base as the theme.
	 */
	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Fluent setter chain in which every setter returns this. Fields left at their defaults mean
	 * "not set" to create(): null strings, zero ids, colors and sizes, and the -9999 gravity
	 * sentinel.
	 */
	public static class Builder {
		private Context context;
		/**
		 * Boxed but starts true; create() only changes the dialog's cancel settings when this is
		 * false, leaving the theme's behavior otherwise.
		 */
		private Boolean cancelable = true;
		
		private OnCancelListener cancelListener;
		private OnDismissListener dismissListener;
		private View customView;
		private String message;
		private String title;
		private String positiveText;
		private String bottomText;
		private String negativeText;
		private String prompt;
		private OnClickListener positiveListener;
		private OnClickListener negativeListener;
		/**
		 * Public and assigned only inside create(), so it is null until create() runs and
		 * afterwards points at the most recently built dialog's positive button.
		 */
		public Button positiveButton;
		private int iconResId;
        private String warning;
		private View.OnClickListener warningClickListener;
		private SpannableStringBuilder spannableMessage;
		private int messageSize;
		/**
		 * -9999 is a sentinel for keeping the layout's gravity; any other value, including 0, is
		 * applied to the message view.
		 */
		private int gravity = -9999;
		/**
		 * Zero means keep the layout's color, so a fully transparent color of 0x00000000 cannot be
		 * requested through this field.
		 */
		private int messageColor;

		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * Returns null when no positive listener was given to setPositiveButton.
		 */
		public static OnClickListener getPositiveListener(Builder builder) {
			return builder.positiveListener;
		}
		
		public static OnClickListener getNegativeListener(Builder builder) {
			return builder.negativeListener;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		
		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setNegativeButton(String text, OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public Builder setPositiveButton(String text, OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}
		
		

		/**
		 * Inflates R.layout.dialog_common with no parent, applies it as the content view, and then
		 * configures each section in turn before returning the dialog.
		 */
		public CommonDialog create() {
			final CommonDialog dialog = new CommonDialog(context, R.style.dialog_base);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_common, null);
			dialog.setContentView(layout);
			
			Window window = dialog.getWindow();
			Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高用
			android.view.WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
			// Example: a display 1080 pixels wide gives lp.width = 972; the height keeps whatever
			// the window attributes already held.
			lp.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
			window.setAttributes(lp);
			
			TextView tv_title = layout.findViewById(R.id.dialog_title);// 标题
            TextView tv_warning = layout.findViewById(R.id.tv_dialog_warning);// 警告
			ImageView img_icon = layout.findViewById(R.id.dialog_icon);// 图标
			TextView tv_prompte = layout.findViewById(R.id.dialog_prompte);//提示
			positiveButton = layout.findViewById(R.id.btn_positive);// 确定按钮
			Button btn_negative = layout.findViewById(R.id.btn_negative);// 取消按钮
			// Both null and "" hide the prompt.
			if(!TextUtils.isEmpty(prompt)){
				tv_prompte.setVisibility(View.VISIBLE);
				tv_prompte.setText(prompt);
			}else{
				tv_prompte.setVisibility(View.GONE);
			}
			// Unlike the prompt, the warning view is never set to VISIBLE here, so with text it
			// shows only if the layout leaves it visible.
			if (StringUtils.isEmpty(warning)) {
                tv_warning.setVisibility(View.GONE);
            } else {
                tv_warning.setText(warning);
            }
            // Attached even when the warning is hidden or the listener is null.
            tv_warning.setOnClickListener(warningClickListener);
			if (!cancelable) {
				dialog.setCancelable(cancelable);
				dialog.setCanceledOnTouchOutside(cancelable);
			}

			// 设置标题
			if (!TextUtils.isEmpty(title)) {
				tv_title.setVisibility(View.VISIBLE);
				tv_title.setText(title);
			} else {
				tv_title.setVisibility(View.GONE);
			}
			// 设置图标
			if (iconResId != 0) {
				img_icon.setImageResource(iconResId);
			} else {
				img_icon.setVisibility(View.GONE); 
			}
			// 设置确定按钮
			if (!TextUtils.isEmpty(positiveText)) {
				positiveButton.setText(positiveText);
				// With text but a null listener, the button is shown and no click handler is
				// attached here.
				if (positiveListener != null) {
					positiveButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Dismissing the dialog is left to the listener; this handler only
							// reports the click.
							positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				positiveButton.setVisibility(View.GONE);
			}
			// 设置取消按钮
			if (!TextUtils.isEmpty(negativeText)) {
				btn_negative.setText(negativeText);
				if (negativeListener != null) {
					btn_negative.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				btn_negative.setVisibility(View.GONE);
			}
			// Checks for null, not emptiness: positiveText = "" hides the positive button above
			// yet keeps the bottom bar visible. bottomText has no view of its own in this method
			// and only affects this check.
			if (positiveText==null&&bottomText ==null&& negativeText==null) {
				layout.findViewById(R.id.ll_dialog_bottom).setVisibility(View.GONE);
			}
			//设置消息
			TextView tvMessage = layout.findViewById(R.id.dialog_message);
			if(gravity != -9999) {
				tvMessage.setGravity(gravity);
			}
			if(messageColor != 0) {
				tvMessage.setTextColor(messageColor);
			}
			if(messageSize != 0){
				tvMessage.setTextSize(messageSize);
			}
			// A plain message wins over spannableMessage; the spannable is used only when message
			// is null or empty and the spannable holds at least one character.
			if (!TextUtils.isEmpty(message)) {
				tvMessage.setText(message);;
			}else if(spannableMessage != null&&spannableMessage.length()!=0){
				tvMessage.setText(spannableMessage);
			}else{
				tvMessage.setVisibility(View.GONE);
			}	
			// The title bar disappears only when title, prompt and icon are all absent; each was
			// already hidden on its own above.
			if (TextUtils.isEmpty(title)&& TextUtils.isEmpty(prompt)&& iconResId == 0) {
				layout.findViewById(R.id.ll_dialog_title).setVisibility(View.GONE);
			}
			// Appended after any views the container already holds, at full width and wrapping
			// height.
			if(customView != null){
				LinearLayout content = layout.findViewById(R.id.dialog_content);
				content.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			if (cancelListener != null) {
				dialog.setOnCancelListener(cancelListener);
			}
			if (dismissListener != null) {
				dialog.setOnDismissListener(dismissListener);
			}
			// Sets the same, now configured, layout as the content view again.
			dialog.setContentView(layout);
			return dialog;
		}

	}
}
