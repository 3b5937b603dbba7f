package com.dravorio.myflutterframe.wxapi;

import com.jarvan.fluwx.wxapi.FluwxWXEntryActivity;

//微信支付
public class WXPayEntryActivity extends FluwxWXEntryActivity {
}
