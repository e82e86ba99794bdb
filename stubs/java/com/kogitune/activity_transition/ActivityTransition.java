// Stand-in for PreLollipopTransition (com.kogitune.activity_transition), which no registry here serves:
// no enter animation; the exit transition just finishes the activity.
package com.kogitune.activity_transition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ActivityTransition {
    private ActivityTransition() {
    }

    public static ActivityTransition with(Intent intent) {
        return new ActivityTransition();
    }

    public ActivityTransition to(View view) {
        return this;
    }

    public ActivityTransition duration(int duration) {
        return this;
    }

    public ExitActivityTransition start(Bundle savedInstanceState) {
        return new ExitActivityTransition();
    }
}
