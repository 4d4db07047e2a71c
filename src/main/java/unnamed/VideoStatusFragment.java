/*
 * Shows the video files found in a fixed status folder on external storage as a two-column grid,
 * each with play, share, direct-share and save actions. onCreateView fills the shared statusList,
 * switches between the grid and an empty view, and gives the same list to the inner adapter. Every
 * click handler first stores the tapped file's path in selectedPath, which shareWithApp and the
 * save action then read. Files reach other apps through StatusActivity.getShareUri with a read
 * grant.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.incroyable.horror_stories.R;
import com.app.incroyable.horror_stories.activity.StatusActivity;
import com.app.incroyable.horror_stories.model.StatusData;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class VideoStatusFragment extends Fragment {

    /**
     * Path of the last tapped item; each click handler sets it before use, and shareWithApp relies
     * on that order.
     */
    public String
            selectedPath;
    public RecyclerView
            recyclerView;
    public LinearLayout
            noDataView;
    public ArrayList<StatusData>
            statusList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment's returned view is
        // attached by the framework.
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        noDataView = rootView.findViewById(R.id.noData);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Two spans, so items fill two columns row by row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // The list must be filled before updateEmptyView reads its size and before the adapter is
        // built on it.
        loadStatuses();
        updateEmptyView();

        // The adapter keeps this same list object, so it shows whatever loadStatuses put in it.
        StatusAdapter statusAdapter = new StatusAdapter(getActivity(), statusList);
        recyclerView.setAdapter(statusAdapter);
        return rootView;
    }

    public final boolean isPackageInstalled(String packagename) {
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            getActivity().getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void loadStatuses() {
        // A view made again for this same fragment lists the files afresh.
        statusList.clear();
        // When external storage is not ready the list stays empty and the empty view is shown.
        if (StatusActivity.isExternalStorageReady()) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Fixed folder under the external storage root; if it is not a directory, nothing is
            // listed.
            File fileData = new File(path + "/WhatsApp/Media/.Statuses/");

            if (fileData.isDirectory()) {
                File[] listFile = fileData.listFiles();
                // listFiles returns null when the folder cannot be read, and that case is treated
                // like an empty folder.
                if (listFile != null && listFile.length != 0) {
                    for (int i = 0; i < listFile.length; i++) {
                        // Matching uses contains rather than an ending check, so "clip.mp4"
                        // passes, as does "clip.mp4.tmp"; all other files are skipped.
                        if (listFile[i].getName().contains(".mp4") || listFile[i].getName().contains(".flv") || listFile[i].getName().contains(".mkv")) {
                            statusList.add(new StatusData(listFile[i].getName(), listFile[i].getAbsolutePath()));
                        }
                    }
                }
            }
        }
    }

    public void updateEmptyView() {
        // An empty list hides the grid and shows the no-data layout; otherwise the reverse.
        if (statusList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void shareWithApp(String appPackage, String appName) {
        // When the app is missing, a long toast names it and nothing is sent.
        if (isPackageInstalled(appPackage)) {
            // Reads selectedPath, so a click handler must have set it first.
            Uri fileUri = StatusActivity.getShareUri(getContext(), selectedPath);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setPackage sends the intent only to that app instead of offering a chooser.
            intent.setPackage(appPackage);
            // The text adds a store listing for this app's own package name alongside the file.
            intent.putExtra(Intent.EXTRA_TEXT, "Checkout this application using below link\nhttps://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "&hl=en");
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), appName + " is not installed.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds each StatusData to a grid cell; its handlers write the enclosing fragment's
     * selectedPath and start activities through the fragment.
     */
    public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

        public Activity
                activity;
        public ArrayList<StatusData>
                statuses;

        public StatusAdapter(Activity activity, ArrayList<StatusData> statuses) {
            this.activity = activity;
            this.statuses = statuses;
        }

        @Override
        public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_status, parent, false);
            return new StatusViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StatusViewHolder holder, final int position) {
            // Holders are reused, so the play icon is made visible on every bind.
            holder.playView.setVisibility(View.VISIBLE);
            // Glide loads a preview from the file path into the logo view.
            Glide.with(activity).load(statuses.get(position).getPath()).into(holder.logoView);
            holder.playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPath = statuses.get(position).getPath();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(StatusActivity.getShareUri(activity, selectedPath), "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(intent);
                }
            });

            holder.shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPath = statuses.get(position).getPath();
                    Uri fileUri = StatusActivity.getShareUri(activity, selectedPath);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("*/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    intent.putExtra(Intent.EXTRA_TEXT, "Checkout this application using below link\nhttps://play.google.com/store/apps/details?id=" + VideoStatusFragment.this.getContext().getPackageName() + "&hl=en");
                    // The chooser lets the user pick any app that accepts the send intent.
                    startActivity(Intent.createChooser(intent, "Share via"));
                }
            });

            holder.whatsappView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPath = statuses.get(position).getPath();
                    // Direct share to the package named here, or a toast when it is absent.
                    shareWithApp("com.whatsapp", "WhatsApp");
                }
            });

            holder.saveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPath = statuses.get(position).getPath();
                    // The destination is the external root, then the download_path string
                    // resource, then "Videos", ending in a separator; mkdirs creates it when
                    // absent.
                    String destPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator) + getResources().getString(R.string.download_path) + File.separator + "Videos" + File.separator;
                    File fileDir = new File(destPath);
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }

                    // Splits the path at the last "/": for "/s/.Statuses/a.mp4" the first part is
                    // "/s/.Statuses/" and the second "/a.mp4". Both go to copyFile with the
                    // destination, and a false result shows "Save failed" and stops.
                    if (!StatusActivity.copyFile(selectedPath.substring(0, selectedPath.lastIndexOf("/") + 1), selectedPath.substring(selectedPath.lastIndexOf("/"), selectedPath.length()), destPath)) {
                        Toast.makeText(activity, "Save failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The copied file goes to the media scanner; the completion callback does
                    // nothing.
                    MediaScannerConnection.scanFile(VideoStatusFragment.this.getActivity(), new String[]{destPath + selectedPath.substring(selectedPath.lastIndexOf("/") + 1)},
                            null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                    // The success toast shows right after the scan request, without waiting for
                    // the scan to finish.
                    Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the shared list, so it matches what loadStatuses found.
            return statuses.size();
        }

        public class StatusViewHolder extends RecyclerView.ViewHolder {
            public ImageView
                    logoView;
            public ImageView
                    playView;
            public ImageView
                    saveView;
            public ImageView
                    shareView;
            public ImageView
                    whatsappView;

            /**
             * Looks up the five icons once per holder so that every later bind reuses them.
             */
            public StatusViewHolder(View itemView) {
                super(itemView);
                logoView = itemView.findViewById(R.id.iStatus_ivLogo);
                playView = itemView.findViewById(R.id.iStatus_ivPlay);
                shareView = itemView.findViewById(R.id.iStatus_ivShare);
                whatsappView = itemView.findViewById(R.id.iStatus_ivWhatsapp);
                saveView = itemView.findViewById(R.id.iStatus_ivSave);
            }
        }
    }
}
