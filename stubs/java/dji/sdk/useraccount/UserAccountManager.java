package dji.sdk.useraccount;

import android.content.Context;

import dji.common.error.DJIError;
import dji.common.useraccount.UserAccountState;
import dji.common.util.CommonCallbacks;

/**
 * Stand-in for dji.sdk.useraccount.UserAccountManager of the DJI Mobile SDK v4, whose classes can't
 * load on the JVM here (see dji.common.error.DJIError). A plain sign-in: logging in signs the user
 * in without fly-zone authorisation (NOT_AUTHORIZED), logging out signs out.
 */
public class UserAccountManager {
    private static UserAccountManager instance;
    private UserAccountState state = UserAccountState.NOT_LOGGED_IN;

    public static synchronized UserAccountManager getInstance() {
        if (instance == null) {
            instance = new UserAccountManager();
        }
        return instance;
    }

    public UserAccountState getUserAccountState() {
        return state;
    }

    public void logIntoDJIUserAccount(Context context, CommonCallbacks.CompletionCallbackWith<UserAccountState> callback) {
        state = UserAccountState.NOT_AUTHORIZED;
        callback.onSuccess(state);
    }

    public void getLoggedInDJIUserAccountName(CommonCallbacks.CompletionCallbackWith<String> callback) {
        if (state == UserAccountState.NOT_LOGGED_IN) {
            callback.onFailure(new DJIError("Not logged in.", -1) {
            });
        } else {
            callback.onSuccess("DJI");
        }
    }

    public void logoutOfDJIUserAccount(CommonCallbacks.CompletionCallback callback) {
        state = UserAccountState.NOT_LOGGED_IN;
        callback.onResult(null);
    }
}
