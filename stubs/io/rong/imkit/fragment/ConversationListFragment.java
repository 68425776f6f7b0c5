// Stand-in for the RongCloud IMKit 2.x SDK (not served): a plain support Fragment that lists the in-memory
// conversations of the types named as query parameters of its Uri (rong://<pkg>/conversationlist?private=false...).
// Taps go to RongIM's ConversationListBehaviorListener first; unhandled taps open the conversation.
// While resumed it redraws when messages, conversations or cached user info change.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ConversationListAdapter adapter;
    private ListView listView;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    /** The conversation types named in the Uri. */
    public Conversation.ConversationType[] getConversationTypes() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        if (uri != null) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                // Only whether a type's parameter is present counts here, so "private=false" and
                // "private=true" both list private conversations. In the SDK, the true or false
                // value decides whether that type's conversations are gathered into one row.
                if (uri.getQueryParameter(type.getName()) != null) {
                    types.add(type);
                }
            }
        }
        return types.toArray(new Conversation.ConversationType[0]);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(inflater.getContext());
        }
        listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation item = adapter.getItem(position);
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationClick(parent.getContext(), view, item)) {
                RongIM.getInstance().startConversation(parent.getContext(), item.getConversationType(),
                        item.getConversationTargetId(), item.getUIConversationTitle());
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(parent.getContext(), view, adapter.getItem(position));
        });
        return listView;
    }

    private final Runnable watcher = this::refresh;

    @Override
    public void onResume() {
        super.onResume();
        RongIM.watchConversationList(watcher, true);
        refresh();
    }

    @Override
    public void onPause() {
        RongIM.watchConversationList(watcher, false);
        super.onPause();
    }

    /** Reloads the rows from the in-memory conversations. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        Conversation.ConversationType[] types = getConversationTypes();
        if (types.length > 0) {
            for (Conversation conversation : RongIM.getInstance().getConversationList(types)) {
                adapter.add(UIConversation.obtain(conversation));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
