/*
 * Test screen for intercom sessions. Three inputs are prefilled from the assets MonitorParam.json
 * and CallParam.json and a default phone number. The monitor button starts IntercomMonitorActivity
 * with the current phone and monitor parameter as extras. The call button calls
 * IntercomManager.startCall directly and only reports whether the attempt started. Both buttons
 * read the inputs again on each press, so edits take effect immediately.
 */
package com.dravorio.myflutterframe.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravorio.myflutterframe.R;
import com.leelen.cloud.intercom.manager.IntercomManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import androidx.annotation.Nullable;

import toast.ToastUtils;

/**
 * Description: 被监视&通话测试页面
 */

public class MonitorListActivity extends Activity {
    private final String TAG = getClass().getSimpleName();
    private EditText phoneInput;//对端手机号
    private EditText monitorParamInput;//监控参数
    private EditText callParamInput;//通话参数
    private TextView monitorButton;
    private TextView callButton;
    private String monitorParam;
    private String callParam;
    private Context context;
    /**
     * Only fills the phone input at startup; each button press overwrites it with the input's
     * text.
     */
    public String phoneNumber = "12345678903";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_monitor_list);
        // Assets are read before bindViews, so the inputs can be filled. A missing or unreadable
        // asset gives an empty string, which the buttons then reject.
        monitorParam = readAssetFile("MonitorParam.json", context);
        callParam = readAssetFile("CallParam.json", context);
        bindViews();
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        phoneInput = findViewById(R.id.et_phone);
        phoneInput.setText(phoneNumber);
        monitorParamInput = findViewById(R.id.et_monitor);
        monitorParamInput.setText(monitorParam);
        monitorButton = findViewById(R.id.tv_monitor);
        callParamInput = findViewById(R.id.et_call);
        callParamInput.setText(callParam);
        callButton = findViewById(R.id.tv_call);

        monitorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模拟启动过程，获取手机号和监控参数，进行监控测试
                phoneNumber = phoneInput.getText().toString();
                monitorParam = monitorParamInput.getText().toString();

                // Both values must be non-empty before anything is launched.
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(monitorParam)) {
                    ToastUtils.showShortToast(context, "请输入对讲手机号和监控参数");
                    return;
                }
                // These extra keys must match the ones that IntercomMonitorActivity.startMonitor
                // reads from its intent.
                Intent intent = new Intent(MonitorListActivity.this, IntercomMonitorActivity.class);
                intent.putExtra("monitorParam", monitorParam);
                intent.putExtra("phoneNumber", phoneNumber);
                startActivity(intent);
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模拟启动过程，获取手机号和通话参数，进行通话测试
                phoneNumber = phoneInput.getText().toString();
                callParam = callParamInput.getText().toString();

                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(callParam)) {
                    ToastUtils.showShortToast(context, "请输入对讲手机号和对讲参数");
                    return;
                }
                // true only means the call attempt started; the toast is the only feedback on this
                // screen.
                if (IntercomManager.startCall(callParam,phoneNumber)) {
                    ToastUtils.showShortToast(context, "正在尝试建立连接");
                } else
                    ToastUtils.showShortToast(context, "启动失败，请检查是否输入的实时有效参数（设备呼叫时间间隔小于45秒）");

            }
        });
    }

    /**
     * 从assets目录读本地配置文件的JSON字符串
     */
    public static String readAssetFile(String configFile, Context context) {
        // Lines are joined without separators, so line breaks are dropped. This keeps JSON text
        // valid but would merge the lines of other content.
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader br = null;
        try {
            AssetManager assetManager = context.getAssets();
            br = new BufferedReader(new InputStreamReader(assetManager.open(configFile)));
            String inputStr;
            while ((inputStr = br.readLine()) != null)
                stringBuilder.append(inputStr);
        } catch (IOException e) {
            // On an IOException the method returns whatever was read before the error, which may
            // be an empty string.
            e.printStackTrace();
        } finally {
            // The reader is closed in finally whether reading succeeded or not, and an error while
            // closing is ignored.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }

}
