// Stand-in for the RongCloud IMKit 2.x SDK (not served): a plain support Fragment showing the in-memory messages of
// the conversation named by its Uri (rong://<pkg>/conversation/<type>?targetId=..) and the input panel (RongExtension)
// with the plug-ins of the registered extension modules. A message is drawn by the registered template (provider)
// of its type, else as a line of text; taps go to RongIM's ConversationClickListener first, then to the provider.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private final List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
        this.targetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        this.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        if (extension != null) {
            extension.setConversation(conversationType, targetId);
        }
        refresh();
    }

    public Uri getUri() {
        return uri;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public RongExtension getRongExtension() {
        return extension;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(context);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        // Only taps are wired here: no long-click listener is set, so a provider's onItemLongClick
        // is never called, unlike the SDK, which handles long presses on messages.
        listView.setOnItemClickListener((parent, view, position, id) -> onMessageClick(view, position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        extension = new RongExtension(context);
        extension.setFragment(this);
        if (conversationType != null) {
            extension.setConversation(conversationType, targetId);
        }
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
        refresh();
    }

    /** Reloads the messages of the conversation from the in-memory store. */
    public void refresh() {
        messages.clear();
        if (conversationType != null) {
            messages.addAll(RongIM.getInstance().getMessages(conversationType, targetId));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void onMessageClick(View view, int position) {
        Message message = messages.get(position);
        RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
        if (listener != null && listener.onMessageClick(view.getContext(), view, message)) {
            return;
        }
        IContainerItemProvider.MessageProvider provider = message.getContent() == null ? null
                : RongIM.getMessageTemplate(message.getContent().getClass());
        if (provider != null) {
            provider.onItemClick(view, position, message.getContent(), UIMessage.obtain(message));
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            RongIM.getInstance().getUserInfo(message.getSenderUserId());   // the sender's portrait, as in the SDK
            IContainerItemProvider.MessageProvider provider = message.getContent() == null ? null
                    : RongIM.getMessageTemplate(message.getContent().getClass());
            if (provider != null) {
                // A fresh row view is built on every call and convertView is never reused, unlike
                // the SDK's message list adapter, which recycles row views.
                View view = provider.newView(parent.getContext(), parent);
                provider.bindView(view, position, UIMessage.obtain(message));
                return view;
            }
            TextView text = new TextView(parent.getContext());
            text.setText(message.getContent() == null ? "" : message.getContent().toString());
            return text;
        }
    }
}
