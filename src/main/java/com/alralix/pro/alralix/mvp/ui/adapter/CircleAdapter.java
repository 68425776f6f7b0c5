/*
 * Binds each date post of a friend-circle list into a CircleImageHolder row, showing author
 * badges, praise state, the enroll area, comments and photos, and wires each tappable view to a
 * handler. The handlers compare the viewer's sex and id from GlobalUserInfoEntity with the post.
 * They then show a toast, start an activity, hand a parameter map to the SignUpListener, or pass a
 * CommentConfig or map to the CirclePresenter. The presenter and listener are set after
 * construction and may be absent; the comment, reply and popup handlers do nothing when the
 * presenter is null.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.ActionItem;
import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;
import com.alralix.pro.alralix.mvp.model.entity.CommentConfig;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.User;
import com.alralix.pro.alralix.mvp.presenter.CirclePresenter;
import com.alralix.pro.alralix.mvp.presenter.PersonalPublishPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.CheckEnrollActivity;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;
import com.alralix.pro.alralix.mvp.ui.activity.ShowPhotoActivity;
import com.alralix.pro.alralix.mvp.ui.holder.CircleHolder;
import com.alralix.pro.alralix.mvp.ui.holder.CircleImageHolder;
import com.alralix.pro.alralix.mvp.ui.view.SnsActionPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 朋友圈的适配器
 */
public class CircleAdapter extends BaseRecyclerAdapter {
    private Context context;
    /**
     * Set only in the constructor. When true, each row shows the delete icon and its divider line.
     */
    private boolean showActions;
    /**
     * Null until setPresenter is called.
     */
    private CirclePresenter presenter;
    private int lastPosition = 0;
    int pendingPosition = -1;
    /**
     * Receives the sign-up map. While it is unset, signUp stops after its sex checks.
     */
    private SignUpListener reportListener;

    public CircleAdapter(Context context, boolean showActions) {
        this.context = context;
        this.showActions = showActions;
    }

    public void setPresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, and onCreateViewHolder ignores the type, so all rows
        // share one layout and one holder class.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle, parent, false);
        // Always a CircleImageHolder, so the photo-grid branch in onBindViewHolder applies to
        // every row this adapter creates.
        return new CircleImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderOri, final int position) {
        final CircleHolder holder = (CircleHolder) holderOri;
        // The inherited list is untyped, so its elements must be CircleItem instances for this
        // cast.
        final CircleResponse.CircleItem item = (CircleResponse.CircleItem) items.get(position);


        //操作按钮
        final List<CircleResponse.OperateItem> operates = item.getOperateItemList();
        // Only exactly 1 counts as praised. For example, both 0 and 2 give 0 and the normal praise
        // icon.
        final int isPraised = item.getIsPraise() == 1 ? 1 : 0;

        holder.name.setText(item.getName());
        // For "G" authors the label reflects authentication: types 1 and 2 both show autheicon2,
        // type 3 shows autheicon3, and unauthenticated authors still get a visible autheicon1.
        // Other authors show the VIP label only when getIsVIP() is 1.
        if (item.getSex().equals("G")) {
            if (item.getIsAuth() == 1) {
                holder.avatarVipLabel.setVisibility(View.VISIBLE);
                switch (item.getAutheType()) {
                    case 1:
                        holder.avatarVipLabel.setImageResource(R.mipmap.autheicon2);
                        break;
                    case 2:
                        holder.avatarVipLabel.setImageResource(R.mipmap.autheicon2);
                        break;
                    case 3:
                        holder.avatarVipLabel.setImageResource(R.mipmap.autheicon3);
                        break;
                }
            } else {
                holder.avatarVipLabel.setVisibility(View.VISIBLE);
                holder.avatarVipLabel.setImageResource(R.mipmap.autheicon1);
            }
        } else {
            if (item.getIsVIP() == 1) {
                holder.avatarVipLabel.setVisibility(View.VISIBLE);
                holder.avatarVipLabel.setImageResource(R.mipmap.icon_vip_label);
            } else {
                holder.avatarVipLabel.setVisibility(View.GONE);
            }
        }
        // "G" shows the female tag; any other sex string shows the male tag.
        if (item.getSex().equals("G")) {
            holder.sexLabel.setImageResource(R.mipmap.icon_female_tag);
        } else {
            holder.sexLabel.setImageResource(R.mipmap.icon_male_tag);
        }
        //图集显示数量
        if (item.getUserImageCount() == 0) {
            // A count of 0 hides the badge. Any other count is shown as text, so 5 displays "5".
            holder.imgNum.setVisibility(View.GONE);

        } else {
            holder.imgNum.setVisibility(View.VISIBLE);
            holder.imgNum.setText(String.valueOf(item.getUserImageCount()));
        }


        //显示删除
        if (showActions) {
            holder.deleteAndPraiseLine.setVisibility(View.VISIBLE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.deleteAndPraiseLine.setVisibility(View.GONE);
        }

        holder.praise.setText(String.valueOf(item.getPraiseNum()));
        holder.time.setText(item.getPublishTime());
        holder.dateInfo.setText("约会时间：" + item.getDateTimeAndCity());
        holder.dateContent.setText(item.getDateContent());
        //设置已约和没有报名按钮
        if (item.getDateType() == 1) {
            // Date type 1 hides the enroll area entirely. Any other type shows it with the
            // s_to_enroll text.
            holder.enrollContainer.setVisibility(View.GONE);
        } else {
            holder.enrollContainer.setVisibility(View.VISIBLE);
            holder.enroll.setText(context.getString(R.string.s_to_enroll));
        }
        //监听事件
        holder.avatar.setOnClickListener(v -> openUserInfo(item,v));
        holder.enroll.setOnClickListener(v -> signUp(item,v));
        holder.checkEnroll.setOnClickListener(v -> openEnrollDetail(item,v));
        holder.commentIcon.setOnClickListener(v -> openCommentDialog(item, position,v));
        holder.deleteIcon.setOnClickListener(v -> removeItem(item, position,v));

        //加载用户头像
        ImageLoader.getInstance().loadAvatar(context, holder.avatar, item.getAvatar());
        //点赞
        if (isPraised != 0) {
            // The icon is set on every bind, in both branches, so a recycled row never keeps the
            // previous post's praise state.
            holder.praise.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_praise_pressed), null, null, null);
        } else {
            holder.praise.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_praise_normal), null, null, null);
        }
        holder.praise.setOnClickListener(v -> praiseItem(item, position,v));
        //点赞、评论的列表
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(operates)) {
            // The comment list is filled and shown only when the operate list is non-empty;
            // ObjectUtils.isNotEmpty treats null as empty. A tapped comment's index goes to
            // replyToComment.
            holder.commentList.setOnItemClickListener(commentPosition -> replyToComment(operates, item, position, commentPosition));
            // Long presses are consumed by the no-op doNothing.
            holder.commentList.setOnItemLongClickListener(CircleAdapter::doNothing);
            holder.commentList.setDatas(operates);
            holder.commentList.setVisibility(View.VISIBLE);
        } else {
            holder.commentList.setVisibility(View.GONE);
        }

        // A new ActionClickListener is made on each bind, so its 700 ms click guard starts from
        // zero whenever the row is rebound.
        holder.commentBar.setOnActionItemClickListener(new ActionClickListener(position, item, "000"));

        //显示图集
        if (holder instanceof CircleImageHolder) {
            // The photos are cast to ArrayList so the viewer Intent can carry them as a
            // Serializable extra. A null or empty list hides the grid.
            ArrayList circlePhotos = (ArrayList) item.getCirclePhotos();
            if (circlePhotos == null || circlePhotos.size() <= 0) {
                ((CircleImageHolder) holder).multiImage.setVisibility(View.GONE);
            } else {
                CircleImageHolder holder2 = (CircleImageHolder) holder;
                holder2.multiImage.setVisibility(View.VISIBLE);
                holder2.multiImage.setList(circlePhotos);
                // The tapped index p becomes the viewer's starting item.
                holder2.multiImage.setOnItemClickListener((v, p) -> openPhotoViewer(circlePhotos,v, p));
            }
        }
    }

    private static void doNothing(int s) {
    }

    /**
     * 打开用户详情
     */
    private void openUserInfo(CircleResponse.CircleItem item,View v) {
        // Viewer sex 1 is treated as the same as "G" authors, and 0 as the same as other authors,
        // so same-sex taps only toast. "G" authors open InfoDetailActivity with extra "id", while
        // others open EvaluationActivity with extra "infoId", so the two screens read different
        // keys.
        if (item.getSex().equals("G")) {
            if (GlobalUserInfoEntity.getInstance().getSex() == 1) {
                com.blankj.utilcode.util.ToastUtils.showShort("您无法查看同性用户详情");
            } else {
                Intent intent = new Intent(context, InfoDetailActivity.class);
                intent.putExtra("id", item.getUserId());
                com.jess.arms.utils.ArmsUtils.startActivity(intent);
            }
        } else {
            if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                com.blankj.utilcode.util.ToastUtils.showShort("您无法查看同性用户详情");
            } else {
                Intent intent = new Intent(context, EvaluationActivity.class);
                intent.putExtra("infoId", item.getUserId());
                com.jess.arms.utils.ArmsUtils.startActivity(intent);
            }
        }

    }


    //打开报名
    private void signUp(CircleResponse.CircleItem item,View v) {
        // Sex code 0 pairs with "B" and 1 with "G", as in the gender mapping below, so these
        // checks reject a viewer of the author's own sex. An author with any other sex string
        // passes both checks.
        if (item.getSex().equals("G") && GlobalUserInfoEntity.getInstance().getSex() == 1) {
            com.blankj.utilcode.util.ToastUtils.showShort("只有男士才能报名");
            return;
        }
        if (item.getSex().equals("B") && GlobalUserInfoEntity.getInstance().getSex() == 0) {
            com.blankj.utilcode.util.ToastUtils.showShort("只有女士才能报名");
            return;
        }
        //加入约会
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(reportListener)) {
            // The request map holds the post id, the viewer id, a gender letter (sex 0 gives "B",
            // anything else "G") and flag 3. praiseItem builds the same shape with flag 1 and no
            // gender.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", item.getItemId());
            // This runs before the id is read, so any update it makes to GlobalUserInfoEntity is
            // reflected in the map.
            UserInfoLoader.loadUserInfo();
            map.put("userId", GlobalUserInfoEntity.getInstance().getUserId());
            String sex = GlobalUserInfoEntity.getInstance().getSex() == 0 ? "B" : "G";
            map.put("gender", sex);
            map.put("flag", 3);
            reportListener.submit(map);
        }
    }

    //打开报名详情
    private void openEnrollDetail(CircleResponse.CircleItem item, View view) {
        // User info is loaded first so the owner check compares against the current id. Only the
        // post's author may open the enrollment list, which is keyed by the post's itemId.
        UserInfoLoader.loadUserInfo();
        if (item.getUserId() != GlobalUserInfoEntity.getInstance().getUserId()) {
            com.blankj.utilcode.util.ToastUtils.showShort("只有发布者才能查看哦～");
            return;
        }
        Intent intent = new Intent(context, CheckEnrollActivity.class);
        intent.putExtra("itemId", item.getItemId());
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    //打开评论Dialog
    private void openCommentDialog(CircleResponse.CircleItem item, int position, View view) {
        // Authors may comment on their own post whatever their sex. Anyone else is refused when
        // their sex matches the author's, using the same 0/"B" and 1/"G" pairing as signUp.
        if (item.getUserId() != GlobalUserInfoEntity.getInstance().getUserId()) {
            boolean sendm = (item.getSex().equals("B") && GlobalUserInfoEntity.getInstance().getSex() == 0 || item.getSex().equals("G") && GlobalUserInfoEntity.getInstance().getSex() == 1);
            if(sendm){
                com.blankj.utilcode.util.ToastUtils.showShort("您无法评论同性用户");
                return;
            }
        }

        if (presenter != null) {
            // A SHELF comment targets the post itself: comment position 0, the post's itemId as
            // parent, and the viewer as replyUser.
            CommentConfig config = new CommentConfig();
            config.circlePosition = position;
            config.commentPosition = 0;
            config.commentType = CommentConfig.Type.SHELF;
            config.parentItemId = item.getItemId();
            User replyUser = new User();
            replyUser.setNick(GlobalUserInfoEntity.getInstance().getNick());
            replyUser.setId(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
            config.replyUser = replyUser;
            presenter.showCommentInput(config);
        }
    }

    //移除朋友圈
    private void removeItem(CircleResponse.CircleItem item, int position, View view) {
        ((PersonalPublishPresenter) presenter).updateStatus(item.getItemId(), position);
    }

    //点赞
    private void praiseItem(CircleResponse.CircleItem item, int position, View view) {
        // The map has the post id, the freshly loaded viewer id and flag 1. presenter.position is
        // set to this row before loadCommentList runs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", item.getItemId());
        UserInfoLoader.loadUserInfo();
        map.put("userId", GlobalUserInfoEntity.getInstance().getUserId());
        map.put("flag", 1);
        presenter.position = position;
        presenter.loadCommentList(map);
    }

    //回复某人
    private void replyToComment(List operates, CircleResponse.CircleItem item, int position, int commentPosition) {
        // commentPosition indexes the operate list captured at bind time. The reply's parent is
        // that operate's itemId, not the post's.
        CircleResponse.OperateItem operate = (CircleResponse.OperateItem) operates.get(commentPosition);
        if (presenter != null) {
            // Only the post's author may reply, and everyone else gets a toast. When the presenter
            // is null nothing happens, not even the toast.
            if (item.getUserId() == GlobalUserInfoEntity.getInstance().getUserId()) {
                CommentConfig config = new CommentConfig();
                config.circlePosition = position;
                config.commentPosition = commentPosition;
                config.commentType = CommentConfig.Type.REPLY;
                config.parentItemId = operate.getItemId();
                User replyUser = new User();
                replyUser.setNick(GlobalUserInfoEntity.getInstance().getNick());
                replyUser.setId(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
                config.replyUser = replyUser;
                presenter.showCommentInput(config);
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort("抱歉，暂不支持他人回复");
            }
        }
    }

    //查看图片加载器
    private void openPhotoViewer(ArrayList circlePhotos, View view, int p) {
        // Starts ShowPhotoActivity at index p with the whole photo list and a fixed title.
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        intent.putExtra("currentItem", p);
        intent.putExtra("title", "照片");
        intent.putExtra("photoList", circlePhotos);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Handles the popup's actions for one post. Index 0 toggles praise, index 1 opens a PUBLIC
     * comment input for that row, and other indexes are ignored.
     */
    private class ActionClickListener implements SnsActionPopupWindow.OnActionItemClickListener {
        private long lastClickTime = 0;
        private int circlePosition;
        private CircleResponse.CircleItem item;
        private String tag;

        public ActionClickListener(int circlePosition, CircleResponse.CircleItem item, String tag) {
            this.tag = tag;
            this.circlePosition = circlePosition;
            this.item = item;
        }

        @Override
        public void onItemClick(ActionItem actionItem, int position) {
            switch (position) {
                case 0://赞
                    long currentTime = System.currentTimeMillis();
                    // Clicks within 700 ms of the last accepted one are dropped. For example, taps
                    // at 1000 and 1500 ms keep only the first, while taps at 1000 and 1800 ms keep
                    // both.
                    if(currentTime - lastClickTime < 700){
                        return;
                    }
                    lastClickTime = currentTime;
                    if (presenter != null) {
                        // The action's current title decides the call: "赞" goes to onPageSelected,
                        // and any other title goes to onTextChanged with this listener's tag.
                        if("赞".equals(actionItem.mTitle.toString())) {
                            presenter.onPageSelected(circlePosition);
                        }else {
                            presenter.onTextChanged(circlePosition,tag);
                        }
                    }
                    break;

                case 1://评论
                    if (presenter != null) {
                        // A PUBLIC comment config carries only the row position and the type.
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = circlePosition;
                        config.commentType = CommentConfig.Type.PUBLIC;
                        presenter.showCommentInput(config);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setSignUpListener(SignUpListener listener) {
        reportListener = listener;
    }

    /**
     * Implemented by the hosting screen to send the sign-up map built in signUp.
     */
    public interface SignUpListener {
        void submit(HashMap<String, Object> param);
    }

}
