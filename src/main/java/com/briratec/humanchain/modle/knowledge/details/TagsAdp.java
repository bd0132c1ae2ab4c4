/*
 * Feeds TagBean objects to an AdapterView-style widget, inflating tag_item for each row and
 * showing the bean's tag name in tv_tag_name. onlyAddAll and clearAndAddAll both replace the
 * contents and notify observers. isSelectedPosition implements OnInitSelectedPosition by marking
 * even positions as selected.
 */
package com.briratec.humanchain.modle.knowledge.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.TagBean;
import com.briratec.humanchain.widget.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagsAdp  extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    /**
     * Created empty in the constructor and only ever replaced through onlyAddAll.
     */
    private final List<TagBean> mDataList;

    public TagsAdp(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call without reusing convertView, and with no root, so the
        // layout params of the XML root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag_name);
        // A null bean in the list throws here; a bean with a null name fails the check below and
        // keeps the layout's text.
        String tagBean = mDataList.get(position).getTag_name();
        if (tagBean instanceof String){
            textView.setText(tagBean);
        }
        return view;
    }

    public void onlyAddAll(List<TagBean> tagBeans) {
        mDataList.clear();
        mDataList.addAll(tagBeans);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<TagBean> categoryCode) {
        mDataList.clear();
        // onlyAddAll clears again, so this call behaves exactly like onlyAddAll.
        onlyAddAll(categoryCode);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // For example rows 0 and 2 start selected, while rows 1 and 3 do not.
        return position%2==0;//偶数位置的条目为选中状态
    }
}
