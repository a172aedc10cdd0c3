/*
 * Shows files from disk as cards in a RecyclerView, each with a Glide thumbnail, a last-modified
 * date and a video badge for paths ending in ".mp4". Each card's buttons delete the file, share it
 * through a chooser using a content Uri from the app's FileProvider, or open it in
 * VideoPlayActivity. Deletes remove entries from the same list object the constructor was given,
 * so the caller's list shrinks too.
 */
package com.fenbevan.whatsuppweb.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenbevan.whatsuppweb.R;
import com.fenbevan.whatsuppweb.Utility.Utils;
import com.fenbevan.whatsuppweb.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;

public class SavedStoryAdapter extends RecyclerView.Adapter<SavedStoryAdapter.FileHolder> {

    /**
     * Backs every position; getItemCount and onBindViewHolder both index it, so it must not change
     * without a notify call.
     */
    private ArrayList<File> filesList;
    private Activity activity;

    /**
     * The list must be non-null, since its size is read here.
     */
    public SavedStoryAdapter(ArrayList<File> filesList, Activity activity) {
        this.filesList = filesList;
        this.activity = activity;
        Log.e("filesList", "" + filesList.size());
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_story, parent, false);
        return new FileHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        // Held final so the click listeners below act on this row's file even after the holder is
        // bound to another position.
        final File currentFile = filesList.get(position);

        holder.buttonImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the file from the list and refreshes only after the disk delete
                // succeeds.
                if (currentFile.exists()) {
                    boolean delete = currentFile.delete();
                    if (delete) {
                        // Removes by object rather than index, and refreshes every row because the
                        // bound positions after this one are now shifted.
                        filesList.remove(currentFile);
                        notifyDataSetChanged();
                        Toast.makeText(activity, "Deleted.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Error while delete file.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.buttonImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFile(currentFile);
            }
        });

        holder.imageViewImageMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                // Passes the File itself as a Serializable extra under the key "file".
                intent.putExtra("file", currentFile);
                activity.startActivity(intent);
            }
        });

        holder.txtImageDate.setText(Utils.getDate(currentFile.lastModified()));

        // The suffix test is case-sensitive, so "clip.MP4" gets no badge.
        if (currentFile.getAbsolutePath().endsWith(".mp4")) {
            holder.imageViewVideo.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewVideo.setVisibility(View.GONE);
        }

        // DiskCacheStrategy.ALL makes Glide keep both the original data and the resized result on
        // disk.
        Glide.with(activity).load(currentFile.getAbsolutePath())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.imageViewImageMedia);
    }

    @Override
    public int getItemCount() {
        return filesList.size();
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated findViewById calls.
     */
    public static class FileHolder extends RecyclerView.ViewHolder {
        ImageView imageViewImageMedia;
        ImageView imageViewVideo;
        CardView cardViewImageMedia;
        ImageView buttonImageDelete;
        ImageView buttonImageShare;
        TextView txtImageDate;

        public FileHolder(View itemView) {
            super(itemView);
            imageViewImageMedia = itemView.findViewById(R.id.imageViewImageMedia);
            cardViewImageMedia = itemView.findViewById(R.id.cardViewImageMedia);
            buttonImageDelete = itemView.findViewById(R.id.buttonImageDelete);
            buttonImageShare = itemView.findViewById(R.id.buttonImageShare);
            txtImageDate = itemView.findViewById(R.id.txtImageDate);
            imageViewVideo = itemView.findViewById(R.id.imageViewVideo);
        }
    }

    private void shareFile(File currentFile) {
        // Message text sent alongside the file, with the package name appended.
        String shareText = "share via WhatsUpp Web App\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Uri fileUri = null;
        try {
            // The authority is the package name plus ".provider" and must match the provider
            // declared for the app; a file outside its configured paths throws, leaving fileUri
            // null.
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", currentFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The share text is always sent. A stream is attached only if the provider gave a Uri.
        if (fileUri != null)
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The MIME type follows the same ".mp4" suffix test as the video badge.
        shareIntent.setType(currentFile.getAbsolutePath().endsWith(".mp4") ? "video/*" : "image/*");
        activity.startActivity(Intent.createChooser(shareIntent, "Share with..."));
    }

}
