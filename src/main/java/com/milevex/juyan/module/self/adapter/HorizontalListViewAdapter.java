/*
 * Backs a horizontal strip of picked images, each row showing a picture with a delete icon. An
 * item whose src is the text "end" becomes the add-photo tile with no delete icon. Taps on the
 * picture and on the delete icon are passed by position to two listener interfaces the caller
 * sets.
 */
package com.milevex.juyan.module.self.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milevex.juyan.R;
import com.milevex.juyan.module.technician.model.FileUpLoadBean;
import com.milevex.juyan.utils.StringUtils;

import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {

    List<FileUpLoadBean> imageList;
    LayoutInflater inflater;
    private DeleteListener delDistener;
    private ShowImageView showImageView;

    public void setShowImageView(ShowImageView showImageView) {
        this.showImageView = showImageView;
    }

    public void setDelDistener(DeleteListener delDistener) {
        this.delDistener = delDistener;
    }

    public HorizontalListViewAdapter(List<FileUpLoadBean> imageList, LayoutInflater inflater) {
        this.imageList = imageList;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the given list reference rather than copying it, then redraws, so later changes to
     * that list show up after the next refresh.
     */
    public void setImageList(List<FileUpLoadBean> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.picture_item, null);
            holder = new Holder();
            holder.actionView = convertView.findViewById(R.id.add_image_del);
            holder.imageIcon = convertView.findViewById(R.id.add_image_view);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The lambdas read the listener fields when tapped, not when bound, so setters called
        // after binding still apply; a listener left unset makes that tap throw
        // NullPointerException.
        HorizontalListViewAdapter adapter = this;
        holder.actionView.setOnClickListener(v -> adapter.delDistener.delListener(position));
        holder.imageIcon.setOnClickListener(v -> adapter.showImageView.showImageView(position));
        String path = imageList.get(position).getSrc();
        // A path that StringUtils treats as empty skips both branches, so a recycled row keeps the
        // previous item's image and delete-icon visibility.
        if (StringUtils.isNotEmpty(path)) {
            if (path.equals("end")) {
                holder.imageIcon.setImageResource(R.mipmap.make_photo);
                // The delete icon is hidden here and made visible again in the other branch.
                holder.actionView.setVisibility(View.GONE);
            } else {
                holder.actionView.setVisibility(View.VISIBLE);
                // Fresco's SimpleDraweeView loads the path as a URI string.
                holder.imageIcon.setImageURI(path);
            }
        }
        return convertView;
    }

    class Holder {
        ImageView actionView;
        SimpleDraweeView imageIcon;
    }

    /**
     * pos is the tapped row's position in the current image list.
     */
    public interface DeleteListener {
        void delListener(int pos);
    }

    public interface ShowImageView {
        void showImageView(int pos);
    }


}
