/*
 * Lets a user write a post about a work. newIntent carries the work's id, name and image as
 * extras, and the layout provides a content field and a send button. onClick checks the text, then
 * the login state, and only then passes the content, the user's details, the extras and a time
 * string to the presenter's create.
 */
package com.briratec.humanchain.modle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.post.PostWirtePresenter;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.ToastUtil;

/**
 * 写帖子: a post about a work (its id, name and image come with the intent), sent with the
 * writer's name and avatar; PostWirtePresenter closes the screen once the post is accepted.
 */
@RequiresPresenter(PostWirtePresenter.class)
public class PostAct extends RxBaseActivity<PostWirtePresenter> {

    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * The three extras are read back by key in onClick; a caller that omits one passes null to
     * create.
     */
    public static Intent newIntent(Context context, String workId, String workName, String workImg) {
        Intent intent = new Intent(context, PostAct.class);
        intent.putExtra("workId", workId);
        intent.putExtra("workName", workName);
        intent.putExtra("workImg", workImg);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_post_write;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        nvSetTitle("写帖子");
    }

    @Override
    public void initToolBar() {
    }

    @OnClick(R.id.btn_send)
    void onClick() {
        // Trimmed first, so text that is only spaces counts as empty.
        String content = mEtContent.getText().toString().trim();
        // The content check runs before the login check, so an empty post never sends the user to
        // sign-in.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请输入内容");
            return;
        }
        if (!UserConfig.isLogin()) {
            // The typed text stays in the field, but the user must press send again after signing
            // in.
            startActivity(SignInAct.newIntent(this));
            return;
        }
        LoginBean user = UserConfig.getInstance().getUserInfo();
        // Adds 300000 to DateUtils.getTimes() and then integer-divides by 1000. For example,
        // 1,000,000 becomes 1,300,000 and then the string "1300".
        String time = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
        getPresenter().create(content, user.getUsername(), user.getUserimage(), getIntent().getStringExtra("workId"),
                getIntent().getStringExtra("workName"), getIntent().getStringExtra("workImg"), time);
    }
}
