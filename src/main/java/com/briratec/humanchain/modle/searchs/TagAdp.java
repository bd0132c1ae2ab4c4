/*
 * List adapter for search tag chips. It keeps its own list of strings and inflates one
 * search_tag_item per position to show each string. Through OnInitSelectedPosition it reports
 * every even position as selected at the start.
 */
package com.briratec.humanchain.modle.searchs;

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

public class TagAdp extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<String> mDataList;

    public TagAdp(Context context) {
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
        // A new view is inflated on every call; convertView is not reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.search_tag_item, null);
        TextView tagTv = convertView.findViewById(R.id.tv_tag_name);

        Object obj = mDataList.get(position);
        // A null entry fails the instanceof test and keeps the layout's default text.
        if (obj instanceof String) {
            tagTv.setText((String) obj);
        }
        return convertView;
    }

    /**
     * Replaces the contents with the given list and redraws; a null list makes addAll throw
     * NullPointerException.
     */
    public void onlyAddAll(List<String> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<String> list) {
        mDataList.clear();
        // Gives the same result as onlyAddAll, which clears the list itself.
        onlyAddAll(list);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Positions 0, 2, 4 and so on start selected; 1, 3, 5 and so on do not.
        return position % 2 == 0;
    }

}
