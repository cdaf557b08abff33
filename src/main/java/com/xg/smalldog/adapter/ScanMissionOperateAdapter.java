/*
 * Lists the operate steps of a traffic order from two parallel string lists, one of titles and one
 * of contents, at the same index. Row numbering starts at the third step, so position 0 is
 * labelled "第三步" and position 5 "第八步". The title list sets the row count, so the content list must
 * be at least as long.
 */
package com.xg.smalldog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xg.smalldog.R;

import java.util.List;

//扫单操作步骤adapter
public class ScanMissionOperateAdapter extends RecyclerView.Adapter<ScanMissionOperateAdapter.MyViewHolder> {

    private Context context;
    private List<String> listTitle;
    private List<String> listContent;

    public ScanMissionOperateAdapter(Context context, List<String> listTitle, List<String> listContent) {
        this.context = context;
        this.listTitle = listTitle;
        this.listContent = listContent;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_traffic_operate, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only positions 0 to 5 get a step label. For example, position 2 gets "第五步", which is two
        // steps after its index plus one.
        switch (position) {
            case 0:
                holder.item_traffic_operate_no.setText("第三步");
                break;
            case 1:
                holder.item_traffic_operate_no.setText("第四步");
                break;
            case 2:
                holder.item_traffic_operate_no.setText("第五步");
                break;
            case 3:
                holder.item_traffic_operate_no.setText("第六步");
                break;
            case 4:
                holder.item_traffic_operate_no.setText("第七步");
                break;
            case 5:
                holder.item_traffic_operate_no.setText("第八步");
                break;
        }
        holder.item_traffic_operate_title.setText(listTitle.get(position));
        // Reads the same index as the title, so a content list shorter than the title list throws
        // IndexOutOfBoundsException.
        holder.item_traffic_operate_content.setText(listContent.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts titles only.
        return listTitle.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_traffic_operate_no;
        TextView item_traffic_operate_title;
        TextView item_traffic_operate_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_traffic_operate_title = (TextView) itemView.findViewById(R.id.item_traffic_operate_title);
            item_traffic_operate_no = (TextView) itemView.findViewById(R.id.item_traffic_operate_no);
            item_traffic_operate_content = (TextView) itemView.findViewById(R.id.item_traffic_operate_content);

        }
    }
}
