/*
 * Holds typed references to a profile editing screen whose root is a CoordinatorLayout. It covers
 * the avatar, the nickname editor with its clear icon and container, the user id row, the reading
 * preference row, a logout text and a toolbar. bind looks up fourteen descendants in a fixed
 * order. If all are found it builds an instance from ten of them; otherwise it throws, naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set only by the constructor, so a held instance keeps referring to the
 * views found when bind ran.
 */
public final class ProfileEditBinding implements ViewBinding {

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CircleImageView accountCenterHeaderAvatar;

  @NonNull
  public final ConstraintLayout clReadingPreference;

  @NonNull
  public final AppCompatImageView clearText;

  @NonNull
  public final AppCompatEditText nickName;

  @NonNull
  public final ConstraintLayout nickNameContainer;

  @NonNull
  public final TextView profileLoginout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topHeader;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ConstraintLayout userIdGroup;

  /**
   * The argument order must match the order in which bind passes the views. Four arguments are
   * ConstraintLayouts and two are TextViews, so swapping two of the same type would compile and
   * bind the wrong views without any error.
   */
  public ProfileEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleImageView accountCenterHeaderAvatar,
      @NonNull ConstraintLayout clReadingPreference, @NonNull AppCompatImageView clearText,
      @NonNull AppCompatEditText nickName, @NonNull ConstraintLayout nickNameContainer,
      @NonNull TextView profileLoginout, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topHeader, @NonNull TextView userId,
      @NonNull ConstraintLayout userIdGroup) {
    this.rootView = rootView;
    this.accountCenterHeaderAvatar = accountCenterHeaderAvatar;
    this.clReadingPreference = clReadingPreference;
    this.clearText = clearText;
    this.nickName = nickName;
    this.nickNameContainer = nickNameContainer;
    this.profileLoginout = profileLoginout;
    this.toolbar = toolbar;
    this.topHeader = topHeader;
    this.userId = userId;
    this.userIdGroup = userIdGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one missing.
    int id;
    // A lookup that returns null leaves this block at once. id still holds that lookup's id, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.account_center_header_avatar;
      CircleImageView accountCenterHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderAvatar == null) {
        break missingId;
      }

      // This second avatar image view must exist for bind to succeed, though the instance gets no
      // field for it.
      id = R.id.account_center_header_avatar_view;
      AppCompatImageView accountCenterHeaderAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderAvatarView == null) {
        break missingId;
      }

      id = R.id.cl_reading_preference;
      ConstraintLayout clReadingPreference = ViewBindings.findChildViewById(rootView, id);
      if (clReadingPreference == null) {
        break missingId;
      }

      id = R.id.clear_text;
      AppCompatImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.nick_name;
      AppCompatEditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_container;
      ConstraintLayout nickNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nickNameContainer == null) {
        break missingId;
      }

      // The nickname description text is required here too but is not passed to the constructor.
      // The same holds for the AppBarLayout and the nickname group further down.
      id = R.id.nick_name_des;
      TextView nickNameDes = ViewBindings.findChildViewById(rootView, id);
      if (nickNameDes == null) {
        break missingId;
      }

      id = R.id.profile_loginout;
      TextView profileLoginout = ViewBindings.findChildViewById(rootView, id);
      if (profileLoginout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is the androidx appcompat Toolbar. A view of another type carrying this id
      // would fail with ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_header;
      ConstraintLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from a library's R class rather than the app's. The
      // layout must still hold an AppBarLayout with that id, or bind stops here.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      ConstraintLayout userIdGroup = ViewBindings.findChildViewById(rootView, id);
      if (userIdGroup == null) {
        break missingId;
      }

      id = R.id.user_nick_name_group;
      ConstraintLayout userNickNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (userNickNameGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. It runs only after all fourteen
      // lookups have succeeded.
      return new ProfileEditBinding((CoordinatorLayout) rootView, accountCenterHeaderAvatar,
          clReadingPreference, clearText, nickName, nickNameContainer, profileLoginout, toolbar,
          topHeader, userId, userIdGroup);
    }
    // Example: if nick_name and toolbar are both missing, nick_name is searched first, so the
    // message names nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
