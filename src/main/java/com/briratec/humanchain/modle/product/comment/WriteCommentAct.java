/*
 * Screen where the user types a comment and submits it for an item whose id arrives in the launch
 * intent. On submit it rejects blank text and sends a signed-out user to sign-in. Otherwise it
 * builds a parameter map, signs it, and hands the text, timestamp and signature to
 * WriteCommentPresenter. The launch type decides which map, which signing step and which presenter
 * call are used. A text watcher only recolours the submit button.
 */
package com.briratec.humanchain.modle.product.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@RequiresPresenter(WriteCommentPresenter.class)
public class WriteCommentAct extends RxBaseActivity<WriteCommentPresenter> {

    @BindView(R.id.top)
    View mTop;
    @BindView(R.id.et_comment)
    EditText mEtComment;

    /**
     * Builds the launch intent. pid is stored under the "audioId" key, and type selects the
     * request made on submit: 1 means addComment and any other value means saveData.
     */
    public static Intent newIntent(Context context, String pid, int type) {
        Intent intent = new Intent(context, WriteCommentAct.class);
        intent.putExtra("audioId", pid);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_write_comment;
    }

    @Override
    public void initViews(final Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mTop, R.color.white, true);
        final String pid = getIntent().getStringExtra("audioId");
        // A missing type extra reads as 0, which takes the saveData branch.
        final int type = getIntent().getIntExtra("type", 0);
        nvSetBarTitle("评论");
        nvShowRightBar().setTextColor(ColorUtil.getMyColor(this, R.color.color_b0));
        nvShowRightBar().setVisibility(View.VISIBLE);
        nvShowRightBar().setText("提交");
        nvShowRightBar().setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "commentView", "提交评论");
            // The text is trimmed before the check, so input of only spaces counts as empty even
            // though the watcher below has already coloured the button as active.
            String comment = mEtComment.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                ToastUtils.show(WriteCommentAct.this, "评论不能为空！");
            } else {
                // Login is checked only after the text passes. Returning here leaves the typed
                // comment in place for when the user comes back.
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                // request timestamp in seconds, five minutes ahead of now
                String timestamp = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
                // With a clock value of 1,000,000 the timestamp above is (1,000,000 + 300,000) /
                // 1000 = "1300". Type 1 signs the message map as built, with no pid in it, while
                // pid is still passed to the request.
                if (type == 1) {//评论
                    Map<String, String> commentsMap = setAddCommentMap(comment, timestamp);
                    String sign = SinginUtils.restuleMD5Str(commentsMap);
                    getPresenter().addComment(pid, comment, timestamp, sign);
                } else {
                    // This branch passes the map through orderByNum before signing, and its map
                    // holds pid and a fixed note of 5, so the two types sign different parameters
                    // for the same text.
                    String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(pid, comment, timestamp)));
                    getPresenter().saveData(pid, comment, timestamp, sign);
                }
            }
        });
        //文字内容改变
        mEtComment.addTextChangedListener(new TextWatcher() {//写评论
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured untrimmed, so a single space turns the button main_blue.
                if (s.toString().length() > 0) {
                    nvShowRightBar().setTextColor(ColorUtil.getMyColor(WriteCommentAct.this, R.color.main_blue));
                } else {
                    nvShowRightBar().setTextColor(ColorUtil.getMyColor(WriteCommentAct.this, R.color.color_b0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Parameters signed for the saveData request: pid, body, note, apitoken and timestamp. A new
     * HashMap is built on each call, so it keeps no key order, and the caller runs it through
     * orderByNum before signing.
     */
    public Map<String, String> setPwdMap(String pid, String message, String timestamp) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("pid", pid);
        stringStringMap.put("body", message);
        stringStringMap.put("note", "5");
        stringStringMap.put("apitoken", "YOUR_API_TOKEN");
        stringStringMap.put("timestamp", timestamp);
        return stringStringMap;
    }

    /**
     * Parameters signed for the addComment request. Unlike setPwdMap it holds no item id, and it
     * is signed without the orderByNum step.
     */
    public Map<String, String> setAddCommentMap(String message, String timestamp) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("message", message);
        stringStringMap.put("apitoken", "YOUR_API_TOKEN");
        stringStringMap.put("timestamp", timestamp);
        return stringStringMap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause so each visit is recorded under
        // the same page name.
        MobclickAgent.onPageStart("WriteCommentAct");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WriteCommentAct");
        MobclickAgent.onPause(this);
    }
}
