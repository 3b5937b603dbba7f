package com.company.mediactrl;

public final class R {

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

}
