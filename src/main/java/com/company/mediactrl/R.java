package com.company.mediactrl;

// Mirrors resource identifiers: the constants in the nested styleable and style classes point at the
// matching library resource values.
public final class R {
    public static final class styleable {
        public static final int ActionBar_background = com.galsatix.media.library.R.styleable.ActionBar_background;
        public static final int ActionBar_backgroundSplit = com.galsatix.media.library.R.styleable.ActionBar_backgroundSplit;
        public static final int ActionBar_backgroundStacked = com.galsatix.media.library.R.styleable.ActionBar_backgroundStacked;
        public static final int ActionBar_contentInsetEnd = com.galsatix.media.library.R.styleable.ActionBar_contentInsetEnd;
        public static final int ActionBar_contentInsetEndWithActions = com.galsatix.media.library.R.styleable.ActionBar_contentInsetEndWithActions;
        public static final int ActionBar_contentInsetLeft = com.galsatix.media.library.R.styleable.ActionBar_contentInsetLeft;
        public static final int ActionBar_contentInsetRight = com.galsatix.media.library.R.styleable.ActionBar_contentInsetRight;
        public static final int ActionBar_contentInsetStart = com.galsatix.media.library.R.styleable.ActionBar_contentInsetStart;
        public static final int ActionBar_contentInsetStartWithNavigation = com.galsatix.media.library.R.styleable.ActionBar_contentInsetStartWithNavigation;
        public static final int ActionBar_customNavigationLayout = com.galsatix.media.library.R.styleable.ActionBar_customNavigationLayout;
        public static final int ActionBar_displayOptions = com.galsatix.media.library.R.styleable.ActionBar_displayOptions;
        public static final int ActionBar_divider = com.galsatix.media.library.R.styleable.ActionBar_divider;
        public static final int ActionBar_elevation = com.galsatix.media.library.R.styleable.ActionBar_elevation;
        public static final int ActionBar_height = com.galsatix.media.library.R.styleable.ActionBar_height;
        public static final int ActionBar_hideOnContentScroll = com.galsatix.media.library.R.styleable.ActionBar_hideOnContentScroll;
        public static final int ActionBar_homeAsUpIndicator = com.galsatix.media.library.R.styleable.ActionBar_homeAsUpIndicator;
        public static final int ActionBar_homeLayout = com.galsatix.media.library.R.styleable.ActionBar_homeLayout;
        public static final int ActionBar_icon = com.galsatix.media.library.R.styleable.ActionBar_icon;
        public static final int ActionBar_indeterminateProgressStyle = com.galsatix.media.library.R.styleable.ActionBar_indeterminateProgressStyle;
        public static final int ActionBar_itemPadding = com.galsatix.media.library.R.styleable.ActionBar_itemPadding;
        public static final int ActionBar_logo = com.galsatix.media.library.R.styleable.ActionBar_logo;
        public static final int ActionBar_navigationMode = com.galsatix.media.library.R.styleable.ActionBar_navigationMode;
        public static final int ActionBar_popupTheme = com.galsatix.media.library.R.styleable.ActionBar_popupTheme;
        public static final int ActionBar_progressBarPadding = com.galsatix.media.library.R.styleable.ActionBar_progressBarPadding;
        public static final int ActionBar_progressBarStyle = com.galsatix.media.library.R.styleable.ActionBar_progressBarStyle;
        public static final int ActionBar_subtitle = com.galsatix.media.library.R.styleable.ActionBar_subtitle;
        public static final int ActionBar_subtitleTextStyle = com.galsatix.media.library.R.styleable.ActionBar_subtitleTextStyle;
        public static final int ActionBar_title = com.galsatix.media.library.R.styleable.ActionBar_title;
        public static final int ActionBar_titleTextStyle = com.galsatix.media.library.R.styleable.ActionBar_titleTextStyle;
        public static final int[] ActionBar = com.galsatix.media.library.R.styleable.ActionBar;
        public static final int ActionBarLayout_android_layout_gravity = com.galsatix.media.library.R.styleable.ActionBarLayout_android_layout_gravity;
        public static final int[] ActionBarLayout = com.galsatix.media.library.R.styleable.ActionBarLayout;
        public static final int ActionMenuItemView_android_minWidth = com.galsatix.media.library.R.styleable.ActionMenuItemView_android_minWidth;
        public static final int[] ActionMenuItemView = com.galsatix.media.library.R.styleable.ActionMenuItemView;
        public static final int[] ActionMenuView = com.galsatix.media.library.R.styleable.ActionMenuView;
        public static final int ActionMode_background = com.galsatix.media.library.R.styleable.ActionMode_background;
        public static final int ActionMode_backgroundSplit = com.galsatix.media.library.R.styleable.ActionMode_backgroundSplit;
        public static final int ActionMode_closeItemLayout = com.galsatix.media.library.R.styleable.ActionMode_closeItemLayout;
        public static final int ActionMode_height = com.galsatix.media.library.R.styleable.ActionMode_height;
        public static final int ActionMode_subtitleTextStyle = com.galsatix.media.library.R.styleable.ActionMode_subtitleTextStyle;
        public static final int ActionMode_titleTextStyle = com.galsatix.media.library.R.styleable.ActionMode_titleTextStyle;
        public static final int[] ActionMode = com.galsatix.media.library.R.styleable.ActionMode;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = com.galsatix.media.library.R.styleable.ActivityChooserView_expandActivityOverflowButtonDrawable;
        public static final int ActivityChooserView_initialActivityCount = com.galsatix.media.library.R.styleable.ActivityChooserView_initialActivityCount;
        public static final int[] ActivityChooserView = com.galsatix.media.library.R.styleable.ActivityChooserView;
        public static final int AlertDialog_android_layout = com.galsatix.media.library.R.styleable.AlertDialog_android_layout;
        public static final int AlertDialog_buttonIconDimen = com.galsatix.media.library.R.styleable.AlertDialog_buttonIconDimen;
        public static final int AlertDialog_buttonPanelSideLayout = com.galsatix.media.library.R.styleable.AlertDialog_buttonPanelSideLayout;
        public static final int AlertDialog_listItemLayout = com.galsatix.media.library.R.styleable.AlertDialog_listItemLayout;
        public static final int AlertDialog_listLayout = com.galsatix.media.library.R.styleable.AlertDialog_listLayout;
        public static final int AlertDialog_multiChoiceItemLayout = com.galsatix.media.library.R.styleable.AlertDialog_multiChoiceItemLayout;
        public static final int AlertDialog_showTitle = com.galsatix.media.library.R.styleable.AlertDialog_showTitle;
        public static final int AlertDialog_singleChoiceItemLayout = com.galsatix.media.library.R.styleable.AlertDialog_singleChoiceItemLayout;
        public static final int[] AlertDialog = com.galsatix.media.library.R.styleable.AlertDialog;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableCompat_android_constantSize;
        public static final int AnimatedStateListDrawableCompat_android_dither = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableCompat_android_dither;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableCompat_android_enterFadeDuration;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableCompat_android_exitFadeDuration;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableCompat_android_variablePadding;
        public static final int AnimatedStateListDrawableCompat_android_visible = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableCompat_android_visible;
        public static final int[] AnimatedStateListDrawableCompat = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableCompat;
        public static final int AnimatedStateListDrawableItem_android_drawable = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableItem_android_drawable;
        public static final int AnimatedStateListDrawableItem_android_id = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableItem_android_id;
        public static final int[] AnimatedStateListDrawableItem = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableItem;
        public static final int AnimatedStateListDrawableTransition_android_drawable = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableTransition_android_drawable;
        public static final int AnimatedStateListDrawableTransition_android_fromId = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableTransition_android_fromId;
        public static final int AnimatedStateListDrawableTransition_android_reversible = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableTransition_android_reversible;
        public static final int AnimatedStateListDrawableTransition_android_toId = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableTransition_android_toId;
        public static final int[] AnimatedStateListDrawableTransition = com.galsatix.media.library.R.styleable.AnimatedStateListDrawableTransition;
        public static final int AppCompatImageView_android_src = com.galsatix.media.library.R.styleable.AppCompatImageView_android_src;
        public static final int AppCompatImageView_srcCompat = com.galsatix.media.library.R.styleable.AppCompatImageView_srcCompat;
        public static final int AppCompatImageView_tint = com.galsatix.media.library.R.styleable.AppCompatImageView_tint;
        public static final int AppCompatImageView_tintMode = com.galsatix.media.library.R.styleable.AppCompatImageView_tintMode;
        public static final int[] AppCompatImageView = com.galsatix.media.library.R.styleable.AppCompatImageView;
        public static final int AppCompatSeekBar_android_thumb = com.galsatix.media.library.R.styleable.AppCompatSeekBar_android_thumb;
        public static final int AppCompatSeekBar_tickMark = com.galsatix.media.library.R.styleable.AppCompatSeekBar_tickMark;
        public static final int AppCompatSeekBar_tickMarkTint = com.galsatix.media.library.R.styleable.AppCompatSeekBar_tickMarkTint;
        public static final int AppCompatSeekBar_tickMarkTintMode = com.galsatix.media.library.R.styleable.AppCompatSeekBar_tickMarkTintMode;
        public static final int[] AppCompatSeekBar = com.galsatix.media.library.R.styleable.AppCompatSeekBar;
        public static final int AppCompatTextHelper_android_drawableBottom = com.galsatix.media.library.R.styleable.AppCompatTextHelper_android_drawableBottom;
        public static final int AppCompatTextHelper_android_drawableEnd = com.galsatix.media.library.R.styleable.AppCompatTextHelper_android_drawableEnd;
        public static final int AppCompatTextHelper_android_drawableLeft = com.galsatix.media.library.R.styleable.AppCompatTextHelper_android_drawableLeft;
        public static final int AppCompatTextHelper_android_drawableRight = com.galsatix.media.library.R.styleable.AppCompatTextHelper_android_drawableRight;
        public static final int AppCompatTextHelper_android_drawableStart = com.galsatix.media.library.R.styleable.AppCompatTextHelper_android_drawableStart;
        public static final int AppCompatTextHelper_android_drawableTop = com.galsatix.media.library.R.styleable.AppCompatTextHelper_android_drawableTop;
        public static final int AppCompatTextHelper_android_textAppearance = com.galsatix.media.library.R.styleable.AppCompatTextHelper_android_textAppearance;
        public static final int[] AppCompatTextHelper = com.galsatix.media.library.R.styleable.AppCompatTextHelper;
        public static final int AppCompatTextView_android_textAppearance = com.galsatix.media.library.R.styleable.AppCompatTextView_android_textAppearance;
        public static final int AppCompatTextView_autoSizeMaxTextSize = com.galsatix.media.library.R.styleable.AppCompatTextView_autoSizeMaxTextSize;
        public static final int AppCompatTextView_autoSizeMinTextSize = com.galsatix.media.library.R.styleable.AppCompatTextView_autoSizeMinTextSize;
        public static final int AppCompatTextView_autoSizePresetSizes = com.galsatix.media.library.R.styleable.AppCompatTextView_autoSizePresetSizes;
        public static final int AppCompatTextView_autoSizeStepGranularity = com.galsatix.media.library.R.styleable.AppCompatTextView_autoSizeStepGranularity;
        public static final int AppCompatTextView_autoSizeTextType = com.galsatix.media.library.R.styleable.AppCompatTextView_autoSizeTextType;
        public static final int AppCompatTextView_firstBaselineToTopHeight = com.galsatix.media.library.R.styleable.AppCompatTextView_firstBaselineToTopHeight;
        public static final int AppCompatTextView_fontFamily = com.galsatix.media.library.R.styleable.AppCompatTextView_fontFamily;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = com.galsatix.media.library.R.styleable.AppCompatTextView_lastBaselineToBottomHeight;
        public static final int AppCompatTextView_lineHeight = com.galsatix.media.library.R.styleable.AppCompatTextView_lineHeight;
        public static final int AppCompatTextView_textAllCaps = com.galsatix.media.library.R.styleable.AppCompatTextView_textAllCaps;
        public static final int[] AppCompatTextView = com.galsatix.media.library.R.styleable.AppCompatTextView;
        public static final int[] AppCompatTheme = com.galsatix.media.library.R.styleable.AppCompatTheme;
        public static final int AppCompatTheme_actionBarDivider = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarDivider;
        public static final int AppCompatTheme_actionBarItemBackground = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarItemBackground;
        public static final int AppCompatTheme_actionBarPopupTheme = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarPopupTheme;
        public static final int AppCompatTheme_actionBarSize = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarSize;
        public static final int AppCompatTheme_actionBarSplitStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarSplitStyle;
        public static final int AppCompatTheme_actionBarStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarStyle;
        public static final int AppCompatTheme_actionBarTabBarStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarTabBarStyle;
        public static final int AppCompatTheme_actionBarTabStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarTabStyle;
        public static final int AppCompatTheme_actionBarTabTextStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarTabTextStyle;
        public static final int AppCompatTheme_actionBarTheme = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarTheme;
        public static final int AppCompatTheme_actionBarWidgetTheme = com.galsatix.media.library.R.styleable.AppCompatTheme_actionBarWidgetTheme;
        public static final int AppCompatTheme_actionButtonStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionButtonStyle;
        public static final int AppCompatTheme_actionDropDownStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionDropDownStyle;
        public static final int AppCompatTheme_actionMenuTextAppearance = com.galsatix.media.library.R.styleable.AppCompatTheme_actionMenuTextAppearance;
        public static final int AppCompatTheme_actionMenuTextColor = com.galsatix.media.library.R.styleable.AppCompatTheme_actionMenuTextColor;
        public static final int AppCompatTheme_actionModeBackground = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeBackground;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeCloseButtonStyle;
        public static final int AppCompatTheme_actionModeCloseDrawable = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeCloseDrawable;
        public static final int AppCompatTheme_actionModeCopyDrawable = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeCopyDrawable;
        public static final int AppCompatTheme_actionModeCutDrawable = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeCutDrawable;
        public static final int AppCompatTheme_actionModeFindDrawable = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeFindDrawable;
        public static final int AppCompatTheme_actionModePasteDrawable = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModePasteDrawable;
        public static final int AppCompatTheme_actionModePopupWindowStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModePopupWindowStyle;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeSelectAllDrawable;
        public static final int AppCompatTheme_actionModeShareDrawable = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeShareDrawable;
        public static final int AppCompatTheme_actionModeSplitBackground = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeSplitBackground;
        public static final int AppCompatTheme_actionModeStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeStyle;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = com.galsatix.media.library.R.styleable.AppCompatTheme_actionModeWebSearchDrawable;
        public static final int AppCompatTheme_actionOverflowButtonStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionOverflowButtonStyle;
        public static final int AppCompatTheme_actionOverflowMenuStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_actionOverflowMenuStyle;
        public static final int AppCompatTheme_activityChooserViewStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_activityChooserViewStyle;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_alertDialogButtonGroupStyle;
        public static final int AppCompatTheme_alertDialogCenterButtons = com.galsatix.media.library.R.styleable.AppCompatTheme_alertDialogCenterButtons;
        public static final int AppCompatTheme_alertDialogStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_alertDialogStyle;
        public static final int AppCompatTheme_alertDialogTheme = com.galsatix.media.library.R.styleable.AppCompatTheme_alertDialogTheme;
        public static final int AppCompatTheme_android_windowAnimationStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_android_windowAnimationStyle;
        public static final int AppCompatTheme_android_windowIsFloating = com.galsatix.media.library.R.styleable.AppCompatTheme_android_windowIsFloating;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_autoCompleteTextViewStyle;
        public static final int AppCompatTheme_borderlessButtonStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_borderlessButtonStyle;
        public static final int AppCompatTheme_buttonBarButtonStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_buttonBarButtonStyle;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_buttonBarNegativeButtonStyle;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_buttonBarNeutralButtonStyle;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_buttonBarPositiveButtonStyle;
        public static final int AppCompatTheme_buttonBarStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_buttonBarStyle;
        public static final int AppCompatTheme_buttonStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_buttonStyle;
        public static final int AppCompatTheme_buttonStyleSmall = com.galsatix.media.library.R.styleable.AppCompatTheme_buttonStyleSmall;
        public static final int AppCompatTheme_checkboxStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_checkboxStyle;
        public static final int AppCompatTheme_checkedTextViewStyle = com.galsatix.media.library.R.styleable.AppCompatTheme_checkedTextViewStyle;
        public static final int AppCompatTheme_colorAccent = com.galsatix.media.library.R.styleable.AppCompatTheme_colorAccent;
        public static final int AppCompatTheme_colorBackgroundFloating = com.galsatix.media.library.R.styleable.AppCompatTheme_colorBackgroundFloating;
        public static final int AppCompatTheme_colorButtonNormal = com.galsatix.media.library.R.styleable.AppCompatTheme_colorButtonNormal;
        public static final int AppCompatTheme_colorControlActivated = com.galsatix.media.library.R.styleable.AppCompatTheme_colorControlActivated;
        public static final int AppCompatTheme_colorControlHighlight = com.galsatix.media.library.R.styleable.AppCompatTheme_colorControlHighlight;
        public static final int AppCompatTheme_colorControlNormal = com.galsatix.media.library.R.styleable.AppCompatTheme_colorControlNormal;
        public static final int AppCompatTheme_colorError = com.galsatix.media.library.R.styleable.AppCompatTheme_colorError;
        public static final int View_android_focusable = com.galsatix.media.library.R.styleable.View_android_focusable;
        public static final int View_android_theme = com.galsatix.media.library.R.styleable.View_android_theme;
        public static final int View_paddingEnd = com.galsatix.media.library.R.styleable.View_paddingEnd;
        public static final int View_paddingStart = com.galsatix.media.library.R.styleable.View_paddingStart;
        public static final int View_theme = com.galsatix.media.library.R.styleable.View_theme;
        public static final int[] View = com.galsatix.media.library.R.styleable.View;

        public static final int ViewBackgroundHelper_android_background = com.galsatix.media.library.R.styleable.ViewBackgroundHelper_android_background;
        public static final int ViewBackgroundHelper_backgroundTint = com.galsatix.media.library.R.styleable.ViewBackgroundHelper_backgroundTint;
        public static final int ViewBackgroundHelper_backgroundTintMode = com.galsatix.media.library.R.styleable.ViewBackgroundHelper_backgroundTintMode;
        public static final int[] ViewBackgroundHelper = com.galsatix.media.library.R.styleable.ViewBackgroundHelper;

        public static final int ViewStubCompat_android_id = com.galsatix.media.library.R.styleable.ViewStubCompat_android_id;
        public static final int ViewStubCompat_android_inflatedId = com.galsatix.media.library.R.styleable.ViewStubCompat_android_inflatedId;
        public static final int ViewStubCompat_android_layout = com.galsatix.media.library.R.styleable.ViewStubCompat_android_layout;
        public static final int[] ViewStubCompat = com.galsatix.media.library.R.styleable.ViewStubCompat;

        public static final int MenuGroup_android_orderInCategory = com.galsatix.media.library.R.styleable.MenuGroup_android_orderInCategory;
        public static final int MenuGroup_android_visible = com.galsatix.media.library.R.styleable.MenuGroup_android_visible;

        public static final int MenuItem_actionLayout = com.galsatix.media.library.R.styleable.MenuItem_actionLayout;
        public static final int MenuItem_actionProviderClass = com.galsatix.media.library.R.styleable.MenuItem_actionProviderClass;
        public static final int MenuItem_actionViewClass = com.galsatix.media.library.R.styleable.MenuItem_actionViewClass;
        public static final int MenuItem_alphabeticModifiers = com.galsatix.media.library.R.styleable.MenuItem_alphabeticModifiers;
        public static final int MenuItem_android_alphabeticShortcut = com.galsatix.media.library.R.styleable.MenuItem_android_alphabeticShortcut;
        public static final int MenuItem_android_checkable = com.galsatix.media.library.R.styleable.MenuItem_android_checkable;
        public static final int MenuItem_android_checked = com.galsatix.media.library.R.styleable.MenuItem_android_checked;
        public static final int MenuItem_android_enabled = com.galsatix.media.library.R.styleable.MenuItem_android_enabled;
        public static final int MenuItem_android_icon = com.galsatix.media.library.R.styleable.MenuItem_android_icon;
        public static final int MenuItem_android_id = com.galsatix.media.library.R.styleable.MenuItem_android_id;
        public static final int MenuItem_android_menuCategory = com.galsatix.media.library.R.styleable.MenuItem_android_menuCategory;
        public static final int MenuItem_android_numericShortcut = com.galsatix.media.library.R.styleable.MenuItem_android_numericShortcut;
        public static final int MenuItem_android_onClick = com.galsatix.media.library.R.styleable.MenuItem_android_onClick;
        public static final int MenuItem_android_orderInCategory = com.galsatix.media.library.R.styleable.MenuItem_android_orderInCategory;
        public static final int MenuItem_android_title = com.galsatix.media.library.R.styleable.MenuItem_android_title;
        public static final int MenuItem_android_titleCondensed = com.galsatix.media.library.R.styleable.MenuItem_android_titleCondensed;
        public static final int MenuItem_android_visible = com.galsatix.media.library.R.styleable.MenuItem_android_visible;
        public static final int MenuItem_contentDescription = com.galsatix.media.library.R.styleable.MenuItem_contentDescription;
        public static final int MenuItem_iconTint = com.galsatix.media.library.R.styleable.MenuItem_iconTint;
        public static final int MenuItem_iconTintMode = com.galsatix.media.library.R.styleable.MenuItem_iconTintMode;
        public static final int MenuItem_numericModifiers = com.galsatix.media.library.R.styleable.MenuItem_numericModifiers;
        public static final int MenuItem_showAsAction = com.galsatix.media.library.R.styleable.MenuItem_showAsAction;
        public static final int MenuItem_tooltipText = com.galsatix.media.library.R.styleable.MenuItem_tooltipText;
        public static final int[] MenuItem = com.galsatix.media.library.R.styleable.MenuItem;

        public static final int MenuView_android_headerBackground = com.galsatix.media.library.R.styleable.MenuView_android_headerBackground;
        public static final int MenuView_android_horizontalDivider = com.galsatix.media.library.R.styleable.MenuView_android_horizontalDivider;
        public static final int MenuView_android_itemBackground = com.galsatix.media.library.R.styleable.MenuView_android_itemBackground;
        public static final int MenuView_android_itemIconDisabledAlpha = com.galsatix.media.library.R.styleable.MenuView_android_itemIconDisabledAlpha;
        public static final int MenuView_android_itemTextAppearance = com.galsatix.media.library.R.styleable.MenuView_android_itemTextAppearance;
        public static final int MenuView_android_verticalDivider = com.galsatix.media.library.R.styleable.MenuView_android_verticalDivider;
        public static final int MenuView_android_windowAnimationStyle = com.galsatix.media.library.R.styleable.MenuView_android_windowAnimationStyle;
        public static final int MenuView_preserveIconSpacing = com.galsatix.media.library.R.styleable.MenuView_preserveIconSpacing;
        public static final int MenuView_subMenuArrow = com.galsatix.media.library.R.styleable.MenuView_subMenuArrow;
        public static final int[] MenuView = com.galsatix.media.library.R.styleable.MenuView;

        public static final int PopupWindow_android_popupAnimationStyle = com.galsatix.media.library.R.styleable.PopupWindow_android_popupAnimationStyle;
        public static final int PopupWindow_android_popupBackground = com.galsatix.media.library.R.styleable.PopupWindow_android_popupBackground;
        public static final int PopupWindow_overlapAnchor = com.galsatix.media.library.R.styleable.PopupWindow_overlapAnchor;
        public static final int[] PopupWindow = com.galsatix.media.library.R.styleable.PopupWindow;

        public static final int PopupWindowBackgroundState_state_above_anchor = com.galsatix.media.library.R.styleable.PopupWindowBackgroundState_state_above_anchor;
        public static final int[] PopupWindowBackgroundState = com.galsatix.media.library.R.styleable.PopupWindowBackgroundState;

        public static final int RecycleListView_paddingBottomNoButtons = com.galsatix.media.library.R.styleable.RecycleListView_paddingBottomNoButtons;
        public static final int RecycleListView_paddingTopNoTitle = com.galsatix.media.library.R.styleable.RecycleListView_paddingTopNoTitle;
        public static final int[] RecycleListView = com.galsatix.media.library.R.styleable.RecycleListView;

        public static final int SearchView_android_focusable = com.galsatix.media.library.R.styleable.SearchView_android_focusable;
        public static final int SearchView_android_imeOptions = com.galsatix.media.library.R.styleable.SearchView_android_imeOptions;
        public static final int SearchView_android_inputType = com.galsatix.media.library.R.styleable.SearchView_android_inputType;
        public static final int SearchView_android_maxWidth = com.galsatix.media.library.R.styleable.SearchView_android_maxWidth;
        public static final int SearchView_closeIcon = com.galsatix.media.library.R.styleable.SearchView_closeIcon;
        public static final int SearchView_commitIcon = com.galsatix.media.library.R.styleable.SearchView_commitIcon;
        public static final int SearchView_defaultQueryHint = com.galsatix.media.library.R.styleable.SearchView_defaultQueryHint;
        public static final int SearchView_goIcon = com.galsatix.media.library.R.styleable.SearchView_goIcon;
        public static final int SearchView_iconifiedByDefault = com.galsatix.media.library.R.styleable.SearchView_iconifiedByDefault;
        public static final int SearchView_layout = com.galsatix.media.library.R.styleable.SearchView_layout;
        public static final int SearchView_queryBackground = com.galsatix.media.library.R.styleable.SearchView_queryBackground;
        public static final int SearchView_queryHint = com.galsatix.media.library.R.styleable.SearchView_queryHint;
        public static final int SearchView_searchHintIcon = com.galsatix.media.library.R.styleable.SearchView_searchHintIcon;
        public static final int SearchView_searchIcon = com.galsatix.media.library.R.styleable.SearchView_searchIcon;
        public static final int SearchView_submitBackground = com.galsatix.media.library.R.styleable.SearchView_submitBackground;
        public static final int SearchView_suggestionRowLayout = com.galsatix.media.library.R.styleable.SearchView_suggestionRowLayout;
        public static final int SearchView_voiceIcon = com.galsatix.media.library.R.styleable.SearchView_voiceIcon;
        public static final int[] SearchView = com.galsatix.media.library.R.styleable.SearchView;

        public static final int Spinner_android_dropDownWidth = com.galsatix.media.library.R.styleable.Spinner_android_dropDownWidth;
        public static final int Spinner_android_entries = com.galsatix.media.library.R.styleable.Spinner_android_entries;
        public static final int Spinner_android_popupBackground = com.galsatix.media.library.R.styleable.Spinner_android_popupBackground;
        public static final int Spinner_android_prompt = com.galsatix.media.library.R.styleable.Spinner_android_prompt;
        public static final int Spinner_popupTheme = com.galsatix.media.library.R.styleable.Spinner_popupTheme;
        public static final int[] Spinner = com.galsatix.media.library.R.styleable.Spinner;

        public static final int StateListDrawable_android_constantSize = com.galsatix.media.library.R.styleable.StateListDrawable_android_constantSize;
        public static final int StateListDrawable_android_dither = com.galsatix.media.library.R.styleable.StateListDrawable_android_dither;
        public static final int StateListDrawable_android_enterFadeDuration = com.galsatix.media.library.R.styleable.StateListDrawable_android_enterFadeDuration;
        public static final int StateListDrawable_android_exitFadeDuration = com.galsatix.media.library.R.styleable.StateListDrawable_android_exitFadeDuration;
        public static final int StateListDrawable_android_variablePadding = com.galsatix.media.library.R.styleable.StateListDrawable_android_variablePadding;
        public static final int StateListDrawable_android_visible = com.galsatix.media.library.R.styleable.StateListDrawable_android_visible;
        public static final int[] StateListDrawable = com.galsatix.media.library.R.styleable.StateListDrawable;

        public static final int StateListDrawableItem_android_drawable = com.galsatix.media.library.R.styleable.StateListDrawableItem_android_drawable;
        public static final int[] StateListDrawableItem = com.galsatix.media.library.R.styleable.StateListDrawableItem;

        public static final int SwitchCompat_android_textOff = com.galsatix.media.library.R.styleable.SwitchCompat_android_textOff;
        public static final int SwitchCompat_android_textOn = com.galsatix.media.library.R.styleable.SwitchCompat_android_textOn;
        public static final int SwitchCompat_android_thumb = com.galsatix.media.library.R.styleable.SwitchCompat_android_thumb;
        public static final int SwitchCompat_showText = com.galsatix.media.library.R.styleable.SwitchCompat_showText;
        public static final int SwitchCompat_splitTrack = com.galsatix.media.library.R.styleable.SwitchCompat_splitTrack;
        public static final int SwitchCompat_switchMinWidth = com.galsatix.media.library.R.styleable.SwitchCompat_switchMinWidth;
        public static final int SwitchCompat_switchPadding = com.galsatix.media.library.R.styleable.SwitchCompat_switchPadding;
        public static final int SwitchCompat_switchTextAppearance = com.galsatix.media.library.R.styleable.SwitchCompat_switchTextAppearance;
        public static final int SwitchCompat_thumbTextPadding = com.galsatix.media.library.R.styleable.SwitchCompat_thumbTextPadding;
        public static final int SwitchCompat_thumbTint = com.galsatix.media.library.R.styleable.SwitchCompat_thumbTint;
        public static final int SwitchCompat_thumbTintMode = com.galsatix.media.library.R.styleable.SwitchCompat_thumbTintMode;
        public static final int SwitchCompat_track = com.galsatix.media.library.R.styleable.SwitchCompat_track;
        public static final int SwitchCompat_trackTint = com.galsatix.media.library.R.styleable.SwitchCompat_trackTint;
        public static final int SwitchCompat_trackTintMode = com.galsatix.media.library.R.styleable.SwitchCompat_trackTintMode;
        public static final int[] SwitchCompat = com.galsatix.media.library.R.styleable.SwitchCompat;

        public static final int TextAppearance_android_fontFamily = com.galsatix.media.library.R.styleable.TextAppearance_android_fontFamily;
        public static final int TextAppearance_android_shadowColor = com.galsatix.media.library.R.styleable.TextAppearance_android_shadowColor;
        public static final int TextAppearance_android_shadowDx = com.galsatix.media.library.R.styleable.TextAppearance_android_shadowDx;
        public static final int TextAppearance_android_shadowDy = com.galsatix.media.library.R.styleable.TextAppearance_android_shadowDy;
        public static final int TextAppearance_android_shadowRadius = com.galsatix.media.library.R.styleable.TextAppearance_android_shadowRadius;
        public static final int TextAppearance_android_textColor = com.galsatix.media.library.R.styleable.TextAppearance_android_textColor;
        public static final int TextAppearance_android_textColorHint = com.galsatix.media.library.R.styleable.TextAppearance_android_textColorHint;
        public static final int TextAppearance_android_textColorLink = com.galsatix.media.library.R.styleable.TextAppearance_android_textColorLink;
        public static final int TextAppearance_android_textSize = com.galsatix.media.library.R.styleable.TextAppearance_android_textSize;
        public static final int TextAppearance_android_textStyle = com.galsatix.media.library.R.styleable.TextAppearance_android_textStyle;
        public static final int TextAppearance_android_typeface = com.galsatix.media.library.R.styleable.TextAppearance_android_typeface;
        public static final int TextAppearance_fontFamily = com.galsatix.media.library.R.styleable.TextAppearance_fontFamily;
        public static final int TextAppearance_textAllCaps = com.galsatix.media.library.R.styleable.TextAppearance_textAllCaps;
        public static final int[] TextAppearance = com.galsatix.media.library.R.styleable.TextAppearance;

        public static final int Toolbar_android_gravity = com.galsatix.media.library.R.styleable.Toolbar_android_gravity;
        public static final int Toolbar_android_minHeight = com.galsatix.media.library.R.styleable.Toolbar_android_minHeight;
        public static final int Toolbar_buttonGravity = com.galsatix.media.library.R.styleable.Toolbar_buttonGravity;
        public static final int Toolbar_collapseContentDescription = com.galsatix.media.library.R.styleable.Toolbar_collapseContentDescription;
        public static final int Toolbar_collapseIcon = com.galsatix.media.library.R.styleable.Toolbar_collapseIcon;
        public static final int Toolbar_contentInsetEnd = com.galsatix.media.library.R.styleable.Toolbar_contentInsetEnd;
        public static final int Toolbar_contentInsetEndWithActions = com.galsatix.media.library.R.styleable.Toolbar_contentInsetEndWithActions;
        public static final int Toolbar_contentInsetLeft = com.galsatix.media.library.R.styleable.Toolbar_contentInsetLeft;
        public static final int Toolbar_contentInsetRight = com.galsatix.media.library.R.styleable.Toolbar_contentInsetRight;
        public static final int Toolbar_contentInsetStart = com.galsatix.media.library.R.styleable.Toolbar_contentInsetStart;
        public static final int Toolbar_contentInsetStartWithNavigation = com.galsatix.media.library.R.styleable.Toolbar_contentInsetStartWithNavigation;
        public static final int Toolbar_logo = com.galsatix.media.library.R.styleable.Toolbar_logo;
        public static final int Toolbar_logoDescription = com.galsatix.media.library.R.styleable.Toolbar_logoDescription;
        public static final int Toolbar_maxButtonHeight = com.galsatix.media.library.R.styleable.Toolbar_maxButtonHeight;
        public static final int Toolbar_navigationContentDescription = com.galsatix.media.library.R.styleable.Toolbar_navigationContentDescription;
        public static final int Toolbar_navigationIcon = com.galsatix.media.library.R.styleable.Toolbar_navigationIcon;
        public static final int Toolbar_popupTheme = com.galsatix.media.library.R.styleable.Toolbar_popupTheme;
        public static final int Toolbar_subtitle = com.galsatix.media.library.R.styleable.Toolbar_subtitle;
        public static final int Toolbar_subtitleTextAppearance = com.galsatix.media.library.R.styleable.Toolbar_subtitleTextAppearance;
        public static final int Toolbar_subtitleTextColor = com.galsatix.media.library.R.styleable.Toolbar_subtitleTextColor;
        public static final int Toolbar_title = com.galsatix.media.library.R.styleable.Toolbar_title;
        public static final int Toolbar_titleMargin = com.galsatix.media.library.R.styleable.Toolbar_titleMargin;
        public static final int Toolbar_titleMarginBottom = com.galsatix.media.library.R.styleable.Toolbar_titleMarginBottom;
        public static final int Toolbar_titleMarginEnd = com.galsatix.media.library.R.styleable.Toolbar_titleMarginEnd;
        public static final int Toolbar_titleMarginStart = com.galsatix.media.library.R.styleable.Toolbar_titleMarginStart;
        public static final int Toolbar_titleMarginTop = com.galsatix.media.library.R.styleable.Toolbar_titleMarginTop;
        public static final int Toolbar_titleMargins = com.galsatix.media.library.R.styleable.Toolbar_titleMargins;
        public static final int Toolbar_titleTextAppearance = com.galsatix.media.library.R.styleable.Toolbar_titleTextAppearance;
        public static final int Toolbar_titleTextColor = com.galsatix.media.library.R.styleable.Toolbar_titleTextColor;
        public static final int[] Toolbar = com.galsatix.media.library.R.styleable.Toolbar;
    }

    public static final class style {
        public static final int Base_AlertDialog_AppCompat = com.galsatix.media.library.R.style.Base_AlertDialog_AppCompat;
        public static final int Base_AlertDialog_AppCompat_Light = com.galsatix.media.library.R.style.Base_AlertDialog_AppCompat_Light;
        public static final int Base_Animation_AppCompat_Dialog = com.galsatix.media.library.R.style.Base_Animation_AppCompat_Dialog;
        public static final int Base_Animation_AppCompat_DropDownUp = com.galsatix.media.library.R.style.Base_Animation_AppCompat_DropDownUp;
        public static final int Base_Animation_AppCompat_Tooltip = com.galsatix.media.library.R.style.Base_Animation_AppCompat_Tooltip;
        public static final int Base_DialogWindowTitleBackground_AppCompat = com.galsatix.media.library.R.style.Base_DialogWindowTitleBackground_AppCompat;
        public static final int Base_DialogWindowTitle_AppCompat = com.galsatix.media.library.R.style.Base_DialogWindowTitle_AppCompat;
        public static final int Base_TextAppearance_AppCompat = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat;
        public static final int Base_TextAppearance_AppCompat_Body1 = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Body1;
        public static final int Base_TextAppearance_AppCompat_Body2 = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Body2;
        public static final int Base_TextAppearance_AppCompat_Button = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Button;
        public static final int Base_TextAppearance_AppCompat_Caption = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Caption;
        public static final int Base_TextAppearance_AppCompat_Display1 = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Display1;
        public static final int Base_TextAppearance_AppCompat_Display2 = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Display2;
        public static final int Base_TextAppearance_AppCompat_Display3 = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Display3;
        public static final int Base_TextAppearance_AppCompat_Display4 = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Display4;
        public static final int Base_TextAppearance_AppCompat_Headline = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Headline;
        public static final int Base_TextAppearance_AppCompat_Inverse = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Inverse;
        public static final int Base_TextAppearance_AppCompat_Large = com.galsatix.media.library.R.style.Base_TextAppearance_AppCompat_Large;

        public static final int AlertDialog_AppCompat = com.galsatix.media.library.R.style.AlertDialog_AppCompat;
        public static final int AlertDialog_AppCompat_Light = com.galsatix.media.library.R.style.AlertDialog_AppCompat_Light;
        public static final int Animation_AppCompat_Dialog = com.galsatix.media.library.R.style.Animation_AppCompat_Dialog;
        public static final int Animation_AppCompat_DropDownUp = com.galsatix.media.library.R.style.Animation_AppCompat_DropDownUp;
        public static final int Animation_AppCompat_Tooltip = com.galsatix.media.library.R.style.Animation_AppCompat_Tooltip;
    }

	 public static final class drawable {
	        public static final int abc_ab_share_pack_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_ab_share_pack_mtrl_alpha;
	        public static final int abc_action_bar_item_background_material = com.galsatix.media.library.R.drawable.abc_action_bar_item_background_material;
	        public static final int abc_btn_borderless_material = com.galsatix.media.library.R.drawable.abc_btn_borderless_material;
	        public static final int abc_btn_check_material = com.galsatix.media.library.R.drawable.abc_btn_check_material;
	        public static final int abc_btn_check_to_on_mtrl_000 = com.galsatix.media.library.R.drawable.abc_btn_check_to_on_mtrl_000;
	        public static final int abc_btn_check_to_on_mtrl_015 = com.galsatix.media.library.R.drawable.abc_btn_check_to_on_mtrl_015;
	        public static final int abc_btn_colored_material = com.galsatix.media.library.R.drawable.abc_btn_colored_material;
	        public static final int abc_btn_default_mtrl_shape = com.galsatix.media.library.R.drawable.abc_btn_default_mtrl_shape;
	        public static final int abc_btn_radio_material = com.galsatix.media.library.R.drawable.abc_btn_radio_material;
	        public static final int abc_btn_radio_to_on_mtrl_000 = com.galsatix.media.library.R.drawable.abc_btn_radio_to_on_mtrl_000;
	        public static final int abc_btn_radio_to_on_mtrl_015 = com.galsatix.media.library.R.drawable.abc_btn_radio_to_on_mtrl_015;
	        public static final int abc_btn_switch_to_on_mtrl_00001 = com.galsatix.media.library.R.drawable.abc_btn_switch_to_on_mtrl_00001;
	        public static final int abc_btn_switch_to_on_mtrl_00012 = com.galsatix.media.library.R.drawable.abc_btn_switch_to_on_mtrl_00012;
	        public static final int abc_cab_background_internal_bg = com.galsatix.media.library.R.drawable.abc_cab_background_internal_bg;
	        public static final int abc_cab_background_top_material = com.galsatix.media.library.R.drawable.abc_cab_background_top_material;
	        public static final int abc_cab_background_top_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_cab_background_top_mtrl_alpha;
	        public static final int abc_control_background_material = com.galsatix.media.library.R.drawable.abc_control_background_material;
	        public static final int abc_dialog_material_background = com.galsatix.media.library.R.drawable.abc_dialog_material_background;
	        public static final int abc_edit_text_material = com.galsatix.media.library.R.drawable.abc_edit_text_material;
	        public static final int abc_ic_ab_back_material = com.galsatix.media.library.R.drawable.abc_ic_ab_back_material;
	        public static final int abc_ic_arrow_drop_right_black_24dp = com.galsatix.media.library.R.drawable.abc_ic_arrow_drop_right_black_24dp;
	        public static final int abc_ic_clear_material = com.galsatix.media.library.R.drawable.abc_ic_clear_material;
	        public static final int abc_ic_commit_search_api_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
	        public static final int abc_ic_go_search_api_material = com.galsatix.media.library.R.drawable.abc_ic_go_search_api_material;
	        public static final int abc_ic_menu_copy_mtrl_am_alpha = com.galsatix.media.library.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
	        public static final int abc_ic_menu_cut_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_ic_menu_cut_mtrl_alpha;
	        public static final int abc_ic_menu_overflow_material = com.galsatix.media.library.R.drawable.abc_ic_menu_overflow_material;
	        public static final int abc_ic_menu_paste_mtrl_am_alpha = com.galsatix.media.library.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
	        public static final int abc_ic_menu_selectall_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_ic_menu_selectall_mtrl_alpha;
	        public static final int abc_ic_menu_share_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_ic_menu_share_mtrl_alpha;
	        public static final int abc_ic_search_api_material = com.galsatix.media.library.R.drawable.abc_ic_search_api_material;
	        public static final int abc_ic_star_black_16dp = com.galsatix.media.library.R.drawable.abc_ic_star_black_16dp;
	        public static final int abc_ic_star_black_36dp = com.galsatix.media.library.R.drawable.abc_ic_star_black_36dp;
	        public static final int abc_ic_star_black_48dp = com.galsatix.media.library.R.drawable.abc_ic_star_black_48dp;
	        public static final int abc_ic_star_half_black_16dp = com.galsatix.media.library.R.drawable.abc_ic_star_half_black_16dp;
	        public static final int abc_ic_star_half_black_36dp = com.galsatix.media.library.R.drawable.abc_ic_star_half_black_36dp;
	        public static final int abc_ic_star_half_black_48dp = com.galsatix.media.library.R.drawable.abc_ic_star_half_black_48dp;
	        public static final int abc_ic_voice_search_api_material = com.galsatix.media.library.R.drawable.abc_ic_voice_search_api_material;
	        public static final int abc_item_background_holo_dark = com.galsatix.media.library.R.drawable.abc_item_background_holo_dark;
	        public static final int abc_item_background_holo_light = com.galsatix.media.library.R.drawable.abc_item_background_holo_light;
	        public static final int abc_list_divider_material = com.galsatix.media.library.R.drawable.abc_list_divider_material;
	        public static final int abc_list_divider_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_list_divider_mtrl_alpha;
	        public static final int abc_list_focused_holo = com.galsatix.media.library.R.drawable.abc_list_focused_holo;
	        public static final int abc_list_longpressed_holo = com.galsatix.media.library.R.drawable.abc_list_longpressed_holo;
	        public static final int abc_list_pressed_holo_dark = com.galsatix.media.library.R.drawable.abc_list_pressed_holo_dark;
	        public static final int abc_list_pressed_holo_light = com.galsatix.media.library.R.drawable.abc_list_pressed_holo_light;
	        public static final int abc_list_selector_background_transition_holo_dark = com.galsatix.media.library.R.drawable.abc_list_selector_background_transition_holo_dark;
	        public static final int abc_list_selector_background_transition_holo_light = com.galsatix.media.library.R.drawable.abc_list_selector_background_transition_holo_light;
	        public static final int abc_list_selector_disabled_holo_dark = com.galsatix.media.library.R.drawable.abc_list_selector_disabled_holo_dark;
	        public static final int abc_list_selector_disabled_holo_light = com.galsatix.media.library.R.drawable.abc_list_selector_disabled_holo_light;
	        public static final int abc_list_selector_holo_dark = com.galsatix.media.library.R.drawable.abc_list_selector_holo_dark;
	        public static final int abc_list_selector_holo_light = com.galsatix.media.library.R.drawable.abc_list_selector_holo_light;
	        public static final int abc_menu_hardkey_panel_mtrl_mult = com.galsatix.media.library.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
	        public static final int abc_popup_background_mtrl_mult = com.galsatix.media.library.R.drawable.abc_popup_background_mtrl_mult;
	        public static final int abc_ratingbar_indicator_material = com.galsatix.media.library.R.drawable.abc_ratingbar_indicator_material;
	        public static final int abc_ratingbar_material = com.galsatix.media.library.R.drawable.abc_ratingbar_material;
	        public static final int abc_ratingbar_small_material = com.galsatix.media.library.R.drawable.abc_ratingbar_small_material;
	        public static final int abc_scrubber_control_off_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_scrubber_control_off_mtrl_alpha;
	        public static final int abc_scrubber_control_to_pressed_mtrl_000 = com.galsatix.media.library.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
	        public static final int abc_scrubber_control_to_pressed_mtrl_005 = com.galsatix.media.library.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
	        public static final int abc_scrubber_primary_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_scrubber_primary_mtrl_alpha;
	        public static final int abc_scrubber_track_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_scrubber_track_mtrl_alpha;
	        public static final int abc_seekbar_thumb_material = com.galsatix.media.library.R.drawable.abc_seekbar_thumb_material;
	        public static final int abc_seekbar_tick_mark_material = com.galsatix.media.library.R.drawable.abc_seekbar_tick_mark_material;
	        public static final int abc_seekbar_track_material = com.galsatix.media.library.R.drawable.abc_seekbar_track_material;
	        public static final int abc_spinner_mtrl_am_alpha = com.galsatix.media.library.R.drawable.abc_spinner_mtrl_am_alpha;
	        public static final int abc_spinner_textfield_background_material = com.galsatix.media.library.R.drawable.abc_spinner_textfield_background_material;
	        public static final int abc_switch_thumb_material = com.galsatix.media.library.R.drawable.abc_switch_thumb_material;
	        public static final int abc_switch_track_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_switch_track_mtrl_alpha;
	        public static final int abc_tab_indicator_material = com.galsatix.media.library.R.drawable.abc_tab_indicator_material;
	        public static final int abc_tab_indicator_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_tab_indicator_mtrl_alpha;
	        public static final int abc_text_cursor_material = com.galsatix.media.library.R.drawable.abc_text_cursor_material;
	        public static final int abc_text_select_handle_left_mtrl_dark = com.galsatix.media.library.R.drawable.abc_text_select_handle_left_mtrl_dark;
	        public static final int abc_text_select_handle_left_mtrl_light = com.galsatix.media.library.R.drawable.abc_text_select_handle_left_mtrl_light;
	        public static final int abc_text_select_handle_middle_mtrl_dark = com.galsatix.media.library.R.drawable.abc_text_select_handle_middle_mtrl_dark;
	        public static final int abc_text_select_handle_middle_mtrl_light = com.galsatix.media.library.R.drawable.abc_text_select_handle_middle_mtrl_light;
	        public static final int abc_text_select_handle_right_mtrl_dark = com.galsatix.media.library.R.drawable.abc_text_select_handle_right_mtrl_dark;
	        public static final int abc_text_select_handle_right_mtrl_light = com.galsatix.media.library.R.drawable.abc_text_select_handle_right_mtrl_light;
	        public static final int abc_textfield_activated_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_textfield_activated_mtrl_alpha;
	        public static final int abc_textfield_default_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_textfield_default_mtrl_alpha;
	        public static final int abc_textfield_search_activated_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_textfield_search_activated_mtrl_alpha;
	        public static final int abc_textfield_search_default_mtrl_alpha = com.galsatix.media.library.R.drawable.abc_textfield_search_default_mtrl_alpha;
	        public static final int abc_textfield_search_material = com.galsatix.media.library.R.drawable.abc_textfield_search_material;
	        public static final int abc_vector_test = com.galsatix.media.library.R.drawable.abc_vector_test;
	        public static final int notification_action_background = com.galsatix.media.library.R.drawable.notification_action_background;
	        public static final int notification_bg = com.galsatix.media.library.R.drawable.notification_bg;
	        public static final int notification_bg_low = com.galsatix.media.library.R.drawable.notification_bg_low;
	        public static final int notification_bg_low_normal = com.galsatix.media.library.R.drawable.notification_bg_low_normal;
	        public static final int notification_bg_low_pressed = com.galsatix.media.library.R.drawable.notification_bg_low_pressed;
	        public static final int notification_bg_normal = com.galsatix.media.library.R.drawable.notification_bg_normal;
	        public static final int notification_bg_normal_pressed = com.galsatix.media.library.R.drawable.notification_bg_normal_pressed;
	        public static final int notification_icon_background = com.galsatix.media.library.R.drawable.notification_icon_background;
	        public static final int notification_template_icon_bg = com.galsatix.media.library.R.drawable.notification_template_icon_bg;
	        public static final int notification_template_icon_low_bg = com.galsatix.media.library.R.drawable.notification_template_icon_low_bg;
	        public static final int notification_tile_bg = com.galsatix.media.library.R.drawable.notification_tile_bg;
	        public static final int notify_panel_notification_icon_bg = com.galsatix.media.library.R.drawable.notify_panel_notification_icon_bg;
	        public static final int tooltip_frame_dark = com.galsatix.media.library.R.drawable.tooltip_frame_dark;
	        public static final int tooltip_frame_light = com.galsatix.media.library.R.drawable.tooltip_frame_light;
	    }

	 public static final class id {
	        public static final int action_bar = com.galsatix.media.library.R.id.action_bar;
	        public static final int action_bar_activity_content = com.galsatix.media.library.R.id.action_bar_activity_content;
	        public static final int action_bar_container = com.galsatix.media.library.R.id.action_bar_container;
	        public static final int action_bar_root = com.galsatix.media.library.R.id.action_bar_root;
	        public static final int action_bar_spinner = com.galsatix.media.library.R.id.action_bar_spinner;
	        public static final int action_bar_subtitle = com.galsatix.media.library.R.id.action_bar_subtitle;
	        public static final int action_bar_title = com.galsatix.media.library.R.id.action_bar_title;
	        public static final int action_container = com.galsatix.media.library.R.id.action_container;
	        public static final int action_context_bar = com.galsatix.media.library.R.id.action_context_bar;
	        public static final int action_divider = com.galsatix.media.library.R.id.action_divider;
	        public static final int action_image = com.galsatix.media.library.R.id.action_image;
	        public static final int action_menu_divider = com.galsatix.media.library.R.id.action_menu_divider;
	        public static final int action_menu_presenter = com.galsatix.media.library.R.id.action_menu_presenter;
	        public static final int action_mode_bar = com.galsatix.media.library.R.id.action_mode_bar;
	        public static final int action_mode_bar_stub = com.galsatix.media.library.R.id.action_mode_bar_stub;
	        public static final int action_mode_close_button = com.galsatix.media.library.R.id.action_mode_close_button;
	        public static final int action_text = com.galsatix.media.library.R.id.action_text;
	        public static final int actions = com.galsatix.media.library.R.id.actions;
	        public static final int activity_chooser_view_content = com.galsatix.media.library.R.id.activity_chooser_view_content;
	        public static final int add = com.galsatix.media.library.R.id.add;
	        public static final int alertTitle = com.galsatix.media.library.R.id.alertTitle;
	        public static final int async = com.galsatix.media.library.R.id.async;
	        public static final int blocking = com.galsatix.media.library.R.id.blocking;
	        public static final int bottom = com.galsatix.media.library.R.id.bottom;
	        public static final int buttonPanel = com.galsatix.media.library.R.id.buttonPanel;
	        public static final int checkbox = com.galsatix.media.library.R.id.checkbox;
	        public static final int chronometer = com.galsatix.media.library.R.id.chronometer;
	        public static final int content = com.galsatix.media.library.R.id.content;
	        public static final int contentPanel = com.galsatix.media.library.R.id.contentPanel;
	        public static final int custom = com.galsatix.media.library.R.id.custom;
	        public static final int customPanel = com.galsatix.media.library.R.id.customPanel;
	        public static final int decor_content_parent = com.galsatix.media.library.R.id.decor_content_parent;
	        public static final int default_activity_button = com.galsatix.media.library.R.id.default_activity_button;
	        public static final int edit_query = com.galsatix.media.library.R.id.edit_query;
	        public static final int end = com.galsatix.media.library.R.id.end;
	        public static final int expand_activities_button = com.galsatix.media.library.R.id.expand_activities_button;
	        public static final int expanded_menu = com.galsatix.media.library.R.id.expanded_menu;
	        public static final int forever = com.galsatix.media.library.R.id.forever;
	        public static final int group_divider = com.galsatix.media.library.R.id.group_divider;
	        public static final int home = com.galsatix.media.library.R.id.home;
	        public static final int icon = com.galsatix.media.library.R.id.icon;
	        public static final int icon_group = com.galsatix.media.library.R.id.icon_group;
	        public static final int image = com.galsatix.media.library.R.id.image;
	        public static final int info = com.galsatix.media.library.R.id.info;
	        public static final int italic = com.galsatix.media.library.R.id.italic;
	        public static final int left = com.galsatix.media.library.R.id.left;
	        public static final int line1 = com.galsatix.media.library.R.id.line1;
	        public static final int line3 = com.galsatix.media.library.R.id.line3;
	        public static final int listMode = com.galsatix.media.library.R.id.listMode;
	        public static final int list_item = com.galsatix.media.library.R.id.list_item;
	        public static final int message = com.galsatix.media.library.R.id.message;
	        public static final int multiply = com.galsatix.media.library.R.id.multiply;
	        public static final int none = com.galsatix.media.library.R.id.none;
	        public static final int normal = com.galsatix.media.library.R.id.normal;
	        public static final int notification_background = com.galsatix.media.library.R.id.notification_background;
	        public static final int notification_main_column = com.galsatix.media.library.R.id.notification_main_column;
	        public static final int notification_main_column_container = com.galsatix.media.library.R.id.notification_main_column_container;
	        public static final int parentPanel = com.galsatix.media.library.R.id.parentPanel;
	        public static final int progress_circular = com.galsatix.media.library.R.id.progress_circular;
	        public static final int progress_horizontal = com.galsatix.media.library.R.id.progress_horizontal;
	        public static final int radio = com.galsatix.media.library.R.id.radio;
	        public static final int right = com.galsatix.media.library.R.id.right;
	        public static final int right_icon = com.galsatix.media.library.R.id.right_icon;
	        public static final int right_side = com.galsatix.media.library.R.id.right_side;
	        public static final int screen = com.galsatix.media.library.R.id.screen;
	        public static final int scrollIndicatorDown = com.galsatix.media.library.R.id.scrollIndicatorDown;
	        public static final int scrollIndicatorUp = com.galsatix.media.library.R.id.scrollIndicatorUp;
	        public static final int scrollView = com.galsatix.media.library.R.id.scrollView;
	        public static final int search_badge = com.galsatix.media.library.R.id.search_badge;
	        public static final int search_bar = com.galsatix.media.library.R.id.search_bar;
	        public static final int search_button = com.galsatix.media.library.R.id.search_button;
	        public static final int search_close_btn = com.galsatix.media.library.R.id.search_close_btn;
	        public static final int search_edit_frame = com.galsatix.media.library.R.id.search_edit_frame;
	        public static final int search_go_btn = com.galsatix.media.library.R.id.search_go_btn;
	        public static final int search_mag_icon = com.galsatix.media.library.R.id.search_mag_icon;
	        public static final int search_plate = com.galsatix.media.library.R.id.search_plate;
	        public static final int search_src_text = com.galsatix.media.library.R.id.search_src_text;
	        public static final int search_voice_btn = com.galsatix.media.library.R.id.search_voice_btn;
	        public static final int select_dialog_listview = com.galsatix.media.library.R.id.select_dialog_listview;
	        public static final int shortcut = com.galsatix.media.library.R.id.shortcut;
	        public static final int spacer = com.galsatix.media.library.R.id.spacer;
	        public static final int split_action_bar = com.galsatix.media.library.R.id.split_action_bar;
	        public static final int src_atop = com.galsatix.media.library.R.id.src_atop;
	        public static final int src_in = com.galsatix.media.library.R.id.src_in;
	        public static final int src_over = com.galsatix.media.library.R.id.src_over;
	        public static final int start = com.galsatix.media.library.R.id.start;
	        public static final int submenuarrow = com.galsatix.media.library.R.id.submenuarrow;
	        public static final int submit_area = com.galsatix.media.library.R.id.submit_area;
	        public static final int tabMode = com.galsatix.media.library.R.id.tabMode;
	        public static final int tag_transition_group = com.galsatix.media.library.R.id.tag_transition_group;
	        public static final int tag_unhandled_key_event_manager = com.galsatix.media.library.R.id.tag_unhandled_key_event_manager;
	        public static final int tag_unhandled_key_listeners = com.galsatix.media.library.R.id.tag_unhandled_key_listeners;
	        public static final int text = com.galsatix.media.library.R.id.text;
	        public static final int text2 = com.galsatix.media.library.R.id.text2;
	        public static final int textSpacerNoButtons = com.galsatix.media.library.R.id.textSpacerNoButtons;
	        public static final int textSpacerNoTitle = com.galsatix.media.library.R.id.textSpacerNoTitle;
	        public static final int time = com.galsatix.media.library.R.id.time;
	        public static final int title = com.galsatix.media.library.R.id.title;
	        public static final int titleDividerNoCustom = com.galsatix.media.library.R.id.titleDividerNoCustom;
	        public static final int title_template = com.galsatix.media.library.R.id.title_template;
	        public static final int top = com.galsatix.media.library.R.id.top;
	        public static final int topPanel = com.galsatix.media.library.R.id.topPanel;
	        public static final int uniform = com.galsatix.media.library.R.id.uniform;
	        public static final int up = com.galsatix.media.library.R.id.up;
	        public static final int wrap_content = com.galsatix.media.library.R.id.wrap_content;
	    }

    public static final class attr {

        public static final int actionBarDivider = com.galsatix.media.library.R.attr.actionBarDivider;


        public static final int actionBarItemBackground = com.galsatix.media.library.R.attr.actionBarItemBackground;


        public static final int actionBarPopupTheme = com.galsatix.media.library.R.attr.actionBarPopupTheme;


        public static final int actionBarSize = com.galsatix.media.library.R.attr.actionBarSize;


        public static final int actionBarSplitStyle = com.galsatix.media.library.R.attr.actionBarSplitStyle;


        public static final int actionBarStyle = com.galsatix.media.library.R.attr.actionBarStyle;


        public static final int actionBarTabBarStyle = com.galsatix.media.library.R.attr.actionBarTabBarStyle;


        public static final int actionBarTabStyle = com.galsatix.media.library.R.attr.actionBarTabStyle;


        public static final int actionBarTabTextStyle = com.galsatix.media.library.R.attr.actionBarTabTextStyle;


        public static final int actionBarTheme = com.galsatix.media.library.R.attr.actionBarTheme;


        public static final int actionBarWidgetTheme = com.galsatix.media.library.R.attr.actionBarWidgetTheme;


        public static final int actionButtonStyle = com.galsatix.media.library.R.attr.actionButtonStyle;


        public static final int actionDropDownStyle = com.galsatix.media.library.R.attr.actionDropDownStyle;


        public static final int actionLayout = com.galsatix.media.library.R.attr.actionLayout;


        public static final int actionMenuTextAppearance = com.galsatix.media.library.R.attr.actionMenuTextAppearance;


        public static final int actionMenuTextColor = com.galsatix.media.library.R.attr.actionMenuTextColor;


        public static final int actionModeBackground = com.galsatix.media.library.R.attr.actionModeBackground;


        public static final int actionModeCloseButtonStyle = com.galsatix.media.library.R.attr.actionModeCloseButtonStyle;


        public static final int actionModeCloseDrawable = com.galsatix.media.library.R.attr.actionModeCloseDrawable;


        public static final int actionModeCopyDrawable = com.galsatix.media.library.R.attr.actionModeCopyDrawable;


        public static final int actionModeCutDrawable = com.galsatix.media.library.R.attr.actionModeCutDrawable;


        public static final int actionModeFindDrawable = com.galsatix.media.library.R.attr.actionModeFindDrawable;


        public static final int actionModePasteDrawable = com.galsatix.media.library.R.attr.actionModePasteDrawable;


        public static final int actionModePopupWindowStyle = com.galsatix.media.library.R.attr.actionModePopupWindowStyle;


        public static final int actionModeSelectAllDrawable = com.galsatix.media.library.R.attr.actionModeSelectAllDrawable;


        public static final int actionModeShareDrawable = com.galsatix.media.library.R.attr.actionModeShareDrawable;


        public static final int actionModeSplitBackground = com.galsatix.media.library.R.attr.actionModeSplitBackground;


        public static final int actionModeStyle = com.galsatix.media.library.R.attr.actionModeStyle;


        public static final int actionModeWebSearchDrawable = com.galsatix.media.library.R.attr.actionModeWebSearchDrawable;


        public static final int actionOverflowButtonStyle = com.galsatix.media.library.R.attr.actionOverflowButtonStyle;


        public static final int actionOverflowMenuStyle = com.galsatix.media.library.R.attr.actionOverflowMenuStyle;


        public static final int actionProviderClass = com.galsatix.media.library.R.attr.actionProviderClass;


        public static final int actionViewClass = com.galsatix.media.library.R.attr.actionViewClass;


        public static final int activityChooserViewStyle = com.galsatix.media.library.R.attr.activityChooserViewStyle;


        public static final int alertDialogButtonGroupStyle = com.galsatix.media.library.R.attr.alertDialogButtonGroupStyle;


        public static final int alertDialogCenterButtons = com.galsatix.media.library.R.attr.alertDialogCenterButtons;


        public static final int alertDialogStyle = com.galsatix.media.library.R.attr.alertDialogStyle;


        public static final int alertDialogTheme = com.galsatix.media.library.R.attr.alertDialogTheme;


        public static final int allowStacking = com.galsatix.media.library.R.attr.allowStacking;


        public static final int alpha = com.galsatix.media.library.R.attr.alpha;


        public static final int alphabeticModifiers = com.galsatix.media.library.R.attr.alphabeticModifiers;


        public static final int arrowHeadLength = com.galsatix.media.library.R.attr.arrowHeadLength;


        public static final int arrowShaftLength = com.galsatix.media.library.R.attr.arrowShaftLength;


        public static final int autoCompleteTextViewStyle = com.galsatix.media.library.R.attr.autoCompleteTextViewStyle;


        public static final int autoSizeMaxTextSize = com.galsatix.media.library.R.attr.autoSizeMaxTextSize;


        public static final int autoSizeMinTextSize = com.galsatix.media.library.R.attr.autoSizeMinTextSize;


        public static final int autoSizePresetSizes = com.galsatix.media.library.R.attr.autoSizePresetSizes;


        public static final int autoSizeStepGranularity = com.galsatix.media.library.R.attr.autoSizeStepGranularity;


        public static final int autoSizeTextType = com.galsatix.media.library.R.attr.autoSizeTextType;


        public static final int background = com.galsatix.media.library.R.attr.background;


        public static final int backgroundSplit = com.galsatix.media.library.R.attr.backgroundSplit;


        public static final int backgroundStacked = com.galsatix.media.library.R.attr.backgroundStacked;


        public static final int backgroundTint = com.galsatix.media.library.R.attr.backgroundTint;


        public static final int backgroundTintMode = com.galsatix.media.library.R.attr.backgroundTintMode;


        public static final int barLength = com.galsatix.media.library.R.attr.barLength;


        public static final int borderlessButtonStyle = com.galsatix.media.library.R.attr.borderlessButtonStyle;


        public static final int buttonBarButtonStyle = com.galsatix.media.library.R.attr.buttonBarButtonStyle;


        public static final int buttonBarNegativeButtonStyle = com.galsatix.media.library.R.attr.buttonBarNegativeButtonStyle;


        public static final int buttonBarNeutralButtonStyle = com.galsatix.media.library.R.attr.buttonBarNeutralButtonStyle;


        public static final int buttonBarPositiveButtonStyle = com.galsatix.media.library.R.attr.buttonBarPositiveButtonStyle;


        public static final int buttonBarStyle = com.galsatix.media.library.R.attr.buttonBarStyle;


        public static final int buttonGravity = com.galsatix.media.library.R.attr.buttonGravity;


        public static final int buttonIconDimen = com.galsatix.media.library.R.attr.buttonIconDimen;


        public static final int buttonPanelSideLayout = com.galsatix.media.library.R.attr.buttonPanelSideLayout;


        public static final int buttonStyle = com.galsatix.media.library.R.attr.buttonStyle;


        public static final int buttonStyleSmall = com.galsatix.media.library.R.attr.buttonStyleSmall;


        public static final int buttonTint = com.galsatix.media.library.R.attr.buttonTint;


        public static final int buttonTintMode = com.galsatix.media.library.R.attr.buttonTintMode;


        public static final int checkboxStyle = com.galsatix.media.library.R.attr.checkboxStyle;


        public static final int checkedTextViewStyle = com.galsatix.media.library.R.attr.checkedTextViewStyle;


        public static final int closeIcon = com.galsatix.media.library.R.attr.closeIcon;


        public static final int closeItemLayout = com.galsatix.media.library.R.attr.closeItemLayout;


        public static final int collapseContentDescription = com.galsatix.media.library.R.attr.collapseContentDescription;


        public static final int collapseIcon = com.galsatix.media.library.R.attr.collapseIcon;


        public static final int color = com.galsatix.media.library.R.attr.color;


        public static final int colorAccent = com.galsatix.media.library.R.attr.colorAccent;


        public static final int colorBackgroundFloating = com.galsatix.media.library.R.attr.colorBackgroundFloating;


        public static final int colorButtonNormal = com.galsatix.media.library.R.attr.colorButtonNormal;


        public static final int colorControlActivated = com.galsatix.media.library.R.attr.colorControlActivated;


        public static final int colorControlHighlight = com.galsatix.media.library.R.attr.colorControlHighlight;


        public static final int colorControlNormal = com.galsatix.media.library.R.attr.colorControlNormal;


        public static final int colorError = com.galsatix.media.library.R.attr.colorError;


        public static final int colorPrimary = com.galsatix.media.library.R.attr.colorPrimary;


        public static final int colorPrimaryDark = com.galsatix.media.library.R.attr.colorPrimaryDark;


        public static final int colorSwitchThumbNormal = com.galsatix.media.library.R.attr.colorSwitchThumbNormal;


        public static final int commitIcon = com.galsatix.media.library.R.attr.commitIcon;


        public static final int contentDescription = com.galsatix.media.library.R.attr.contentDescription;


        public static final int contentInsetEnd = com.galsatix.media.library.R.attr.contentInsetEnd;


        public static final int contentInsetEndWithActions = com.galsatix.media.library.R.attr.contentInsetEndWithActions;


        public static final int contentInsetLeft = com.galsatix.media.library.R.attr.contentInsetLeft;


        public static final int contentInsetRight = com.galsatix.media.library.R.attr.contentInsetRight;


        public static final int contentInsetStart = com.galsatix.media.library.R.attr.contentInsetStart;


        public static final int contentInsetStartWithNavigation = com.galsatix.media.library.R.attr.contentInsetStartWithNavigation;


        public static final int controlBackground = com.galsatix.media.library.R.attr.controlBackground;


        public static final int coordinatorLayoutStyle = com.galsatix.media.library.R.attr.coordinatorLayoutStyle;


        public static final int customNavigationLayout = com.galsatix.media.library.R.attr.customNavigationLayout;


        public static final int defaultQueryHint = com.galsatix.media.library.R.attr.defaultQueryHint;


        public static final int dialogCornerRadius = com.galsatix.media.library.R.attr.dialogCornerRadius;


        public static final int dialogPreferredPadding = com.galsatix.media.library.R.attr.dialogPreferredPadding;


        public static final int dialogTheme = com.galsatix.media.library.R.attr.dialogTheme;


        public static final int displayOptions = com.galsatix.media.library.R.attr.displayOptions;


        public static final int divider = com.galsatix.media.library.R.attr.divider;


        public static final int dividerHorizontal = com.galsatix.media.library.R.attr.dividerHorizontal;


        public static final int dividerPadding = com.galsatix.media.library.R.attr.dividerPadding;


        public static final int dividerVertical = com.galsatix.media.library.R.attr.dividerVertical;


        public static final int drawableSize = com.galsatix.media.library.R.attr.drawableSize;


        public static final int drawerArrowStyle = com.galsatix.media.library.R.attr.drawerArrowStyle;


        public static final int dropDownListViewStyle = com.galsatix.media.library.R.attr.dropDownListViewStyle;


        public static final int dropdownListPreferredItemHeight = com.galsatix.media.library.R.attr.dropdownListPreferredItemHeight;


        public static final int editTextBackground = com.galsatix.media.library.R.attr.editTextBackground;


        public static final int editTextColor = com.galsatix.media.library.R.attr.editTextColor;


        public static final int editTextStyle = com.galsatix.media.library.R.attr.editTextStyle;


        public static final int elevation = com.galsatix.media.library.R.attr.elevation;


        public static final int expandActivityOverflowButtonDrawable = com.galsatix.media.library.R.attr.expandActivityOverflowButtonDrawable;


        public static final int firstBaselineToTopHeight = com.galsatix.media.library.R.attr.firstBaselineToTopHeight;


        public static final int font = com.galsatix.media.library.R.attr.font;


        public static final int fontFamily = com.galsatix.media.library.R.attr.fontFamily;


        public static final int fontProviderAuthority = com.galsatix.media.library.R.attr.fontProviderAuthority;


        public static final int fontProviderCerts = com.galsatix.media.library.R.attr.fontProviderCerts;


        public static final int fontProviderFetchStrategy = com.galsatix.media.library.R.attr.fontProviderFetchStrategy;


        public static final int fontProviderFetchTimeout = com.galsatix.media.library.R.attr.fontProviderFetchTimeout;


        public static final int fontProviderPackage = com.galsatix.media.library.R.attr.fontProviderPackage;

        public static final int fontProviderQuery = com.galsatix.media.library.R.attr.fontProviderQuery;
        public static final int fontStyle = com.galsatix.media.library.R.attr.fontStyle;
        public static final int fontVariationSettings = com.galsatix.media.library.R.attr.fontVariationSettings;
        public static final int fontWeight = com.galsatix.media.library.R.attr.fontWeight;
        public static final int gapBetweenBars = com.galsatix.media.library.R.attr.gapBetweenBars;
        public static final int goIcon = com.galsatix.media.library.R.attr.goIcon;
        public static final int height = com.galsatix.media.library.R.attr.height;
        public static final int hideOnContentScroll = com.galsatix.media.library.R.attr.hideOnContentScroll;
        public static final int homeAsUpIndicator = com.galsatix.media.library.R.attr.homeAsUpIndicator;
        public static final int homeLayout = com.galsatix.media.library.R.attr.homeLayout;
        public static final int icon = com.galsatix.media.library.R.attr.icon;
        public static final int iconTint = com.galsatix.media.library.R.attr.iconTint;
        public static final int iconTintMode = com.galsatix.media.library.R.attr.iconTintMode;
        public static final int iconifiedByDefault = com.galsatix.media.library.R.attr.iconifiedByDefault;
        public static final int imageButtonStyle = com.galsatix.media.library.R.attr.imageButtonStyle;
        public static final int indeterminateProgressStyle = com.galsatix.media.library.R.attr.indeterminateProgressStyle;
        public static final int initialActivityCount = com.galsatix.media.library.R.attr.initialActivityCount;
        public static final int isLightTheme = com.galsatix.media.library.R.attr.isLightTheme;
        public static final int itemPadding = com.galsatix.media.library.R.attr.itemPadding;
        public static final int keylines = com.galsatix.media.library.R.attr.keylines;
        public static final int lastBaselineToBottomHeight = com.galsatix.media.library.R.attr.lastBaselineToBottomHeight;
        public static final int layout = com.galsatix.media.library.R.attr.layout;
        public static final int layout_anchor = com.galsatix.media.library.R.attr.layout_anchor;
        public static final int layout_anchorGravity = com.galsatix.media.library.R.attr.layout_anchorGravity;
        public static final int layout_behavior = com.galsatix.media.library.R.attr.layout_behavior;
        public static final int layout_dodgeInsetEdges = com.galsatix.media.library.R.attr.layout_dodgeInsetEdges;
        public static final int layout_insetEdge = com.galsatix.media.library.R.attr.layout_insetEdge;
        public static final int layout_keyline = com.galsatix.media.library.R.attr.layout_keyline;
        public static final int lineHeight = com.galsatix.media.library.R.attr.lineHeight;
        public static final int listChoiceBackgroundIndicator = com.galsatix.media.library.R.attr.listChoiceBackgroundIndicator;
        public static final int listDividerAlertDialog = com.galsatix.media.library.R.attr.listDividerAlertDialog;
        public static final int listItemLayout = com.galsatix.media.library.R.attr.listItemLayout;
        public static final int listLayout = com.galsatix.media.library.R.attr.listLayout;
        public static final int listMenuViewStyle = com.galsatix.media.library.R.attr.listMenuViewStyle;
        public static final int listPopupWindowStyle = com.galsatix.media.library.R.attr.listPopupWindowStyle;
        public static final int listPreferredItemHeight = com.galsatix.media.library.R.attr.listPreferredItemHeight;
        public static final int listPreferredItemHeightLarge = com.galsatix.media.library.R.attr.listPreferredItemHeightLarge;
        public static final int listPreferredItemHeightSmall = com.galsatix.media.library.R.attr.listPreferredItemHeightSmall;
        public static final int listPreferredItemPaddingLeft = com.galsatix.media.library.R.attr.listPreferredItemPaddingLeft;
        public static final int listPreferredItemPaddingRight = com.galsatix.media.library.R.attr.listPreferredItemPaddingRight;
        public static final int logo = com.galsatix.media.library.R.attr.logo;
        public static final int logoDescription = com.galsatix.media.library.R.attr.logoDescription;
        public static final int maxButtonHeight = com.galsatix.media.library.R.attr.maxButtonHeight;
        public static final int measureWithLargestChild = com.galsatix.media.library.R.attr.measureWithLargestChild;
        public static final int multiChoiceItemLayout = com.galsatix.media.library.R.attr.multiChoiceItemLayout;
        public static final int navigationContentDescription = com.galsatix.media.library.R.attr.navigationContentDescription;
        public static final int navigationIcon = com.galsatix.media.library.R.attr.navigationIcon;
        public static final int navigationMode = com.galsatix.media.library.R.attr.navigationMode;
        public static final int numericModifiers = com.galsatix.media.library.R.attr.numericModifiers;
        public static final int overlapAnchor = com.galsatix.media.library.R.attr.overlapAnchor;
        public static final int paddingBottomNoButtons = com.galsatix.media.library.R.attr.paddingBottomNoButtons;
        public static final int paddingEnd = com.galsatix.media.library.R.attr.paddingEnd;
        public static final int paddingStart = com.galsatix.media.library.R.attr.paddingStart;
        public static final int paddingTopNoTitle = com.galsatix.media.library.R.attr.paddingTopNoTitle;
        public static final int panelBackground = com.galsatix.media.library.R.attr.panelBackground;
        public static final int panelMenuListTheme = com.galsatix.media.library.R.attr.panelMenuListTheme;
        public static final int panelMenuListWidth = com.galsatix.media.library.R.attr.panelMenuListWidth;
        public static final int popupMenuStyle = com.galsatix.media.library.R.attr.popupMenuStyle;
        public static final int popupTheme = com.galsatix.media.library.R.attr.popupTheme;
        public static final int popupWindowStyle = com.galsatix.media.library.R.attr.popupWindowStyle;
        public static final int preserveIconSpacing = com.galsatix.media.library.R.attr.preserveIconSpacing;
        public static final int progressBarPadding = com.galsatix.media.library.R.attr.progressBarPadding;
        public static final int progressBarStyle = com.galsatix.media.library.R.attr.progressBarStyle;
        public static final int queryBackground = com.galsatix.media.library.R.attr.queryBackground;
        public static final int queryHint = com.galsatix.media.library.R.attr.queryHint;
        public static final int radioButtonStyle = com.galsatix.media.library.R.attr.radioButtonStyle;
        public static final int ratingBarStyle = com.galsatix.media.library.R.attr.ratingBarStyle;
        public static final int ratingBarStyleIndicator = com.galsatix.media.library.R.attr.ratingBarStyleIndicator;
        public static final int ratingBarStyleSmall = com.galsatix.media.library.R.attr.ratingBarStyleSmall;
        public static final int searchHintIcon = com.galsatix.media.library.R.attr.searchHintIcon;
        public static final int searchIcon = com.galsatix.media.library.R.attr.searchIcon;
        public static final int searchViewStyle = com.galsatix.media.library.R.attr.searchViewStyle;
        public static final int seekBarStyle = com.galsatix.media.library.R.attr.seekBarStyle;
        public static final int selectableItemBackground = com.galsatix.media.library.R.attr.selectableItemBackground;
        public static final int selectableItemBackgroundBorderless = com.galsatix.media.library.R.attr.selectableItemBackgroundBorderless;
        public static final int showAsAction = com.galsatix.media.library.R.attr.showAsAction;
        public static final int showDividers = com.galsatix.media.library.R.attr.showDividers;
        public static final int showText = com.galsatix.media.library.R.attr.showText;
        public static final int showTitle = com.galsatix.media.library.R.attr.showTitle;
        public static final int singleChoiceItemLayout = com.galsatix.media.library.R.attr.singleChoiceItemLayout;
        public static final int spinBars = com.galsatix.media.library.R.attr.spinBars;
        public static final int spinnerDropDownItemStyle = com.galsatix.media.library.R.attr.spinnerDropDownItemStyle;
        public static final int spinnerStyle = com.galsatix.media.library.R.attr.spinnerStyle;
        public static final int splitTrack = com.galsatix.media.library.R.attr.splitTrack;
        public static final int srcCompat = com.galsatix.media.library.R.attr.srcCompat;
        public static final int state_above_anchor = com.galsatix.media.library.R.attr.state_above_anchor;
        public static final int statusBarBackground = com.galsatix.media.library.R.attr.statusBarBackground;
        public static final int subMenuArrow = com.galsatix.media.library.R.attr.subMenuArrow;
        public static final int submitBackground = com.galsatix.media.library.R.attr.submitBackground;
        public static final int subtitle = com.galsatix.media.library.R.attr.subtitle;
        public static final int subtitleTextAppearance = com.galsatix.media.library.R.attr.subtitleTextAppearance;
        public static final int subtitleTextColor = com.galsatix.media.library.R.attr.subtitleTextColor;
        public static final int subtitleTextStyle = com.galsatix.media.library.R.attr.subtitleTextStyle;
        public static final int suggestionRowLayout = com.galsatix.media.library.R.attr.suggestionRowLayout;
        public static final int switchMinWidth = com.galsatix.media.library.R.attr.switchMinWidth;
        public static final int switchPadding = com.galsatix.media.library.R.attr.switchPadding;
        public static final int switchStyle = com.galsatix.media.library.R.attr.switchStyle;
        public static final int switchTextAppearance = com.galsatix.media.library.R.attr.switchTextAppearance;
        public static final int textAllCaps = com.galsatix.media.library.R.attr.textAllCaps;
        public static final int textAppearanceLargePopupMenu = com.galsatix.media.library.R.attr.textAppearanceLargePopupMenu;
        public static final int textAppearanceListItem = com.galsatix.media.library.R.attr.textAppearanceListItem;
        public static final int textAppearanceListItemSecondary = com.galsatix.media.library.R.attr.textAppearanceListItemSecondary;
        public static final int textAppearanceListItemSmall = com.galsatix.media.library.R.attr.textAppearanceListItemSmall;
        public static final int textAppearancePopupMenuHeader = com.galsatix.media.library.R.attr.textAppearancePopupMenuHeader;
        public static final int textAppearanceSearchResultSubtitle = com.galsatix.media.library.R.attr.textAppearanceSearchResultSubtitle;
        public static final int textAppearanceSearchResultTitle = com.galsatix.media.library.R.attr.textAppearanceSearchResultTitle;
        public static final int textAppearanceSmallPopupMenu = com.galsatix.media.library.R.attr.textAppearanceSmallPopupMenu;
        public static final int textColorAlertDialogListItem = com.galsatix.media.library.R.attr.textColorAlertDialogListItem;
        public static final int textColorSearchUrl = com.galsatix.media.library.R.attr.textColorSearchUrl;
        public static final int theme = com.galsatix.media.library.R.attr.theme;
        public static final int thickness = com.galsatix.media.library.R.attr.thickness;
        public static final int thumbTextPadding = com.galsatix.media.library.R.attr.thumbTextPadding;
        public static final int thumbTint = com.galsatix.media.library.R.attr.thumbTint;
        public static final int thumbTintMode = com.galsatix.media.library.R.attr.thumbTintMode;
        public static final int tickMark = com.galsatix.media.library.R.attr.tickMark;
        public static final int tickMarkTint = com.galsatix.media.library.R.attr.tickMarkTint;
        public static final int tickMarkTintMode = com.galsatix.media.library.R.attr.tickMarkTintMode;
        public static final int tint = com.galsatix.media.library.R.attr.tint;
        public static final int tintMode = com.galsatix.media.library.R.attr.tintMode;
        public static final int title = com.galsatix.media.library.R.attr.title;
        public static final int titleMargin = com.galsatix.media.library.R.attr.titleMargin;
        public static final int titleMarginBottom = com.galsatix.media.library.R.attr.titleMarginBottom;
        public static final int titleMarginEnd = com.galsatix.media.library.R.attr.titleMarginEnd;
        public static final int titleMarginStart = com.galsatix.media.library.R.attr.titleMarginStart;
        public static final int titleMarginTop = com.galsatix.media.library.R.attr.titleMarginTop;
        public static final int titleMargins = com.galsatix.media.library.R.attr.titleMargins;
        public static final int titleTextAppearance = com.galsatix.media.library.R.attr.titleTextAppearance;
        public static final int titleTextColor = com.galsatix.media.library.R.attr.titleTextColor;
        public static final int titleTextStyle = com.galsatix.media.library.R.attr.titleTextStyle;
        public static final int toolbarNavigationButtonStyle = com.galsatix.media.library.R.attr.toolbarNavigationButtonStyle;
        public static final int toolbarStyle = com.galsatix.media.library.R.attr.toolbarStyle;
        public static final int tooltipForegroundColor = com.galsatix.media.library.R.attr.tooltipForegroundColor;
        public static final int tooltipFrameBackground = com.galsatix.media.library.R.attr.tooltipFrameBackground;
        public static final int tooltipText = com.galsatix.media.library.R.attr.tooltipText;
        public static final int track = com.galsatix.media.library.R.attr.track;
        public static final int trackTint = com.galsatix.media.library.R.attr.trackTint;
        public static final int trackTintMode = com.galsatix.media.library.R.attr.trackTintMode;
        public static final int ttcIndex = com.galsatix.media.library.R.attr.ttcIndex;
        public static final int viewInflaterClass = com.galsatix.media.library.R.attr.viewInflaterClass;
        public static final int voiceIcon = com.galsatix.media.library.R.attr.voiceIcon;
        public static final int windowActionBar = com.galsatix.media.library.R.attr.windowActionBar;
        public static final int windowActionBarOverlay = com.galsatix.media.library.R.attr.windowActionBarOverlay;
        public static final int windowActionModeOverlay = com.galsatix.media.library.R.attr.windowActionModeOverlay;
        public static final int windowFixedHeightMajor = com.galsatix.media.library.R.attr.windowFixedHeightMajor;
        public static final int windowFixedHeightMinor = com.galsatix.media.library.R.attr.windowFixedHeightMinor;
        public static final int windowFixedWidthMajor = com.galsatix.media.library.R.attr.windowFixedWidthMajor;
        public static final int windowFixedWidthMinor = com.galsatix.media.library.R.attr.windowFixedWidthMinor;
        public static final int windowMinWidthMajor = com.galsatix.media.library.R.attr.windowMinWidthMajor;
        public static final int windowMinWidthMinor = com.galsatix.media.library.R.attr.windowMinWidthMinor;
        public static final int windowNoTitle = com.galsatix.media.library.R.attr.windowNoTitle;
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = com.galsatix.media.library.R.bool.abc_action_bar_embed_tabs;


        public static final int abc_allow_stacked_button_bar = com.galsatix.media.library.R.bool.abc_allow_stacked_button_bar;


        public static final int abc_config_actionMenuItemAllCaps = com.galsatix.media.library.R.bool.abc_config_actionMenuItemAllCaps;
    }

    public static final class color {

        public static final int abc_background_cache_hint_selector_material_dark = com.galsatix.media.library.R.color.abc_background_cache_hint_selector_material_dark;


        public static final int abc_background_cache_hint_selector_material_light = com.galsatix.media.library.R.color.abc_background_cache_hint_selector_material_light;


        public static final int abc_btn_colored_borderless_text_material = com.galsatix.media.library.R.color.abc_btn_colored_borderless_text_material;


        public static final int abc_btn_colored_text_material = com.galsatix.media.library.R.color.abc_btn_colored_text_material;


        public static final int abc_color_highlight_material = com.galsatix.media.library.R.color.abc_color_highlight_material;


        public static final int abc_hint_foreground_material_dark = com.galsatix.media.library.R.color.abc_hint_foreground_material_dark;


        public static final int abc_hint_foreground_material_light = com.galsatix.media.library.R.color.abc_hint_foreground_material_light;


        public static final int abc_input_method_navigation_guard = com.galsatix.media.library.R.color.abc_input_method_navigation_guard;


        public static final int abc_primary_text_disable_only_material_dark = com.galsatix.media.library.R.color.abc_primary_text_disable_only_material_dark;


        public static final int abc_primary_text_disable_only_material_light = com.galsatix.media.library.R.color.abc_primary_text_disable_only_material_light;


        public static final int abc_primary_text_material_dark = com.galsatix.media.library.R.color.abc_primary_text_material_dark;


        public static final int abc_primary_text_material_light = com.galsatix.media.library.R.color.abc_primary_text_material_light;


        public static final int abc_search_url_text = com.galsatix.media.library.R.color.abc_search_url_text;


        public static final int abc_search_url_text_normal = com.galsatix.media.library.R.color.abc_search_url_text_normal;


        public static final int abc_search_url_text_pressed = com.galsatix.media.library.R.color.abc_search_url_text_pressed;


        public static final int abc_search_url_text_selected = com.galsatix.media.library.R.color.abc_search_url_text_selected;


        public static final int abc_secondary_text_material_dark = com.galsatix.media.library.R.color.abc_secondary_text_material_dark;


        public static final int abc_secondary_text_material_light = com.galsatix.media.library.R.color.abc_secondary_text_material_light;


        public static final int abc_tint_btn_checkable = com.galsatix.media.library.R.color.abc_tint_btn_checkable;


        public static final int abc_tint_default = com.galsatix.media.library.R.color.abc_tint_default;


        public static final int abc_tint_edittext = com.galsatix.media.library.R.color.abc_tint_edittext;


        public static final int abc_tint_seek_thumb = com.galsatix.media.library.R.color.abc_tint_seek_thumb;


        public static final int abc_tint_spinner = com.galsatix.media.library.R.color.abc_tint_spinner;


        public static final int abc_tint_switch_track = com.galsatix.media.library.R.color.abc_tint_switch_track;


        public static final int accent_material_dark = com.galsatix.media.library.R.color.accent_material_dark;


        public static final int accent_material_light = com.galsatix.media.library.R.color.accent_material_light;


        public static final int background_floating_material_dark = com.galsatix.media.library.R.color.background_floating_material_dark;


        public static final int background_floating_material_light = com.galsatix.media.library.R.color.background_floating_material_light;


        public static final int background_material_dark = com.galsatix.media.library.R.color.background_material_dark;


        public static final int background_material_light = com.galsatix.media.library.R.color.background_material_light;


        public static final int bright_foreground_disabled_material_dark = com.galsatix.media.library.R.color.bright_foreground_disabled_material_dark;


        public static final int bright_foreground_disabled_material_light = com.galsatix.media.library.R.color.bright_foreground_disabled_material_light;


        public static final int bright_foreground_inverse_material_dark = com.galsatix.media.library.R.color.bright_foreground_inverse_material_dark;


        public static final int bright_foreground_inverse_material_light = com.galsatix.media.library.R.color.bright_foreground_inverse_material_light;


        public static final int bright_foreground_material_dark = com.galsatix.media.library.R.color.bright_foreground_material_dark;


        public static final int bright_foreground_material_light = com.galsatix.media.library.R.color.bright_foreground_material_light;


        public static final int button_material_dark = com.galsatix.media.library.R.color.button_material_dark;


        public static final int button_material_light = com.galsatix.media.library.R.color.button_material_light;


        public static final int dim_foreground_disabled_material_dark = com.galsatix.media.library.R.color.dim_foreground_disabled_material_dark;


        public static final int dim_foreground_disabled_material_light = com.galsatix.media.library.R.color.dim_foreground_disabled_material_light;


        public static final int dim_foreground_material_dark = com.galsatix.media.library.R.color.dim_foreground_material_dark;


        public static final int dim_foreground_material_light = com.galsatix.media.library.R.color.dim_foreground_material_light;


        public static final int error_color_material_dark = com.galsatix.media.library.R.color.error_color_material_dark;


        public static final int error_color_material_light = com.galsatix.media.library.R.color.error_color_material_light;


        public static final int foreground_material_dark = com.galsatix.media.library.R.color.foreground_material_dark;


        public static final int foreground_material_light = com.galsatix.media.library.R.color.foreground_material_light;


        public static final int highlighted_text_material_dark = com.galsatix.media.library.R.color.highlighted_text_material_dark;


        public static final int highlighted_text_material_light = com.galsatix.media.library.R.color.highlighted_text_material_light;


        public static final int material_blue_grey_800 = com.galsatix.media.library.R.color.material_blue_grey_800;


        public static final int material_blue_grey_900 = com.galsatix.media.library.R.color.material_blue_grey_900;


        public static final int material_blue_grey_950 = com.galsatix.media.library.R.color.material_blue_grey_950;


        public static final int material_deep_teal_200 = com.galsatix.media.library.R.color.material_deep_teal_200;


        public static final int material_deep_teal_500 = com.galsatix.media.library.R.color.material_deep_teal_500;


        public static final int material_grey_100 = com.galsatix.media.library.R.color.material_grey_100;


        public static final int material_grey_300 = com.galsatix.media.library.R.color.material_grey_300;


        public static final int material_grey_50 = com.galsatix.media.library.R.color.material_grey_50;


        public static final int material_grey_600 = com.galsatix.media.library.R.color.material_grey_600;


        public static final int material_grey_800 = com.galsatix.media.library.R.color.material_grey_800;


        public static final int material_grey_850 = com.galsatix.media.library.R.color.material_grey_850;


        public static final int material_grey_900 = com.galsatix.media.library.R.color.material_grey_900;


        public static final int notification_action_color_filter = com.galsatix.media.library.R.color.notification_action_color_filter;


        public static final int notification_icon_bg_color = com.galsatix.media.library.R.color.notification_icon_bg_color;


        public static final int primary_dark_material_dark = com.galsatix.media.library.R.color.primary_dark_material_dark;


        public static final int primary_dark_material_light = com.galsatix.media.library.R.color.primary_dark_material_light;


        public static final int primary_material_dark = com.galsatix.media.library.R.color.primary_material_dark;


        public static final int primary_material_light = com.galsatix.media.library.R.color.primary_material_light;


        public static final int primary_text_default_material_dark = com.galsatix.media.library.R.color.primary_text_default_material_dark;


        public static final int primary_text_default_material_light = com.galsatix.media.library.R.color.primary_text_default_material_light;


        public static final int primary_text_disabled_material_dark = com.galsatix.media.library.R.color.primary_text_disabled_material_dark;


        public static final int primary_text_disabled_material_light = com.galsatix.media.library.R.color.primary_text_disabled_material_light;


        public static final int ripple_material_dark = com.galsatix.media.library.R.color.ripple_material_dark;


        public static final int ripple_material_light = com.galsatix.media.library.R.color.ripple_material_light;


        public static final int secondary_text_default_material_dark = com.galsatix.media.library.R.color.secondary_text_default_material_dark;


        public static final int secondary_text_default_material_light = com.galsatix.media.library.R.color.secondary_text_default_material_light;


        public static final int secondary_text_disabled_material_dark = com.galsatix.media.library.R.color.secondary_text_disabled_material_dark;


        public static final int secondary_text_disabled_material_light = com.galsatix.media.library.R.color.secondary_text_disabled_material_light;


        public static final int switch_thumb_disabled_material_dark = com.galsatix.media.library.R.color.switch_thumb_disabled_material_dark;


        public static final int switch_thumb_disabled_material_light = com.galsatix.media.library.R.color.switch_thumb_disabled_material_light;


        public static final int switch_thumb_material_dark = com.galsatix.media.library.R.color.switch_thumb_material_dark;


        public static final int switch_thumb_material_light = com.galsatix.media.library.R.color.switch_thumb_material_light;


        public static final int switch_thumb_normal_material_dark = com.galsatix.media.library.R.color.switch_thumb_normal_material_dark;


        public static final int switch_thumb_normal_material_light = com.galsatix.media.library.R.color.switch_thumb_normal_material_light;


        public static final int tooltip_background_dark = com.galsatix.media.library.R.color.tooltip_background_dark;


        public static final int tooltip_background_light = com.galsatix.media.library.R.color.tooltip_background_light;
    }

    public static final class anim {
        public static final int abc_fade_in = com.galsatix.media.library.R.anim.abc_fade_in;
        public static final int abc_fade_out = com.galsatix.media.library.R.anim.abc_fade_out;
        public static final int abc_grow_fade_in_from_bottom = com.galsatix.media.library.R.anim.abc_grow_fade_in_from_bottom;
        public static final int abc_popup_enter = com.galsatix.media.library.R.anim.abc_popup_enter;
        public static final int abc_popup_exit = com.galsatix.media.library.R.anim.abc_popup_exit;
        public static final int abc_shrink_fade_out_from_bottom = com.galsatix.media.library.R.anim.abc_shrink_fade_out_from_bottom;
        public static final int abc_slide_in_bottom = com.galsatix.media.library.R.anim.abc_slide_in_bottom;
        public static final int abc_slide_in_top = com.galsatix.media.library.R.anim.abc_slide_in_top;
        public static final int abc_slide_out_bottom = com.galsatix.media.library.R.anim.abc_slide_out_bottom;
        public static final int abc_slide_out_top = com.galsatix.media.library.R.anim.abc_slide_out_top;
        public static final int abc_tooltip_enter = com.galsatix.media.library.R.anim.abc_tooltip_enter;
        public static final int abc_tooltip_exit = com.galsatix.media.library.R.anim.abc_tooltip_exit;
    }
}
