// Stand-in for the RongCloud IMKit 2.x SDK (not served): the conversation list adapter, a plain BaseAdapter of
// UIConversation rows. Each row is one TextView: title (cached user name, else the target id), the latest message
// summary, and the unread count when the row counts unread messages.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIConversation conversation) {
        items.add(conversation);
    }

    public void addCollection(Collection<UIConversation> conversations) {
        items.addAll(conversations);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        TextView view = new TextView(context);
        view.setPadding(20, 20, 20, 20);
        return view;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIConversation data) {
        if (!(v instanceof TextView) || data == null) {
            return;
        }
        String title = data.getUIConversationTitle();
        if (TextUtils.isEmpty(title)) {
            UserInfo info = RongIM.getInstance().getUserInfo(data.getConversationTargetId());
            title = info != null && info.getName() != null ? info.getName() : data.getConversationTargetId();
        }
        StringBuilder text = new StringBuilder(title);
        if (data.getLatestMessage() != null && data.getLatestMessage().getContent() != null) {
            MessageContent content = data.getLatestMessage().getContent();
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
            CharSequence summary = provider != null ? provider.getContentSummary(content) : null;
            if (summary != null) {
                text.append('\n').append(summary);
            }
        }
        if (data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING && data.getUnReadMessageCount() > 0) {
            text.append(" (").append(data.getUnReadMessageCount()).append(')');
        }
        ((TextView) v).setText(text);
    }
}
