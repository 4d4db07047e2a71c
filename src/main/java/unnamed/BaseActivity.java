package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.incroyable.horror_stories.R;
import com.app.incroyable.horror_stories.slidingmenu.SlidingMenu;

/** What every screen shares: the sliding menu, the online check, the store links and sharing. */
public class BaseActivity extends AppCompatActivity {
    public SlidingMenu menu;

    /** The menu of this screen; made on first use around the content already set. */
    public SlidingMenu sliding() {
        if (menu == null) {
            ViewGroup content = findViewById(android.R.id.content);
            View screen = content.getChildAt(0);
            content.removeView(screen);
            menu = new SlidingMenu(this);
            menu.addView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.addView(menu);
        }
        return menu;
    }

    public void setBehindContentView(int layoutId) {
        sliding().setMenu(getLayoutInflater().inflate(layoutId, sliding(), false));
    }

    /** Tells whether the device is online; when not and asked to, says so to the user. */
    public boolean isOnline(Activity activity, boolean showMessage) {
        boolean online = ConnectionUtils.isConnected(activity);
        if (!online && showMessage) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return online;
    }

    /** Hides the screen's loader once its content is in place. */
    public void showContent(Activity activity) {
        View loader = activity.findViewById(R.id.layLoader);
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
    }

    public void rateApp(Context context) {
        openStore(context, "details?id=" + context.getPackageName());
    }

    public void openMoreApps() {
        openStore(this, "developer?id=" + getString(R.string.developer_id));
    }

    /** A page of the store; the store app opens it where there is one, else the browser. */
    public void openStore(Context context, String page) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void shareApp(View view, Activity activity) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out " + activity.getString(R.string.app_name) + " app at: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, "Share App"));
    }
}
