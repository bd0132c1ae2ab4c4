/*
 * Binds each MaterialBean into a short-video list row: title, author name, follow label,
 * collection icon, round author avatar, buy bar, and either the cover with a play button or the
 * bare player. Taps on these views are forwarded to six listener objects that the host supplies
 * through the setters, passing the view, the bind-time position and the bean. Playback is driven
 * from outside: the play-status listener receives the row's container and player, and
 * setPlaySource attaches a VOD source to a player with autoplay on.
 */
package com.briratec.humanchain.modle.shortvideo

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.aliyun.vodplayer.media.AliyunVidSource
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cover.avmp_skinlibrary.widget.AliyunShortVodPlayerView
import com.briratec.humanchain.R
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.GlideCircleTransforms

class ShortVideoAdp :
    BaseQuickAdapter<MaterialBean, BaseViewHolder>(R.layout.short_video_item) {

    /**
     * These listeners are lateinit and are read only inside click handlers, so a setter may run
     * after binding, but reading one that was never set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onFollowListener: OnFollowListener
    private lateinit var onCollectionListener: OnCollectionListener
    private lateinit var onShareListener: OnShareListener
    private lateinit var onToBuyListener: OnToBuyListener
    private lateinit var onHeadListener: OnHeadListener
    private lateinit var onPlayStatusListener: OnPlayStatusListener


    /**
     * Runs on every bind of a recycled row, so each visibility, icon and label below is set in
     * both branches to overwrite the previous item's state.
     */
    override fun convert(helper: BaseViewHolder, item: MaterialBean) {
        val mAliyunVodPlayerView = helper.getView<AliyunShortVodPlayerView>(R.id.video_view)
        val mPlayerView = helper.getView<RelativeLayout>(R.id.player_view)

        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_author_name, item.author_name)

        val collectionImg = helper.getView<ImageView>(R.id.btn_collection)
        val shareImg = helper.getView<ImageView>(R.id.btn_share)
        val followStatusTv = helper.getView<TextView>(R.id.tv_follow_status)
        val authorHeadImg = helper.getView<ImageView>(R.id.img_author_head)
        val playStatusBtn = helper.getView<ImageView>(R.id.btn_play_status)
        val coverImg = helper.getView<ImageView>(R.id.img_cover)
        val buyLayout = helper.getView<RelativeLayout>(R.id.ly_buy_view)
        val toBuyBtn = helper.getView<TextView>(R.id.btn_to_buy)

        // Only the value 1 counts as collected; any other value shows the normal icon.
        if (item.isCollect == 1) {
            collectionImg.setImageResource(R.mipmap.ic_video_collect_selected)
        } else {
            collectionImg.setImageResource(R.mipmap.ic_video_collect_normal)
        }
        // Captured once at bind time; every handler below passes this value rather than reading
        // the holder's position when tapped.
        val position = helper.layoutPosition
        // 0 shows the highlighted follow prompt and 1 or 2 show the grey followed label; any other
        // value changes neither the text nor the colour.
        when (item.follow_type) {
            0 -> {
                followStatusTv.setTextColor(
                    ColorUtil.getMyColor(
                        mContext,
                        R.color.color_3c8
                    )
                )
                followStatusTv.text = "+关注"
            }
            1, 2 -> {
                followStatusTv.setTextColor(
                    ColorUtil.getMyColor(
                        mContext, R.color.color_97
                    )
                )
                followStatusTv.text = "已关注"
            }
        }

        Glide.with(mContext)
            .load(item.author_image_src)
            .transform(GlideCircleTransforms(mContext))
            .into(authorHeadImg)

        // Hide the buy bar for free or purchased items, and for VIP items when the user is a VIP
        if (item.isFree == 1 || item.money == "0.00" || item.money == "0.0" || item.money == "0" || item.isPurchased == 1) {
            // Money is compared as exact strings, so "0.00", "0.0" and "0" hide the bar while
            // "0.000" or "10.00" fall through to the login checks.
            buyLayout.visibility = View.GONE
        } else {
            // Logged out, the bar always shows. Logged in, it hides only when both the item and
            // the user have isVip equal to 1; for example, a VIP item with a non-VIP user keeps
            // the bar visible.
            if (UserConfig.isLogin()) {

                if (item.isVip == 1) {
                    if (UserConfig.getInstance().userInfo.isVip == 1) {
                        buyLayout.visibility = View.GONE
                    } else {
                        buyLayout.visibility = View.VISIBLE
                    }
                } else {
                    buyLayout.visibility = View.VISIBLE
                }

            } else {
                buyLayout.visibility = View.VISIBLE
            }
        }


        val original_cover = item.original_cover
        // When true, the cover and play button are hidden so the player underneath shows.
        // Otherwise the row's player is paused first, so a recycled view does not keep playing
        // behind the cover, and original_cover is loaded into the cover image.
        if (item.isShowVideo) {
            playStatusBtn.visibility = View.GONE
            coverImg.visibility = View.GONE
        } else {
            playStatusBtn.visibility = View.VISIBLE
            mAliyunVodPlayerView.pause()

            coverImg.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(original_cover)
                .into(coverImg)
        }

        followStatusTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onFollowListener.onFollowClick(followStatusTv, position, item)
            }
        })

        authorHeadImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onHeadListener.onHeadClick(item)
            }
        })

        collectionImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onCollectionListener.onCollectionlick(collectionImg, position, item)
            }

        })

        playStatusBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The button is hidden before the listener runs, so it disappears on tap even
                // before playback starts; the listener gets the container and player to start it.
                playStatusBtn.visibility = View.GONE
                onPlayStatusListener.onPlayStatusClick(
                    mPlayerView,
                    mAliyunVodPlayerView,
                    position, item
                )
            }
        })

        shareImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onShareListener.onShareClick(shareImg, position, item)
            }

        })

        toBuyBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onToBuyListener.onToBuyClick(position, item)
            }
        })
    }


    /**
     * Each setter replaces any earlier listener of its kind; the adapter holds one listener per
     * kind.
     */
    fun setOnFollowListener(onFollowListener: OnFollowListener) {
        this.onFollowListener = onFollowListener
    }

    fun setOnCollectionListener(onCollectionListener: OnCollectionListener) {
        this.onCollectionListener = onCollectionListener
    }

    fun setOnShareListener(onShareListener: OnShareListener) {
        this.onShareListener = onShareListener
    }

    fun setOnToBuyListener(onToBuyListener: OnToBuyListener) {
        this.onToBuyListener = onToBuyListener
    }

    fun setOnHeadListener(onHeadListener: OnHeadListener) {
        this.onHeadListener = onHeadListener
    }

    fun setOnPlayStatusListener(onPlayStatusListener: OnPlayStatusListener) {
        this.onPlayStatusListener = onPlayStatusListener
    }

    /**
     * Each listener is an abstract class with one abstract method, so callers implement it with an
     * object expression.
     */
    abstract class OnFollowListener {
        abstract fun onFollowClick(txtview: TextView, position: Int, bean: MaterialBean)
    }

    abstract class OnCollectionListener {
        abstract fun onCollectionlick(view: ImageView, position: Int, bean: MaterialBean)
    }

    abstract class OnShareListener {
        abstract fun onShareClick(view: ImageView, position: Int, bean: MaterialBean)
    }

    abstract class OnToBuyListener {
        abstract fun onToBuyClick(position: Int, bean: MaterialBean)
    }

    abstract class OnHeadListener {
        abstract fun onHeadClick(bean: MaterialBean)
    }

    abstract class OnPlayStatusListener {
        abstract fun onPlayStatusClick(
            mPlayerView: RelativeLayout,
            mAliyunVodPlayerView: AliyunShortVodPlayerView,
            position: Int,
            bean: MaterialBean
        )
    }

    /**
     * Copies the video id, auth info, STS token, access key pair, region and title into a new
     * AliyunVidSource and hands it to the given player.
     */
    fun setPlaySource(
        mAliyunVodPlayerView: AliyunShortVodPlayerView, vid: String, authInfo: String,
        token: String, aks: String, akid: String, region: String, title: String
    ) {
        val vidSource = AliyunVidSource()
        vidSource.vid = vid
        vidSource.authInfo = authInfo
        vidSource.stsToken = token
        vidSource.acKey = aks
        vidSource.acId = akid
        vidSource.domainRegion = region
        vidSource.title = title
        // Autoplay is switched on before the source is attached, so the flag is already in place
        // when the player receives the source.
        mAliyunVodPlayerView.setAutoPlay(true)
        mAliyunVodPlayerView.setVidSource(vidSource)
    }


}
