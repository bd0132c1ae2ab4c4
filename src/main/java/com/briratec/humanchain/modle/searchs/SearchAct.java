/*
 * Search screen where one EditText drives two panels, and the activity switches between them by
 * toggling mLyHistory and mLyData. A query arrives from the keyboard's search action, a tapped
 * history tag or a tapped hot keyword. Each path stores the query in key, logs an analytics event,
 * rebuilds the result pager through addFragment and hides the keyboard. Only the keyboard path
 * appends the query to the history list saved in preferences under "tags", which getHistory reads
 * back, deduplicates and shows. Hot keywords come from a network call that the change button
 * repeats on demand, and a touch outside the focused EditText closes the keyboard.
 */
package com.briratec.humanchain.modle.searchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.TagsBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entitys.HotKeyWordBean;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.utils.AnimUtil;
import com.briratec.humanchain.utils.DisplayUtils;
import com.briratec.humanchain.utils.KeyBoardUtils;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.widget.FlowTagLayout;
import com.briratec.humanchain.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class SearchAct extends RxBaseActivity implements OnTabSelectListener {
    /**
     * Set in initViews and cleared in onDestroy when it still points at the instance being
     * destroyed.
     */
    public static SearchAct mSearchAudioAct;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_cancle)
    TextView mBtnCancle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.ly_data)
    RelativeLayout mLyData;
    @BindView(R.id.btn_clear_edit)
    ImageView mImgClearEdit;
    @BindView(R.id.btn_change)
    ImageView mBtnChange;
    @BindView(R.id.ly_history)
    LinearLayout mLyHistory;
    @BindView(R.id.flow_layout)
    FlowTagLayout mFlowTaglayout;
    @BindView(R.id.ly_flow_his)
    LinearLayout mLyHis;
    @BindView(R.id.ly_search_view)
    LinearLayout mLySearchView;
    @BindView(R.id.hot_flow_layout)
    RecyclerView mHotFlowLayout;

    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;

    TagAdp mTagsAdp;
    HotTagAdp mHotTagsAdp;
    String mHistoryContent = "";
    private ArrayList<Fragment> mFragments;
    /**
     * Tab titles, read by MyPagerAdapter.getPageTitle by pager position; the five entries pair
     * with the five pages added in addFragment.
     */
    private final String[] mTitles = {
            "全部", "干货", "课程", "作者", "素材"
    };
    /**
     * Set only when the keyboard search action fires. The cancel button logs its direct-return
     * event only while this is still false, so tapping history or hot-keyword tags alone still
     * counts as a direct return.
     */
    private boolean isToSearch = false;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SearchAct.class);
        return intent;
    }
    public static Intent newIntent(Context context,String id){
        Intent intent = new Intent(context, SearchAct.class);
        intent.putExtra("id",id);
        return intent;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The query being searched, set by every search path just before addFragment rebuilds the
     * result pages.
     */
    private String key;

    @Override
    public int getLayoutId() {
        initImmersionBar();
        return R.layout.layout_search_view;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2(mToolbar, android.R.color.white, true);
        mSearchAudioAct = this;
        mEtContent.setFocusableInTouchMode(true);
        // Hot keywords are laid out in a two-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mHotFlowLayout.setLayoutManager(layoutManager);

        mTagsAdp = new TagAdp(this);
        mHotTagsAdp = new HotTagAdp();
        mHotFlowLayout.setAdapter(mHotTagsAdp);
        mFlowTaglayout.setAdapter(mTagsAdp);
        // A history tag tap runs the same steps as the keyboard search, except that it does not
        // append to the stored history.
        mFlowTaglayout.setOnTagClickListener((parent, view, position) -> {
            mHistoryContent = (String) mTagsAdp.getItem(position);
            MobclickAgent.onEvent(this, "searchViewClick", "txt=" + mHistoryContent);
            mEtContent.setText(mHistoryContent);
            mEtContent.setSelection(mHistoryContent.length());
            setKey(mHistoryContent);
            addFragment();
            mLyHistory.setVisibility(View.GONE);
            mLyData.setVisibility(View.VISIBLE);
            // Read after addFragment has already reset the pager to page 0, so this keeps the
            // first page selected.
            int currentItem = mViewPager.getCurrentItem();
            mViewPager.setCurrentItem(currentItem);
            hideSoftInputWindow();
        });
        // A hot keyword tap repeats the history tag steps, using the keyword's name as the query.
        mHotTagsAdp.setOnItemClickListener((adapter, view, position) -> {
            mHistoryContent = mHotTagsAdp.getItem(position).getName();
            MobclickAgent.onEvent(this, "searchViewClick", "txt=" + mHistoryContent);
            mEtContent.setText(mHistoryContent);
            mEtContent.setSelection(mHistoryContent.length());
            setKey(mHistoryContent);
            addFragment();
            mLyHistory.setVisibility(View.GONE);
            mLyData.setVisibility(View.VISIBLE);
            int currentItem = mViewPager.getCurrentItem();
            mViewPager.setCurrentItem(currentItem);
            hideSoftInputWindow();
        });
        // Only IME_ACTION_SEARCH is consumed by returning true; any other action returns false so
        // the EditText keeps its default handling.
        mEtContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isToSearch = true;
                mLyHistory.setVisibility(View.GONE);
                mLyData.setVisibility(View.VISIBLE);
                // Captured before addFragment resets the pager to page 0, so the page shown before
                // this search is selected again further down.
                int currentItem = mViewPager.getCurrentItem();
                mHistoryContent = mEtContent.getText().toString();
                MobclickAgent.onEvent(this, "searchViewClick", "txt=" + mHistoryContent);
                mEtContent.setSelection(mHistoryContent.length());
                setKey(mHistoryContent);
                addFragment();

                // The query is appended without any check for duplicates or empty text; getHistory
                // removes duplicates when it displays the list. With nothing stored yet, a new
                // list starts with this query.
                List<String> taglist = new ArrayList<>();
                TagsBean tags = (TagsBean) PreferencesUtils.getObject(this, "tags");
                if (tags != null) {
                    if (tags.getTags() != null) {
                        taglist = tags.getTags();
                    }
                }
                taglist.add(mHistoryContent);

                TagsBean tagsBean = new TagsBean();
                tagsBean.setTags(taglist);
                // The whole list is written back as a fresh TagsBean under the same key.
                PreferencesUtils.putObject(this, "tags", tagsBean);

                mViewPager.setCurrentItem(currentItem);
                hideSoftInputWindow();
                return true;
            }
            return false;
        });
        // Tapping the field reopens the history panel with freshly read tags and hides the
        // results, so the query can be edited.
        mEtContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getHistory();
                KeyBoardUtils.showSoftInput(mEtContent);
                mLyHistory.setVisibility(View.VISIBLE);
                mLyData.setVisibility(View.GONE);
                String searchText = mEtContent.getText().toString();
                mEtContent.setSelection(searchText.length());
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field holds text.
                if (s.toString().length() > 0) {
                    mImgClearEdit.setVisibility(View.VISIBLE);
                } else {
                    mImgClearEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mEtContent.requestFocus();
            }
        });

        // Starting state: history panel visible and results hidden until a search is made.
        getHistory();

        mLyHistory.setVisibility(View.VISIBLE);
        mLyData.setVisibility(View.GONE);

        String searchText = mEtContent.getText().toString();
        mEtContent.setSelection(searchText.length());

        // Binds the rotate animation to the change button before getHotTagData calls the start and
        // stop methods, which are passed no view.
        AnimUtil.animRotate(mBtnChange);

        getHotTagData();
    }

    /**
     * Reads the stored history, drops duplicates while keeping each first occurrence, and hands
     * the result to the tag adapter; stored [a, b, a, c] shows a, b, c in that order. When no bean
     * or no list is stored, the history block shrinks to a 10dp strip and is hidden.
     */
    private void getHistory() {
        //历史记录
        TagsBean tags = (TagsBean) PreferencesUtils.getObject(this, "tags");
        if (tags != null) {
            List<String> alltaglist = tags.getTags();
            List<String> taglist = new ArrayList<>();
            List<String> taglistdistinct = new ArrayList<>();
            if (alltaglist != null) {
                for (int i = 0; i < alltaglist.size(); i++) {
                    if (!taglistdistinct.contains(alltaglist.get(i))) {
                        taglistdistinct.add(alltaglist.get(i));
                    }
                }

                if (taglistdistinct.size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        taglist.add(taglistdistinct.get(i));
                    }
                } else {
                    for (int i = 0; i < taglistdistinct.size(); i++) {
                        taglist.add(taglistdistinct.get(i));
                    }
                }
                setTags(taglistdistinct);
                // Restores wrap_content height, undoing the 10dp height set by the empty branches.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLyHis.setLayoutParams(params);
                mLySearchView.setVisibility(View.VISIBLE);
                mLyHis.setVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 10));
                mLyHis.setLayoutParams(params);
                mLySearchView.setVisibility(View.GONE);
                mLyHis.setVisibility(View.GONE);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 10));
            mLyHis.setLayoutParams(params);
            mLySearchView.setVisibility(View.GONE);
            mLyHis.setVisibility(View.GONE);
        }
    }

    public void setTags(List<String> alldata) {
        mTagsAdp.onlyAddAll(alldata);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_clear_edit, R.id.btn_delete, R.id.btn_change})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                if (!isToSearch) {
                    MobclickAgent.onEvent(this, "searchViewClick", "直接返回");
                }
                finish();
                break;
            case R.id.btn_clear_edit:
                mEtContent.setText("");
                mImgClearEdit.setVisibility(View.GONE);
                break;
            // Storage is overwritten with an empty TagsBean first; then the on-screen tags are
            // emptied and both history containers are hidden.
            case R.id.btn_delete://清除搜索历史
                TagsBean tags = (TagsBean) PreferencesUtils.getObject(this, "tags");
                PreferencesUtils.putObject(this, "tags", new TagsBean());
                List<String> alltaglist = new ArrayList<>();
                if (tags != null && tags.getTags() != null) {
                    alltaglist = tags.getTags();
                }
                alltaglist.clear();
                setTags(alltaglist);
                mTagsAdp.clearAndAddAll(alltaglist);
                mTagsAdp.notifyDataSetChanged();
                mLySearchView.setVisibility(View.GONE);
                mLyHis.setVisibility(View.GONE);
                break;
            // Requests hot keywords again, which replaces the grid contents when the response code
            // is 0.
            case R.id.btn_change://换一换
                getHotTagData();
                break;
        }
    }

    /**
     * Rebuilds the result pager on each search. The fragment list is filled only on the first
     * call, in the order all, blog, fm, editer, picture, and is kept after that. Each call sets a
     * new adapter and resets both the pager and the tabs to page 0.
     */
    private void addFragment() {
        AllSearchFrag allSearchFrag = AllSearchFrag.newInstance();
        FMSearchFrag fmSearchFrag = FMSearchFrag.newInstance();
        PictureSearchFrag pictureSearchFrag = PictureSearchFrag.newInstance();
        EditerSearchFrag editerSearchFrag = EditerSearchFrag.newInstance();
        BlogSearchFrag blogSearchFrag = BlogSearchFrag.newInstance();
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(allSearchFrag);
            mFragments.add(blogSearchFrag);
            mFragments.add(fmSearchFrag);
            mFragments.add(editerSearchFrag);
            mFragments.add(pictureSearchFrag);
        }

        MyPagerAdapter mContactsAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mContactsAdapter);
        mViewPager.setCanScroll(true);
        mTablayout.setViewPager(mViewPager);
        mTablayout.setOnTabSelectListener(this);
        mViewPager.setCurrentItem(0);
        mTablayout.setCurrentTab(0);

        // Buttons on the AllSearchFrag created in this call jump to indices 1 to 4, matching the
        // order in which mFragments was filled.
        allSearchFrag.setOnBtnToBlogClick(v -> mViewPager.setCurrentItem(1));
        allSearchFrag.setOnBtnToAudioClick(v -> mViewPager.setCurrentItem(2));
        allSearchFrag.setOnBtnToEditorClick(v -> mViewPager.setCurrentItem(3));
        allSearchFrag.setOnBtnToPicClick(v -> mViewPager.setCurrentItem(4));
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Serves pages and titles straight from mFragments and mTitles; getCount needs addFragment to
     * have filled mFragments before the adapter is set.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputWindow() {
        // The decor view's token is used, so the call does not depend on which view holds focus.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View v = this.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The keyboard is closed each time the screen returns to the foreground.
        hideSoftInputWindow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (mSearchAudioAct == this) {
            mSearchAudioAct = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, a touch outside the focused EditText clears its focus and closes
        // the keyboard. The event always goes on to super afterwards, so views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 定义一个工具方法，返回一个boolean值来判断当前点击位置是否属于EditText的边界
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch point with the view's rectangle in the window using strict bounds.
        // For an EditText at (40,100) sized 300x50, the keyboard stays only for x strictly between
        // 40 and 340 and y strictly between 100 and 150; a touch on an edge or outside clears
        // focus.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // Focus is cleared here, as part of the check, before the caller hides the
                // keyboard.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    // 根据InputMethodManager管理软键盘的隐藏和显示
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                // With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays open.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void getHotTagData() {
        // The change button spins until the request ends, whether it succeeds or fails.
        AnimUtil.animRotateStart();
        GoodsModle.getHotKeyWord()
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String response) {
                        AnimUtil.animRotateStop();
                        HotKeyWordBean hotKeyWordBean = new Gson().fromJson(response, HotKeyWordBean.class);
                        // Only a code of 0 replaces the hot keyword list; any other code leaves
                        // the previous list on screen.
                        if (hotKeyWordBean.getCode() == 0) {
                            List<HotKeyWordBean> list_tags = hotKeyWordBean.getData();
                            mHotTagsAdp.setNewData(list_tags);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        AnimUtil.animRotateStop();
                    }
                });
    }
}
