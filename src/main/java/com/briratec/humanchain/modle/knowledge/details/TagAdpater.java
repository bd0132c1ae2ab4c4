/*
 * Supplies a list of tag strings to an AdapterView-style widget: each row inflates tag_item and
 * shows the string in tv_tag_name. onlyAddAll and clearAndAddAll both replace the contents and
 * notify observers. isSelectedPosition implements OnInitSelectedPosition by marking even positions
 * as selected.
 */
package com.briratec.humanchain.modle.knowledge.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdpater extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    /**
     * Created empty in the constructor and only ever replaced through onlyAddAll.
     */
    private final List<String> mDataList;

    public TagAdpater(Context context) {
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
        // A fresh view is inflated on every call and convertView is ignored; the null root means
        // the layout params of the XML root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag_name);
        String tagBean = mDataList.get(position);
        // The check is false only for a null entry, which leaves whatever text the layout defines.
        if (tagBean instanceof String){
            textView.setText(tagBean);
        }
        return view;
    }

    public void onlyAddAll(List<String> tagBeans) {
        mDataList.clear();
        mDataList.addAll(tagBeans);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<String> categoryCode) {
        mDataList.clear();
        // onlyAddAll clears again, so this method ends in the same state as onlyAddAll.
        onlyAddAll(categoryCode);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // For example positions 0, 2 and 4 count as selected, while 1 and 3 do not.
        return position%2==0;//偶数位置的条目为选中状态
    }
}
