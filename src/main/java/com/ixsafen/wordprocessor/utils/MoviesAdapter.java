/*
 * Adapter that turns a list of videos into RecyclerView cells: onCreateViewHolder inflates
 * item_movie, onBindViewHolder puts the video's title in the cell and wires a tap to the listener,
 * and getItemCount sizes the grid from the same list.
 */
package com.ixsafen.wordprocessor.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsafen.wordprocessor.R;

import java.util.ArrayList;

/**
 * One cell per video, showing its title. A tap on a cell hands that cell's video to the listener.
 */
public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.ViewHolder> {
    /**
     * Kept by reference, so each position indexes straight into the caller's list.
     */
    private final ArrayList<YoutubeVideo> youtubeVideos;
    private final Context mContext;
    private final YoutubeListener youtubeListener;

    public interface YoutubeListener {
        void onVideoClick(YoutubeVideo youtubeVideo);
    }

    public MoviesAdapter(ArrayList<YoutubeVideo> youtubeVideos, Context mContext, YoutubeListener youtubeListener) {
        this.youtubeVideos = youtubeVideos;
        this.mContext = mContext;
        this.youtubeListener = youtubeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the cell itself; the parent is passed
        // only so the layout's params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_movie, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        YoutubeVideo youtubeVideo = youtubeVideos.get(position);
        holder.title.setText(youtubeVideo.getTitle());
        // A new listener is set on every bind and captures this position's video, so a recycled
        // cell reports the video it now shows, not an earlier one.
        holder.itemView.setOnClickListener(v -> youtubeListener.onVideoClick(youtubeVideo));
    }

    @Override
    public int getItemCount() {
        return youtubeVideos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
