/*
 * Shows favourite wallpapers in a RecyclerView, one thumbnail per Favourite, and opens
 * PictureActivity on a tap. The constructor converts the whole list once into Preview objects and
 * serializes them with Gson. That JSON and the tapped index are what the picture screen receives,
 * so the JSON describes the list as it was at construction. Binding sizes each image to a 9:16
 * box, tints the background and spinner with the favourite's color, and hides the overlay and
 * spinner once Picasso reports success. A tap also records its position in
 * FavouritesActivity.gotoPosition.
 */
package com.in.hdwallpapersapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.FavouritesActivity;
import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.database.Favourite;
import com.in.hdwallpapersapp.model.entities.Preview;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder>  {

    /**
     * The previewHeight field is only passed into each Preview. Binding computes its own height
     * from previewWidth.
     */
    int previewWidth, previewHeight;
    private Context context;
    private final String previewJson;
    private final List<Favourite> favouriteList;

    public FavouriteAdapter(Context mContext, List<Favourite> favouriteList, int previewWidth, int previewHeight) {
        this.context = mContext;
        this.favouriteList = favouriteList;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;

        Gson gson = new Gson();
        List<Preview> previews = new ArrayList<>();
        for (Favourite favourite : favouriteList) {
            // The cast narrows the long id to int. Every Preview gets the same width and height
            // from the constructor arguments.
            previews.add(new Preview(
                    (int) favourite.getId(),
                    favourite.getUrl(),
                    favourite.getTags(),
                    previewWidth,
                    previewHeight,
                    favourite.getExtn(),
                    favourite.getColorcode()));
        }
        previewJson = gson.toJson(previews);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Favourite favourite = favouriteList.get(position);

        // Gives a portrait 9:16 height from the width, e.g. width 360 gives 360 * 16 / 9 = 640.
        // This local variable shadows the field of the same name.
        int previewHeight = (int) ((float) previewWidth * (float) 16 / (float) 9);
        ViewGroup.LayoutParams imageParams = holder.imageView.getLayoutParams();
        imageParams.height = previewHeight;
        holder.imageView.setLayoutParams(imageParams);

        // Null, empty and unparseable color codes all fall back to gray, so a recycled holder
        // never keeps the previous item's color.
        String colorcode = favourite.getColorcode();
        if (colorcode != null && !colorcode.isEmpty()) {
            try {
                int parsedColor = Color.parseColor(colorcode);
                holder.imageView.setBackgroundColor(parsedColor);
                holder.progressBar.setIndeterminateTintList(ColorStateList.valueOf(parsedColor));
            } catch (IllegalArgumentException ignored) {
                holder.imageView.setBackgroundColor(Color.GRAY);
                holder.progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.GRAY));
            }
        } else {
            holder.imageView.setBackgroundColor(Color.GRAY);
            holder.progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.GRAY));
        }

        // The overlay and spinner are shown on every bind because a recycled holder may have had
        // them hidden by an earlier successful load.
        holder.overlayView.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);



        // resize uses the same width and computed height as the layout params, so the bitmap
        // matches the view's box.
        Picasso.get()
                .load(favourite.getUrl())
                .resize(previewWidth,previewHeight)
                .into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.overlayView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    @Override
    public int getItemCount() {
        return favouriteList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
        View overlayView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            progressBar = itemView.findViewById(R.id.progress_bar);
            overlayView = itemView.findViewById(R.id.overlay_view);

            itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than when the holder is created, so it
                // stays correct after the holder is rebound. It indexes both favouriteList and the
                // Preview list in previewJson, and the two line up only while favouriteList is
                // unchanged since construction.
                FavouritesActivity.gotoPosition = getBindingAdapterPosition();
                PictureActivity.start(v.getContext(),
                        favouriteList.get(getBindingAdapterPosition()).getUrl(),
                        previewJson,
                        getBindingAdapterPosition());
            });
        }
    }

}
