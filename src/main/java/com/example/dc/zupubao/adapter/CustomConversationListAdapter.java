/*
 * Replaces the io.rong.imkit conversation-list rows with the app's tagtikelist layout. newView
 * inflates the layout through the application context, looks up the name, title, type, time and
 * image views once, and stores them in a PhoneHolder tag. bindView later reads that tag back into
 * the shared holder field and sets no conversation data itself.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseApplication;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class CustomConversationListAdapter extends ConversationListAdapter {

    PhoneHolder holder;

    public CustomConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.tagtikelist, group, false);
        PhoneHolder holder = new PhoneHolder();
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.type = (TextView) view.findViewById(R.id.type);
        holder.img = (ImageView) view.findViewById(R.id.img);
        holder.time = (TextView) view.findViewById(R.id.type_image);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // The field holds only the holder of the row most recently bound.
        holder = (PhoneHolder) v.getTag();
    }


    class PhoneHolder {
        TextView name,title,type,time;
        ImageView img ;
    }

}
