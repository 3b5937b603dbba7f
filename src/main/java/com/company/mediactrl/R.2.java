package com.company.mediactrl;

// Mirrors resource identifiers: the constants in the nested styleable and style classes point at the
// matching library resource values.
public final class R {
    public static final class styleable {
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
}
