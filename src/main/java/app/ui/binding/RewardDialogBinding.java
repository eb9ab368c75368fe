/*
 * Binds a reward dialog whose root is a LinearLayoutCompat, exposing a commit text view and a
 * RecyclerView as final fields. Callers inflate the layout elsewhere and pass its root to bind.
 * bind resolves dialog_reward_commit and then dialog_reward_rv, and throws a NullPointerException
 * naming whichever is missing first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class RewardDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatTextView dialogRewardCommit;

    @NonNull
    public final RecyclerView dialogRewardRv;

    public RewardDialogBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull AppCompatTextView dialogRewardCommit,
            @NonNull RecyclerView dialogRewardRv) {
        this.rootLayout = rootLayout;
        this.dialogRewardCommit = dialogRewardCommit;
        this.dialogRewardRv = dialogRewardRv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RewardDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If both views are missing, the message names dialog_reward_commit, since the block
            // exits on the first null.
            id = R.id.dialog_reward_commit;
            AppCompatTextView dialogRewardCommit = ViewBindings.findChildViewById(rootView, id);
            if (dialogRewardCommit == null) {
                break missingId;
            }

            id = R.id.dialog_reward_rv;
            RecyclerView dialogRewardRv = ViewBindings.findChildViewById(rootView, id);
            if (dialogRewardRv == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat; the cast throws ClassCastException for any
            // other root type.
            return new RewardDialogBinding((LinearLayoutCompat) rootView, dialogRewardCommit,
                    dialogRewardRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
