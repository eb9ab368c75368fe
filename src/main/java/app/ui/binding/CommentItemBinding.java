/*
 * Checks that a comment row layout contains twenty expected child views, keeping only the avatar
 * frame and the LinearLayout root. bind looks up each ID in a fixed order, casts each result to
 * its expected view class, and builds the instance only when all twenty are present. The first
 * missing ID ends the search and is named in a NullPointerException; later IDs are not looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.bookdetail.FolderTextView;

import com.opomah.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentItemBinding implements ViewBinding {
    /**
     * avatarFrame is the view found at comment_item_avatar_fl, the only child kept out of the
     * twenty checked.
     */
    @NonNull
    public final FrameLayout avatarFrame;
    @NonNull
    public final LinearLayout rootView;

    /**
     * Takes only the root and the avatar frame; every other view that bind verifies is discarded
     * once the checks pass.
     */
    public CommentItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatarFrame) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Every lookup must succeed, so removing any of the twenty IDs from the layout makes bind
     * throw, even for an ID that is never stored. The casts also fix each view's class: a view
     * found with another class throws ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static CommentItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the throw can name it. If both comment_delete and
        // user_level_iv are missing, the chain stops at comment_delete and only that ID is
        // reported.
        int id = R.id.book_detail_desc_arrow;
        ImageView bookDetailDescArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.book_detail_desc_arrow);
        if (bookDetailDescArrow != null) {
            id = R.id.cl_comment_content;
            // cl_comment_content and, later, comment_item_comment are both required as
            // ConstraintLayout.
            ConstraintLayout clCommentContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_comment_content);
            if (clCommentContent != null) {
                id = R.id.comment_delete;
                // comment_delete and comment_report are both required as AppCompatImageButton.
                AppCompatImageButton commentDelete = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.comment_delete);
                if (commentDelete != null) {
                    id = R.id.comment_item_author;
                    // The author, avatar level, reply author, top tag and user level views are all
                    // required as AppCompatImageView, so a plain ImageView at any of those IDs
                    // fails its cast.
                    AppCompatImageView commentItemAuthor = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.comment_item_author);
                    if (commentItemAuthor != null) {
                        id = R.id.comment_item_avatar;
                        // comment_item_avatar must be a CircleImageView or a subclass of it.
                        CircleImageView commentItemAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.comment_item_avatar);
                        if (commentItemAvatar != null) {
                            id = R.id.comment_item_avatar_fl;
                            // This lookup supplies the one child view kept in the instance. Its
                            // place in the chain only decides which ID is reported when several
                            // are missing.
                            FrameLayout commentItemAvatarFl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.comment_item_avatar_fl);
                            if (commentItemAvatarFl != null) {
                                id = R.id.comment_item_avatar_level;
                                AppCompatImageView commentItemAvatarLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.comment_item_avatar_level);
                                // Lookups search only under rootView, so a view with the same ID
                                // elsewhere in the window does not satisfy the check.
                                if (commentItemAvatarLevel != null) {
                                    id = R.id.comment_item_comment;
                                    ConstraintLayout commentItemComment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.comment_item_comment);
                                    if (commentItemComment != null) {
                                        id = R.id.comment_item_content;
                                        // comment_item_content must be the app's FolderTextView
                                        // from the book detail package.
                                        FolderTextView commentItemContent = (FolderTextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_content);
                                        if (commentItemContent != null) {
                                            id = R.id.comment_item_like_num;
                                            // The like count is required as AppCompatTextView,
                                            // while the name, time and reply text views only need
                                            // to be TextView.
                                            AppCompatTextView commentItemLikeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_like_num);
                                            if (commentItemLikeNum != null) {
                                                id = R.id.comment_item_name;
                                                TextView commentItemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_name);
                                                if (commentItemName != null) {
                                                    id = R.id.comment_item_replay;
                                                    // comment_item_replay must be a RelativeLayout.
                                                    RelativeLayout commentItemReplay = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.comment_item_replay);
                                                    if (commentItemReplay != null) {
                                                        id = R.id.comment_item_replay_author_iv;
                                                        AppCompatImageView commentItemReplayAuthorIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.comment_item_replay_author_iv);
                                                        if (commentItemReplayAuthorIv != null) {
                                                            id = R.id.comment_item_replay_content;
                                                            TextView commentItemReplayContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_replay_content);
                                                            if (commentItemReplayContent != null) {
                                                                id = R.id.comment_item_replay_time;
                                                                TextView commentItemReplayTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_replay_time);
                                                                if (commentItemReplayTime != null) {
                                                                    id = R.id.comment_item_replay_user_name;
                                                                    TextView commentItemReplayUserName = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_replay_user_name);
                                                                    if (commentItemReplayUserName != null) {
                                                                        id = R.id.comment_item_time;
                                                                        TextView commentItemTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_time);
                                                                        if (commentItemTime != null) {
                                                                            id = R.id.comment_item_top_tag;
                                                                            AppCompatImageView commentItemTopTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.comment_item_top_tag);
                                                                            if (commentItemTopTag != null) {
                                                                                id = R.id.comment_report;
                                                                                AppCompatImageButton commentReport = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.comment_report);
                                                                                if (commentReport != null) {
                                                                                    id = R.id.user_level_iv;
                                                                                    // user_level_iv is the twentieth and last check;
                                                                                    // reaching the return below means every lookup found
                                                                                    // its view.
                                                                                    AppCompatImageView userLevelIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.user_level_iv);
                                                                                    if (userLevelIv != null) {
                                                                                        // The root is cast to LinearLayout only at this
                                                                                        // point, so a root of another type fails here after
                                                                                        // every child has been found.
                                                                                        return new CommentItemBinding((LinearLayout) rootView, commentItemAvatarFl);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of whichever ID failed.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException reports the missing view at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
