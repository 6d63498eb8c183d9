/*
 * Shows a permission help screen. After the layout is inflated and bound, the title bar's back
 * item closes the screen and its menu item opens WebViewActivity with a title and an asset page. A
 * device-specific section and its divider are shown only when PhoneUtil reports the maker as
 * xiaomi. Tapping the other button opens this app's own settings screen through ActionNormalSDK.
 */
package com.zenmeza.mouse.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.PhoneUtil;

public class PermissionActivity extends AppCompatActivity {
    private Intent mIntent;
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_xiaomi_layout)
    LinearLayout mIdXiaomiLayout;
    @Bind(R.id.id_xiaomi_layout_line)
    View mIdXiaomiLayoutLine;
    @Bind(R.id.id_other_bt)
    TextView mIdOtherBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout. The listener and visibility calls below rely on the fields it fills.
        ButterKnife.bind(this);

        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // The page title and a URL into the app's bundled assets are passed as extras
                // named title and url.
                mIntent = new Intent(PermissionActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "file:///android_asset/private.html");
                startActivity(mIntent);
            }
        });

        //判断是否是小米设备
        if(PhoneUtil.getPhoneCompany().equals("xiaomi")){
            // The section and its divider always switch together, so no stray line is left when
            // the section is hidden. GONE, unlike INVISIBLE, also frees their space.
            mIdXiaomiLayout.setVisibility(View.VISIBLE);
            mIdXiaomiLayoutLine.setVisibility(View.VISIBLE);
        }else{
            mIdXiaomiLayout.setVisibility(View.GONE);
            mIdXiaomiLayoutLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick(R.id.id_other_bt)
    public void onViewClicked(View view) {
        // Only the other button's id leads to the settings call; any other view passed in does
        // nothing.
        if (view.getId() == R.id.id_other_bt) {
            ActionNormalSDK.getInstance().gotoSelfSetting(PermissionActivity.this);
        }
    }
}
