/*
 * Fills each item_comment row from a CommentResult.CommentBean in the inherited list, and caches
 * the row's views in a ViewHolder kept as the view's tag so recycled rows skip the lookups.
 * Tapping a row's delete icon opens a yes/no dialog. Its positive button calls delComment, which
 * sends the comment id through SelfDataTool. On a successful response, delComment removes the
 * matching bean from the list and refreshes the view. Every bound field is rewritten on each
 * getView call because a reused row may still show another comment.
 */
package com.milevex.juyan.module.self.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.base.CustomAdapter;
import com.milevex.juyan.module.self.factory.SelfDataTool;
import com.milevex.juyan.module.self.model.CommentResult;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Tips;
import com.milevex.juyan.views.RatingBar;

import java.util.List;

public class MyCommentAdapter extends CustomAdapter<CommentResult.CommentBean> {

    /**
     * Used to inflate rows, build the confirmation dialog and issue the delete request, so it must
     * stay valid while the list is on screen.
     */
    private Context context;


    public MyCommentAdapter(Context context, List<CommentResult.CommentBean> list) {
        super(list);
        this.context = context;

    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent attaches nothing yet; the ListView adds the returned
            // view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
            viewHolder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            viewHolder.user_icon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
            viewHolder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            viewHolder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            viewHolder.shopReplyLayout = (LinearLayout) convertView.findViewById(R.id.shop_reply_layout);
            viewHolder.replyContent = (TextView) convertView.findViewById(R.id.reply_content);
            convertView.setTag(viewHolder);
        } else {
            // A reused row gets its holder back from the tag set at creation, so the views it
            // holds still carry the previous position's content until the lines below overwrite
            // them.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The row binds from list.get(i); the delete listener captures this bean and i, and the reply
        // removes the comment whose id matches, even if the list changed before it arrives.
        final CommentResult.CommentBean bean = list.get(i);
        viewHolder.tv_name.setText(bean.getNickname());
        viewHolder.tv_time.setText(bean.getCreate_time());
        viewHolder.ratingbar.setStar(bean.getStar());
        viewHolder.iv_del.setOnClickListener((v) -> {
            UIAlertView alertView = new UIAlertView(context);
            alertView.setMessage("是否删除评论", Gravity.CENTER);
            alertView.setMinHeight(200);
            // Both buttons receive the same kind of listener, but it reacts only to
            // BUTTON_POSITIVE, so pressing "否" sends no request.
            alertView.setNegativeButton("否", getListener(String.valueOf(bean.getId()), i));
            alertView.setPositiveButton("是", getListener(String.valueOf(bean.getId()), i));
            alertView.show();
        });
        viewHolder.tv_comment_content.setText(bean.getContent());
        viewHolder.tv_shop_name.setText(bean.getS_name());
        // The label prefix is always shown; the name is appended only when non-null, e.g. a null
        // name gives just "服务项目：" and "A" gives "服务项目：A".
        viewHolder.tv_service_name.setText(bean.getGood_name() == null ? "服务项目：" : "服务项目：" + bean.getGood_name());//商品名
        // Every row shows the same avatar, taken from the stored preference "head" (empty string
        // when unset), not from the bean.
        viewHolder.user_icon.setImageURI(PreferenceHelper.getString("head", ""));

        // Both branches set visibility because a recycled row may still be showing a previous
        // comment's reply block.
        if (bean.getReply_comment() == null) {
            viewHolder.shopReplyLayout.setVisibility(View.GONE);
        } else {
            viewHolder.replyContent.setText(bean.getReply_comment());
            viewHolder.shopReplyLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @NonNull
    private DialogInterface.OnClickListener getListener(String s, int i) {
        // The button id arrives in which; a switch with only the positive case means any other
        // button falls through without action.
        return (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    delComment(s, i);
                    break;
            }
        };
    }


    private void delComment(String comment_id, int position) {
        // The list is not touched here; all UI changes wait for the callback below.
        SelfDataTool.getInstance().delComment(true, context, comment_id,
                new VolleyCallBack<BaseResponse>() {

                    @Override
                    public void loadSucceed(BaseResponse result) {
                        if (result.isSucc()) {
                            // Removes by id, not by position, so earlier removals do not shift
                            // which comment is dropped.
                            for (int k = 0; k < list.size(); k++) {
                                if (String.valueOf(list.get(k).getId()).equals(comment_id)) {
                                    list.remove(k);
                                    break;
                                }
                            }
                            // Called after the removal so the ListView re-reads getCount and drops
                            // the deleted row.
                            notifyDataSetChanged();
                            Tips.instance.tipShort("删除成功");
                        } else {
                            // A response that is not a success leaves the list unchanged and shows
                            // the server's error text instead.
                            Tips.instance.tipShort(result.getError());
                        }

                    }

                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                });
    }

    /**
     * Per-row cache of looked-up views, created once per inflated row and reused through the view
     * tag.
     */
    private class ViewHolder {
        TextView tv_shop_name;
        TextView tv_name;
        TextView tv_service_name;
        TextView tv_time;
        TextView tv_comment_content;
        SimpleDraweeView user_icon;
        RatingBar ratingbar;
        ImageView iv_del;
        LinearLayout shopReplyLayout;
        TextView replyContent;
    }
}
