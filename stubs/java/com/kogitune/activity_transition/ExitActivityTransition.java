// Stand-in for PreLollipopTransition (com.kogitune.activity_transition), which no registry here serves.
package com.kogitune.activity_transition;

import android.app.Activity;

public class ExitActivityTransition {
    public void exit(Activity activity) {
        activity.finish();
    }
}
