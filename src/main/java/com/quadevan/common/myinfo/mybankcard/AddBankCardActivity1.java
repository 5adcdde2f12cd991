/*
 * First step of adding a bank card: it collects the cardholder name and the card number, and shows
 * the number in blocks of four digits as it is typed. initData attaches the formatting watcher to
 * the number field after the base setup. myClick checks that both fields are filled, then passes
 * them to AddBankCardActivity2 along with the cardpackageId extra this screen received, and closes
 * this screen.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.utils.ToastUtils;

/**
 *  卡号格式化
 * 银行卡绑定
 *
 */
public class AddBankCardActivity1 extends BaseActivity {

    @Bind(R.id.activity_add_card1_title)
    BaseTitleBar titleBar;

    @Bind(R.id.activity_add_card1_account)
    EditText edAccount;

    @Bind(R.id.activity_add_card1_username)
    EditText edUserName;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_add_card1;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("添加银行卡");
        setImmerseLayout(titleBar.layout_title);

        edAccount.addTextChangedListener(watcher);
    }

    @OnClick({R.id.btn_title_left, R.id.activity_add_card1_next})
    public void myClick(View v){
        Bundle bundle;

        switch (v.getId()) {
            case R.id.btn_title_left :

                onBackPressed();
                break ;

            case R.id.activity_add_card1_next:

                // Appending an empty string turns the Editable into a String, so an empty field
                // gives an empty string rather than null.
                String userName  = edUserName.getText()+"";
                String bankAccount = edAccount.getText()+"";

                // The name is checked before the number, so when both fields are empty only the
                // name prompt appears.
                if(TextUtils.isEmpty(userName)){
                    ToastUtils.showToast("请填写持卡人姓名",100);
                    break;
                }
                if(TextUtils.isEmpty(bankAccount)){
                    ToastUtils.showToast("请填写银行卡号",100);
                    break;
                }

                // Passed on unchanged; getStringExtra gives null when the launching intent did not
                // set it.
                String cardpackageId = getIntent().getStringExtra("cardpackageId");

                bundle = new Bundle();
                bundle.putString("userName",userName);
                bundle.putString("bankAccount",bankAccount);
                bundle.putString("cardpackageId",cardpackageId);
                // The account still holds the spaces the watcher inserted, and the next screen
                // strips them. Finishing here means going back from step two skips this screen.
                mystartActivity(AddBankCardActivity2.class, bundle);
                finish();
                break;
        }
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable edit) {
            // Spaces are removed first, so the text is regrouped from bare characters after every
            // edit, whether typed, pasted or deleted.
            String contents = edit.toString().trim().replace(" ", "");
            int length = contents.length();
            // Input shorter than four characters is left as typed: 123 stays 123.
            if (length >= 4) {
                // The listener is detached while setText runs, because setText would otherwise
                // call afterTextChanged again and recurse.
                edAccount.removeTextChangedListener(this);
                String result = "";

                // A space follows every fourth character: 1234567890 becomes 1234 5678 90, and
                // 12345678 becomes 1234 5678 with a trailing space that the next step trims.
                for (int i = 0; i < length; i++) {
                    result += contents.charAt(i);
                    if (((i + 1) % 4 == 0)) {
                        result += " ";
                    }
                }
                if (result.endsWith(" ")) {
                    result = result.substring(0, result.length() - 1);
                }
                edAccount.setText(result);
                edAccount.addTextChangedListener(this);
                // The cursor is placed after the last character of the rebuilt text, so an edit in
                // the middle also moves the cursor to the end.
                edAccount.setSelection(edAccount.getText().toString().length());
            }
        }
    };

}
