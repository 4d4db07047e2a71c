/*
 * Gives a view a state-list animator that drives its elevation property with the app bar animation
 * duration.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.android.material.R;

public class ElevationHelper {
    public static void applyElevation(View child, float elevationDp) {
        int duration = child.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // StateListAnimator takes the first state set that matches, so the most specific set comes
        // first: enabled, liftable and not lifted animates to zero, while any other enabled state
        // animates to elevationDp.
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted}, ObjectAnimator.ofFloat(child, "elevation", 0.0f).setDuration(duration));
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled}, ObjectAnimator.ofFloat(child, "elevation", elevationDp).setDuration(duration));
        // An empty state set matches every state, so it must stay last; it drops elevation to zero
        // with no animation.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(child, "elevation", 0.0f).setDuration(0));
        child.setStateListAnimator(stateListAnimator);
    }
}
