/*
 * Shows the image files found in the WhatsApp status folder on external storage as a two-column
 * grid. onCreateView fills the statuses list, shows either the grid or the empty view, then hands
 * that same list to StatusAdapter. Each cell offers a share chooser, a direct WhatsApp share, a
 * saved copy in the app's download folder, and a preview opened through StatusActivity. The click
 * handlers write selectedPath before sharing or saving, and shareWithApp reads it, so that field
 * must be set first.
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
import android.widget.FrameLayout;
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

public class StatusFragment extends Fragment {
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ArrayList<StatusData> statuses = new ArrayList<>();
    /**
     * Path of the status last acted on; set by the adapter's click handlers and read by
     * shareWithApp.
     */
    public String selectedPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image, container, false);
        this.emptyLayout = rootView.findViewById(R.id.noData);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The list must be filled before updateEmptyState checks its size and before the adapter
        // takes a reference to it.
        loadStatuses();
        updateEmptyState();
        // The adapter keeps the same ArrayList object, so a reload into statuses changes the data
        // it reads.
        this.recyclerView.setAdapter(new StatusAdapter(getActivity(), this.statuses));
        return rootView;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when no app has that package name, which is
     * turned into false.
     */
    public final boolean isAppInstalled(String packageName) {
        try {
            getActivity().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Lists the files afresh, so a view made again for this same fragment shows each once. The list
     * stays empty when storage is not ready, the folder is missing, or the folder lists no files.
     */
    public void loadStatuses() {
        this.statuses.clear();
        if (StatusActivity.isExternalStorageReady()) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length != 0) {
                    for (int i = 0; i < listFiles.length; i++) {
                        // Substring checks, case-sensitive: a.jpg and a.jpg.tmp both match, while
                        // A.JPG or a.webp are skipped.
                        if (listFiles[i].getName().contains(".jpg") || listFiles[i].getName().contains(".jpeg") || listFiles[i].getName().contains(".png")) {
                            // Stores the file name and absolute path; the adapter loads thumbnails
                            // and builds share and save paths from the path.
                            this.statuses.add(new StatusData(listFiles[i].getName(), listFiles[i].getAbsolutePath()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the empty layout and hides the grid when the list has no items, and the reverse
     * otherwise; it reads the list only, so call it after any reload.
     */
    public void updateEmptyState() {
        if (this.statuses.size() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.emptyLayout.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the file at selectedPath straight to one app with no chooser, because setPackage
     * limits the intent to that package; if the app is missing only a toast appears. The text
     * extra carries a store link built from this app's own package name.
     */
    public final void shareWithApp(String packageName, String appName) {
        if (isAppInstalled(packageName)) {
            Uri fileUri = StatusActivity.getShareUri(getContext(), this.selectedPath);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            // Lets the receiving app read the stream URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_TEXT, "Checkout this application using below link\nhttps://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "&hl=en");
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            startActivity(intent);
            return;
        }
        Toast.makeText(getContext(), appName + " is not installed.", Toast.LENGTH_LONG).show();
    }

    /**
     * Binds each StatusData to a grid cell; context is the activity used for Glide, inflation and
     * toasts.
     */
    public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
        public Activity context;
        public ArrayList<StatusData> items;

        public class StatusViewHolder extends RecyclerView.ViewHolder {
            public ImageView playIcon;
            public ImageView saveIcon;
            public ImageView shareIcon;
            public ImageView thumbnail;
            public FrameLayout mainLayout;
            public ImageView whatsappIcon;

            public StatusViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.iStatus_ivLogo);
                this.playIcon = view.findViewById(R.id.iStatus_ivPlay);
                this.shareIcon = view.findViewById(R.id.iStatus_ivShare);
                this.whatsappIcon = view.findViewById(R.id.iStatus_ivWhatsapp);
                this.saveIcon = view.findViewById(R.id.iStatus_ivSave);
                this.mainLayout = view.findViewById(R.id.mainLayout);
            }
        }

        public StatusAdapter(Activity activity, ArrayList<StatusData> arrayList) {
            this.context = activity;
            this.items = arrayList;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(StatusViewHolder statusViewHolder, final int position) {
            // The listeners below capture position from this bind, so the list must not change
            // behind the adapter between binding and the click.
            Glide.with(this.context).load(this.items.get(position).getPath()).into(statusViewHolder.thumbnail);
            statusViewHolder.shareIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    selectedPath = items.get(position).getPath();
                    Uri fileUri = StatusActivity.getShareUri(context, selectedPath);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("*/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_TEXT, "Checkout this application using below link\nhttps://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "&hl=en");
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // Unlike shareWithApp, the intent has no package, and the chooser lets the
                    // user pick any app that accepts it.
                    startActivity(Intent.createChooser(intent, "Share via"));
                }
            });
            statusViewHolder.whatsappIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    selectedPath = items.get(position).getPath();
                    shareWithApp("com.whatsapp", "WhatsApp");
                }
            });
            statusViewHolder.saveIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    selectedPath = items.get(position).getPath();
                    // Target is the external storage root, then the download_path string, then
                    // Images, ending with a separator.
                    String destPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.download_path) + File.separator + "Images" + File.separator;
                    File fileDir = new File(destPath);
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    // Splits selectedPath at its last slash: for /x/.Statuses/a.jpg the folder
                    // argument is /x/.Statuses/ and the name argument keeps its slash as /a.jpg;
                    // on false only the failure toast shows and no scan runs.
                    if (!StatusActivity.copyFile(selectedPath.substring(0, selectedPath.lastIndexOf("/") + 1), selectedPath.substring(selectedPath.lastIndexOf("/"), selectedPath.length()), destPath)) {
                        Toast.makeText(context, "Save failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Scans the copied file so the gallery can pick it up; the scan result is
                    // ignored.
                    MediaScannerConnection.scanFile(getActivity(), new String[]{destPath + selectedPath.substring(selectedPath.lastIndexOf("/") + 1)}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                    Toast.makeText(context, "Saved Successfully", Toast.LENGTH_SHORT).show();
                }
            });
            // Opens the preview only when the host is StatusActivity; in any other activity a tap
            // on the cell does nothing.
            statusViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String path = items.get(position).getPath();
                    if (getActivity() instanceof StatusActivity) {

                        ((StatusActivity) getActivity()).showAdAndOpenPreview(path);

                    }
                }
            });
        }

        /**
         * Passes false for attachToRoot because RecyclerView attaches the row view itself.
         */
        public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_status, parent, false);
            return new StatusViewHolder(view);
        }
    }

}
