/*
 * Wires AudioPlayAct's view fields to the views of its layout and sends taps on fifteen of those
 * views to the activity's single onClick(View). The constructor looks up each id under the source
 * view and casts it to the field's type. Every lookup is required, so a layout lacking any of
 * these ids fails at binding time with the quoted field text in the error. Each view that carries
 * a click listener is also kept in this class's own fields, because several of them (nv_back,
 * btn_buy, btn_write_note, ly_item, ly_choose, ly_share, ly_change_list) have no activity field to
 * reach them through. unbind then clears the activity's fields, detaches every listener and lets
 * the base binding clear its own, and it may run only once.
 */
package com.briratec.humanchain.modle.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class AudioPlayAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind, where a null value is how unbind
   * detects that it has already run.
   */
  private AudioPlayAct target;

  /**
   * Each of these holds the one view whose click listener unbind must remove, paired one to one
   * with the setOnClickListener calls in the constructor.
   */
  private View btnPlayView;
  private View picView;
  private View btnToBuyView;
  private View btnFrontView;
  private View btnNextView;
  private View lyTextView;
  private View lyAddCollView;
  private View lyCancleCollView;
  private View nvBackView;
  private View btnBuyView;
  private View btnWriteNoteView;
  private View lyItemView;
  private View lyChooseView;
  private View lyShareView;
  private View lyChangeListView;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set
   * before this constructor runs or the required lookups below throw.
   */
  public AudioPlayAct_ViewBinding(AudioPlayAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioPlayAct_ViewBinding(final AudioPlayAct target, View source) {
    // The base binding resolves its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType both finds and casts, and a missing id or a view of another class
    // stops binding with an IllegalStateException that names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mSeekBar'", SeekBar.class);
    target.mCurrentPosition = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'mCurrentPosition'", TextView.class);
    target.mTvTotalDuration = Utils.findRequiredViewAsType(source, R.id.totalDuration, "field 'mTvTotalDuration'", TextView.class);
    // A view that is both a field and a click target is found once and cast into the field. The
    // same reference is kept in btnPlayView so unbind can detach the listener later.
    View view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'onClick'");
    target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", ImageView.class);
    btnPlayView = view;
    // DebouncingOnClickListener uses one debounce flag shared by all its instances, so a second
    // tap on any of these views is dropped until the main thread has run the re-enable step posted
    // by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here forwards to the same target.onClick, so the activity has to tell the
        // views apart by v.getId().
        target.onClick(v);
      }
    });
    target.mBtnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'mBtnChoose'", TextView.class);
    target.mLyLinstenerType = Utils.findRequiredViewAsType(source, R.id.ly_listener_type, "field 'mLyLinstenerType'", RelativeLayout.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pic, "field 'mImgPic' and method 'onClick'");
    target.mImgPic = Utils.castView(view, R.id.pic, "field 'mImgPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLyListenerEnd = Utils.findRequiredViewAsType(source, R.id.ly_try_listener_end, "field 'mLyListenerEnd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_to_buy, "field 'mBtnToBuy' and method 'onClick'");
    target.mBtnToBuy = Utils.castView(view, R.id.btn_to_buy, "field 'mBtnToBuy'", TextView.class);
    btnToBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLySeekBar = Utils.findRequiredViewAsType(source, R.id.ly_seekbar, "field 'mLySeekBar'", LinearLayout.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mTvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'mTvAllTime'", TextView.class);
    target.mTvTryTime = Utils.findRequiredViewAsType(source, R.id.tv_try_time, "field 'mTvTryTime'", TextView.class);
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_front, "field 'mImgFront' and method 'onClick'");
    target.mImgFront = Utils.castView(view, R.id.btn_front, "field 'mImgFront'", ImageView.class);
    btnFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mImgNext' and method 'onClick'");
    target.mImgNext = Utils.castView(view, R.id.btn_next, "field 'mImgNext'", ImageView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'mLyMain'", LinearLayout.class);
    // mTop is bound as a plain View, so no cast is done and any view class with this id is
    // accepted.
    target.mTop = Utils.findRequiredView(source, R.id.ly_top, "field 'mTop'");
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'mImgCover'", ImageView.class);
    target.mTvFmTitle = Utils.findRequiredViewAsType(source, R.id.tv_fm_title, "field 'mTvFmTitle'", TextView.class);
    target.mTvFmMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvFmMoney'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_liulan_count, "field 'mTvViewCount'", TextView.class);
    target.mTvCollectionCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'mTvCollectionCount'", TextView.class);
    target.mImgCollection = Utils.findRequiredViewAsType(source, R.id.img_colloect, "field 'mImgCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_text, "field 'mLyText' and method 'onClick'");
    target.mLyText = Utils.castView(view, R.id.ly_text, "field 'mLyText'", LinearLayout.class);
    lyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgGrayCollection = Utils.findRequiredViewAsType(source, R.id.img_collection_gray, "field 'mImgGrayCollection'", ImageView.class);
    target.mImgRedCollection = Utils.findRequiredViewAsType(source, R.id.img_collection_red, "field 'mImgRedCollection'", ImageView.class);
    // The drawer, swipe-refresh view and recycler view are required like all the rest, so the list
    // panel must sit in the same layout as the player controls.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSwipeRefershView = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mSwipeRefershView'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mRecycleView'", RecyclerView.class);
    target.mImgChange = Utils.findRequiredViewAsType(source, R.id.img_change, "field 'mImgChange'", ImageView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change_list, "field 'mTvChange'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_add_collection, "field 'mLyAddColl' and method 'onClick'");
    target.mLyAddColl = Utils.castView(view, R.id.ly_add_collection, "field 'mLyAddColl'", LinearLayout.class);
    lyAddCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_cancle_collection, "field 'mLyCancleColl' and method 'onClick'");
    target.mLyCancleColl = Utils.castView(view, R.id.ly_cancle_collection, "field 'mLyCancleColl'", LinearLayout.class);
    lyCancleCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom_view, "field 'mLyBottom'", LinearLayout.class);
    // From here on the views are bound only for their click: the activity holds no field for them,
    // and nvBackView and the fields below are the only references this binding keeps.
    view = Utils.findRequiredView(source, R.id.nv_back, "method 'onClick'");
    nvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_write_note, "method 'onClick'");
    btnWriteNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_item, "method 'onClick'");
    lyItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_choose, "method 'onClick'");
    lyChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_share, "method 'onClick'");
    lyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_change_list, "method 'onClick'");
    lyChangeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Order matters here: target is cleared first so a repeated call fails fast, then the activity
   * fields are nulled, then the listeners are removed, and the base class runs last.
   */
  @Override
  public void unbind() {
    AudioPlayAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer refers to any bound view after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mSeekBar = null;
    target.mCurrentPosition = null;
    target.mTvTotalDuration = null;
    target.mBtnPlay = null;
    target.mBtnChoose = null;
    target.mLyLinstenerType = null;
    target.mTvMsg = null;
    target.mImgPic = null;
    target.mLyListenerEnd = null;
    target.mBtnToBuy = null;
    target.mLySeekBar = null;
    target.mTvCurrentTime = null;
    target.mTvAllTime = null;
    target.mTvTryTime = null;
    target.mImgLoading = null;
    target.mImgFront = null;
    target.mImgNext = null;
    target.mLyMain = null;
    target.mTop = null;
    target.mImgCover = null;
    target.mTvFmTitle = null;
    target.mTvFmMoney = null;
    target.mTvCommentCount = null;
    target.mTvViewCount = null;
    target.mTvCollectionCount = null;
    target.mImgCollection = null;
    target.mLyText = null;
    target.mImgGrayCollection = null;
    target.mImgRedCollection = null;
    target.mDrawerLayout = null;
    target.mSwipeRefershView = null;
    target.mRecycleView = null;
    target.mImgChange = null;
    target.mTvChange = null;
    target.llContent = null;
    target.mLyAddColl = null;
    target.mLyCancleColl = null;
    target.mLyBottom = null;

    // Each listener is an anonymous class that captures target, so removing it cuts the view's
    // path back to the activity, and the view field is then nulled as well.
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    picView.setOnClickListener(null);
    picView = null;
    btnToBuyView.setOnClickListener(null);
    btnToBuyView = null;
    btnFrontView.setOnClickListener(null);
    btnFrontView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    lyTextView.setOnClickListener(null);
    lyTextView = null;
    lyAddCollView.setOnClickListener(null);
    lyAddCollView = null;
    lyCancleCollView.setOnClickListener(null);
    lyCancleCollView = null;
    nvBackView.setOnClickListener(null);
    nvBackView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnWriteNoteView.setOnClickListener(null);
    btnWriteNoteView = null;
    lyItemView.setOnClickListener(null);
    lyItemView = null;
    lyChooseView.setOnClickListener(null);
    lyChooseView = null;
    lyShareView.setOnClickListener(null);
    lyShareView = null;
    lyChangeListView.setOnClickListener(null);
    lyChangeListView = null;

    // The base binding's fields are cleared only after this class's own work is done.
    super.unbind();
  }
}
