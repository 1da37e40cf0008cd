/*
 * Loads the bank list for the code passed in the launching intent, shows it in a list, and returns
 * the tapped bank to the caller as the activity result. The list is fetched in onResume only while
 * the held list is empty, so coming back to this screen after a load reuses the list already
 * shown.
 */
package com.yx.zhulongdinggou.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.BankListAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.BankListBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView lv_bank_list;

    private List<BankListBean> mBankList = new ArrayList<>();

    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras; the value under "recharge_code" may be null and
        // is passed to the request unchanged.
        mCode = getIntent().getExtras().getString("recharge_code");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty reply from the server leaves the list empty, so the request is sent again on
        // every resume until it returns entries.
        if (mBankList.size() == 0) {
            mAppAction.getBankList(mCode, new ActionCallbackListener<List<BankListBean>>() {
                @Override
                public void onSuccess(List<BankListBean> data) {
                    // The field is replaced with the reply's list, so the adapter and onItemClick
                    // index the same list.
                    mBankList = data;
                    BankListAdapter adapter = new BankListAdapter(BankListActivity.this, mBankList);

                    lv_bank_list.setAdapter(adapter);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    ToastUtil.showToast(mContext, message);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void findViews() {
        lv_bank_list = (ListView) findViewById(R.id.lv_bank_list);
    }

    @Override
    protected void setListeners() {
        lv_bank_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // The tapped position indexes mBankList directly; this putExtra overload requires
        // BankListBean to be Serializable or Parcelable.
        intent.putExtra("bank_model", mBankList.get(i));
        // The bank travels back under "bank_model" for the caller's onActivityResult.
        setResult(RESULT_OK, intent);
        backActivity();
    }
}
