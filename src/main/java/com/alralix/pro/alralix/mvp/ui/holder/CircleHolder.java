/*
 * Provides a RecyclerView item holder for feed posts in which the views shared by every post type
 * are looked up once in the constructor, while a subclass fills in the type-specific body. The
 * constructor first records the view type and passes the vs_main_container ViewStub to
 * inflateContent. It then resolves the common header, comment, enrollment and delete views from
 * the item view. Finally it creates the popup used for comment and praise actions.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.CommentListView;
import com.alralix.pro.alralix.mvp.ui.view.SnsActionPopupWindow;

public abstract class CircleHolder extends RecyclerView.ViewHolder {

    //View类型
    public int viewType;
    //用户头像
    public ImageView avatar;
    //用户昵称
    public TextView name;
    //用户头像右下角VIP和认证标签
    public ImageView avatarVipLabel;
    //用户性别标签
    public ImageView sexLabel;
    //用户发布的动态内容
    public TextView dateContent;
    //评论
    public ImageView commentIcon;
    //点赞
    public TextView praise;
    //评论容器
    public LinearLayout commentContainer;
    public CommentListView commentList;
    //动态时间
    public TextView time;
    //图片数量
    public TextView imgNum;
    //动态信息
    public TextView dateInfo;
    //报名
    public TextView enroll;
    //报名和查看报名容器
    public LinearLayout enrollContainer;
    public TextView checkEnroll;
    //删除
    public ImageView deleteIcon;

    public View deleteAndPraiseLine;

    //评论和点赞弹窗
    public SnsActionPopupWindow commentBar;


    public CircleHolder(View itemView, int innerViewType) {
        super(itemView);
        viewType = innerViewType;

        // The stub is passed to the subclass before anything else is looked up, and a ViewStub can
        // be inflated only once, so inflateContent is the single place where the body layout is
        // chosen.
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.vs_main_container);
        inflateContent(innerViewType, viewStub);

        commentContainer = (LinearLayout) itemView.findViewById(R.id.ll_comment_container);
        commentList = (CommentListView) itemView.findViewById(R.id.clv_comment_list);

        avatar = (ImageView) itemView.findViewById(R.id.iv_circle_avatar);
        name = (TextView) itemView.findViewById(R.id.tv_circle_name);
        avatarVipLabel = (ImageView) itemView.findViewById(R.id.iv_circle_avatar_vip_or_auth_label);
        sexLabel = (ImageView) itemView.findViewById(R.id.iv_circle_sex_label);
        commentIcon = (ImageView) itemView.findViewById(R.id.iv_circle_comment);
        praise = (TextView) itemView.findViewById(R.id.tv_circle_praise);
        imgNum = (TextView) itemView.findViewById(R.id.tv_item_img_num);
        time = (TextView) itemView.findViewById(R.id.tv_circle_time);
        enrollContainer = (LinearLayout) itemView.findViewById(R.id.ll_enroll_container);
        // enroll and checkEnroll are searched only inside enrollContainer, so the item layout must
        // contain ll_enroll_container or these lookups throw a NullPointerException.
        enroll = (TextView) enrollContainer.findViewById(R.id.tv_enroll);
        checkEnroll = (TextView) enrollContainer.findViewById(R.id.tv_check_enroll);
        dateInfo = (TextView) itemView.findViewById(R.id.tv_circle_date_info);
        dateContent = (TextView) itemView.findViewById(R.id.tv_circle_date_content);

        deleteIcon = (ImageView) itemView.findViewById(R.id.iv_circle_delete);
        deleteAndPraiseLine = itemView.findViewById(R.id.v_delete_and_praise_line);

        // One popup is created per holder, using the item's context.
        commentBar = new SnsActionPopupWindow(itemView.getContext());
    }

    /**
     * This runs inside the base constructor, before the shared fields are assigned and before any
     * subclass field initializers run, so implementations must not rely on either.
     */
    public abstract void inflateContent(int innerViewType, ViewStub viewStub);
}
