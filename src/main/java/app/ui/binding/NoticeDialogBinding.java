/*
 * Holds a notice dialog's check box and two buttons along with its ConstraintLayout root. bind
 * requires five child IDs in order, keeps three of them, and throws naming the first one that is
 * missing. The content and title views must exist but are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class NoticeDialogBinding implements ViewBinding {
    @NonNull
    public final CheckBox check;
    @NonNull
    public final TextView leftButton;
    @NonNull
    public final TextView rightButton;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * leftButton and rightButton are both TextView, so swapping them compiles yet reverses the two
     * buttons.
     */
    public NoticeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox check, @NonNull TextView leftButton, @NonNull TextView rightButton) {
        this.rootView = rootView;
        this.check = check;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NoticeDialogBinding bind(@NonNull View rootView) {
        // notice_check must be a CheckBox; a view of another class at this ID fails the cast with
        // ClassCastException before the null check is reached.
        int id = R.id.notice_check;
        CheckBox noticeCheck = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.notice_check);
        if (noticeCheck != null) {
            id = R.id.notice_content;
            TextView noticeContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.notice_content);
            if (noticeContent != null) {
                id = R.id.notice_tips_left_btn;
                TextView noticeTipsLeftBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.notice_tips_left_btn);
                if (noticeTipsLeftBtn != null) {
                    id = R.id.notice_tips_right_btn;
                    TextView noticeTipsRightBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.notice_tips_right_btn);
                    if (noticeTipsRightBtn != null) {
                        // If notice_title is missing, the four earlier lookups have already
                        // succeeded and the message names notice_title.
                        id = R.id.notice_title;
                        TextView noticeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.notice_title);
                        if (noticeTitle != null) {
                            return new NoticeDialogBinding((ConstraintLayout) rootView, noticeCheck, noticeTipsLeftBtn, noticeTipsRightBtn);
                        }
                    }
                }
            }
        }
        // Converts the failing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
