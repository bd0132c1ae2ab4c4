/*
 * Menu fragment that opens a chain detail screen from each of four tappable rows. Each tap logs an
 * analytics event under the same event id with its own label, then starts the matching activity.
 * The goods row opens OtherChainAct with type goods, the transaction and login rows open
 * OthersChainAct with their type keys, and the score row opens ScoresChainAct. Resume and pause
 * report the page name to the analytics agent.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;

/*
    节点监控
 */
public class NodeMonitorFragment extends RxBaseLazyFragment {
    public static NodeMonitorFragment newInstance() {
        return new NodeMonitorFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_node_monitor;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Wired up by NodeMonitorFragment_ViewBinding, which gives each row a debouncing listener that
     * forwards the tapped view here.
     */
    @OnClick({R.id.ly_goods_chain, R.id.ly_transaction_chain, R.id.ly_score_chain, R.id.ly_login_chain})
    void onClick(View view) {
        // Ids other than the four rows do nothing. Each type string must match a case that the
        // target screen switches on; OtherChainAct handles goods, transaction and login.
        switch (view.getId()) {
            case R.id.ly_goods_chain:                       //商品链
                MobclickAgent.onEvent(getActivity(), "communityManager_2_0", "商品链");
                startActivity(OtherChainAct.newIntent(getActivity(),"goods"));
                break;
            case R.id.ly_transaction_chain:                 //交易链
                MobclickAgent.onEvent(getActivity(), "communityManager_2_0", "交易链");
                startActivity(OthersChainAct.Companion.newIntent(getActivity(),"transaction"));
                break;
            case R.id.ly_score_chain:                       //积分链
                MobclickAgent.onEvent(getActivity(), "communityManager_2_0", "积分链");
                startActivity(ScoresChainAct.Companion.newIntent(getActivity()));
                break;
            case R.id.ly_login_chain:                       //登记链
                MobclickAgent.onEvent(getActivity(), "communityManager_2_0", "登记链");
                startActivity(OthersChainAct.Companion.newIntent(getActivity(),"login"));
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name.
        MobclickAgent.onPageStart("NodeMonitorFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NodeMonitorFragment");
    }
}
